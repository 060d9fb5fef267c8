/*
 * Stand-in for the image loader's entry point: d(Context) starts the image requests of a context.
 */
package com.bumptech.glide;

import android.content.Context;

import images.ImageRequests;

public final class b {
    public static ImageRequests d(Context context) {
        return new ImageRequests(context);
    }
}
