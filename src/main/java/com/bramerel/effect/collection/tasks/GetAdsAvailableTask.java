/*
 * Fetches the ads-available flags from the common API and returns the parsed JSONObject as it is,
 * leaving the reading of its fields to callers. It returns null when there is no response or the
 * JSON cannot be parsed.
 */
package com.bramerel.effect.collection.tasks;

import android.content.Context;

import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.RestClient;

import allavel.photo.editor.beauty.camera.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAdsAvailableTask extends MAsyncTask {
    /**
     * Key names for callers that read the returned object; getResult itself never uses them.
     */
    public static String KEY_ADS_SAVE_FB = "ads_save_fb";
    public static String KEY_ADS_SAVE_GG = "ads_save_gg";

    public static String KEY_ADS_BACK_FB = "ads_back_fb";
    public static String KEY_ADS_BACK_GG = "ads_back_gg";

    private Context mContext;

    public GetAdsAvailableTask(Context context) {
        mContext = context;
    }

    @Override
    protected Object getResult() {
        JSONObject jsonObject = null;

        try {
            String urlString = MConfig.getCommonApiUrl(mContext,
                    MConfig.urlAdsAvailable);

            RestClient rest = new RestClient(urlString);
            rest.get(urlString);
            Logger.w("CONCRETE", "ADS AVAILABLE url = " + urlString);
            if (rest.getResponse() == null) {
                return null;
            } else {
                try {
                    jsonObject = new JSONObject(rest.getResponse());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Returning here keeps getInt from running on a null object.
                if (jsonObject == null) {
                    return null;
                }

                int success = jsonObject.getInt(mContext
                        .getString(R.string.success));
                // Success only gates a log line: the object is returned whatever success holds,
                // and also when reading success throws, since the outer catch falls through to the
                // return.
                if (success == 1) {
                    Logger.w("CONCRETE", "ADS AVAILABLE = " + jsonObject);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonObject;
    }
}
