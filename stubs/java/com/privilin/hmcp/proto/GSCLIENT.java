// Stand-in for the cloud SDK's GSCLIENT (com.privilin.hmcp.proto): protobuf message, as a plain class.
package com.privilin.hmcp.proto;

public class GSCLIENT {
    public static class GamepadState {
        public enum State {
            PLUGGED, UNPLUGGED
        }
    }
    public enum StatusType {
        STATUS_HIDE
    }
    public static class XInputMSG {
        public int getDuration() { return 0; }
        public int getLeftMotorSpeed() { return 0; }
        public int getMsgType() { return 0; }
        public int getRightMotorSpeed() { return 0; }
        public int getUserIndex() { return 0; }
        public int getVendor() { return 0; }
        /**
         * Always null here, whereas a generated protobuf parseFrom returns a message or throws.
         */
        public static GSCLIENT.XInputMSG parseFrom(byte[] bytes) { return null; }
    }
}
