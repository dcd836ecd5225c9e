/*
 * A title-less dialog that shows the given title and message.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.TextView;

import allavel.photo.editor.beauty.camera.R;

/**
 * A title and a message with no buttons; the caller dismisses it.
 */
public class SuccessDialog extends Dialog {

    private TextView tvTitle, tvMessage;

    public SuccessDialog(Context context, String title, String message) {
        super(context);
        initUI(title, message);
    }

    private void initUI(String title, String message) {
        // Must come before setContentView; Android throws if the feature is requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_success);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_camera_cell_white);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        tvTitle.setText(title);
        tvMessage.setText(message);
    }
}
