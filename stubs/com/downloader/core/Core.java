// Stand-in for PRDownloader's com.downloader.core.Core (PRDownloader is not on Maven Central): the
// singleton that holds the downloader's executors. Only the members the app calls (getInstance,
// getExecutorSupplier, shutDown; R8 named them M1.a_2, a(), .a and b).
package com.downloader.core;

public final class Core {

    private static Core instance;
    private final DefaultExecutorSupplier executorSupplier = new DefaultExecutorSupplier();

    private Core() {
    }

    public static synchronized Core getInstance() {
        if (instance == null) {
            instance = new Core();
        }
        return instance;
    }

    public DefaultExecutorSupplier getExecutorSupplier() {
        return executorSupplier;
    }

    // As in the library, this only drops the instance: a download already running carries on.
    public static synchronized void shutDown() {
        instance = null;
    }
}
