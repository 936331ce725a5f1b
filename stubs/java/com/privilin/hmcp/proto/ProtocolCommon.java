// Stand-in for the cloud SDK's ProtocolCommon (com.privilin.hmcp.proto): protobuf message, as a plain class.
package com.privilin.hmcp.proto;

public class ProtocolCommon {
    public static class OneInputOPData {
        public enum InputOP {
            OP_MOUSE_BUTTON_LEFT, OP_MOUSE_BUTTON_MIDDLE, OP_MOUSE_BUTTON_RIGHT, OP_MOUSE_MOV
        }
        public enum PositionMode {
            ABSOLUTE_MODE
        }
    }
}
