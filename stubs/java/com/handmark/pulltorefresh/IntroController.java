/* Small replacement for the maker's library (not served): a first-use guide that points at each target view in turn and shows its message in a dialog. */
package com.handmark.pulltorefresh;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;

public class IntroController {
    private final Activity activity;
    private final IntroLayout introLayout = new IntroLayout();
    private View[] targets = new View[0];
    private String[] messages = new String[0];

    public IntroController(Activity activity) {
        this.activity = activity;
    }

    public IntroLayout getIntroLayout() {
        return introLayout;
    }

    public void setTargets(View... targets) {
        this.targets = targets;
    }

    public void setMessages(String... messages) {
        this.messages = messages;
    }

    public void startShow() {
        show(0);
    }

    private void show(int step) {
        if (step >= messages.length || activity.isFinishing()) return;
        if (step < targets.length && targets[step] != null) targets[step].requestFocus();
        new AlertDialog.Builder(activity)
                .setMessage(messages[step])
                .setPositiveButton(android.R.string.ok, (d, w) -> show(step + 1))
                .setCancelable(false)
                .show();
    }
}
