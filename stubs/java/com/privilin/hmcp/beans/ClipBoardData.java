// Stand-in for the cloud SDK's ClipBoardData (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

import java.util.List;

public class ClipBoardData {
    public List<ClipBoardItemData> data;
}
