// Stand-in for Firebase Cloud Messaging (not served on Maven Central): the service base class an
// app extends to receive messages and token updates. No push channel exists here; the callbacks
// run only when something (e.g. a test) calls them.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
