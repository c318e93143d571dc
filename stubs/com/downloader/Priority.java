// Stand-in for PRDownloader's com.downloader.Priority (PRDownloader is not on Maven Central),
// R8-named L1.b_2; only the constant the app uses.
package com.downloader;

public enum Priority {
    MEDIUM
}
