// Stand-in for the cloud SDK's InternalJoinBattle (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public class InternalJoinBattle {
    public JoinBattle joinBattle;
}
