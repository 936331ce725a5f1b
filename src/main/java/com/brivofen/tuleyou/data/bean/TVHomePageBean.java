/*
 * Read-only holder for one game tile: name, package and channel identifiers, main image address
 * and an int type.
 */
package com.brivofen.tuleyou.data.bean;

import java.io.Serializable;

/**
 * One game tile of a category.
 */
public class TVHomePageBean implements Serializable {
    private String gameName;
    private String packageName;
    private String gameChannel;
    private String gameMainImg;
    /**
     * Int type code; this class stores it without giving any value a meaning.
     */
    private int priviLinGameType;

    public String getGameName() {
        return gameName;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getGameChannel() {
        return gameChannel;
    }

    public String getGameMainImg() {
        return gameMainImg;
    }

    public int getPriviLinGameType() {
        return priviLinGameType;
    }

}
