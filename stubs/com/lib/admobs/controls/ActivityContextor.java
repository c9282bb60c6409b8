// Replacement for the ad-id library (served nowhere): holds the current activity.
package com.lib.admobs.controls;

import android.app.Activity;

public class ActivityContextor {
    private static final ActivityContextor INSTANCE = new ActivityContextor();
    private Activity activity;

    public static ActivityContextor getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        this.activity = activity;
    }
}
