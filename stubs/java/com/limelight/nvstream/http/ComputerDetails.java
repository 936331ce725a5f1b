// Stand-in for Moonlight's ComputerDetails (com.limelight, not served): the fields the app reads and writes.
package com.limelight.nvstream.http;

import java.security.cert.X509Certificate;

public class ComputerDetails {
    public enum State { ONLINE, OFFLINE, UNKNOWN }

    /**
     * Lacks Moonlight's equals and hashCode, so equal address and port still compare unequal.
     */
    public static class AddressTuple {
        public String address;
        public int port;

        public AddressTuple(String address, int port) {
            this.address = address;
            this.port = port;
        }

        @Override
        public String toString() {
            return address + ":" + port;
        }
    }

    public String uuid;
    public State state = State.UNKNOWN;
    public PairingManager.PairState pairState = PairingManager.PairState.NOT_PAIRED;
    public AddressTuple activeAddress;
    public AddressTuple manualAddress;
    public String rawAppList;
    public int httpsPort;
    public X509Certificate serverCert;
    public int runningGameId;
}
