/*
 * Fetches the video-creator endpoint from the common API and returns the raw response string
 * unparsed, or null when there is no response or an exception occurs.
 */
package com.bramerel.effect.collection.tasks;

import android.content.Context;

import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.RestClient;

public class GetVideoCreatorPackageTask extends MAsyncTask {
    private Context mContext;

    public GetVideoCreatorPackageTask(Context context) {
        mContext = context;
    }

    @Override
    protected Object getResult() {
        String response = null;
        try {
            String urlString = MConfig.getCommonApiUrl(mContext, MConfig.urlVideoCreator);
            RestClient rest = new RestClient(urlString);
            rest.get(urlString);
            if (rest.getResponse() == null) {
                return null;
            } else {
                Logger.e("CONCRETE", "ADS EXIT = " + rest.getResponse());
                // Returned unparsed, so callers do any decoding.
                response = rest.getResponse();
            }
        } catch (Exception e) {
            // An exception leaves response null, so null is returned.
            e.printStackTrace();
        }
        return response;
    }
}
