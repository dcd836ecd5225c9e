package com.bramerel.effect.collection.utils;

import android.content.Context;

import com.bramerel.effect.collection.models.JalvoVoAppModel;

import java.util.Vector;

import allavel.photo.editor.beauty.camera.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads the server's app list. JSON key names come from string resources, as in the tasks.
 */
public class MParser {

    /**
     * Appends one model per entry of the data array when success is 1. A null response adds
     * nothing; a failing read stops at that entry and keeps those already added.
     */
    public static void parseListAdsModel(Context context, JSONObject jsonObject, Vector<JalvoVoAppModel> vtApp) {
        if (jsonObject == null) {
            return;
        }
        try {
            if (jsonObject.getInt(context.getString(R.string.success)) == 1) {
                JSONArray jsonArray = jsonObject.getJSONArray(context.getString(R.string.data));
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jobObj = jsonArray.getJSONObject(i);
                    JalvoVoAppModel model = new JalvoVoAppModel();
                    model.setComicId(jobObj.getInt(context.getString(R.string.api_comic_list_id)));
                    model.setComicName(jobObj.getString(context.getString(R.string.api_comic_list_name)));
                    model.setComicPackageName(jobObj.getString(context.getString(R.string.api_comic_list_package)));
                    model.setComicUri(jobObj.getString(context.getString(R.string.api_comic_list_icon)));
                    model.setComicDescription(jobObj.getString(context.getString(R.string.api_comic_list_description)));
                    model.setPriority(jobObj.getInt(context.getString(R.string.api_comic_list_priority)));
                    vtApp.add(model);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
