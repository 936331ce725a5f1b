// Stand-in for the cloud SDK's OnJoinBattleListener (com.privilin.hmcp.listeners): callback interface.
package com.privilin.hmcp.listeners;

public interface OnJoinBattleListener {
    void onJoinBattle(boolean enable, String str);
}
