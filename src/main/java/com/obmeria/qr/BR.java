/*
 * Data-binding variable ids: _all is zero, and the named variables are one and two.
 */
package com.obmeria.qr;

public class BR {
  public static final int _all = 0;

  public static final int linkViewModel = 1;

  public static final int viewModel = 2;
}
