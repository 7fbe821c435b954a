/*
 * Holds the app's custom permission name as a compile-time string constant.
 */
package com.calravel.guoyu;

public final class Manifest {
  public static final class permission {
    public static final String guoyu = "getui.permission.GetuiService.com.calravel.guoyu";
  }
}
