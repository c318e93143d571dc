// Stand-in for PRDownloader's com.downloader.internal.DownloadRequestQueue (PRDownloader is not on
// Maven Central), R8-named P1.b_2 with getInstance() as v(). The app inlines its addRequest, pause
// and resume and reads the two fields under R8's names: b is currentRequestMap (download id to
// request) and c is sequenceGenerator.
package com.downloader.internal;

import app.download.DownloadInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class DownloadRequestQueue {

    private static DownloadRequestQueue instance;

    public final Map<Integer, DownloadInfo> b = new ConcurrentHashMap<>();
    public final AtomicInteger c = new AtomicInteger();

    private DownloadRequestQueue() {
    }

    public static synchronized DownloadRequestQueue getInstance() {
        if (instance == null) {
            instance = new DownloadRequestQueue();
        }
        return instance;
    }

    public static void initialize() {
        getInstance();
    }
}
