/*
 * Static helpers for toasts, alert dialogs and screen measurements, mostly reading the context's
 * display metrics or handing off to UIViewHelper.
 */
package com.torberel.libutility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.widget.ListView;
import android.widget.Toast;

import com.sysalin.xosotructiepv2.utils.UIViewHelper;

public class UIUtility {

	/** A short toast, shown on the main thread whichever thread asks. */
	public static void makeToast(final Context context, final String message) {
		Runnable show = new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			}
		};
		// A Toast needs a thread with a Looper, so a call from another thread is posted to the
		// main looper instead of run in place.
		if (Looper.myLooper() == Looper.getMainLooper())
			show.run();
		else
			new Handler(Looper.getMainLooper()).post(show);
	}

	public static void setListViewHeightBasedOnChildren(ListView listView) {
		UIViewHelper.setListViewHeightBasedOnChildren(listView);
	}

	public static void showAlertDialog(Activity activity, String message, String title, String button) {
		// Because the button's listener is null, the single button only dismisses the dialog.
		new AlertDialog.Builder(activity).setTitle(title).setMessage(message).setPositiveButton(button, null).show();
	}

	/** {width, height} of the screen in pixels. */
	public static int[] getScreenSizePixel(Context context) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		return new int[] { metrics.widthPixels, metrics.heightPixels };
	}

	public static float convertDpToPixel(int dp, Context context) {
		// The result is not rounded: 10 dp at density 2.0 gives 20.0 pixels.
		return dp * context.getResources().getDisplayMetrics().density;
	}
}
