/*
 * Turns one button into a loudness switch and shows ads around it. Each click moves the music
 * stream to its maximum volume or to half of it, and sets a bass boost on the global output mix to
 * full or zero strength. onCreate records the launch volume, and onDestroy puts that volume back
 * and zeroes the boost. admobLoader builds a banner and an interstitial from the manager's stored
 * IDs or from resource defaults, then starts a request whose callBack can rebuild both ads with
 * fetched IDs.
 */
package com.ixrara.soundvolumebooster.plus;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.audiofx.BassBoost;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.lib.admobs.AdmobModel;
import com.lib.admobs.AdmobSharedManager;
import com.lib.admobs.RequestTask;
import com.lib.admobs.controls.ActivityContextor;
import com.lib.admobs.controls.ISharedAdsmob;

public class MainActivity extends Activity {

    AudioManager audio;
    /**
     * currentVolume is the STREAM_MUSIC level read at launch and is used only by onDestroy;
     * maxVolume is that stream's top index, used as the target when switched on and as the base of
     * the half level when switched off.
     */
    int currentVolume, maxVolume;
    private BassBoost bb = null;
    /**
     * Tracks whether the button is in the on state; each click flips it before the volume and
     * strength are applied.
     */
    private boolean isBassBoostOpen;
    private ImageView btnControl;
    //admob

    private FrameLayout adContainer;
    private AdView mAdView;
    private InterstitialAd adMob_interstitial;
    private ISharedAdsmob admobManager;
    private AdmobModel admobIds;

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * When getAdmob returns null, both ads use the resource IDs. Otherwise each ad is built only
     * if its stored ID is non-null, so a stored model with no banner ID leaves the container empty
     * until the callback runs.
     */
    void admobLoader() {
        ActivityContextor.getInstance().init(this);
        admobManager = new AdmobSharedManager(this);
        admobIds = admobManager.getAdmob();
        adContainer = findViewById(R.id.admob);
        adContainer.removeAllViews();
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.SMART_BANNER);//自適應橫幅
        // The task starts only after adContainer is bound, as its callback clears and refills that
        // container.
        new RequestTask(callBack).execute(getString(R.string.url_ads), getPackageName());
        if (admobIds == null) {
            mAdView.setAdUnitId(getString(R.string.adUnitId_banner)); //橫幅代碼
            mAdView.loadAd(new AdRequest.Builder().build());
            adContainer.addView(mAdView);

            adMob_interstitial = new InterstitialAd(this);
            adMob_interstitial.setAdUnitId(getString(R.string.adUnitId_intersitial));
            adMob_interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    // Calling show from onAdLoaded displays the interstitial as soon as its load
                    // completes, with no user action in between.
                    adMob_interstitial.show();
                }
            });
            adMob_interstitial.loadAd(new AdRequest.Builder().build());
        } else {
            // Unlike the callback below, a null stored ID here gets no resource fallback; that ad
            // is simply skipped.
            if (admobIds.getAdUnitId_banner() != null) {
                mAdView.setAdUnitId(admobIds.getAdUnitId_banner());
                mAdView.loadAd(new AdRequest.Builder().build());
                adContainer.addView(mAdView);
            }
            if (  admobIds.getAdUnitId_intersitial() != null) {
                adMob_interstitial = new InterstitialAd(this);
                adMob_interstitial.setAdUnitId(admobIds.getAdUnitId_intersitial());
                adMob_interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adMob_interstitial.show();
                    }
                });
                adMob_interstitial.loadAd(new AdRequest.Builder().build());
            }



        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // admobLoader must run after setContentView, because it looks up the ad container in this
        // layout.
        admobLoader();
        audio = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
        maxVolume = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // Audio session 0 attaches the effect to the global output mix, so the boost reaches all
        // playback rather than one player.
        bb = new BassBoost(0, 0);
        bb.setEnabled(true);
        isBassBoostOpen = false;
        btnControl = findViewById(R.id.btnControl);
        if (isBassBoostOpen) {
            btnControl.setImageResource(R.drawable.btn_on);
            // Strength runs from 0 to 1000, so 1000 is full boost, while 0 keeps the effect
            // enabled but adds nothing.
            bb.setStrength((short) 1000);

        } else {
            btnControl.setImageResource(R.drawable.btn_off);
            bb.setStrength((short) 0);
        }
        btnControl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                isBassBoostOpen = !isBassBoostOpen;
                if (isBassBoostOpen) {
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, maxVolume, 0);
                    btnControl.setImageResource(R.drawable.btn_on);
                    bb.setStrength((short) 1000);

                } else {
                    // The int cast truncates the half level: with maxVolume 15, 15 × 0.5 gives
                    // 7.5, so the stream is set to 7. Flags 0 shows no volume UI and plays no
                    // sound.
                    audio.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * 0.5f), 0);

                    btnControl.setImageResource(R.drawable.btn_off);
                    bb.setStrength((short) 0);
                }
            }

        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // currentVolume here is the field read in onCreate; onClick sets the volume but keeps no
        // copies, so leaving the screen restores the music volume the user had at launch.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);
        // Shutdown resets the button image and strength so the effect is left at zero boost.
        btnControl.setImageResource(R.drawable.btn_off);
        bb.setStrength((short) 0);
    }

    /**
     * Runs when RequestTask finishes. It does nothing for a null model or a destroyed activity, so
     * views are never rebuilt for a finished screen.
     */
    RequestTask.OnCallBackListener callBack = new RequestTask.OnCallBackListener() {
        @Override
        public void onFinish(AdmobModel adsModel) {

            if (adsModel != null && !isDestroyed()) {
                // Clearing first drops the banner added by admobLoader, so only the rebuilt banner
                // remains.
                adContainer.removeAllViews();
                mAdView = new AdView(MainActivity.this);
                mAdView.setAdSize(AdSize.SMART_BANNER);//自適應橫幅
                // Each missing fetched ID falls back to its resource ID, so here both ads are
                // always rebuilt.
                if (adsModel.getAdUnitId_banner() != null) {
                    mAdView.setAdUnitId(adsModel.getAdUnitId_banner());
                } else {
                    mAdView.setAdUnitId(getString(R.string.adUnitId_banner));
                }
                mAdView.loadAd(new AdRequest.Builder().build());
                adContainer.addView(mAdView);

                adMob_interstitial = new InterstitialAd(MainActivity.this);
                if (adsModel.getAdUnitId_intersitial() != null) {
                    adMob_interstitial.setAdUnitId(adsModel.getAdUnitId_intersitial());
                } else {
                    adMob_interstitial.setAdUnitId(getString(R.string.adUnitId_intersitial));
                }

                adMob_interstitial.setAdListener(new AdListener() {
                    @Override
                    public void onAdLoaded() {
                        super.onAdLoaded();
                        adMob_interstitial.show();
                    }
                });
                adMob_interstitial.loadAd(new AdRequest.Builder().build());

                // The fetched model reaches the manager only after both ads are set up, and only
                // when it passed the null and destroyed check.
                admobManager.addAdmob(adsModel);


            }
        }
    };
}
