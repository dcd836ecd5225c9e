/*
 * Checks ad behaviour on real screens under Robolectric: whether the main screen's native ad fills
 * its container and hides the cover, and when the interstitial manager shows a dialog. Each test
 * starts a local API server and grants storage before anything else. The static
 * MobileAds.fillForTests flag decides whether ad loads succeed, so tests that turn it on rely on
 * tearDown to set it back to false.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.ads.InterstitialAdManager;
import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private ApiServer mApi;

    @Before
    public void setUp() throws Exception {
        // Storage is granted up front so MainActivity gets past its storage permission request,
        // which it makes on an ungranted start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        mApi = TestUtil.startApi();
    }

    @After
    public void tearDown() {
        mApi.stop();
        // The flag is static and outlives the test, so clearing it keeps later tests at no fill;
        // mainCoverStaysWhenNativeAdFails depends on that.
        MobileAds.fillForTests = false;
    }

    @Test
    public void mainCoverHidesWhenNativeAdLoads() throws Exception {
        MobileAds.fillForTests = true;
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View cover = activity.findViewById(R.id.fl_cover);
        // The native ad loads asynchronously, so the test waits for the cover to become INVISIBLE
        // instead of checking right after setup.
        TestUtil.idleUntil(() -> cover.getVisibility() == View.INVISIBLE);
        FrameLayout container = activity.findViewById(R.id.admob_native_ad_container);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void mainCoverStaysWhenNativeAdFails() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With fill off, draining the main looper lets the failed load finish; the cover must
        // still be VISIBLE and the container empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fl_cover).getVisibility());
        assertEquals(0, ((FrameLayout) activity.findViewById(R.id.admob_native_ad_container)).getChildCount());
    }

    @Test
    public void interstitialShowsOnlyWhenLoadedAndAppRunning() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        InterstitialAdManager noFill = new InterstitialAdManager(activity);
        // The no-fill manager gets a looper pass so its load can fail before the show call, and no
        // dialog may appear.
        shadowOf(Looper.getMainLooper()).idle();
        noFill.showInterstitialAds(true);
        assertNull(ShadowDialog.getLatestDialog());

        MobileAds.fillForTests = true;
        InterstitialAdManager manager = new InterstitialAdManager(activity);
        shadowOf(Looper.getMainLooper()).idle();
        // With false as the argument, no dialog appears even though an ad is loaded; per the test
        // name, this flag is whether the app is running.
        manager.showInterstitialAds(false);
        assertNull(ShadowDialog.getLatestDialog());

        manager.showInterstitialAds(true);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());

        // Closing the shown ad loads the next one.
        shown.dismiss();
        // After the dismissal and an idle pass a new load has completed, so the next show gives a
        // different dialog object.
        shadowOf(Looper.getMainLooper()).idle();
        manager.showInterstitialAds(true);
        assertTrue(ShadowDialog.getLatestDialog() != shown);
    }
}
