/* Stand-in for the Facebook SDK (a sign-in service is not rebuilt): nobody is ever logged in; a login ends as cancelled. */
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
