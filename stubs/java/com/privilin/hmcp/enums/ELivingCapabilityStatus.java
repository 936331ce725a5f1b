// Stand-in for the cloud SDK's ELivingCapabilityStatus (com.privilin.hmcp.enums): enum with the constants the view code uses.
package com.privilin.hmcp.enums;

public enum ELivingCapabilityStatus {
    
}
