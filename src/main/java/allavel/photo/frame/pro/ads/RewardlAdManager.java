/*
 * Wraps one RewardedVideoAd for an activity. The constructor sets the listener and starts the
 * first load, and the reward callback passes on to whatever listener was set by then. The show and
 * lifecycle methods go straight to the ad, so callers check isRewardVideoLoaded() before
 * showRewardVideo(), and call resume, pause and destroy along with the host activity.
 */
package allavel.photo.frame.pro.ads;

import android.app.Activity;

import com.bramerel.effect.collection.utils.Logger;
import com.google.android.gms.ads.RewardedVideoAd;

import allavel.photo.editor.beauty.camera.R;

/**
 * Loads a rewarded video under admob_reward_video as soon as it is created, and tells the listener
 * when the user has earned the reward.
 */
public class RewardlAdManager {

	public interface OnRewardedListener {
		void onReward();
	}

	private Activity mActivity;
	private RewardedVideoAd mRewardedVideoAd;
	private OnRewardedListener mOnRewardedListener;

	public RewardlAdManager(Activity activity) {
		mActivity = activity;
		mRewardedVideoAd = new RewardedVideoAd();
		// The listener is set before the first load so that a failure of that load is logged too.
		mRewardedVideoAd.setListener(new RewardedVideoAd.Listener() {
			@Override
			public void onRewardedVideoAdFailedToLoad(int errorCode) {
				Logger.e("ADMOB", "Reward Video| failed to load, error " + errorCode);
			}

			@Override
			public void onRewarded() {
				// The reward can arrive before any listener is set; it is then dropped and not
				// replayed later.
				if (mOnRewardedListener != null) {
					mOnRewardedListener.onReward();
				}
			}
		});
		loadRewardVideo();
	}

	public void setOnRewardedListener(OnRewardedListener onRewardedListener) {
		mOnRewardedListener = onRewardedListener;
	}

	public void loadRewardVideo() {
		// Each call starts a new load under the same ad unit id from the string resources.
		mRewardedVideoAd.loadAd(mActivity.getString(R.string.admob_reward_video));
	}

	public boolean isRewardVideoLoaded() {
		return mRewardedVideoAd.isLoaded();
	}

	public void showRewardVideo() {
		mRewardedVideoAd.show();
	}

	public void resume() {
		mRewardedVideoAd.resume();
	}

	public void pause() {
		mRewardedVideoAd.pause();
	}

	public void destroy() {
		mRewardedVideoAd.destroy();
	}
}
