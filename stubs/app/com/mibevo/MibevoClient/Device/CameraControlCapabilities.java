/*
 * Stand-in for the video SDK's CameraControlCapabilities, named by the SDK's RemoteCamera; no job
 * uses it.
 */
package com.mibevo.MibevoClient.Device;

public class CameraControlCapabilities {
  public enum CameraControlDirection {
    MIBEVO_CAMERACONTROLDIRECTION_Pan,
    MIBEVO_CAMERACONTROLDIRECTION_Tilt,
    MIBEVO_CAMERACONTROLDIRECTION_Zoom
  }
}
