/*
 * Holds one captured video frame, either as a camera2 Image or as a raw byte buffer, with its
 * size, format name, timestamp and orientation data. The Image constructor takes the width,
 * height, format and timestamp from the image and leaves the buffer null. The buffer constructor
 * leaves the image null and the timestamp at Long.MAX_VALUE until setTimestamp is called.
 * Orientation, mirroring and the attached object start at 0, false and null, and are set
 * afterwards.
 */
package com.mibevo.LmiDeviceManager;

import android.annotation.TargetApi;
import android.os.Build;
import android.media.Image;

public class LmiVideoFrame {
    private byte[] buffer;
    private String format;
    private int height;
    private Image image;
    private boolean mirrored;
    private Object obj;
    private int orientation;
    private int orientationRelativeToInterface;
    private long timestamp;
    private int width;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public LmiVideoFrame(Image image) {
        this.timestamp = Long.MAX_VALUE;
        this.orientation = 0;
        this.orientationRelativeToInterface = 0;
        this.mirrored = false;
        this.obj = null;
        this.image = null;
        this.image = image;
        this.width = image.getWidth();
        this.height = image.getHeight();
        // The image's numeric format is converted to a format string by LmiVideoCapturerCamera2,
        // matching the kind of value the buffer constructor takes.
        this.format = LmiVideoCapturerCamera2.pixelFormatToString(image.getFormat());
        this.timestamp = image.getTimestamp();
    }

    public LmiVideoFrame(String format, byte[] buffer, int width, int height) {
        this.timestamp = Long.MAX_VALUE;
        this.orientation = 0;
        this.orientationRelativeToInterface = 0;
        this.mirrored = false;
        this.obj = null;
        this.image = null;
        this.format = format;
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    public byte[] getBuffer() {
        return this.buffer;
    }

    public String getFormat() {
        return this.format;
    }

    public int getHeight() {
        return this.height;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public Image getImage() {
        return this.image;
    }

    public boolean getMirrored() {
        return this.mirrored;
    }

    public Object getObject() {
        return this.obj;
    }

    public int getOrientation() {
        return this.orientation;
    }

    public int getOrientationRelativeToInterface() {
        return this.orientationRelativeToInterface;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getWidth() {
        return this.width;
    }

    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    public void setObject(Object obj) {
        this.obj = obj;
    }

    public void setOrientation(int orientation) {
        // Only 0 to 359 is accepted; a value such as 360 or -90 throws, so callers must normalize
        // first, for example 450 to 90.
        if (orientation < 0 || orientation >= 360) {
            throw new IllegalArgumentException("Invalid orientation " + orientation);
        }
        this.orientation = orientation;
    }

    public void setOrientationRelativeToInterface(int orientationRelativeToInterface) {
        // Same 0 to 359 rule as setOrientation, checked independently of it.
        if (orientationRelativeToInterface < 0 || orientationRelativeToInterface >= 360) {
            throw new IllegalArgumentException("Invalid orientation " + orientationRelativeToInterface + " relative to app.");
        }
        this.orientationRelativeToInterface = orientationRelativeToInterface;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
