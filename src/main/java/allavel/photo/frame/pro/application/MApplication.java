package allavel.photo.frame.pro.application;

import android.app.Application;
import android.content.Intent;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import allavel.photo.frame.pro.service.UpdateAdmobIDService;

/**
 * The app's start: sets up the image loader that every screen uses and starts the AdMob id
 * update, whose stored value MConfig.getAdMobID reads.
 */
public class MApplication extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		startService(new Intent(this, UpdateAdmobIDService.class));
	}
}
