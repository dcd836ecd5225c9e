/*
 * A title-less dialog whose only button dismisses it.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import allavel.photo.editor.beauty.camera.R;

/**
 * Tells that HD mode is now unlocked; OK closes it.
 */
public class ActiveHDModeSuccessDialog extends Dialog implements View.OnClickListener {
    private Button btOk;

    public ActiveHDModeSuccessDialog(Context context) {
        super(context);
        initUI();
        // Set after initUI, because btOk is only found there.
        btOk.setOnClickListener(this);
    }

    private void initUI() {
        // The no-title feature must be requested before setContentView; Android throws if content
        // is already added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_active_hd_mode_success);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_camera_cell_white);

        btOk = (Button) findViewById(R.id.bt_ok);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
