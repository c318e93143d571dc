package app.download;

import app.misc.DispatchRunnable;
import app.ui.FragmentHolder;

import devicecheck.DeviceStatusChecker;

import java.util.HashMap;
import java.util.concurrent.Future;

public final class DownloadInfo {

    public String url;
    public HashMap headers;
    public DownloadInfo() {}

    public L1.b_2 priority;

    public int connectTimeout,
            readTimeout;

    public String dirPath,
            fileName,
            userAgent;

    // Falls back to a 20 second read timeout when none is configured
    public static int getTimeout() {
        P1.a_2 config = P1.a_2.f;
        if (config.b == 0) {
            synchronized (P1.a_2.class) {
                if (config.b == 0) {
                    config.b = 20000;
                }
            }
        }
        return config.b;
    }

    public int status,
            taskId;

    public int sequenceNumber;

    public Future future;

    public long totalBytes,
            bytesDownloaded;

    public FragmentHolder startListener;
    public DeviceStatusChecker resetListener;
    public FragmentHolder showListener;

    public final void markFailed(L1.a_2 error) {
        if (status != 5)
        {
            status = 6;
            M1.a_2.a().a.c.execute(new DispatchRunnable(this, 13, error));
        }
    }

    public final void scheduleVisibility() {
        if (status != 5)
            M1.a_2.a().a.c.execute(new UiUpdateTask(this, 1));
    }
}
