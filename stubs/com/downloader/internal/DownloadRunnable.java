// Stand-in for PRDownloader's com.downloader.internal.DownloadRunnable and the DownloadTask it runs
// (PRDownloader is not on Maven Central), R8-named P1.c_2. It downloads the request's URL into
// "<fileName>.temp" next to the target, continuing a paused download with a Range request, and
// renames the file when it is complete. Statuses are the ints the app uses: 1 queued, 2 running,
// 3 paused, 4 completed, 5 cancelled, 6 failed.
package com.downloader.internal;

import app.download.DownloadInfo;

import com.downloader.Error;
import com.downloader.httpclient.DefaultHttpClient;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

import okhttp3.Response;

public final class DownloadRunnable implements Runnable {

    private static final int HTTP_PARTIAL = 206;
    private static final int HTTP_RANGE_NOT_SATISFIABLE = 416;

    private final DownloadInfo request;

    public DownloadRunnable(DownloadInfo request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (stopped()) {
            return;
        }
        request.status = 2;
        File temp = new File(request.dirPath, request.fileName + ".temp");
        if (!temp.exists()) {
            request.bytesDownloaded = 0;
        }
        DefaultHttpClient client = ComponentHolder.getInstance().d;
        if (client == null) {
            client = new DefaultHttpClient();
        }
        try (Response response = open(client)) {
            if (!response.isSuccessful()) {
                request.markFailed(new Error());
                return;
            }
            if (stopped()) {
                return;
            }
            long length = response.body().contentLength();
            if (response.code() != HTTP_PARTIAL) {
                // The server sent the whole file, so it is written from the start.
                request.bytesDownloaded = 0;
                request.totalBytes = length;
            } else if (request.totalBytes <= 0 && length >= 0) {
                request.totalBytes = request.bytesDownloaded + length;
            }
            request.scheduleVisibility();
            int percent = -1;
            try (RandomAccessFile out = new RandomAccessFile(temp, "rw");
                 InputStream in = response.body().byteStream()) {
                out.setLength(request.bytesDownloaded);
                out.seek(request.bytesDownloaded);
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    out.write(buffer, 0, count);
                    request.bytesDownloaded += count;
                    // Progress goes out once per percent, not once per buffer.
                    if (request.totalBytes > 0 && percent != (int) (request.bytesDownloaded * 100 / request.totalBytes)) {
                        percent = (int) (request.bytesDownloaded * 100 / request.totalBytes);
                        request.deliverProgress();
                    }
                    // On pause the bytes so far stay in the temp file for the next Range request.
                    if (stopped()) {
                        return;
                    }
                }
            }
            File file = new File(request.dirPath, request.fileName);
            if (file.exists() && !file.delete() || !temp.renameTo(file)) {
                throw new IOException("Cannot move " + temp + " to " + file);
            }
            request.deliverSuccess();
        } catch (IOException e) {
            if (!stopped()) {
                request.markFailed(new Error());
            }
        }
    }

    // A range past the end (the whole file was already on disk) starts the download again, as the
    // library does.
    private Response open(DefaultHttpClient client) throws IOException {
        Response response = client.connect(request);
        if (response.code() == HTTP_RANGE_NOT_SATISFIABLE) {
            response.close();
            request.bytesDownloaded = 0;
            request.totalBytes = 0;
            response = client.connect(request);
        }
        return response;
    }

    private boolean stopped() {
        return request.status == 3 || request.status == 5;
    }
}
