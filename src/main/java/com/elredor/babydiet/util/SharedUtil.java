package com.elredor.babydiet.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.elredor.babydiet.AppContext;

/**
 * The app's stored values, in one preferences file. getString answers null for a key never
 * stored, which the screens read as "not logged in" for "userID".
 */
public class SharedUtil {

    private static SharedPreferences preferences() {
        return AppContext.getContext().getSharedPreferences("babydiet", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences().getString(key, null);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key) {
        return preferences().getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
