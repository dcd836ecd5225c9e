/*
 * Shows a title-less yes/no dialog whose title and message views are hidden when they are passed
 * as null, and forwards the chosen button to an optional OnActionClickListener after dismissing
 * itself. The views are public, so callers can restyle them after construction.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import allavel.photo.editor.beauty.camera.R;

public class YesNoDialog extends Dialog implements View.OnClickListener {

    /**
     * Callback for the two buttons; unlike WarningDialog's listener, neither method receives the
     * dialog.
     */
    public interface OnActionClickListener {
        void actionYes();

        void actionNo();
    }

    public TextView tvTitle, tvMessage;
    public Button btYes, btNo;

    private OnActionClickListener mOnActionClickListener;
    private Context mContext;

    public YesNoDialog(Context context, String title, String message) {
        super(context);
        mContext = context;
        initUI(context, title, message);
        // initUI must come first, because initControl attaches listeners to the buttons it finds.
        initControl(context);
    }

    private void initUI(Context context, String title, String message) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_yes_no);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_camera_cell_white);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        btYes = (Button) findViewById(R.id.bt_yes);
        btNo = (Button) findViewById(R.id.bt_no);

        // Only null hides the view; an empty string keeps it visible but blank.
        if (title != null) {
            tvTitle.setText(title);
        } else {
            tvTitle.setVisibility(View.GONE);
        }

        if (message != null) {
            tvMessage.setText(message);

        } else {
            tvMessage.setVisibility(View.GONE);
        }
    }

    private void initControl(Context context) {
        btYes.setOnClickListener(this);
        btNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed before the listener runs, so anything the listener shows appears after this
        // dialog is closed.
        dismiss();
        // Compares against the buttons' own ids rather than fixed resource ids.
        if (v.getId() == btYes.getId()) {
            if (mOnActionClickListener != null) {
                mOnActionClickListener.actionYes();
            }
        } else if (v.getId() == btNo.getId()) {
            if (mOnActionClickListener != null) {
                mOnActionClickListener.actionNo();
            }
        }
    }

    /**
     * May be set after construction; until then, clicks only dismiss.
     */
    public void setOnActionClickListener(OnActionClickListener listener) {
        mOnActionClickListener = listener;
    }
}
