/*
 * Fetches an integer ads order from the common API and returns it boxed as an Integer. It returns
 * the default of 1 when success is not 1 or a read fails, and null when there is no response or
 * the JSON cannot be parsed.
 */
package com.bramerel.effect.collection.tasks;

import android.content.Context;

import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.RestClient;

import allavel.photo.editor.beauty.camera.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAdsOrderTask extends MAsyncTask {
    private Context mContext;

    public GetAdsOrderTask(Context context) {
        mContext = context;
    }

    @Override
    protected Object getResult() {
        // Default returned when the server gives no usable order.
        int order = 1;
        try {
            String urlString = MConfig.getCommonApiUrl(mContext, MConfig.urlAdsOrder);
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
                if (jsonObject == null) {
                    return null;
                }
                int success = jsonObject.getInt(mContext.getString(R.string.success));
                if (success == 1) {
                    // E.g. a "data" value of 3 makes the result 3.
                    order = jsonObject.getInt(mContext.getString(R.string.data));
                    Logger.w("CONCRETE", "ADS ORDER = " + order);
                }
            }
        } catch (Exception e) {
            // An exception falls through to return order, which is still 1 unless the read above
            // had already succeeded.
            e.printStackTrace();
        }
        return order;
    }
}
