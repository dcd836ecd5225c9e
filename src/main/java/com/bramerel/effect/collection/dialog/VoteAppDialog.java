/*
 * Shows a title-less dialog that asks the user to rate the app, with a yes button and a no button,
 * both handled by the dialog's own onClick. Yes opens the app's store page for the current
 * MConfig.appMode and then records the vote as done through MConfig. No finishes the hosting
 * activity. The stored context is used to launch intents and, on no, is cast to Activity, so it
 * must be an Activity for that path.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.bramerel.effect.collection.utils.MConfig;

import allavel.photo.editor.beauty.camera.R;

public class VoteAppDialog extends Dialog implements View.OnClickListener {
    /**
     * Kept from the constructor for starting store intents, reading the package name and marking
     * the vote as done.
     */
    private Context mContext;

    private Button btYes, btNo;

    public VoteAppDialog(Context context) {
        super(context);
        mContext = context;
        // initUI must run before initControl, because initControl attaches listeners to the
        // buttons that initUI looks up.
        initUI(context);
        initControl(context);
    }

    private void initUI(Context context) {
        // Must come before setContentView, since window features can only be requested before
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_vote_app);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_camera_cell_white);

        btYes = (Button) findViewById(R.id.bt_yes);
        btNo = (Button) findViewById(R.id.bt_no);
    }

    private void initControl(Context context) {
        btYes.setOnClickListener(this);
        btNo.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissed first, so the dialog closes whichever button was pressed.
        dismiss();
        if (v.getId() == btYes.getId()) {
            switch (MConfig.appMode) {
                case PLAYSTORE:
                    gotoPlayStore();
                    break;

                case SAMSUNGSTORE:
                    gotoSamsungStore();
                    break;

                // APPSTOREVN and any other mode open no page but still reach setVoteAppDone below.
                case APPSTOREVN:
                    break;

                default:
                    break;
            }
            // Runs on every yes click, including in modes that opened nothing.
            MConfig.setVoteAppDone(mContext);
        } else if (v.getId() == btNo.getId()) {
            ((Activity) mContext).finish();
        }
    }

    private void gotoPlayStore() {
        String url = "market://details?id=" + mContext.getPackageName();
        Uri uri = Uri.parse(url);
        Intent viewAppIntent = new Intent(Intent.ACTION_VIEW, uri);
        mContext.startActivity(viewAppIntent);
    }

    private void gotoSamsungStore() {
        final String appPackageName = mContext.getPackageName();
        // The package name is appended directly to the string resource root, so the root must end
        // where the package belongs.
        Uri uri = Uri.parse(mContext.getString(R.string.market_url_root_samsung) + appPackageName);
        Intent goToMarket = new Intent();
        goToMarket.setData(uri);
        // NEW_TASK allows starting from a context that is not an Activity, and CLEAR_TOP reuses an
        // existing instance of the target activity.
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(goToMarket);
    }
}
