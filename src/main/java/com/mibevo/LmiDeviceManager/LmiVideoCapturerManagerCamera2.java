/*
 * Camera2-based device manager that keeps the list of usable camera ids current. One CameraManager
 * and one background handler thread are held in static fields shared by every instance. The
 * constructor fills the manager field, which enumerateDevices and the detector methods then read
 * directly. startDeviceDetector registers an availability callback on the handler thread and takes
 * a first snapshot, and each later availability event re-enumerates and reports the change.
 * stopDeviceDetector marks the callback stopped, unregisters it and shuts the thread down.
 */
package com.mibevo.LmiDeviceManager;

import android.annotation.TargetApi;
import android.os.Build;
import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import java.util.ArrayList;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class LmiVideoCapturerManagerCamera2 extends LmiVideoCapturerManager {

    /**
     * Created lazily by getHandler and cleared by stopHandler, each time under the class lock.
     */
    private static Handler handler;
    private static HandlerThread handlerThread;
    /**
     * Set once from the application context and never cleared here, so it outlives any single
     * instance.
     */
    private static CameraManager manager;
    private AvailabilityCallback callback;

    public LmiVideoCapturerManagerCamera2(Context context, long nativeHandle) {
        super(nativeHandle);
        Log.i("LmiVideoCapturerManager", "constructing Camera2 capturer manager");
        getManager(context);
    }

    public static synchronized Handler getHandler() {
        Handler current;
        synchronized (LmiVideoCapturerManagerCamera2.class) {
            if (handler == null) {
                // A new thread is started whenever the handler is missing, including after
                // stopHandler, so the detector can be started again.
                handlerThread = new HandlerThread("Camera Manager handler");
                handlerThread.start();
                handler = new Handler(handlerThread.getLooper());
            }
            current = handler;
        }
        return current;
    }

    public static synchronized CameraManager getManager(Context context) {
        CameraManager cameraManager;
        synchronized (LmiVideoCapturerManagerCamera2.class) {
            if (manager == null) {
                // The application context is used, so the cached service does not hold the
                // caller's context; "camera" is the camera system service name.
                manager = (CameraManager) context.getApplicationContext().getSystemService("camera");
            }
            cameraManager = manager;
        }
        return cameraManager;
    }

    public static synchronized void stopHandler() {
        synchronized (LmiVideoCapturerManagerCamera2.class) {
            if (handler != null) {
                try {
                    // quitSafely lets callbacks that are already queued run before the looper
                    // ends, and join waits for the thread to finish. If either throws, the error
                    // is logged and both fields are still cleared.
                    handlerThread.quitSafely();
                    handlerThread.join();
                } catch (Exception e) {
                    Log.e("LmiVideoCapturerManager", "Unable to stop Camera Manager handler thread", e);
                }
                handler = null;
                handlerThread = null;
            }
        }
    }

    @Override
    public void enumerateDevices() throws CameraAccessException {
        // Only ids that pass hasCapabilities are kept, and the result replaces devicesArray as a
        // new array.
        String[] ids = manager.getCameraIdList();
        ArrayList<String> valid_ids = new ArrayList<>(ids.length);
        for (int i = 0; i < ids.length; i++) {
            if (LmiVideoCapturerCamera2.hasCapabilities(manager, ids[i])) {
                valid_ids.add(ids[i]);
            }
        }
        this.devicesArray = (String[]) valid_ids.toArray(new String[valid_ids.size()]);
    }

    @Override
    public boolean startDeviceDetector() {
        try {
            // The callback is registered before the first enumeration, so a camera change during
            // that enumeration still produces an event. If either step throws, false is returned.
            this.callback = new AvailabilityCallback();
            manager.registerAvailabilityCallback(this.callback, getHandler());
            enumerateDevices();
            return true;
        } catch (Exception e) {
            Log.e("LmiVideoCapturerManager", "Failed to enumerate cameras", e);
            return false;
        }
    }

    @Override
    public boolean stopDeviceDetector() {
        // A detector that was never started, or was already stopped, has nothing to undo.
        if (this.callback == null) {
            return true;
        }
        // The callback is marked stopped first, so events still queued on the handler are ignored
        // while the thread drains.
        this.callback.stop();
        manager.unregisterAvailabilityCallback(this.callback);
        stopHandler();
        this.callback = null;
        return true;
    }

    public class AvailabilityCallback extends CameraManager.AvailabilityCallback {
        /**
         * Read and written only through synchronized methods, because the handler thread reads it
         * while another thread may call stop.
         */
        public boolean stopped;

        private AvailabilityCallback() {
            this.stopped = false;
        }

        private synchronized boolean isStopped() {
            return this.stopped;
        }

        @Override
        public void onCameraAvailable(String cameraId) {
            // Each event refreshes the id list, then reports the general device change, then this
            // camera's availability. An enumeration failure is logged, and both reports still go
            // out.
            if (!isStopped()) {
                Log.i("LmiVideoCapturerManager", "Camera " + cameraId + " marked available");
                try {
                    enumerateDevices();
                } catch (Exception e) {
                    Log.e("LmiVideoCapturerManager", "Failed to enumerate cameras", e);
                }
                processDeviceChange();
                processAvailable(cameraId, true);
            }
        }

        @Override
        public void onCameraUnavailable(String cameraId) {
            if (!isStopped()) {
                Log.i("LmiVideoCapturerManager", "Camera " + cameraId + " marked unavailable");
                try {
                    enumerateDevices();
                } catch (Exception e) {
                    Log.e("LmiVideoCapturerManager", "Failed to enumerate cameras", e);
                }
                processDeviceChange();
                processAvailable(cameraId, false);
            }
        }

        public synchronized void stop() {
            this.stopped = true;
        }
    }
}
