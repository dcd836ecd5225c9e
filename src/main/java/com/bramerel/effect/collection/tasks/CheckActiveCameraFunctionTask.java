/*
 * Asks the photo-effect API whether the camera function is active for a given package and returns
 * the answer as a Boolean. getResult builds the URL through MConfig, fetches it with RestClient
 * and scans the "data" array for the entry whose "package" equals the one given to the
 * constructor. It returns null only when no response arrives. Unparseable JSON, a success other
 * than 1, no matching package or a JSON read error all yield false.
 */
package com.bramerel.effect.collection.tasks;

import android.content.Context;

import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.RestClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckActiveCameraFunctionTask extends MAsyncTask {

    private Context mContext;
    /**
     * Package looked up in the "data" array; it is compared with equals, so it must not be null.
     */
    private String packageName;

    public CheckActiveCameraFunctionTask(Context context, String pkgName) {
        packageName = pkgName;
        mContext = context;
    }

    @Override
    protected Object getResult() {
        String url = MConfig.getPhotoEffectApiUrl(mContext, MConfig.urlCheckActiveCameraFunction);
        Logger.e(getClass(), "URL = " + url);

        RestClient rest = new RestClient(url);
        rest.get(url);
        // Null here separates "no response" from a negative answer.
        if (rest.getResponse() == null) {
            return null;
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(rest.getResponse());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Logger.e(getClass(), "jsonObject = " + jsonObject);

            // Stays false unless a matching entry has camera_function 1.
            boolean isActiveCamera = false;

            try {
                if (jsonObject != null) {
                    if (jsonObject.has("success")
                            && jsonObject.getInt("success") == 1) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            // Stops at the first matching package, so later duplicates are
                            // ignored.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jobObj = jsonArray.getJSONObject(i);

                                // Read before the package check, so an entry missing this key
                                // anywhere before the match throws and the result is false.
                                int isActive = jobObj.getInt("camera_function");
                                String pkName = jobObj.getString("package");

                                if (packageName.equals(pkName)) {
                                    // E.g. camera_function 1 gives true; 0 or any other value
                                    // gives false.
                                    if (isActive == 1) {
                                        isActiveCamera = true;
                                        break;
                                    } else {
                                        isActiveCamera = false;
                                        break;
                                    }
                                }
                            }

                        } else {
                            Logger.e(getClass(), "SOMETHING WRONG! JsonArray is not available");
                        }
                    }

                }
            } catch (JSONException e) {
                // Falls through to return isActiveCamera, which is still false on this path.
                Logger.e(getClass(), "SOMETHING WRONG! Data is not available");
                e.printStackTrace();
            }
            return isActiveCamera;
        }
    }
}
