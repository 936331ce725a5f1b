// Stand-in for the cloud SDK's BattleMode (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class BattleMode {
    public Battle battle;
    public int player;
    public BattleMode() {
    }
}
