/*
 * Fetches exit-ad settings from the common API and fills an ExitObject with an active flag, a
 * cover URL and a package name. It returns null for a missing response or unparseable JSON.
 * Otherwise it returns the ExitObject, which stays as newly constructed when success is not 1 or
 * any read fails.
 */
package com.bramerel.effect.collection.tasks;

import android.content.Context;

import com.bramerel.effect.collection.models.ExitObject;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.RestClient;

import allavel.photo.editor.beauty.camera.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAdsExitTask extends MAsyncTask {
    private Context mContext;

    public GetAdsExitTask(Context context) {
        mContext = context;
    }

    @Override
    protected Object getResult() {
        // Created up front, so a failure after parsing still returns an object.
        ExitObject adsExitModel = new ExitObject();
        try {
            String urlString = MConfig.getCommonApiUrl(mContext,
                    MConfig.urlAdsExit);
            RestClient rest = new RestClient(urlString);
            rest.get(urlString);
            if (rest.getResponse() == null) {
                return null;
            } else {
                Logger.e("CONCRETE", "ADS EXIT = " + rest.getResponse());
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(rest.getResponse());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (jsonObject == null) {
                    return null;
                }
                int success = jsonObject.getInt(mContext
                        .getString(R.string.success));
                if (success == 1) {
                    // Here "data" holds an integer flag; 1 means active, e.g. 0 gives
                    // setActived(false).
                    int active = jsonObject.getInt("data");
                    String pathCover = jsonObject.getString("ads_cover");
                    String packageName = jsonObject.getString("ads_package");

                    // The setters run only after all three reads succeed, so a missing key leaves
                    // the object untouched.
                    adsExitModel.setActived(active == 1);
                    adsExitModel.setAdsCoverUrl(pathCover);
                    adsExitModel.setAdsPackage(packageName);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return adsExitModel;
    }
}
