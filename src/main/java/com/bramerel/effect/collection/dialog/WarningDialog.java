/*
 * Builds a transparent-backed dialog with a title, an optional message, an optional "do not show
 * again" checkbox row and yes/no buttons, and reports the choice through OnDialogClickedListener.
 * Each constructor looks up the views in initUI and then configures them in initControl. Button
 * titles, a single-button layout and an arbitrary attached object can be set afterwards. Yes and
 * no notify the listener, if one is set, before dismissing. A tap on the checkbox row toggles the
 * public checkbox, which callers read themselves.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import allavel.photo.editor.beauty.camera.R;

public class WarningDialog extends Dialog implements View.OnClickListener {

    /**
     * Callback for the two buttons; each method receives this dialog, so the caller can read
     * cbIsShowAgain or getObject.
     */
    public interface OnDialogClickedListener {
        void onDialogAccepted(WarningDialog warningDialog);

        void onDialogCancelled(WarningDialog warningDialog);
    }

    private Context mContext;
    private OnDialogClickedListener mOnDialogClickedListener;
    private TextView tvTitle, tvMessage;
    private LinearLayout llShowCheckBoxHolder;
    /**
     * Public so callers can read its state after a click; taps on its holder row toggle it.
     */
    public CheckBox cbIsShowAgain;
    private Button btYes, btNo;

    /**
     * Value a caller attaches through setObject and reads back in the listener; the dialog itself
     * never reads it.
     */
    private Object object;

    public WarningDialog(Context context, String title,
                         String message) {
        super(context);
        mContext = context;

        initUI();
        // Same as the four-argument constructor with the checkbox row hidden.
        initControl(title, message, false);
    }

    public WarningDialog(Context context, String title,
                         String message, boolean iShowCheckBox) {
        super(context);
        mContext = context;

        initUI();
        initControl(title, message, iShowCheckBox);
    }

    private void initUI() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_warning);
        // A transparent window background leaves only the layout's own drawing visible.
        getWindow()
                .setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMessage = (TextView) findViewById(R.id.tv_message);

        llShowCheckBoxHolder = (LinearLayout) findViewById(R.id.ll_do_not_show_warning_holder);
        cbIsShowAgain = (CheckBox) findViewById(R.id.cb_do_not_show_again);

        btYes = (Button) findViewById(R.id.bt_yes);
        btNo = (Button) findViewById(R.id.bt_no);
    }

    private void initControl(String title, String message, boolean iShowCheckBox) {
        if (iShowCheckBox) {
            llShowCheckBoxHolder.setVisibility(View.VISIBLE);
        } else {
            llShowCheckBoxHolder.setVisibility(View.GONE);
        }

        // The listener is set even when the row is hidden, but a GONE view receives no clicks.
        llShowCheckBoxHolder.setOnClickListener(this);

        btYes.setOnClickListener(this);
        btNo.setOnClickListener(this);

        // A null title becomes empty, so the title view stays in place but blank, unlike the
        // message view, which is hidden.
        if (title == null) {
            title = "";
        }

        tvTitle.setText(title);

        // A null or empty message hides the message view entirely; otherwise its text is set.
        if (message == null || message.equals("")) {
            tvMessage.setVisibility(View.GONE);
        } else {
            tvMessage.setText(message);
        }
    }

    public void setPostiveButtonTitle(String title) {
        btYes.setText(title);
    }

    public void setNegativeButtonTitle(String title) {
        btNo.setText(title);
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    @Override
    public void onClick(View v) {
        // Dispatches on resource ids, so the row, yes and no each need their own id in the layout.
        if (v.getId() == R.id.bt_yes) {
            if (mOnDialogClickedListener != null) {
                mOnDialogClickedListener.onDialogAccepted(this);
            }
            // The listener runs before dismiss, so it sees the dialog still showing.
            dismiss();
        } else if (v.getId() == R.id.bt_no) {
            if (mOnDialogClickedListener != null) {
                mOnDialogClickedListener.onDialogCancelled(this);
            }
            dismiss();
        } else if (v.getId() == R.id.ll_do_not_show_warning_holder) {
            // A row tap flips the checkbox, e.g. unchecked becomes checked.
            cbIsShowAgain.setChecked(!cbIsShowAgain.isChecked());
        }
    }

    public void setOnDialogClickedListener(OnDialogClickedListener onDialogClickedListener) {
        mOnDialogClickedListener = onDialogClickedListener;
    }

    /**
     * True hides no and gives yes weight 2, with 10-pixel margins on the left, right and bottom.
     * False shows no again and resets the yes weight to 1, but leaves any margins set earlier.
     */
    public void setShowPositiveButtonOnly(boolean isPostiveOnly) {
        if (isPostiveOnly == true) {
            btNo.setVisibility(View.GONE);
            // The cast requires the yes button's parent to be a LinearLayout.
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) btYes.getLayoutParams();
            llp.weight = 2;
            llp.leftMargin = 10;
            llp.rightMargin = 10;
            llp.bottomMargin = 10;
            btYes.setLayoutParams(llp);
        } else {
            btNo.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) btYes.getLayoutParams();
            llp.weight = 1;
            btYes.setLayoutParams(llp);
        }
    }
}
