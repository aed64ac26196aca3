/*
 * Holds one binding id constant, _all, which DataBinderMapperImpl maps back to its name.
 */
package com.nortetra.deviceusagetimer;

public class BR {
  public static final int _all = 0;
}
