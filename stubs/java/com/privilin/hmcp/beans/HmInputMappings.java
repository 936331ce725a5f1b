// Stand-in for the cloud SDK's HmInputMappings (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

import java.util.Map;

public class HmInputMappings {
    public Map<Integer,HmInputMappingContent> mapping;
    public float viewMoveOffset;
}
