/*
 * Describes how a game session ended: an error message, a flag for whether the server finished it,
 * and a tip text, each with a getter and a setter.
 */
package com.brivofen.tuleyou.data.bean;

public class GameOverBean {
    private String errorMessage;
    /**
     * Defaults to false when never set.
     */
    private boolean finishByServer;
    private String finishTip;
    public String getErrorMessage() {
        return errorMessage;
    }
    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
    public boolean isFinishByServer() {
        return finishByServer;
    }
    public void setFinishByServer(boolean finishByServer) {
        this.finishByServer = finishByServer;
    }
    public String getFinishTip() {
        return finishTip;
    }
    public void setFinishTip(String finishTip) {
        this.finishTip = finishTip;
    }
}
