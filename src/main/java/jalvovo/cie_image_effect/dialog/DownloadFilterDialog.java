/*
 * Full-screen dialog that shows a filter thumbnail, a progress bar driven by a background thread,
 * and a native ad in a square holder. show() sets isDialogShowing and starts the progress thread.
 * dismiss() clears the flag, which ends both the progress loop and the ad handler's rescheduling,
 * and drops the handler's queued messages. If progress reaches 100 while the dialog is showing,
 * the registered listener receives the position given to the constructor.
 */
package jalvovo.cie_image_effect.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.utils.Logger;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.ads.AdmobNativeAdsManager;

import jalvovo.cie_image_effect.application.ImageLoaderConfig;

public class DownloadFilterDialog extends Dialog {

    /**
     * Written on the UI thread by show and dismiss, and read by the progress thread and the ad
     * handler.
     */
    private boolean isDialogShowing = false;
    private int resFilterThumb;
    private Context mContext ;
    private ImageView ivFilterThumb;
    private TextView tvMessage;
    private ProgressBar pbDownloadFilterPercent;
    private OnDownloadFilterCompleteListener mOnDownloadFilterCompleteListener;

    /**
     * Called on the UI thread, at most once per loop run, with the constructor's position.
     */
    public interface OnDownloadFilterCompleteListener {
        void downloadComplete(int pos);
    }

    // Reloads the native ad every 30 seconds while the dialog is showing
    Handler handlerRefreshAds = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A message that arrives after dismiss does nothing and schedules nothing, so the
            // 30-second chain ends.
            if (isDialogShowing) {
                initAdmobNativeAds();
                handlerRefreshAds.sendEmptyMessageDelayed(1, 30000);
            }
        }
    };
    private FrameLayout flAdsHolder;
    private Button btnClose;
    private AdmobNativeAdsManager admobNativeAdsManager;
    /**
     * Passed through unchanged to downloadComplete.
     */
    private int positionDownloaded;

    public DownloadFilterDialog(Context context, int res, int position) {
        super(context);
        mContext = context;
        resFilterThumb = res;
        this.positionDownloaded = position;
        // Views and wiring are set up at construction; progress does not start until show.
        initUI();
        initControl();
    }

    private void initUI() {
        // Must come before setContentView, since the framework rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_download_filter);
        // The transparent window background and MATCH_PARENT size let the layout cover the whole
        // screen with its own background.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        ivFilterThumb = (ImageView) findViewById(R.id.iv_filter_thumb);
        tvMessage = (TextView) findViewById(R.id.tv_filter_download_message);
        pbDownloadFilterPercent = (ProgressBar) findViewById(R.id.pb_percent);
        flAdsHolder = (FrameLayout) findViewById(R.id.fl_ads_holder);
        btnClose = (Button) findViewById(R.id.bt_close);
    }

    private void initControl() {
        ImageLoader.getInstance().displayImage("drawable://" + resFilterThumb, ivFilterThumb,
                ImageLoaderConfig.getDisplayConfig(),
                ImageLoaderConfig.getImageLoadingListener());
        // The message is handled on a later pass of the looper, so it loads an ad only if show has
        // already set isDialogShowing.
        handlerRefreshAds.sendEmptyMessage(1);

        // Make the ads holder square
        flAdsHolder.post(new Runnable() {
            @Override
            public void run() {
                // Posting defers this until after layout, when the measured width is known; a
                // width of 600 yields a 600x600 holder.
                int width = flAdsHolder.getMeasuredWidth();
                flAdsHolder.setLayoutParams(new LinearLayout.LayoutParams(width, width));
            }
        });
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the overridden dismiss, so the flag is cleared and the handler is
                // emptied.
                DownloadFilterDialog.this.dismiss();
            }
        });
    }

    // Simulates a download by advancing the progress bar randomly until it reaches 100 or the dialog closes
    private void startFakeDownloadFilter() {

        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each pass sleeps 100 ms and then adds 0 to 4, because Math.random()*5 truncates
                // to that range. That averages 2 per pass, or about 5 seconds to reach 100.
                while (isDialogShowing && pbDownloadFilterPercent.getProgress() != 100) {
                    try {
                        Thread.sleep(100);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Logger.e(getClass(), "CONCRETE | Fake Download Filter| update progress: " + pbDownloadFilterPercent.getProgress());
                    int progress = pbDownloadFilterPercent.getProgress() + (int) (Math.random() * 5);
                    // Clamped so an overshoot still ends the loop; 98 plus 4 gives 102, which is
                    // stored as 100.
                    updateProgress((progress >= 100) ? 100 : progress);
                }
                Logger.e(getClass(), "CONCRETE | Fake Download Filter has stopped running");
                // This is posted so the text and the listener run on the UI thread. A dismiss
                // before 100 ends the loop too; then the effect is not reported as downloaded.
                tvMessage.post(new Runnable() {
                    @Override
                    public void run() {
                        tvMessage.setText(mContext.getString(R.string.txt_download_complete));
                        if (mOnDownloadFilterCompleteListener != null && pbDownloadFilterPercent.getProgress() == 100) {
                            mOnDownloadFilterCompleteListener.downloadComplete(DownloadFilterDialog.this.positionDownloaded);
                        }
                    }
                });
            }
        }).start();
    }

    private void updateProgress(int progress) {
        // Out-of-range values are dropped. The loop's values stay within 0 to 100 because
        // increments are never negative and the sum is clamped.
        if (progress < 0 || progress > 100) {
            return;
        }
        pbDownloadFilterPercent.setProgress(progress);
    }

    @Override
    public void show() {
        super.show();
        // The flag has to be true before the thread starts; otherwise the loop condition fails at
        // once.
        isDialogShowing = true;
        startFakeDownloadFilter();
    }

    @Override
    public void dismiss() {
        // The flag is cleared before the super call so the thread and handler stop. Passing null
        // removes every pending message and callback on this handler.
        isDialogShowing = false;
        handlerRefreshAds.removeCallbacksAndMessages(null);
        super.dismiss();
    }

    private void initAdmobNativeAds() {
        // Each refresh empties the container and creates a new manager, replacing the previous
        // reference.
        FrameLayout flAdmobNativeHolder = (FrameLayout) findViewById(R.id.admob_native_ad_container);
        flAdmobNativeHolder.removeAllViews();
        admobNativeAdsManager = new AdmobNativeAdsManager(mContext, mContext.getString(R.string.admob_native), flAdmobNativeHolder, false);
        admobNativeAdsManager.setOnAdLoadedDelegate(new AdmobNativeAdsManager.OnAdLoadedDelegate() {
            @Override
            public void onAdmobNativeAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
                Logger.e("ADMOB", "LOAD ADMOB NATIVE SUCCESSFUL!");
                // The ad is shown only after the load callback fires.
                admobNativeAdsManager.show();
            }
        });
        admobNativeAdsManager.setOnAdErrorDelegate(new AdmobNativeAdsManager.OnAdErrorDelegate() {
            @Override
            public void onAdmobNativeAdError(int errorCode) {
                // The error is only logged; no other ad is requested from here.
                Logger.e("ADMOB", "Start load StartApp instead");
            }
        });
        admobNativeAdsManager.loadAd();
    }

    /**
     * Holds a single listener: a later call replaces it, and null turns the completion report off.
     */
    public void setOnDownloadFilterCompleteListener(OnDownloadFilterCompleteListener onDownloadFilterCompleteListener) {
        this.mOnDownloadFilterCompleteListener = onDownloadFilterCompleteListener;
    }

}
