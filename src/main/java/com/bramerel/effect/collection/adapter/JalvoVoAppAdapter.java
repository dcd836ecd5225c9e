/*
 * Binds a list of JalvoVoAppModel entries to horizontal app-icon rows in a RecyclerView. Each
 * bound row loads the model's getComicUri image into its icon through the shared ImageLoader and
 * logs that URI. On click, the row passes getComicPackageName to MConfig.voteApp. A delegate can
 * be registered through setOnItemClickListener.
 */
package com.bramerel.effect.collection.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.models.JalvoVoAppModel;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.widget.JalvoVoAppViewHolder;

import java.util.List;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

public class JalvoVoAppAdapter extends RecyclerView.Adapter<JalvoVoAppViewHolder> {

    /**
     * Callback shape for item clicks, receiving the adapter and the clicked position.
     */
    public interface OnItemClickListenerDelegate{
        void onClicked(RecyclerView.Adapter adapter, int pos);
    }

    private OnItemClickListenerDelegate mOnItemClickListener;
    private List<JalvoVoAppModel> listApps;
    private Context mContext;

    public JalvoVoAppAdapter(Context context, List<JalvoVoAppModel> listApps) {
        this.listApps = listApps;
        mContext = context;
    }

    @Override
    public JalvoVoAppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false picks up the parent's layout params while leaving
        // attachment to the RecyclerView.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_horizontal_listview_apps, parent, false);
        return new JalvoVoAppViewHolder(itemLayoutView);
    }


    @Override
    public void onBindViewHolder(JalvoVoAppViewHolder holder, int position) {
        final JalvoVoAppModel model = listApps.get(position);

        // A new listener is set on every bind, replacing the one from the holder's previous
        // position; the model is final so the anonymous class can capture it.
        holder.llAppHolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext must be an Activity, since the click casts it before calling voteApp.
                MConfig.voteApp((Activity) mContext, model.getComicPackageName());
            }
        });
        Logger.e(getClass().getSimpleName(), "URL = " + model.getComicUri());
        ImageLoader.getInstance().displayImage(model.getComicUri(), holder.ivIconApp, ImageLoaderConfig.getDisplayConfig());
    }

    @Override
    public int getItemCount() {
        return listApps.size();
    }


    public void setOnItemClickListener(OnItemClickListenerDelegate onItemClickListener){
        this.mOnItemClickListener = onItemClickListener;
    }

}
