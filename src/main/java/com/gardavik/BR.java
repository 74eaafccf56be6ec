/*
 * Binding property ids for data binding; only _all (0), the id that signals a change to every
 * property.
 */
package com.gardavik;

public class BR {
  public static final int _all = 0;
}
