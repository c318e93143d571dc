/*
 * Static one-call wrappers around Android APIs: two permission checks that return
 * PackageManager.PERMISSION_GRANTED or PERMISSION_DENIED, a DisplayManager lookup returned as a
 * plain Object, a text-direction setter for StaticLayout.Builder, and an audio device query.
 */
package com.unity3d.services.ads.api;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;

public abstract class a_2 {
    public static int a(Context context) {
        return context.checkSelfPermission("android.permission.INTERNET");
    }

    public static Object g(Context context) {
        return context.getSystemService(DisplayManager.class);
    }

    public static void i(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }

    public static AudioDeviceInfo[] k(AudioManager audioManager) {
        // The flag 2 is AudioManager.GET_DEVICES_OUTPUTS, so only output devices are returned.
        return audioManager.getDevices(2);
    }

    public static int l(Context context) {
        return context.checkSelfPermission("android.permission.READ_EXTERNAL_STORAGE");
    }
}
