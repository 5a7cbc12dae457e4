// Stand-in for Firebase Cloud Messaging's service base class (not served here). Nothing
// delivers messages by itself: a run or test builds a RemoteMessage (RemoteMessage.Builder)
// and calls onMessageReceived / onNewToken on a service instance.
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
