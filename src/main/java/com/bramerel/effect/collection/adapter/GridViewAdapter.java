/*
 * Adapts a list of ImageInfo into square photo thumbnails for a grid. getView inflates
 * grid_item_photo only when no recycled view is given. It sizes the thumbnail to imageWidth on
 * both sides with center crop. It then hands the item's filePath to the shared ImageLoader with
 * its display options and loading listener.
 */
package com.bramerel.effect.collection.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.models.ImageInfo;

import java.util.ArrayList;
import java.util.List;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

public class GridViewAdapter extends BaseAdapter {
    private Activity _activity;
    private List<ImageInfo> listImage = new ArrayList<>();
    private LayoutInflater inflater;
    private int imageWidth;

    public GridViewAdapter(Activity _activity, List<ImageInfo> listImage, int imageWidth) {
        this._activity = _activity;
        // The caller's list is kept by reference, replacing the empty default, so getCount and
        // getView read whatever it holds at the time.
        this.listImage = listImage;
        this.imageWidth = imageWidth;
    }

    @Override
    public int getCount() {
        return listImage.size();
    }

    @Override
    public Object getItem(int position) {
        return listImage.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so they are not stable if the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched lazily on the first getView and reused afterwards.
        if (inflater == null)
            inflater = (LayoutInflater) _activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.grid_item_photo, null);

        ImageView thumbnail = (ImageView) convertView.findViewById(R.id.thumbnail);

        // getting image data for the row
        ImageInfo p = listImage.get(position);

        // thumbnail image
        thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Both sides are imageWidth; for example, 360 gives a 360 x 360 cell whatever the photo's
        // aspect ratio.
        thumbnail.setLayoutParams(new RelativeLayout.LayoutParams(imageWidth, imageWidth));
        ImageLoader.getInstance().displayImage(p.filePath, thumbnail, ImageLoaderConfig.getDisplayConfig(), ImageLoaderConfig.getImageLoadingListener());

        return convertView;
    }
}
