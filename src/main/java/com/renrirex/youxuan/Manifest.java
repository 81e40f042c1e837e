/*
 * Holds two permission name strings as constants, grouped in the nested permission class.
 */
package com.renrirex.youxuan;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.renrirex.baihuo.permission.JPUSH_MESSAGE";

    public static final String MIPUSH_RECEIVE = "com.renrirex.youxuan.permission.MIPUSH_RECEIVE";
  }
}
