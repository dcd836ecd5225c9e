/*
 * Drives the settings screen under Robolectric: each test builds it through open(), clicks rows or
 * the HD check box, and checks the started intents, row visibility, dialogs and stored settings.
 * MConfig.appMode and MobileAds.fillForTests are static, so a test that changes them relies on
 * tearDown to put back PLAYSTORE and false. The HD tests follow the reward-video path: the check
 * box opens an asking dialog, its yes button loads a video, a filled load unlocks HD and an empty
 * load shows a try-again dialog.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bramerel.effect.collection.dialog.ActiveHDModeSuccessDialog;
import com.bramerel.effect.collection.dialog.LoadRewardVideoAgainDialog;
import com.bramerel.effect.collection.dialog.RewardVideoAskingDialog;
import com.bramerel.effect.collection.utils.MConfig;
import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import allavel.photo.editor.beauty.camera.R;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Runs after every test so an APPSTOREVN mode or a filled ad load set by one test does not
     * carry into later ones.
     */
    @After
    public void tearDown() {
        MConfig.appMode = MConfig.AppMode.PLAYSTORE;
        MobileAds.fillForTests = false;
    }

    /**
     * Sets the activity up through resume and visible, then drains the main looper so work the
     * activity posted during start-up has run before views are read.
     */
    private static SettingActivity open() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void opensWithVersionAndRowsSendTheirIntents() {
        SettingActivity activity = open();
        assertEquals("Version 1.0", ((TextView) activity.findViewById(R.id.tv_version)).getText().toString());
        ShadowActivity shadow = shadowOf(activity);

        // The started intent wraps the mail intent in EXTRA_INTENT, as a chooser does, so the test
        // unwraps it before checking the action and the data string.
        activity.findViewById(R.id.ll_email_us).performClick();
        Intent email = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals(activity.getString(R.string.email_contact), email.getDataString());

        activity.findViewById(R.id.ll_share_with_friends).performClick();
        Intent share = shadow.getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(activity.getPackageName()));

        // The vote and version rows open the same store page, market_url_root followed by the
        // package name; getNextStartedActivity pops in order, so each click must start exactly one
        // activity.
        String storePage = activity.getString(R.string.market_url_root) + activity.getPackageName();
        for (int row : new int[]{R.id.ll_vote_app, R.id.ll_version_app}) {
            activity.findViewById(row).performClick();
            assertEquals(storePage, shadow.getNextStartedActivity().getDataString());
        }

        // Only the action and the fb URI scheme are checked, not the rest of the address.
        activity.findViewById(R.id.ll_facebook).performClick();
        Intent facebook = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, facebook.getAction());
        assertEquals("fb", facebook.getData().getScheme());
    }

    @Test
    public void appStoreVnHidesVoteAndUpdateRows() {
        // Set before open() because the row visibility is decided while the screen is built; the
        // store rows go GONE while the email row stays.
        MConfig.appMode = MConfig.AppMode.APPSTOREVN;
        SettingActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.ll_vote_app).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_version_app).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_email_us).getVisibility());
    }

    @Test
    public void watchingTheVideoUnlocksHdAndBackStoresIt() {
        // With fills on, a requested reward video loads and its reward is delivered once the
        // looper idles.
        MobileAds.fillForTests = true;
        SettingActivity activity = open();
        CheckBox cbHd = activity.findViewById(R.id.cb_high_resolution);

        // Clicking the locked box does not check it; it only opens the asking dialog.
        cbHd.performClick();
        assertFalse(cbHd.isChecked());
        Dialog asking = ShadowDialog.getLatestDialog();
        assertTrue(asking instanceof RewardVideoAskingDialog);

        // Idling lets the load and reward callbacks run; only then is the box checked, the unlock
        // stored and the success dialog showing.
        asking.findViewById(R.id.bt_yes).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cbHd.isChecked());
        assertTrue(MConfig.isHDModeUnlock(activity));
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success instanceof ActiveHDModeSuccessDialog && success.isShowing());

        // The unlock alone leaves high-resolution mode off; it is written when leaving through
        // back.
        assertFalse(MConfig.isHighResolutionMode(activity));
        activity.onBackPressed();
        assertTrue(MConfig.isHighResolutionMode(activity));
    }

    @Test
    public void withNoFillTryAgainDialogShowsAndLoadsAgain() {
        // fillForTests is false here, so the first load comes back empty.
        SettingActivity activity = open();
        CheckBox cbHd = activity.findViewById(R.id.cb_high_resolution);

        cbHd.performClick();
        // With no fill the try-again dialog appears without idling, and the box stays unchecked.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_yes).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again instanceof LoadRewardVideoAgainDialog && again.isShowing());
        assertFalse(cbHd.isChecked());

        // Turning fill on before try-again makes the second load succeed; only the loaded video is
        // checked, not an unlock.
        MobileAds.fillForTests = true;
        again.findViewById(R.id.bt_try_again).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.mRewardlAdManager.isRewardVideoLoaded());
    }
}
