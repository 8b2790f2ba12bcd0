/*
 * Holds the custom permission name string used for receiving MiPush messages.
 */
package com.lorvavia.kkkwan;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.lorvavia.kkkwan.permission.MIPUSH_RECEIVE";
  }
}
