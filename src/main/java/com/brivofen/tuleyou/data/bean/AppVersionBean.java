/*
 * Read-only holder for the newest version string, two int flags, the update text and the package
 * download address.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * Newest app version: forceUpdate 2 = forced; displayDescription 1 = show updateDescription.
 */
public class AppVersionBean implements Serializable {
    private String newVersion;
    private int forceUpdate;
    private int displayDescription;
    private String updateDescription;
    /**
     * Download address kept as a plain string; the class never validates it.
     */
    private String apkUrl;

    public String getNewVersion() {
        return newVersion;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }

    public int getDisplayDescription() {
        return displayDescription;
    }

    public String getUpdateDescription() {
        return updateDescription;
    }

    public String getApkUrl() {
        return apkUrl;
    }

}
