/*
 * Supplies Universal Image Loader settings for displaying images: one options object built on
 * first request and reused afterwards, and a listener that animates each view once its image
 * arrives. Callers pass both to ImageLoader.displayImage. The options come from the shared static
 * field, while getImageLoadingListener builds a new listener on every call.
 */
package allavel.photo.frame.pro.application;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import allavel.photo.editor.beauty.camera.R;

public class ImageLoaderConfig {

	/**
	 * Null until getDisplayConfig first runs; after that every caller gets this same instance.
	 */
	private static DisplayImageOptions options;

	public static DisplayImageOptions getDisplayConfig() {
		if (options != null) {
			return options;
		}
		// Images are cached on disk but not in memory, so a repeated load reads the file back
		// instead of keeping bitmaps in RAM. RGB_565 stores two bytes per pixel with no alpha
		// channel, and EXIF orientation is applied while decoding.
		options = new DisplayImageOptions.Builder()
		.showImageForEmptyUri(R.drawable.ic_launcher)
		.showImageOnLoading(R.drawable.ic_loading)
		.showImageOnFail(R.drawable.ic_smile)
		.cacheInMemory(false)
		.cacheOnDisk(true)
		 .considerExifParams(true)
		 .imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		return options;
	}

	public  static ImageLoadingListener getImageLoadingListener(){
		// Only completion has behaviour. Start, failure and cancel leave the view with the
		// placeholder images set in the options.
		return new ImageLoadingListener() {
			@Override
			public void onLoadingStarted(String imageUri, View view) {
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// Views tagged with R.string.data get a horizontal scale-in, others fade in
				if (view.getTag(R.string.data) == null) {
					AlphaAnimation animation = new AlphaAnimation(0.3f, 1.0f);
					animation.setDuration(1000);
					animation.setInterpolator(new DecelerateInterpolator());
					view.startAnimation(animation);
				} else {
					// X scales from 0 to 1 with Y fixed at 1, pivoted on the view's centre, so the
					// image widens outward from its middle over 300 ms.
					ScaleAnimation scale = new ScaleAnimation(0, 1.0f, 1.0f, 1.0f, Animation.RELATIVE_TO_SELF,
							0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
					scale.setDuration(300);
					scale.setInterpolator(new DecelerateInterpolator());
					view.startAnimation(scale);
				}
			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
			}
		};
	}
}
