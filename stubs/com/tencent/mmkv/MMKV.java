// Stand-in for MMKV (com.tencent:mmkv, whose native library cannot load in the test JVM):
// initialize only creates the root directory (filesDir/mmkv) and returns its path.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public final class MMKV {
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
