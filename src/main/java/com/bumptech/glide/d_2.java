/*
 * Reads back the code and token that requests send as "codigo" and "token". A value never saved
 * comes back as the empty string, never null.
 */
package com.bumptech.glide;

import android.content.Context;

/**
 * Reads the code and token that MainActivity saves in the preferences "preferencias". Each is
 * empty until saved.
 */
public final class d_2 {

    public static String m(Context context) {
        return context.getSharedPreferences("preferencias", Context.MODE_PRIVATE).getString("codigo", "");
    }

    public static String r(Context context) {
        return context.getSharedPreferences("preferencias", Context.MODE_PRIVATE).getString("token", "");
    }
}
