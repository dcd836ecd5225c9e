/*
 * A title-less dialog with two buttons; both dismiss it, and "try again" also starts a new load of
 * the reward video. The context must be a SettingActivity whose mRewardlAdManager is already set.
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
 * Tells that the video is not ready yet; "try again" loads it again through the SettingActivity's
 * ad manager.
 */
public class LoadRewardVideoAgainDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    private Button btTryAgain, btClose;

    public LoadRewardVideoAgainDialog(Context context) {
        super(context);
        mContext = context;
        initUI();
        initControl();
    }

    private void initUI() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_load_reward_video_again);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_camera_cell_white);

        btTryAgain = (Button) findViewById(R.id.bt_try_again);
        btClose = (Button) findViewById(R.id.bt_close);
    }

    private void initControl() {
        btTryAgain.setOnClickListener(this);
        btClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first takes the dialog down before the load starts; whether the load succeeds
        // is not reported here.
        dismiss();
        // Any other click, here Close, only dismisses. The cast throws ClassCastException for a
        // context that is not a SettingActivity.
        if (v.getId() == btTryAgain.getId()) {
            ((SettingActivity) mContext).mRewardlAdManager.loadRewardVideo();
        }
    }
}
