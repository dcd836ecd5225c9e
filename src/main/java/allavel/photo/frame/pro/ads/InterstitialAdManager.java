package allavel.photo.frame.pro.ads;

import android.app.Activity;

import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Keeps one interstitial loaded under the AdMob id from MConfig; a new one is loaded each time the
 * shown one is closed.
 */
public class InterstitialAdManager {

	private InterstitialAd mInterstitialAd;

	public InterstitialAdManager(Activity activity) {
		mInterstitialAd = new InterstitialAd(activity);
		mInterstitialAd.setAdUnitId(MConfig.getAdMobID(activity));
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdFailedToLoad(int errorCode) {
				Logger.e("ADMOB", "Interstitial failed to load, error " + errorCode);
			}

			@Override
			public void onAdClosed() {
				mInterstitialAd.loadAd();
			}
		});
		mInterstitialAd.loadAd();
	}

	/**
	 * Shows the interstitial only when one is loaded and the app is in front.
	 */
	public void showInterstitialAds(boolean appRunning) {
		if (appRunning && mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
		}
	}

	// An interstitial keeps nothing running between shows, so there is nothing to resume or pause.
	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
		mInterstitialAd.setAdListener(null);
	}
}
