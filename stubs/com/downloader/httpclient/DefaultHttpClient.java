// Stand-in for PRDownloader's com.downloader.httpclient.DefaultHttpClient (PRDownloader is not on
// Maven Central), R8-named O1.a_2, here over the app's OkHttp: it opens the download's URL with the
// request's timeouts and user agent, asking for the bytes from what is already on disk onwards.
package com.downloader.httpclient;

import app.download.DownloadInfo;

import com.downloader.internal.ComponentHolder;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DefaultHttpClient {

    private static final OkHttpClient CLIENT = new OkHttpClient();

    public DefaultHttpClient() {
    }

    public Response connect(DownloadInfo request) throws IOException {
        OkHttpClient client = CLIENT.newBuilder()
                .connectTimeout(request.connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(request.readTimeout, TimeUnit.MILLISECONDS)
                .build();
        String userAgent = request.userAgent != null ? request.userAgent : ComponentHolder.getInstance().c;
        Request.Builder builder = new Request.Builder()
                .url(request.url)
                .header("Range", "bytes=" + request.bytesDownloaded + "-");
        if (userAgent != null) {
            builder.header("User-Agent", userAgent);
        }
        return client.newCall(builder.build()).execute();
    }
}
