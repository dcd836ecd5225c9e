/*
 * Fetches the common-API list of app entries and returns the admob ID string for the entry whose
 * package matches this app's own package name. Key names come from string resources, and
 * MConfig.appMode chooses between the googleplay and otherstore ID fields. The result is null when
 * no response arrives, the JSON fails to parse, success is not 1 or no entry matches. It is also
 * null on any exception, which the outer catch absorbs.
 */
package com.bramerel.effect.collection.tasks;

import android.content.Context;

import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.RestClient;

import allavel.photo.editor.beauty.camera.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAdmobIDAdsTask extends MAsyncTask {
    private Context mContext;

    public GetAdmobIDAdsTask(Context context) {
        mContext = context;
    }

    @Override
    protected Object getResult() {
        // Stays null unless a matching entry is found.
        String admobID = null;
        try {
            String urlString = MConfig.getCommonApiUrl(mContext, MConfig.urlAdsAdmobID);
            RestClient rest = new RestClient(urlString);
            rest.get(urlString);
            if (rest.getResponse() == null) {
                return null;
            } else {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(rest.getResponse());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject != null) {
                    // getInt throws if the key is missing; the outer catch then leaves the result
                    // null.
                    int success = jsonObject.getInt(mContext.getString(R.string.success));
                    if (success == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray(mContext.getString(R.string.data));
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jobObj = jsonArray.getJSONObject(i);
                            String pkName = jobObj.getString(mContext.getString(R.string.api_comic_list_package));
                            // Matched against the running app's own package, not a value passed
                            // in.
                            if (pkName.equals(mContext.getPackageName())) {
                                // PLAYSTORE reads the googleplay field; every other mode reads the
                                // otherstore field.
                                if (MConfig.appMode == MConfig.AppMode.PLAYSTORE) {
                                    admobID = jobObj.getString(mContext.getString(R.string.api_comic_list_admob_id_googleplay));
                                } else {
                                    admobID = jobObj.getString(mContext.getString(R.string.api_comic_list_admob_id_otherstore));
                                }
                                // The first matching entry wins.
                                break;
                            }
                        }
                    }
                } else {
                    return null;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return admobID;
    }
}
