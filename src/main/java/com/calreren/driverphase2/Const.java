/*
 * Extends BaseConst with the web service endpoints and a map channel id, so callers reach all the
 * constants through Const.
 */
package com.calreren.driverphase2;

public class Const extends BaseConst {
  public static final String BASE_URL = "https://webservices.company.example/da";
  public static final String GL_API = "https://api.partner.example/api-1.03";

  public static final String NEW_GPS = "https://stream.company.example/positions";

  public static final String MAP_CHANNEL_ID = "YOUR_MAP_CHANNEL_ID";
}
