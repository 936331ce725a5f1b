// Stand-in for Moonlight's ComputerManagerListener (com.limelight, not served), with this app's
// notifyComputerFindAppList.
package com.limelight.computers;

import com.limelight.nvstream.http.ComputerDetails;

public interface ComputerManagerListener {
    void notifyComputerUpdated(ComputerDetails details);

    void notifyComputerFindAppList(ComputerDetails details);
}
