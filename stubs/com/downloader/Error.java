// Stand-in for PRDownloader's com.downloader.Error (PRDownloader is not on Maven Central),
// R8-named L1.a_2: what a failed download delivers. The app's failure handler (app.misc
// DispatchRunnable kind 13) reads nothing from it.
package com.downloader;

public final class Error {
}
