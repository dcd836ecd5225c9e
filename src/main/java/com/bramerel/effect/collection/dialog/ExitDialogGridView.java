/*
 * An exit dialog that shows the promoted apps in a two-row horizontal grid and plays a slide-in on
 * the grid each time the dialog starts. Both buttons go through onClick, which always dismisses
 * first. Only Exit then finishes the host, so the context must be an Activity.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.effect.collection.adapter.JalvoVoAppAdapter;
import com.bramerel.effect.collection.models.JalvoVoAppModel;

import java.util.Vector;

import allavel.photo.editor.beauty.camera.R;

/**
 * Exit prompt showing the promoted apps in a grid. "Exit" finishes the host activity, "Stay" only
 * closes the dialog.
 */
public class ExitDialogGridView extends Dialog implements View.OnClickListener {
    private Context mContext;
    private RecyclerView rvApps;
    private Button btLeave, btStay;

    public ExitDialogGridView(Context context, Vector<JalvoVoAppModel> vtApp) {
        // mContext is kept as given, not taken from the dialog, because the adapter and the
        // finish() call both need the host activity itself.
        super(context);
        mContext = context;
        initUI(vtApp);
        initControl();
    }

    private void initUI(Vector<JalvoVoAppModel> vtApp) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_exit_grid_view);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_camera_cell_white);

        rvApps = (RecyclerView) findViewById(R.id.rv_exit_apps);
        // The adapter opens the store with its context as an Activity, so it gets the host.
        rvApps.setAdapter(new JalvoVoAppAdapter(mContext, vtApp));
        // HORIZONTAL with a span count of 2 gives two rows that scroll sideways.
        rvApps.setLayoutManager(new GridLayoutManager(mContext, 2, GridLayoutManager.HORIZONTAL, false));

        btLeave = (Button) findViewById(R.id.bt_leave);
        btStay = (Button) findViewById(R.id.bt_stay);
    }

    private void initControl() {
        btLeave.setOnClickListener(this);
        btStay.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so the slide-in plays again each time the dialog is shown.
        startShowSlideAnimation();
    }

    public void startShowSlideAnimation() {
        rvApps.startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.slide_in_left));
    }

    @Override
    public void onClick(View v) {
        // Dismissing before finish() closes the dialog while the activity still exists.
        dismiss();
        // Buttons are told apart by id; any click that is not Exit only dismisses. The cast throws
        // ClassCastException if the context is not an Activity.
        if (v.getId() == btLeave.getId()) {
            ((Activity) mContext).finish();
        }
    }
}
