/*
 * Builds two self-promotion views from data the app already has. showJalvoVoAds opens a
 * transparent dialog with the exit ad's cover, and a tap on the cover closes the dialog and passes
 * the ad's package to MConfig.voteApp. showRandomIconAds parses the cached app list on each call,
 * picks one entry at random, and binds its icon and name to the given views, or hides them when
 * the list is empty.
 */
package com.bramerel.effect.collection.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.effect.collection.models.ExitObject;
import com.bramerel.effect.collection.models.JalvoVoAppModel;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Random;
import java.util.Vector;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

/**
 * Shows the app's own promotions: the exit ad and a random icon ad from the cached app list.
 */
public class Utils {

    /**
     * Builds a new dialog on each call, so calling it twice shows two dialogs.
     */
    public static void showJalvoVoAds(final Activity act, final ExitObject exitObject) {
        final Dialog dialog = new Dialog(act);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_jalvovo_ads);
        // The transparent window background lets the layout's own shape show, with no default
        // dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView ivCover = (ImageView) dialog.findViewById(R.id.iv_ads_cover);
        // Tagged views get the scale-in of ImageLoaderConfig's listener.
        ivCover.setTag(R.string.data, exitObject.getAdsPackage());
        ImageLoader.getInstance().displayImage(exitObject.getAdsCoverUrl(), ivCover,
                ImageLoaderConfig.getDisplayConfig(), ImageLoaderConfig.getImageLoadingListener());
        ivCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before the vote, so the dialog is gone when MConfig.voteApp runs.
                dialog.dismiss();
                MConfig.voteApp(act, exitObject.getAdsPackage());
            }
        });
        dialog.show();
    }

    /**
     * Both views stay hidden while no app list has been cached.
     */
    public static void showRandomIconAds(final Activity act, ImageView ivAds, TextView tvAds) {
        Vector<JalvoVoAppModel> vtApp = new Vector<JalvoVoAppModel>();
        // Parsed again on every call; a null cache or a success value other than 1 leaves vtApp
        // empty.
        MParser.parseListAdsModel(act, MConfig.getAdsRespondeOffline(act), vtApp);
        if (vtApp.size() == 0) {
            ivAds.setVisibility(View.GONE);
            tvAds.setVisibility(View.GONE);
            return;
        }

        // nextInt(size) gives 0 to size - 1, e.g. 0..4 for five apps, so every cached app can be
        // picked.
        final JalvoVoAppModel model = vtApp.get(new Random().nextInt(vtApp.size()));
        ImageLoader.getInstance().displayImage(model.getComicUri(), ivAds, ImageLoaderConfig.getDisplayConfig());
        tvAds.setText(model.getComicName());
        // One listener serves both the icon and the text, so either one triggers the vote.
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MConfig.voteApp(act, model.getComicPackageName());
            }
        };
        ivAds.setOnClickListener(listener);
        tvAds.setOnClickListener(listener);
        // Set visible explicitly, because an earlier call with an empty cache may have hidden the
        // same views.
        ivAds.setVisibility(View.VISIBLE);
        tvAds.setVisibility(View.VISIBLE);
    }
}
