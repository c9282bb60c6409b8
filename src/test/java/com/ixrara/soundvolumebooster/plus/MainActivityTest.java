/*
 * Robolectric tests for MainActivity. One test launches it, taps the control button and leaves,
 * checking bass boost strength, button image and music volume after each step. The other launches
 * it several times and compares the ad units logged under the "Ads" tag as ids come from bundled
 * resources, a local HTTP server and storage. settle and launchAds give each launch time for its
 * background id fetch to deliver a result before anything is checked.
 */
package com.ixrara.soundvolumebooster.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.Semaphore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    /** Lets RequestTask finish and deliver its result. */
    static void settle() throws Exception {
        // Queuing a release behind earlier work on the serial executor and waiting for it means
        // those tasks have run; idling the main looper then runs the results they posted there.
        Semaphore done = new Semaphore(0);
        AsyncTask.SERIAL_EXECUTOR.execute(done::release);
        done.acquire();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static boolean showsOn(MainActivity activity) {
        ImageView button = activity.findViewById(R.id.btnControl);
        // The button counts as on only when its drawable was created from btn_on.
        return shadowOf(button.getDrawable()).getCreatedFromResId() == R.drawable.btn_on;
    }

    private void assertBoost(MainActivity activity, int volume, int strength) {
        // bb is private, so it is read by reflection; the on image is expected exactly when
        // strength is 1000.
        BassBoost bb = ReflectionHelpers.getField(activity, "bb");
        assertTrue(bb.getEnabled());
        assertEquals(strength, bb.getRoundedStrength());
        assertEquals(strength == 1000, showsOn(activity));
        assertEquals(volume, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    private static List<String> launchAds() throws Exception {
        // Clearing first leaves only what this launch and its settled fetch logged.
        ShadowLog.clear();
        Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        return ShadowLog.getLogsForTag("Ads").stream().map(log -> log.msg).toList();
    }

    @Test
    public void launchTapsAndLeaving() throws Exception {
        // Volume 5 before launch is what leaving must restore: the first tap gives 15 at full
        // boost, the second 7 with boost 0, and the third tap plus teardown ends back at 5.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        assertTrue(((FrameLayout) activity.findViewById(R.id.admob)).getChildAt(0) instanceof AdView);
        assertBoost(activity, 5, 0);
        activity.findViewById(R.id.btnControl).performClick();
        assertBoost(activity, 15, 1000);
        activity.findViewById(R.id.btnControl).performClick();
        assertBoost(activity, 7, 0);
        activity.findViewById(R.id.btnControl).performClick();
        controller.pause().stop().destroy();
        assertBoost(activity, 5, 0);
    }

    @Test
    public void adsFromBundledStoredAndFetchedIds() throws Exception {
        // With no server listening the fetch fails, so the bundled ids are used: a banner load,
        // then an interstitial show.
        String banner = "banner load " + app.getString(R.string.adUnitId_banner);
        String interstitial = "interstitial show " + app.getString(R.string.adUnitId_intersitial);
        assertEquals(List.of(banner, interstitial), launchAds());

        // A one-element array lets the handler read the reply the test swaps in later.
        String[] answer = {"not json"};
        // The port comes from url_ads and the path from the package name, matching the URL the
        // fetch builds.
        int port = Uri.parse(app.getString(R.string.url_ads)).getPort();
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/" + app.getPackageName(), exchange -> {
            exchange.sendResponseHeaders(200, answer[0].length());
            exchange.getResponseBody().write(answer[0].getBytes());
            exchange.close();
        });
        server.start();
        try {
            // A reply that is not JSON also leaves the bundled ids in use.
            assertEquals(List.of(banner, interstitial), launchAds());
            answer[0] = "{\"adUnitId_banner\": \"served\"}";
            Semaphore gate = new Semaphore(0);
            // Holding the serial executor keeps the fetch of the activity built and destroyed next
            // from finishing until after its destroy; the expected list then has a single served
            // banner load for the two fetches, and the interstitial keeps its bundled id.
            AsyncTask.SERIAL_EXECUTOR.execute(gate::acquireUninterruptibly);
            Robolectric.buildActivity(MainActivity.class).setup().destroy();
            gate.release();
            assertEquals(List.of(banner, interstitial, "banner load served", interstitial), launchAds());
        } finally {
            server.stop(0);
        }
        // With the server stopped the fetch fails, yet the stored served id is loaded and no
        // interstitial is logged.
        assertEquals(List.of("banner load served"), launchAds());
    }
}
