/* Stand-in for the Facebook SDK (a sign-in service is not rebuilt): nobody is ever logged in; a login ends as cancelled. */
package com.facebook.login;

import com.facebook.AccessToken;

public class LoginResult {
    public AccessToken getAccessToken() {
        return null;
    }
}
