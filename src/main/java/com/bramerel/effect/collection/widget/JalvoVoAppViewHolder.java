/*
 * Holds one promoted-app cell's container and icon. They are looked up once when the holder is
 * created, and binding code reads them later from the public fields.
 */
package com.bramerel.effect.collection.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import allavel.photo.editor.beauty.camera.R;

public class JalvoVoAppViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout llAppHolder;
    public ImageView ivIconApp;

    public JalvoVoAppViewHolder(View itemView) {
        super(itemView);
        llAppHolder = (LinearLayout) itemView.findViewById(R.id.ll_app_holder);
        ivIconApp = (ImageView) itemView.findViewById(R.id.iv_icon_app);
    }
}
