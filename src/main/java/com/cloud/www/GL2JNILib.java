/*
 * Binds four static native methods to the "image" library, which the static block loads when the
 * class is first initialized.
 */
package com.cloud.www;

import android.graphics.Bitmap;

public class GL2JNILib {

    public static native void init(Bitmap bitmap, float behindSize, float maxPullback, int maxDensity, int frameLength);

    public static native void free();

    public static native void step();

    public static native void initiateRippleAtLocation(float x, float y);

    static {
        System.loadLibrary("image");
    }
}
