package com.bramerel.effect.collection.tasks;

import com.bramerel.effect.collection.utils.MConfig;

/**
 * Returns the first photo of the app folder (MConfig.getFirstImage), or null when it holds none.
 */
public class GetFirstImageTask extends MAsyncTask {

    @Override
    protected Object getResult() {
        return MConfig.getFirstImage();
    }
}
