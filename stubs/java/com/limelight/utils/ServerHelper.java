// Stand-in for Moonlight's ServerHelper (com.limelight, not served): doStart opens the stand-in stream screen.
package com.limelight.utils;

import android.app.Activity;
import android.content.Intent;

import com.limelight.StreamActivity;
import com.limelight.computers.ComputerManagerService;
import com.limelight.nvstream.http.ComputerDetails;
import com.limelight.nvstream.http.NvApp;

import java.io.IOException;

/**
 * Returns the active address or throws if it is unset; doStart skips offline computers without a
 * message, else opens StreamActivity with host, app name and id.
 */
public class ServerHelper {
    public static ComputerDetails.AddressTuple getCurrentAddressFromComputer(ComputerDetails computer) throws IOException {
        if (computer.activeAddress == null) throw new IOException("电脑离线");
        return computer.activeAddress;
    }

    public static void doStart(Activity parent, NvApp app, ComputerDetails computer,
                               ComputerManagerService.ComputerManagerBinder managerBinder) {
        if (computer.state == ComputerDetails.State.OFFLINE || computer.activeAddress == null) return;
        parent.startActivity(new Intent(parent, StreamActivity.class)
                .putExtra(StreamActivity.EXTRA_HOST, computer.activeAddress.toString())
                .putExtra(StreamActivity.EXTRA_APP_NAME, app.getAppName())
                .putExtra(StreamActivity.EXTRA_APP_ID, app.getAppId()));
    }
}
