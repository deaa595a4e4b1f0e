/*
 * Holds one int constant, _all, fixed at zero.
 */
package com.melnotec.gamesforgirl;

public class BR {
  public static final int _all = 0;
}
