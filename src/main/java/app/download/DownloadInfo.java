/*
 * Holds one download's request settings, progress counters and listeners, and posts its outcomes
 * to the downloader's main-thread executor. A task at status 5 gets no success, failure or
 * visibility post. Success sets status 4 and failure sets 6 before posting, and progress is posted
 * whatever the status.
 */
package app.download;

import app.misc.DispatchRunnable;
import app.ui.FragmentHolder;

import com.downloader.Error;
import com.downloader.Priority;
import com.downloader.core.Core;
import com.downloader.internal.ComponentHolder;

import devicecheck.DeviceStatusChecker;

import java.util.HashMap;
import java.util.concurrent.Future;

public final class DownloadInfo {

    public String url;
    public HashMap headers;
    public DownloadInfo() {}

    public Priority priority;

    public int connectTimeout,
            readTimeout;

    public String dirPath,
            fileName,
            userAgent;

    // Falls back to a 20 second read timeout when none is configured
    public static int getTimeout() {
        ComponentHolder config = ComponentHolder.getInstance();
        if (config.b == 0) {
            synchronized (ComponentHolder.class) {
                if (config.b == 0) {
                    config.b = 20000;
                }
            }
        }
        return config.b;
    }

    /**
     * Status values set in the shown code are 1 when submitted, 3 after a pause tap, 4 on success,
     * 5 on cancel and 6 on failure; startDownload pauses a task it finds at 2.
     */
    public int status,
            taskId;

    public int sequenceNumber;

    public Future future;

    public long totalBytes,
            bytesDownloaded;

    /**
     * The listeners are read when each posted runnable runs, not when it is posted, so clearing
     * them in UiUpdateTask or cancelDownload silences updates already queued.
     */
    public FragmentHolder startListener;
    public DeviceStatusChecker resetListener;
    public FragmentHolder showListener;

    /**
     * The failure is posted as a DispatchRunnable of kind 13 carrying the error, and the status
     * changes before the post.
     */
    public final void markFailed(Error error) {
        if (status != 5)
        {
            status = 6;
            Core.getInstance().getExecutorSupplier().forMainThreadTasks().execute(new DispatchRunnable(this, 13, error));
        }
    }

    public final void scheduleVisibility() {
        if (status != 5)
            Core.getInstance().getExecutorSupplier().forMainThreadTasks().execute(new UiUpdateTask(this, 1));
    }

    // The download is complete: UiUpdateTask kind 0 hands it to the screen on the main thread.
    public final void deliverSuccess() {
        if (status != 5) {
            status = 4;
            Core.getInstance().getExecutorSupplier().forMainThreadTasks().execute(new UiUpdateTask(this, 0));
        }
    }

    // Bytes so far and in all go to the progress listener on the main thread.
    public final void deliverProgress() {
        // Both counters are copied first, so the main thread reports the values of this call even
        // if the download moves on before it runs; for example, 512 of 2048 bytes shows as 25%.
        final long downloaded = bytesDownloaded;
        final long total = totalBytes;
        Core.getInstance().getExecutorSupplier().forMainThreadTasks().execute(() -> {
            FragmentHolder listener = startListener;
            if (listener != null) {
                listener.onProgress(downloaded, total);
            }
        });
    }
}
