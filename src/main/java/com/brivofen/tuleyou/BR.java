/*
 * Integer ids for bindable variable names, which InnerBrLookup maps back to strings.
 */
package com.brivofen.tuleyou;

public class BR {
  public static final int _all = 0;

  public static final int viewModel = 1;

  public static final int viewmodel = 2;
}
