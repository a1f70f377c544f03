/*
 * Stand-in for the video SDK's Device: the app uses only its DeviceState type.
 */
package com.mibevo.MibevoClient.Device;

public class Device {
  public enum DeviceState {
    MIBEVO_DEVICESTATE_Added,
    MIBEVO_DEVICESTATE_Removed,
    MIBEVO_DEVICESTATE_Started,
    MIBEVO_DEVICESTATE_Stopped
  }
}
