/*
 * A yes/no dialog that, on yes, either shows the loaded reward video or, when none is loaded,
 * shows the host's try-again dialog. It reaches both through fields of the SettingActivity passed
 * as context.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.bramerel.effect.collection.SettingActivity;

import allavel.photo.editor.beauty.camera.R;

/**
 * Asks to watch a rewarded video to unlock HD mode. The context must be the SettingActivity that
 * holds the ad manager and the try-again dialog.
 */
public class RewardVideoAskingDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private Button btYes, btNo;

    public RewardVideoAskingDialog(Context context) {
        super(context);
        mContext = context;
        initUI();
        initControl();
    }

    private void initUI() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_reward_video_asking);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_camera_cell_white);

        btYes = (Button) findViewById(R.id.bt_yes);
        btNo = (Button) findViewById(R.id.bt_no);
    }

    private void initControl() {
        btYes.setOnClickListener(this);
        btNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first keeps this dialog from staying under the video or the try-again dialog.
        dismiss();
        if (v.getId() == btYes.getId()) {
            SettingActivity settingActivity = (SettingActivity) mContext;
            // The load check avoids calling show on a video that is not ready; the other path lets
            // the user start a new load.
            if (settingActivity.mRewardlAdManager.isRewardVideoLoaded()) {
                settingActivity.mRewardlAdManager.showRewardVideo();
            } else {
                settingActivity.dialogLoadRewardVideoAgain.show();
            }
        }
    }
}
