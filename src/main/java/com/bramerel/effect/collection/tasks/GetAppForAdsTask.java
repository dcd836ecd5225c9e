/*
 * Fills the caller's vector of JalvoVoAppModel ads from the API for the current app mode, orders
 * it, caches the raw response through MConfig and returns that JSONObject. The vector is shared
 * with the caller and filled in place by MParser.parseListAdsModel. The task skips the fetch when
 * the vector already has entries, so the list is fetched only once per vector. It returns null in
 * APPSTOREVN mode, when the vector is non-empty, when there is no response or unparseable JSON, or
 * when an exception occurs before responseObj is set.
 */
package com.bramerel.effect.collection.tasks;

import android.content.Context;

import com.bramerel.effect.collection.models.JalvoVoAppModel;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.MParser;
import com.bramerel.effect.collection.utils.RestClient;
import com.bramerel.effect.lib.NativeConfig;

import java.util.Collections;
import java.util.Vector;

import org.json.JSONException;
import org.json.JSONObject;

public class GetAppForAdsTask extends MAsyncTask {
    private Context mContext;
    /**
     * Owned by the caller and filled in place here; a non-empty vector is the signal to skip the
     * fetch.
     */
    private Vector<JalvoVoAppModel> vtAppAds;

    public GetAppForAdsTask(Context context,
                            Vector<JalvoVoAppModel> vtApp) {
        mContext = context;
        vtAppAds = vtApp;
    }

    @Override
    protected Object getResult() {
        if (MConfig.appMode == MConfig.AppMode.APPSTOREVN) {
            return null;
        }

        if (vtAppAds.size() > 0) {
            return null;
        }

        JSONObject responseObj = null;

        try {
            String url = null;
            // PLAYSTORE uses NativeConfig.urlAds and SAMSUNGSTORE uses urlAdsSamsungStore; the
            // default branch leaves url null.
            switch (MConfig.appMode) {
                case PLAYSTORE:
                    url = MConfig.getCommonApiUrl(mContext, NativeConfig.urlAds);
                    break;

                case APPSTOREVN:
                    url = MConfig.getCommonApiUrl(mContext, NativeConfig.urlAds);
                    break;

                case SAMSUNGSTORE:
                    url = MConfig.getCommonApiUrl(mContext, MConfig.urlAdsSamsungStore);
                    break;

                default:
                    break;
            }

            RestClient rest = new RestClient(url);
            rest.get(url);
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
                    Logger.d(getClass(), "jsonObject = " + jsonObject);

                    MParser.parseListAdsModel(mContext, jsonObject, vtAppAds);

                    if (vtAppAds.size() > 0) {
                        // Shuffling before the stable sort puts entries in ascending priority,
                        // with equal priorities in random order, e.g. priorities 2,1,2 become 1
                        // followed by the two 2s in either order.
                        Collections.shuffle(vtAppAds);
                        Collections.sort(vtAppAds);
                    }

                    // Cached only after parsing succeeds; if the parser throws, neither the
                    // caching nor the non-null return happens.
                    MConfig.setAdsRespondeOffline(mContext, jsonObject);
                    responseObj = jsonObject;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return responseObj;
    }
}
