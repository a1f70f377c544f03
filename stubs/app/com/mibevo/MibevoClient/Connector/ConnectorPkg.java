/*
 * Stand-in for the video SDK's ConnectorPkg (the SDK is not served by any registry reachable
 * here). Only the members the app calls.
 */
package com.mibevo.MibevoClient.Connector;

import android.content.Context;

public final class ConnectorPkg {
  private static boolean initialized;
  private static Context uiContext;

  private ConnectorPkg() {}

  public static boolean initialize() {
    initialized = true;
    return true;
  }

  public static void uninitialize() {
    initialized = false;
  }

  public static boolean setApplicationUIContext(Context context) {
    uiContext = context;
    return initialized;
  }
}
