/*
 * Shared constants for device type, login app version, session length and a phone number; Const
 * inherits them.
 */
package com.calreren.driverphase2;

public class BaseConst {
  public static final String DEVICE_TYPE = "1";
  public static final String LOGIN_APP_VERSION = "4.6.8";

  public static final int SESSION_LENGTH = 14;

  public static final String GROUNDLINK_PHONE = "+15550100000";
}
