// Stand-in for the cloud SDK's GameArchitectureType (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

public enum GameArchitectureType {
    ARM, X86
}
