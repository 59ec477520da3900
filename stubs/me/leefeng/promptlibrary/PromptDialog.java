// Stand-in for promptlibrary's PromptDialog (me.leefeng.promptlibrary): the app only constructs it.
package me.leefeng.promptlibrary;

import android.app.Activity;

/** A prompt dialog for an activity; the app makes one and calls nothing on it. */
public class PromptDialog {

    private final Activity activity;

    public PromptDialog(Activity activity) {
        this.activity = activity;
    }
}
