/*
 * Holds the permission name string used for this app's C2D messaging.
 */
package com.dalvevo.usaslotshd;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE = "com.dalvevo.usaslotshd.permission.C2D_MESSAGE";
  }
}
