/*
 * Stores and reads one boolean flag, the quick-guide setting, in the private preferences file
 * "photography".
 */
package com.prilerex.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferUtil {
    private static SharedPreferences mSharedPreferences;

    public static final String QUICK_GUIDE = "quick_guide";

    /**
     * Caches the preferences from the first context passed. Later calls reuse that cached object
     * whatever context they bring.
     */
    private static void ensureInit(Context context) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("photography",Context.MODE_PRIVATE);
        }
    }

    public static void setQuickGuide(Context context, boolean quickGuide){
        ensureInit(context);
        // commit writes synchronously, and its success result is ignored.
        mSharedPreferences.edit().putBoolean(QUICK_GUIDE, quickGuide).commit();
    }

    public static boolean isQuickGuide(Context context){
        ensureInit(context);
        // Returns false when the flag was never saved.
        return mSharedPreferences.getBoolean(QUICK_GUIDE, false);
    }
}
