package allavel.photo.frame.pro.ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bramerel.effect.collection.utils.Logger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.formats.NativeAppInstallAd;

/**
 * Loads one native app-install ad for an ad unit and, on show(), puts its view into the container.
 * The outcome reaches the delegates on the main thread.
 */
public class AdmobNativeAdsManager {

	public interface OnAdLoadedDelegate {
		void onAdmobNativeAdLoaded(NativeAppInstallAd nativeAppInstallAd);
	}

	public interface OnAdErrorDelegate {
		void onAdmobNativeAdError(int errorCode);
	}

	private Context mContext;
	private String mAdUnitId;
	private FrameLayout mContainer;
	private NativeAppInstallAd mNativeAppInstallAd;
	private OnAdLoadedDelegate mOnAdLoadedDelegate;
	private OnAdErrorDelegate mOnAdErrorDelegate;

	/**
	 * isLoadNow starts the load at once; otherwise the caller sets its delegates and calls loadAd().
	 */
	public AdmobNativeAdsManager(Context context, String adUnitId, FrameLayout container, boolean isLoadNow) {
		mContext = context;
		mAdUnitId = adUnitId;
		mContainer = container;
		if (isLoadNow) {
			loadAd();
		}
	}

	public void setOnAdLoadedDelegate(OnAdLoadedDelegate onAdLoadedDelegate) {
		mOnAdLoadedDelegate = onAdLoadedDelegate;
	}

	public void setOnAdErrorDelegate(OnAdErrorDelegate onAdErrorDelegate) {
		mOnAdErrorDelegate = onAdErrorDelegate;
	}

	public void loadAd() {
		AdLoader adLoader = new AdLoader(mAdUnitId, new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
			@Override
			public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
				mNativeAppInstallAd = nativeAppInstallAd;
				if (mOnAdLoadedDelegate != null) {
					mOnAdLoadedDelegate.onAdmobNativeAdLoaded(nativeAppInstallAd);
				}
			}
		}, new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Logger.e("ADMOB", "Native ad failed to load, error " + errorCode);
				if (mOnAdErrorDelegate != null) {
					mOnAdErrorDelegate.onAdmobNativeAdError(errorCode);
				}
			}
		});
		adLoader.loadAd();
	}

	/**
	 * Replaces the container's content with the loaded ad's view. Call it once the ad has loaded.
	 */
	public void show() {
		TextView tvHeadline = new TextView(mContext);
		tvHeadline.setText(mNativeAppInstallAd.getHeadline());
		mContainer.removeAllViews();
		mContainer.addView(tvHeadline);
	}
}
