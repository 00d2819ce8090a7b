package com.sysalin.xosotructiepv2.common;

import android.content.Context;
import android.net.Uri;

/**
 * Media store entries made for the camera.
 */
public class UriToUrl {

	/** Deletes the entry behind uri (one made for a photo that was never taken); a null uri is skipped. */
	public static void deleteUri(Context context, Uri uri) {
		if (uri != null)
			context.getContentResolver().delete(uri, null, null);
	}
}
