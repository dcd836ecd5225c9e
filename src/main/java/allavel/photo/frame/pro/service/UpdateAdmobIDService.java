/*
 * Background service that fetches an AdMob ID when it is started and stores the result through
 * MConfig.setAdMobID. Each start command launches a GetAdmobIDAdsTask unless one is still pending
 * or running. The service registers itself as that task's post-execute delegate, so actionPost
 * receives the result, stops the service and saves the string. Binding is not supported; onBind
 * returns null.
 */
package allavel.photo.frame.pro.service;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.IBinder;

import com.bramerel.effect.collection.tasks.GetAdmobIDAdsTask;
import com.bramerel.effect.collection.tasks.MAsyncTask;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;

public class UpdateAdmobIDService extends Service implements MAsyncTask.OnPostExecuteDelegate{

	private GetAdmobIDAdsTask mGetAdmobIDAdsTask;
	
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
    	initGetUpdateAdmobIDAdsTask();
    	return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void initGetUpdateAdmobIDAdsTask() {
		// An AsyncTask can execute only once, so a finished task is replaced by a new one. A start
		// that arrives while a task is pending or running reuses that task and does not launch a
		// second fetch.
		if (mGetAdmobIDAdsTask == null || mGetAdmobIDAdsTask.getStatus() == AsyncTask.Status.FINISHED) {
			mGetAdmobIDAdsTask = new GetAdmobIDAdsTask(this);
			mGetAdmobIDAdsTask.setOnPostExecuteDelegate(this);
			mGetAdmobIDAdsTask.execute(this);
		} 
	}

	@Override
	public void actionPost(MAsyncTask task, Object result) throws Exception {
		if (task instanceof GetAdmobIDAdsTask) {
			// The fetch is the service's only work, so it stops once the result is in.
			stopSelf();
			// A null result only logs, leaving any stored ID unchanged. Any other result is cast
			// to String.
			if (result == null) {
				Logger.e(getClass(), "Get Data fail NULL");
				return;
			} else {
				MConfig.setAdMobID(this, (String)result);
			}
		}
	}
}
