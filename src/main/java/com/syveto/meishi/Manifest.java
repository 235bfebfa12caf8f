/*
 * Declares the app's custom permission name as a string constant under a nested permission class.
 */
package com.syveto.meishi;

public final class Manifest {
  public static final class permission {
    /**
     * 接收JPush消息，防止广播拦截
     */
    public static final String JPUSH_MESSAGE="com.syveto.meishi.permission.JPUSH_MESSAGE";
  }
}
