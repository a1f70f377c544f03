/*
 * Stand-in for the video SDK's LmiVideoCapturerCamera2: which cameras it can capture from and the
 * name of an image format. Only the members the app's capturer classes call.
 */
package com.mibevo.LmiDeviceManager;

import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

final class LmiVideoCapturerCamera2 {
  private LmiVideoCapturerCamera2() {}

  /** A camera that offers stream configurations can be captured from. */
  static boolean hasCapabilities(CameraManager manager, String cameraId) throws CameraAccessException {
    return manager.getCameraCharacteristics(cameraId).get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP) != null;
  }

  static String pixelFormatToString(int format) {
    switch (format) {
      case ImageFormat.YUV_420_888: return "YUV_420_888";
      case ImageFormat.NV21: return "NV21";
      case ImageFormat.JPEG: return "JPEG";
      default: return "0x" + Integer.toHexString(format);
    }
  }
}
