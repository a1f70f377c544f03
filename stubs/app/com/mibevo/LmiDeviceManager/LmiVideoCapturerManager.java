/*
 * Stand-in for the video SDK's LmiVideoCapturerManager: the camera list a capturer manager keeps
 * and the changes it reports. The SDK's native side is not here, so a report only updates the
 * list of unavailable cameras. Only the members the app's capturer manager uses.
 */
package com.mibevo.LmiDeviceManager;

import android.hardware.camera2.CameraAccessException;

import java.util.HashSet;
import java.util.Set;

abstract class LmiVideoCapturerManager {
  protected final long nativeHandle;
  protected String[] devicesArray = new String[0];
  protected final Set<String> unavailable = new HashSet<>();

  LmiVideoCapturerManager(long nativeHandle) {
    this.nativeHandle = nativeHandle;
  }

  public abstract void enumerateDevices() throws CameraAccessException;

  public abstract boolean startDeviceDetector();

  public abstract boolean stopDeviceDetector();

  /** The camera list changed; devicesArray holds the new one. */
  protected void processDeviceChange() {
    unavailable.retainAll(java.util.Arrays.asList(devicesArray));
  }

  protected void processAvailable(String cameraId, boolean available) {
    if (available) unavailable.remove(cameraId); else unavailable.add(cameraId);
  }
}
