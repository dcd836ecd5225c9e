/*
 * Fills a horizontal grid of promoted apps. initControl gives the one vtAppAds vector to both the
 * adapter and GetAppForAdsTask, which writes into it. The task asks actionPre for the progress bar
 * before it runs and calls actionPost when it ends. If the vector is still empty then, the cached
 * response is parsed into it as a fallback. Either way the adapter is notified once, after the
 * vector holds its final content.
 */
package com.bramerel.effect.collection;

import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.effect.collection.adapter.JalvoVoAppAdapter;
import com.bramerel.effect.collection.models.JalvoVoAppModel;
import com.bramerel.effect.collection.tasks.GetAppForAdsTask;
import com.bramerel.effect.collection.tasks.MAsyncTask;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.MParser;

import java.util.Vector;

import allavel.photo.editor.beauty.camera.R;

/**
 * Shop screen: the promoted apps from the server, or from the cached response when there is no
 * fetch result. A tap opens the app's store page.
 */
public class JalvoVoListAdsActivity extends MActivity implements MAsyncTask.OnPreExecuteDelegate,
        MAsyncTask.OnPostExecuteDelegate {
    private RecyclerView rvApps;
    private ProgressBar mProgressBar;
    private JalvoVoAppAdapter mJalvoVoAppsAdapter;
    private GetAppForAdsTask mGetAppForAdsTask;
    /**
     * Created at declaration so that the adapter and the task both hold this same instance.
     * Anything the task or the fallback adds shows up in the grid after notifyDataSetChanged.
     */
    private Vector<JalvoVoAppModel> vtAppAds = new Vector<JalvoVoAppModel>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jalvovo_list_ads);

        initUI();
        initControl();
    }

    private void initUI() {
        rvApps = (RecyclerView) findViewById(R.id.rv_list_ads);
        mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
    }

    private void initControl() {
        mJalvoVoAppsAdapter = new JalvoVoAppAdapter(this, vtAppAds);
        rvApps.setAdapter(mJalvoVoAppsAdapter);
        // With HORIZONTAL the span count of 4 is the number of rows, and the list scrolls
        // sideways.
        rvApps.setLayoutManager(new GridLayoutManager(this, 4, GridLayoutManager.HORIZONTAL, false));

        mGetAppForAdsTask = new GetAppForAdsTask(this, vtAppAds);
        mGetAppForAdsTask.setOnPreExecuteDelegate(this);
        mGetAppForAdsTask.setOnPostExecuteDelegate(this);
        mGetAppForAdsTask.execute(this);
    }

    @Override
    public ProgressBar actionPre(MAsyncTask task) throws Exception {
        return mProgressBar;
    }

    @Override
    public void actionPost(MAsyncTask task, Object object) throws Exception {
        // Empty after the task means nothing was fetched, e.g. with no network. In that case the
        // cached response is parsed into the same vector; a null cache adds nothing and the grid
        // stays empty.
        if (vtAppAds.size() == 0) {
            MParser.parseListAdsModel(this, MConfig.getAdsRespondeOffline(this), vtAppAds);
        }
        mJalvoVoAppsAdapter.notifyDataSetChanged();
    }
}
