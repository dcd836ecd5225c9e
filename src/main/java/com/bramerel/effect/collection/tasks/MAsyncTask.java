package com.bramerel.effect.collection.tasks;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.bramerel.effect.collection.utils.MConfig;

/**
 * Runs getResult() off the main thread only when the first passed Context reports a network. The
 * pre delegate may supply a progress bar that is shown before the work starts and hidden after it,
 * unless setShowProgressBar(false) was called.
 */
public abstract class MAsyncTask extends AsyncTask<Context, Void, Object> {

    protected OnPostExecuteDelegate mOnPostExecuteDelegate;
    protected OnPreExecuteDelegate mOnPreExecuteDelegate;
    protected ProgressBar mProgressBar;
    protected boolean isShowProgressBar = true;

    @Override
    protected Object doInBackground(Context... contexts) {
        // With no Context passed, the check reports online and getResult() still runs. Offline
        // yields null, the same value as a null result.
        if (MConfig.getConnectionStatus(contexts)) {
            return getResult();
        } else {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Object object) {
        super.onPostExecute(object);

        try {
            // With isShowProgressBar false the bar was never shown, so it is left as it is.
            if (mProgressBar != null && isShowProgressBar) {
                mProgressBar.setVisibility(View.GONE);
            }
            // Any exception here, including one from an unset post delegate, is printed and not
            // rethrown.
            mOnPostExecuteDelegate.actionPost(MAsyncTask.this, object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        try {
            if (mOnPreExecuteDelegate != null) {
                mProgressBar = mOnPreExecuteDelegate.actionPre(MAsyncTask.this);
            }
            if (mProgressBar != null && isShowProgressBar) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    abstract protected Object getResult();

    public void setShowProgressBar(boolean isShowProgressBar) {
        this.isShowProgressBar = isShowProgressBar;
    }


    public interface OnPostExecuteDelegate {
        void actionPost(MAsyncTask task, Object object) throws Exception;
    }

    public interface OnPreExecuteDelegate {
        ProgressBar actionPre(MAsyncTask task) throws Exception;
    }

    public void setOnPostExecuteDelegate(OnPostExecuteDelegate onPostExecute) {
        this.mOnPostExecuteDelegate = onPostExecute;
    }

    public void setOnPreExecuteDelegate(OnPreExecuteDelegate onPreExecuteDelegate) {
        this.mOnPreExecuteDelegate = onPreExecuteDelegate;
    }
}
