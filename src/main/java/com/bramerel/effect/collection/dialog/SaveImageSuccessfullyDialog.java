/*
 * Shows a saved photo and its path, with Share and Close buttons. The photo is drawn through the
 * shared ImageLoader from a file uri built from the path. Share wraps the file in a content uri
 * from the app's FileProvider, grants read access, and opens a chooser. Close dismisses.
 */
package com.bramerel.effect.collection.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

/**
 * Shows the saved photo and its path; Share sends the file through the app's FileProvider, Close
 * dismisses.
 */
public class SaveImageSuccessfullyDialog extends Dialog implements View.OnClickListener {

    private Context mContext;
    private String mImagePath;
    private ImageView ivSavedImage;
    private TextView tvImagePath;
    private Button btShare, btClose;

    public SaveImageSuccessfullyDialog(Context context, String imagePath) {
        super(context);
        mContext = context;
        mImagePath = imagePath;
        initUI();
        initControl();
    }

    private void initUI() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_save_image_successfully);
        getWindow().setBackgroundDrawableResource(R.drawable.bg_camera_cell_white);

        ivSavedImage = (ImageView) findViewById(R.id.iv_saved_image);
        tvImagePath = (TextView) findViewById(R.id.tv_image_path);
        btShare = (Button) findViewById(R.id.bt_share);
        btClose = (Button) findViewById(R.id.bt_close);
    }

    private void initControl() {
        ImageLoader.getInstance().displayImage("file://" + mImagePath, ivSavedImage,
                ImageLoaderConfig.getDisplayConfig(), ImageLoaderConfig.getImageLoadingListener());
        tvImagePath.setText(mImagePath);

        btShare.setOnClickListener(this);
        btClose.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Share leaves the dialog open, so the user can still close it after the chooser returns.
        if (v.getId() == R.id.bt_share) {
            // The authority, package name plus ".provider", must match the provider declared for
            // the app, and the file must lie under a path that provider exposes; otherwise
            // getUriForFile throws IllegalArgumentException.
            Uri uri = FileProvider.getUriForFile(mContext, mContext.getPackageName() + ".provider", new File(mImagePath));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/jpeg");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            // Without this flag the receiving app could not open the content uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The chooser lets the user pick a target each time, with the localized share title.
            mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.editor_share)));
        } else if (v.getId() == R.id.bt_close) {
            dismiss();
        }
    }
}
