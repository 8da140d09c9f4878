/*
 * Holds the location permission group name string as a constant.
 */
package com.talrivel.yly;

public final class Manifest {
  public static final class permission_group {
    public static final String LOCATION = "android.permission-group.LOCATION";
  }
}
