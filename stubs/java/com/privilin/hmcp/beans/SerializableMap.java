// Stand-in for the cloud SDK's SerializableMap (com.privilin.hmcp.beans): data bean with the fields the view code reads.
package com.privilin.hmcp.beans;

import java.io.Serializable;

public class SerializableMap implements Serializable {
}
