/*
 * Runs MainActivity as a console session. It launches the activity, lets the ad id fetch settle,
 * and taps the control button as often as the taps system property says, printing music volume and
 * button state after each tap. It then tears the activity down and prints the volume left behind.
 */
package com.ixrara.soundvolumebooster.plus;

import android.media.AudioManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The start (see README). */
@RunWith(RobolectricTestRunner.class)
public class Start {
    @Test
    public void run() throws Exception {
        // Sends Log output, such as the Ads lines, to standard output.
        ShadowLog.stream = System.out;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        MainActivityTest.settle();
        // A missing or non-numeric taps property gives 0, so nothing is tapped.
        for (int tap = 1; tap <= Integer.getInteger("taps", 0); tap++) {
            activity.findViewById(R.id.btnControl).performClick();
            System.out.println("tap " + tap + ": volume "
                    + activity.audio.getStreamVolume(AudioManager.STREAM_MUSIC)
                    + ", button " + (MainActivityTest.showsOn(activity) ? "on" : "off"));
        }
        controller.pause().stop().destroy();
        System.out.println("left: volume "
                + activity.audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }
}
