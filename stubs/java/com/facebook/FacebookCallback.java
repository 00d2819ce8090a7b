/* Stand-in for the Facebook SDK (a sign-in service is not rebuilt): nobody is ever logged in; a login ends as cancelled. */
package com.facebook;

public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
