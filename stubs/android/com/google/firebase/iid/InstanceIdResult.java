// Stand-in for Firebase Instance ID's result type (not served here): carries the push token.
package com.google.firebase.iid;

public interface InstanceIdResult {
    /**
     * Firebase adds getId().
     */
    String getToken();
}
