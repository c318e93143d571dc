// Stand-in for PRDownloader's com.downloader.internal.ComponentHolder (PRDownloader is not on Maven
// Central), R8-named P1.a_2 with getInstance() as the field f. The app inlines its init and its
// timeout getters and reads the fields under R8's names: a connectTimeout, b readTimeout,
// c userAgent, d httpClient, e dbHelper.
package com.downloader.internal;

import com.downloader.database.NoOpsDbHelper;
import com.downloader.httpclient.DefaultHttpClient;

public final class ComponentHolder {

    private static final ComponentHolder INSTANCE = new ComponentHolder();

    public int a;
    public int b;
    public String c;
    public DefaultHttpClient d;
    public NoOpsDbHelper e;

    public static ComponentHolder getInstance() {
        return INSTANCE;
    }
}
