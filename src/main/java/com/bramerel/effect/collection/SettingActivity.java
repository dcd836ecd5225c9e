/*
 * Shows the settings screen: rows that open email, sharing, store and page links, a version label,
 * and a high-resolution checkbox whose use is gated by a rewarded video. onCreate binds the views
 * and wires the listeners. It builds both dialogs and, only while HD mode is still locked in
 * MConfig, a RewardlAdManager. It then hides the store rows for one app mode. Checking the box
 * while locked shows the asking dialog and unchecks it, and onReward stores the unlock and checks
 * it. The checkbox value is written back to MConfig in onBackPressed, and the ad manager follows
 * onResume, onPause and finish.
 */
package com.bramerel.effect.collection;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bramerel.effect.collection.dialog.ActiveHDModeSuccessDialog;
import com.bramerel.effect.collection.dialog.LoadRewardVideoAgainDialog;
import com.bramerel.effect.collection.dialog.RewardVideoAskingDialog;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.Utils;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.ads.RewardlAdManager;

public class SettingActivity extends MActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, RewardlAdManager.OnRewardedListener {
    private LinearLayout llEmailUs, llShareWithFriends, llVoteApp, llFacebook, llUpdateApp;
    private TextView tvVersionApp;
    private CheckBox cbHighResolution;
    private ImageView ivAds;
    public LoadRewardVideoAgainDialog dialogLoadRewardVideoAgain;
    private RewardVideoAskingDialog dialogRewardVideoAskingDialog;
    /**
     * Null when HD mode was already unlocked at creation, which is why each lifecycle use below
     * checks for null first.
     */
    public RewardlAdManager mRewardlAdManager;


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        initUI();
        initControl();

        configUIAppWithNativeStore();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mRewardlAdManager != null) {
            mRewardlAdManager.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mRewardlAdManager != null) {
            mRewardlAdManager.pause();
        }
    }

    private void initUI() {
        cbHighResolution = (CheckBox) findViewById(R.id.cb_high_resolution);
        llEmailUs = (LinearLayout) findViewById(R.id.ll_email_us);
        llShareWithFriends = (LinearLayout) findViewById(R.id.ll_share_with_friends);
        llVoteApp = (LinearLayout) findViewById(R.id.ll_vote_app);
        llFacebook = (LinearLayout) findViewById(R.id.ll_facebook);
        llUpdateApp = (LinearLayout) findViewById(R.id.ll_version_app);
        tvVersionApp = (TextView) findViewById(R.id.tv_version);
        ivAds = (ImageView) findViewById(R.id.iv_ads);
    }

    private void initControl() {
        Utils.showRandomIconAds(this, ivAds, (TextView) findViewById(R.id.tv_ads));

        llEmailUs.setOnClickListener(this);
        llShareWithFriends.setOnClickListener(this);
        llVoteApp.setOnClickListener(this);
        llFacebook.setOnClickListener(this);
        llUpdateApp.setOnClickListener(this);
        tvVersionApp.setOnClickListener(this);
        dialogRewardVideoAskingDialog = new RewardVideoAskingDialog(this);
        dialogLoadRewardVideoAgain = new LoadRewardVideoAgainDialog(this);
        PackageManager manager = this.getPackageManager();
        try {
            PackageInfo info = manager.getPackageInfo(
                    this.getPackageName(), 0);
            // Formats the installed versionName into the version string resource; if the package
            // lookup fails, the label keeps its layout text.
            tvVersionApp.setText(String.format(getString(R.string.version), info.versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The saved value is restored before the listener is attached, so restoring a checked
        // state does not fire onCheckedChanged and pop up the reward dialog.
        cbHighResolution.setChecked(MConfig.isHighResolutionMode(SettingActivity.this));
        cbHighResolution.setOnCheckedChangeListener(this);
        // The reward manager is created only while HD mode is locked; once it is unlocked there is
        // nothing left to reward.
        if (!MConfig.isHDModeUnlock(SettingActivity.this)) {
            mRewardlAdManager = new RewardlAdManager(this);
            mRewardlAdManager.setOnRewardedListener(this);
        } else {
            Logger.e("CONCRETE", "Reward Video| HD Mode was actived already!");
        }
    }

    private void configUIAppWithNativeStore() {
        // Only the APPSTOREVN mode changes the screen, by hiding the vote and update rows; any
        // other mode keeps every row visible.
        switch (MConfig.appMode) {
            case APPSTOREVN:
                llVoteApp.setVisibility(View.GONE);
                llUpdateApp.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Dispatches by comparing the clicked view's id with each row's id; the vote and update rows
     * both call voteApp with this app's package name.
     */
    public void onClick(View v) {
        if (v.getId() == llEmailUs.getId()) {
            // ACTION_SENDTO takes its recipient from the URI in the email_contact resource, and
            // the subject is the app name.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
            emailIntent.setData(Uri.parse(getString(R.string.email_contact)));
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

            startActivity(Intent.createChooser(emailIntent, "Send mail to " + getString(R.string.app_name)));
        } else if (v.getId() == llShareWithFriends.getId()) {
            Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            // The shared text ends with a store listing address built from this app's package
            // name.
            shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "So much fun to edit your photos and pictures. Download this free picture editor now (" + "^O^" + ") : https://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(Intent.createChooser(shareIntent, "Share app with friends"));
        } else if (v.getId() == llVoteApp.getId()) {
            MConfig.voteApp(SettingActivity.this, getPackageName());
        } else if (v.getId() == llFacebook.getId()) {  // open fanpage in facebook app
            // If no installed app handles the page URI, startActivity throws and the catch shows a
            // toast instead of crashing the screen.
            try {
                String pageID = "1000000000000000";
                Uri uri = Uri.parse("fb://page/" + pageID);
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(SettingActivity.this, "Facebook application not found", Toast.LENGTH_SHORT).show();
            }
        } else if (v.getId() == llUpdateApp.getId()) {
            MConfig.voteApp(SettingActivity.this, getPackageName());
        }
    }

    public void onBackPressed() {
        // The checkbox is persisted to MConfig here, on back press, before the activity finishes.
        MConfig.setHighResolutionMode(SettingActivity.this, cbHighResolution.isChecked());
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // The ad manager is destroyed when the activity finishes, rather than in onDestroy.
        if (mRewardlAdManager != null) {
            mRewardlAdManager.destroy();
        }
        super.finish();
    }


    /**
     * While HD mode is locked, any toggle shows the reward prompt and forces the box back to
     * unchecked. Once HD mode is unlocked, the toggle is left alone and its value is saved on back
     * press.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!MConfig.isHDModeUnlock(SettingActivity.this)) {
            dialogRewardVideoAskingDialog.show();
            cbHighResolution.setChecked(false);
        }
    }


    /**
     * Runs when the reward is earned. The unlock is stored before setChecked(true), so the
     * onCheckedChanged call it triggers sees HD mode unlocked and does not uncheck the box again.
     */
    @Override
    public void onReward() {
        MConfig.setHDModeUnlock(SettingActivity.this, true);
        cbHighResolution.setChecked(true);
        ActiveHDModeSuccessDialog dialog = new ActiveHDModeSuccessDialog(this);
        dialog.show();
    }
}
