// Stand-in for Moonlight's ComputerManagerService (com.limelight, not served). The gaming PCs are
// devices: a PC is added when a TCP probe of its address answers; polling reports each PC's state
// (probe + pairing) on the main thread, and the app list is the one every PC offers (NvHTTP.APP_LIST).
package com.limelight.computers;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.limelight.nvstream.http.ComputerDetails;
import com.limelight.nvstream.http.NvHTTP;
import com.limelight.nvstream.http.PairingManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ComputerManagerService extends Service {
    private final ComputerManagerBinder binder = new ComputerManagerBinder();
    private final List<ComputerDetails> computers = new ArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private final String uniqueId = UUID.randomUUID().toString();
    private ComputerManagerListener listener;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        binder.stopPolling();
        return false;
    }

    /** Asks the PC for its state: online when the probe answers, paired when it knows this client. */
    private void refresh(ComputerDetails pc) {
        pc.state = NvHTTP.reachable(pc.activeAddress) ? ComputerDetails.State.ONLINE : ComputerDetails.State.OFFLINE;
        if (pc.state == ComputerDetails.State.ONLINE) {
            try {
                pc.pairState = new NvHTTP(pc.activeAddress, pc.httpsPort, uniqueId, pc.serverCert, null).getPairState();
            } catch (Exception e) {
                pc.pairState = PairingManager.PairState.FAILED;
            }
        }
    }

    public class ApplistPoller {
        private final ComputerDetails computer;

        ApplistPoller(ComputerDetails computer) {
            this.computer = computer;
        }

        /** Fetches the app list into the PC's details (reported through lookUpAppList). */
        public void start() {
            if (computer != null && computer.state == ComputerDetails.State.ONLINE) {
                computer.rawAppList = NvHTTP.APP_LIST;
            }
        }
    }

    public class ComputerManagerBinder extends Binder {
        /** Reports every PC once to the listener, on the main thread, until stopPolling. */
        public void startPolling(ComputerManagerListener l) {
            listener = l;
            main.post(() -> {
                List<ComputerDetails> all;
                synchronized (computers) {
                    all = new ArrayList<>(computers);
                }
                for (ComputerDetails pc : all) {
                    if (listener != l) return;
                    refresh(pc);
                    l.notifyComputerUpdated(pc);
                }
            });
        }

        public void stopPolling() {
            listener = null;
        }

        public void waitForPollingStopped() {
        }

        /** Reads the PC's apps and hands them to the polling listener. */
        public void lookUpAppList(ComputerDetails details) {
            details.rawAppList = NvHTTP.APP_LIST;
            ComputerManagerListener l = listener;
            if (l != null) l.notifyComputerFindAppList(details);
        }

        public ApplistPoller createAppListPoller(ComputerDetails computer) {
            return new ApplistPoller(computer);
        }

        /** Adds the PC at its manual address when the probe reaches it; false otherwise. */
        public boolean addComputerBlocking(ComputerDetails details) throws InterruptedException {
            details.activeAddress = details.manualAddress;
            if (details.httpsPort == 0 && details.manualAddress != null) details.httpsPort = details.manualAddress.port;
            refresh(details);
            if (details.state != ComputerDetails.State.ONLINE) return false;
            details.uuid = UUID.nameUUIDFromBytes(details.activeAddress.toString().getBytes()).toString();
            synchronized (computers) {
                for (ComputerDetails pc : computers) {
                    if (pc.uuid.equals(details.uuid)) {
                        computers.remove(pc);
                        break;
                    }
                }
                computers.add(details);
            }
            return true;
        }

        public String getUniqueId() {
            return uniqueId;
        }

        public ComputerDetails getComputer(String uuid) {
            synchronized (computers) {
                for (ComputerDetails pc : computers) if (pc.uuid.equalsIgnoreCase(uuid)) return pc;
            }
            return null;
        }

        /** The next poll asks the PC again. */
        public void invalidateStateForComputer(String uuid) {
            ComputerDetails pc = getComputer(uuid);
            if (pc != null) pc.state = ComputerDetails.State.UNKNOWN;
        }

        public void removeComputer(ComputerDetails computer) {
            synchronized (computers) {
                computers.remove(computer);
            }
        }
    }
}
