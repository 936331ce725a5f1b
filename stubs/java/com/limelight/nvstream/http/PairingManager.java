// Stand-in for Moonlight's PairingManager (com.limelight, not served). The gaming PC is a device:
// pairing needs no network here; the PC (known by its address) remembers the clients it paired with.
package com.limelight.nvstream.http;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.HashSet;
import java.util.Set;

public class PairingManager {
    public enum PairState { NOT_PAIRED, PAIRED, PIN_WRONG, FAILED, ALREADY_IN_PROGRESS }

    /** "address:port/clientId" of every pairing the PCs accepted. */
    static final Set<String> pairedClients = new HashSet<>();
    private static final Set<String> pairing = new HashSet<>();

    private final String pc;

    PairingManager(String pc) {
        this.pc = pc;
    }

    /** A PIN of four random digits, as the PC asks the user to enter it. */
    public static String generatePinString() {
        SecureRandom r = new SecureRandom();
        return String.format("%04d", r.nextInt(10000));
    }

    /** The PC takes a PIN of four digits; a pairing of the same client already running is refused. */
    public PairState pair(String serverInfo, String pin) {
        synchronized (pairedClients) {
            if (!pairing.add(pc)) return PairState.ALREADY_IN_PROGRESS;
        }
        try {
            if (serverInfo == null) return PairState.FAILED;
            if (pin == null || !pin.matches("\\d{4}")) return PairState.PIN_WRONG;
            synchronized (pairedClients) {
                pairedClients.add(pc);
            }
            return PairState.PAIRED;
        } finally {
            synchronized (pairedClients) {
                pairing.remove(pc);
            }
        }
    }

    public X509Certificate getPairedCert() {
        return null;
    }
}
