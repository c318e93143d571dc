// Stand-in for PRDownloader's com.downloader.core.DefaultExecutorSupplier (PRDownloader is not on
// Maven Central): the executor for downloads and the one that runs callbacks on the main thread.
// Only the two members the app and the other stand-ins call.
package com.downloader.core;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DefaultExecutorSupplier {

    // One download thread: a resumed download waits until the paused one has let go of the file.
    private final ThreadPoolExecutor downloadTasks = new ThreadPoolExecutor(1, 1, 30, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>(), runnable -> {
                Thread thread = new Thread(runnable, "PRDownloader");
                thread.setDaemon(true);
                return thread;
            });
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    DefaultExecutorSupplier() {
        downloadTasks.allowCoreThreadTimeOut(true);
    }

    public ExecutorService forDownloadTasks() {
        return downloadTasks;
    }

    public Executor forMainThreadTasks() {
        return mainThread::post;
    }
}
