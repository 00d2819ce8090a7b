/* Stand-in for Firebase Cloud Messaging (a push service is not rebuilt): a message reaches the app only when something starts the service with one. */
package com.google.firebase.iid;

public class InstanceIdResult {
    private final String token;

    InstanceIdResult(String token) { this.token = token; }

    public String getToken() { return token; }
}
