/*
 * Home screen of the photo app. Once storage permission is granted, init binds the views, starts
 * MoPub and a set of background tasks, and loads a native ad into the cover area. The buttons
 * route to the camera, the system picker or the in-app gallery, and onActivityResult passes the
 * chosen image's Uri to PhotoEffectActivity. Every task started here reports back through
 * actionPre and actionPost, which branch on the task's type and write shared fields such as
 * vtAppAds, exitObject and mInterstitialAdManager1. Back presses show an exit ad and, 500 ms
 * later, a vote or exit dialog, while a 7-second handler loop periodically reloads the native ad.
 */
package com.bramerel.effect.collection;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cpr.lib_camera2.activities.CameraActivity;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.mopub.common.MoPub;
import com.mopub.common.SdkConfiguration;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.adapter.JalvoVoAppAdapter;
import com.bramerel.effect.collection.dialog.ExitDialogGridView;
import com.bramerel.effect.collection.dialog.VoteAppDialog;
import com.bramerel.effect.collection.dialog.YesNoDialog;
import com.bramerel.effect.collection.models.ExitObject;
import com.bramerel.effect.collection.models.ImageInfo;
import com.bramerel.effect.collection.models.JalvoVoAppModel;
import com.bramerel.effect.collection.tasks.CheckActiveCameraFunctionTask;
import com.bramerel.effect.collection.tasks.GetAdsAvailableTask;
import com.bramerel.effect.collection.tasks.GetAdsExitTask;
import com.bramerel.effect.collection.tasks.GetAdsOrderTask;
import com.bramerel.effect.collection.tasks.GetAppForAdsTask;
import com.bramerel.effect.collection.tasks.GetFirstImageTask;
import com.bramerel.effect.collection.tasks.GetVideoCreatorPackageTask;
import com.bramerel.effect.collection.tasks.MAsyncTask;
import com.bramerel.effect.collection.utils.Logger;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.MParser;
import com.bramerel.effect.collection.utils.TestToast;
import com.bramerel.effect.collection.utils.Utils;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.util.Vector;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.ads.AdmobNativeAdsManager;
import allavel.photo.frame.pro.ads.InterstitialAdManager;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

import org.json.JSONObject;

import jalvovo.cie_image_effect.activity.PhotoEffectActivity;

/**
 * Implements both MAsyncTask delegate interfaces so that one actionPre and one actionPost handle
 * every task this screen starts.
 */
public class MainActivity extends MActivity implements View.OnClickListener,
		MAsyncTask.OnPreExecuteDelegate, MAsyncTask.OnPostExecuteDelegate {

	private ImageView ivFirstPhoto;
	private LinearLayout btnCapture;
	private LinearLayout btnPhoto;
	private LinearLayout btnGallery;
	private LinearLayout btnShop;
	private ImageView ivSettings;
	private Button btnVoteApp;
	private RecyclerView rvJalvoVoApps;
	private JalvoVoAppAdapter mJalvoVoAppsAdapter;
	private GetAppForAdsTask mGetAppForAdsTask;
	private GetFirstImageTask mGetFirstImageTask;
	private GetAdsOrderTask mGetAdsOrderTask;
	private GetAdsExitTask mGetAdsExitTask;
	private GetAdsAvailableTask mGetAdsAvailableTask;
	/**
	 * Set from GetAdsExitTask's result and read by onBackPressed to choose between the exit ad and
	 * the interstitial.
	 */
	private ExitObject exitObject;
	private CheckActiveCameraFunctionTask mCheckActiveCameraFunctionTask;
	private GetVideoCreatorPackageTask mGetVideoCreatorPackageTask;
	private ProgressBar mProgressBar;
	private ExitDialogGridView mExitDialog;
	private ImageView ivAds;
	private FrameLayout flCover;
	private Animation animSlideOutLeft;
	private Animation animSlideInLeft;
	/**
	 * Created only in actionPost after GetAdsAvailableTask finishes, so it stays null until then
	 * and every use checks for null.
	 */
	private InterstitialAdManager mInterstitialAdManager1;
	/**
	 * Created in initControl; it is only paused, resumed and destroyed here.
	 */
	private InterstitialAdManager mInterstitialAdManager2;
	private AdmobNativeAdsManager admobNativeAdsManager;

	/**
	 * Request code for GalleryActivity, whose result carries the picked image as a Uri string in
	 * the "data" extra.
	 */
	private final int YOUR_PHOTO_REQUEST = 13;

	/**
	 * One Vector instance is handed to the adapter, to GetAppForAdsTask, to MParser and to the
	 * exit dialogs, so all of them read and write the same list.
	 */
	private Vector<JalvoVoAppModel> vtAppAds = new Vector<JalvoVoAppModel>();
	/**
	 * Set on the first back press and never cleared. After that, a finished GetAppForAdsTask opens
	 * the exit dialog instead of refreshing the horizontal list.
	 */
	private boolean isBackButtonPressed = false;
	/**
	 * Tick counter for handleSlideToShowAd. Starting at 1, it reaches 5 on the fourth 7-second
	 * tick (about 28 s), so the first reload happens then and later ones come every fifth tick.
	 */
	private int refreshAds = 1;
	/**
	 * The default of 100 is replaced by the cover's measured height once layout has run. The value
	 * is only logged.
	 */
	private int heightOfAds = 100;

	private static final int PICK_FROM_FILE = 99;
	private static final int ACTION_REQUEST_CIE_PHOTO_EFFECT = 108;
	private static final int EXTERNAL_STORAGE_UNAVAILABLE = 1;
	public static final String LOG_TAG = "photo-launcher";
	/**
	 * Output file for the system camera. It is assigned only on the pre-Marshmallow capture path
	 * and read back in the PICK_FROM_CAMERA result.
	 */
	private Uri mImageCaptureUri;
	public static final int PICK_FROM_CAMERA = 11;
	String mOutputFilePath;
	private File mGalleryFolder;
	/**
	 * Two thirds of the screen size, for example 1080 / 1.5 = 720 pixels wide, set in initControl.
	 */
	int imageWidth;
	int imageHeight;
	private static final int REQUEST_WRITE_EXTERNAL_STORAGE_CODE = 999;
	private static final int REQUEST_CAMERA_PERMISSION_CODE = 998;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		Log.i(LOG_TAG, "onCreate");
		super.onCreate(savedInstanceState);
		// The capture target chosen in onClick, kept across a process death while the camera is open.
		if (savedInstanceState != null) mImageCaptureUri = savedInstanceState.getParcelable("mImageCaptureUri");

		// Crashlytics is started before the layout is inflated, so crashes that happen during
		// setup are reported too.
		Fabric.with(new Fabric.Builder(this)
				.kits(new Crashlytics())
				.debuggable(true)  // Enables Crashlytics debugger
				.build());

		setContentView(R.layout.activity_main);
		MConfig.getOlalaPackageFirstTime(this);

		// init runs only once storage is granted, either here or from onRequestPermissionsResult.
		// Until then the views are unbound and no task or ad has been started.
		if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
			// We have permission, go ahead and set up the screen.
			Logger.e(getClass(), "CONCRETE | PERMISSION AVAILABLE");
			init();
		} else {
			Logger.e(getClass(), "CONCRETE | PERMISSION NOT AVAILABLE");
			// We do not have permission
			ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_CODE);
		}
	}

	/**
	 * initUI must run before initControl, because initControl attaches listeners to the views that
	 * initUI looks up.
	 */
	private void init() {
		initUI();
		initControl();
		initAds();

		initGetAppForAdsTask();
		initGetAdsOrderTask();
		initGetAdsExitTask();
		initVideoCreatorPackageTask();
		initGetAdsAvailableTask();

		// Posting defers the work until after the first layout pass, so getMeasuredHeight returns
		// the real size of the cover instead of 0.
		flCover.post(new Runnable() {
			@Override
			public void run() {
				heightOfAds = flCover.getMeasuredHeight();
				initAdmobNativeAds();
				Logger.e("CONCRETE", "width = " + heightOfAds);
			}
		});

		// Starts the self-rescheduling refresh loop. The first tick arrives after 7000 ms, and
		// onDestroy removes the pending messages.
		handleSlideToShowAd.sendEmptyMessageDelayed(1, 7000);
	}

	/**
	 * Each call empties the container and builds a fresh manager, so a reload replaces the
	 * previous ad instead of stacking a second one.
	 */
	private void initAdmobNativeAds() {
		FrameLayout container = (FrameLayout) findViewById(R.id.admob_native_ad_container);
		container.removeAllViews();

		admobNativeAdsManager = new AdmobNativeAdsManager(this, getString(R.string.admob_native), container, false);
		admobNativeAdsManager.setOnAdLoadedDelegate(new AdmobNativeAdsManager.OnAdLoadedDelegate() {
			@Override
			public void onAdmobNativeAdLoaded(NativeAppInstallAd nativeAppInstallAd) {
				Logger.e("ADMOB", "LOAD ADMOB NATIVE SUCCESSFUL!");
				admobNativeAdsManager.show();
				// INVISIBLE hides the cover but keeps its space, so the loaded ad is uncovered
				// without shifting the layout. If the load fails, the error delegate only logs and
				// the cover stays visible.
				flCover.setVisibility(View.INVISIBLE);
			}
		});

		admobNativeAdsManager.setOnAdErrorDelegate(new AdmobNativeAdsManager.OnAdErrorDelegate() {
			@Override
			public void onAdmobNativeAdError(int errorCode) {
				Logger.e("ADMOB", "Start load StartApp instead");
			}
		});
		admobNativeAdsManager.loadAd();
	}

	private void initUI() {
		btnCapture = (LinearLayout) findViewById(R.id.ll_capture_cell);
		btnPhoto = (LinearLayout) findViewById(R.id.ll_photo_cell);
		btnShop = (LinearLayout) findViewById(R.id.ll_shop_cell);
		btnGallery = (LinearLayout) findViewById(R.id.ll_gallery_cell);
		ivFirstPhoto = (ImageView) findViewById(R.id.iv_yourphoto);
		ivSettings = (ImageView) findViewById(R.id.iv_settings);

		mProgressBar = (ProgressBar) findViewById(R.id.progressBar);
		ivAds = (ImageView) findViewById(R.id.iv_ads);
		flCover = (FrameLayout) findViewById(R.id.fl_cover);

		ImageView ivBgYourPhoto = (ImageView) findViewById(R.id.iv_bg_yourphoto);
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivBgYourPhoto.getLayoutParams();
		// Gives the photo background a height of 14/19 of the screen width, using integer
		// arithmetic. For example, 1080 * 14 / 19 = 15120 / 19 = 795 pixels.
		layoutParams.height = MConfig.getWidthScreen(this) * 14 / 19;
		ivBgYourPhoto.setLayoutParams(layoutParams);
		// The same LayoutParams object is applied to both views, so the thumbnail always matches
		// the background's height.
		ivFirstPhoto.setLayoutParams(layoutParams);

		rvJalvoVoApps = (RecyclerView) findViewById(R.id.recyclerview_list_tools);
		rvJalvoVoApps.setHasFixedSize(true);
		btnVoteApp = (Button) findViewById(R.id.bt_vote);

		mJalvoVoAppsAdapter = new JalvoVoAppAdapter(this, vtAppAds);
		rvJalvoVoApps.setAdapter(mJalvoVoAppsAdapter);

		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
		// The list of promoted apps scrolls sideways.
		linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		rvJalvoVoApps.setLayoutManager(linearLayoutManager);

		TextView tvVersion = (TextView) findViewById(R.id.tv_version_name);
		// Fills the version name into the formatted string resource R.string.version.
		tvVersion.setText(String.format(getString(R.string.version), MConfig.getVersionName(this)));
	}

	private void initControl() {
		btnCapture.setOnClickListener(this);
		btnPhoto.setOnClickListener(this);
		btnShop.setOnClickListener(this);
		btnGallery.setOnClickListener(this);
		flCover.setOnClickListener(this);
		ivSettings.setOnClickListener(this);
		btnVoteApp.setOnClickListener(this);

		DisplayMetrics metrics = getResources().getDisplayMetrics();
		imageWidth = (int) (metrics.widthPixels / 1.5);
		imageHeight = (int) (metrics.heightPixels / 1.5);
		mGalleryFolder = MConfig.createFolders();
		flCover.setOnClickListener(this);

		// In SAMSUNGSTORE mode the capture button stays hidden until the camera function has been
		// activated. A positive task result stores that state, so later launches skip this branch.
		if(MConfig.appMode == MConfig.AppMode.SAMSUNGSTORE && !MConfig.isCameraActived(this)) {
			btnCapture.setVisibility(View.GONE);
			initCheckActiveCameraFunctionTask(); // create new task here because of AsyncTask can be executed once
		}

		mInterstitialAdManager2 = new InterstitialAdManager(this);

		{
			// The slide-out animation leaves the cover GONE when it ends, and a tap on the cover
			// starts it. The slide-in animation restores the cover to VISIBLE.
			animSlideOutLeft = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
			animSlideOutLeft.setDuration(1000);
			animSlideOutLeft.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					flCover.setVisibility(View.GONE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}

		{
			animSlideInLeft = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
			animSlideInLeft.setDuration(1000);
			animSlideInLeft.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					flCover.setVisibility(View.VISIBLE);
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}
	}

	/**
	 * Starts the MoPub SDK with the native ad unit id. The null listener means nothing here waits
	 * for initialization to finish.
	 */
	private void initAds() {
		// create new request
		SdkConfiguration sdkConfiguration = new SdkConfiguration.Builder(getString(R.string.mopub_native_id)).build();

		// initialize it
		MoPub.initializeSdk(this, sdkConfiguration, null);
	}


	/**
	 * This task has no status guard, so onResume starts a new one on every resume.
	 */
	private void initGetFirstImageTask() {
		mGetFirstImageTask = new GetFirstImageTask();
		mGetFirstImageTask.setOnPreExecuteDelegate(this);
		mGetFirstImageTask.setOnPostExecuteDelegate(this);
		mGetFirstImageTask.execute();
	}

	/**
	 * An AsyncTask instance can execute only once, so a new one is built each time. The guard
	 * skips the launch while a previous instance is still pending or running; for example,
	 * repeated back presses during a fetch reuse the running fetch. The other init*Task methods
	 * follow the same pattern.
	 */
	private void initGetAppForAdsTask() {
		if (mGetAppForAdsTask != null && mGetAppForAdsTask.getStatus() != AsyncTask.Status.FINISHED)
			return;
		Logger.e(getClass(), "CONCRETE | init initGetAppForAdsTask");
		mGetAppForAdsTask = new GetAppForAdsTask(this, vtAppAds);
		mGetAppForAdsTask.setOnPreExecuteDelegate(this);
		mGetAppForAdsTask.setOnPostExecuteDelegate(this);
		mGetAppForAdsTask.execute(this);
	}

	private void initGetAdsOrderTask() {
		if (mGetAdsOrderTask != null && mGetAdsOrderTask.getStatus() != AsyncTask.Status.FINISHED)
			return;

		mGetAdsOrderTask = new GetAdsOrderTask(this);
		mGetAdsOrderTask.setOnPreExecuteDelegate(this);
		mGetAdsOrderTask.setOnPostExecuteDelegate(this);
		mGetAdsOrderTask.execute(this);
	}

	private void initGetAdsAvailableTask() {
		if (mGetAdsAvailableTask != null && mGetAdsAvailableTask.getStatus() != AsyncTask.Status.FINISHED)
			return;

		mGetAdsAvailableTask = new GetAdsAvailableTask(this);
		mGetAdsAvailableTask.setOnPreExecuteDelegate(this);
		mGetAdsAvailableTask.setOnPostExecuteDelegate(this);
		mGetAdsAvailableTask.execute(this);
	}

	private void initGetAdsExitTask() {
		if (mGetAdsExitTask != null && mGetAdsExitTask.getStatus() != AsyncTask.Status.FINISHED)
			return;

		mGetAdsExitTask = new GetAdsExitTask(this);
		mGetAdsExitTask.setOnPreExecuteDelegate(this);
		mGetAdsExitTask.setOnPostExecuteDelegate(this);
		mGetAdsExitTask.execute(this);
	}

	/**
	 * This task is not guarded, because initControl only starts it when the camera is not yet
	 * activated.
	 */
	private void initCheckActiveCameraFunctionTask() {
		mCheckActiveCameraFunctionTask = new CheckActiveCameraFunctionTask(this, getPackageName());
		mCheckActiveCameraFunctionTask.setOnPreExecuteDelegate(this);
		mCheckActiveCameraFunctionTask.setOnPostExecuteDelegate(this);
		mCheckActiveCameraFunctionTask.setShowProgressBar(false);
		mCheckActiveCameraFunctionTask.execute(this);
	}

	private void initVideoCreatorPackageTask() {
		if (mGetVideoCreatorPackageTask != null && mGetVideoCreatorPackageTask.getStatus() != AsyncTask.Status.FINISHED)
			return;

		mGetVideoCreatorPackageTask = new GetVideoCreatorPackageTask(this);
		mGetVideoCreatorPackageTask.setOnPreExecuteDelegate(this);
		mGetVideoCreatorPackageTask.setOnPostExecuteDelegate(this);
		mGetVideoCreatorPackageTask.execute(this);
	}

	@Override
	protected void onResume() {
		Log.i(LOG_TAG, "onResume");
		super.onResume();
		// Re-enables the ad-refresh ticks, and the same flag is passed to showInterstitialAds on
		// back.
		appRunning = true;
		if(mInterstitialAdManager1 != null) mInterstitialAdManager1.resume();
		if(mInterstitialAdManager2 != null) mInterstitialAdManager2.resume();
		new TestToast(this, "On resume").show();

		// Reloads the first-photo thumbnail on every resume, including returns from the editor,
		// the camera and the gallery.
		initGetFirstImageTask();

		if(mExitDialog != null) {
			// Restarts the exit dialog's slide animation when the activity comes back while that
			// dialog is still open.
			if(mExitDialog.isShowing()) mExitDialog.startShowSlideAnimation();
		}
	}

	@Override
	protected void onPause() {
		new TestToast(this, "On pause").show();
		appRunning = false;
		super.onPause();
		if(mInterstitialAdManager1 != null) mInterstitialAdManager1.pause();
		if(mInterstitialAdManager2 != null) mInterstitialAdManager2.pause();
	}

	@Override
	protected void onStop() {
		new TestToast(this, "On Stop").show();
		appRunning = false;
		super.onStop();
	}

	/**
	 * Cancels every task that is still running before the activity closes, so AsyncTask skips
	 * their onPostExecute and their results do not reach this activity.
	 */
	@Override
	public void finish() {
		appRunning = false;
		if (mGetAppForAdsTask != null && mGetAppForAdsTask.getStatus() != AsyncTask.Status.FINISHED)
			mGetAppForAdsTask.cancel(true);

		if (mGetAdsOrderTask != null && mGetAdsOrderTask.getStatus() != AsyncTask.Status.FINISHED)
			mGetAdsOrderTask.cancel(true);

		if (mGetAdsExitTask != null && mGetAdsExitTask.getStatus() != AsyncTask.Status.FINISHED)
			mGetAdsExitTask.cancel(true);

		if (mCheckActiveCameraFunctionTask != null && mCheckActiveCameraFunctionTask.getStatus() != AsyncTask.Status.FINISHED)
			mCheckActiveCameraFunctionTask.cancel(true);

		if (mGetVideoCreatorPackageTask != null && mGetVideoCreatorPackageTask.getStatus() != AsyncTask.Status.FINISHED)
			mGetVideoCreatorPackageTask.cancel(true);

		if (mGetAdsAvailableTask != null && mGetAdsAvailableTask.getStatus() != AsyncTask.Status.FINISHED)
			mGetAdsAvailableTask.cancel(true);

		super.finish();
	}

	@Override
	protected void onDestroy() {
		Log.i(LOG_TAG, "onDestroy");

		if(mInterstitialAdManager1 != null) {
			mInterstitialAdManager1.destroy();
		}

		if(mInterstitialAdManager2 != null) {
			mInterstitialAdManager2.destroy();
		}

		// The refresh handler reschedules itself forever, so its queued messages must be removed
		// here or the loop would keep running after the activity is destroyed.
		handleSlideToShowAd.removeCallbacksAndMessages(null);
		super.onDestroy();
		mOutputFilePath = null;
	}

	@Override
	public void onContentChanged() {
		super.onContentChanged();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main_menu, menu);
		return true;
	}

	/**
	 * Both menu items open an external documentation page through ACTION_VIEW. The method always
	 * falls through to super, even after handling an item.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.view_documentation: {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("http://www.aviary.com/android-documentation"));
				startActivity(i);
				break;
			}
			case R.id.get_sdk: {
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse("https://github.com/AviaryInc/Mobile-Feather-SDK-for-Android"));
				startActivity(i);
				break;
			}
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Legacy managed dialog. Only EXTERNAL_STORAGE_UNAVAILABLE is built; any other id returns
	 * null.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		switch (id) {
			case EXTERNAL_STORAGE_UNAVAILABLE:
				return new AlertDialog.Builder(this).setTitle(R.string.external_storage_na_title).setMessage(
						R.string.external_storage_na_message).create();
		}

		return null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Pairs with the restore in onCreate, so a camera result still finds its output file after
		// the process is recreated.
		outState.putParcelable("mImageCaptureUri", mImageCaptureUri);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Returning from another screen marks the app as running again, even for results that are
		// ignored below.
		appRunning = true;
		// Cancelled or failed results are dropped. The editor's own
		// ACTION_REQUEST_CIE_PHOTO_EFFECT result falls through to default and is ignored.
		if (resultCode != RESULT_OK) return;
		String path;
		switch (requestCode) {
			case PICK_FROM_CAMERA:
				// The system camera writes to the EXTRA_OUTPUT file rather than returning it, so
				// the Uri saved before launch is used here.
				progressImageByAndroidVersion(mImageCaptureUri, true);
				break;
			case PICK_FROM_FILE:
				// The system picker returns the chosen image as a content Uri in the result data.
				progressImageByAndroidVersion(data.getData(), false);
				break;
			case YOUR_PHOTO_REQUEST:
				progressImageByAndroidVersion(Uri.parse(data.getStringExtra("data")), false);
				break;
			// 333 is the request code used by goToCameraActivity. The result's data string is
			// treated as a plain file path and wrapped in a file Uri.
			case 333:
				path = data.getData().toString();
				Logger.e(getClass().getSimpleName(),"CONCRETE：Path Captured = " + path);
				progressImageByAndroidVersion(Uri.fromFile(new File(path)), true);
				break;
			case 808:
				// This code reads the path from the "data" string extra. Both file-path cases pass
				// true, so the editor receives them as camera shots.
				path = data.getStringExtra("data");
				Logger.e(getClass().getSimpleName(),"CONCRETE：Path Captured = " + path);
				progressImageByAndroidVersion(Uri.fromFile(new File(path)), true);
				break;
			default:
				break;
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		// Storage denial is handled in two ways. If a rationale may still be shown, a dialog
		// offers to ask again or to quit. After "never ask again", only the settings dialog is
		// left, and it forces the activity to close.
		if(requestCode == REQUEST_WRITE_EXTERNAL_STORAGE_CODE) {
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Logger.e(getClass(), "CONCRETE | PERMISSION GRANTED");
				init();
			} else {
				Logger.e(getClass(), "CONCRETE | PERMISSION NOT GRANTED");
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
					Logger.e(getClass(), "CONCRETE | Permission is needed to do something");
					showStoragePermissionDialog();
				}
				else {
					Logger.e(getClass(), "CONCRETE | Go to setting to set permission");
					// User selected the Never Ask Again Option Change settings in app settings manually
					showGoToSettingPermissionDialog(true);
				}
			}
		} else if (requestCode == REQUEST_CAMERA_PERMISSION_CODE) {
			// A camera denial never closes the activity. On a grant, this flow goes straight to
			// the in-app camera.
			if (grantResults.length > 0
					&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				Logger.e(getClass(), "CONCRETE | CAMERA PERMISSION GRANTED");
				goToCameraActivity();
			} else {
				Logger.e(getClass(), "CONCRETE | CAMERA PERMISSION NOT GRANTED");
				if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
					Logger.e(getClass(), "CONCRETE | Permission is needed to do something");
					showCameraPermissionDialog();
				}
				else {
					Logger.e(getClass(), "CONCRETE | Go to setting to set permission");
					// User selected the Never Ask Again Option Change settings in app settings manually
					showGoToSettingPermissionDialog(false);
				}
			}
		} else {
			super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

	/**
	 * The dialog cannot be dismissed, so the user must either request permission again or leave
	 * the screen, which cannot work without storage.
	 */
	private void showStoragePermissionDialog() {
		YesNoDialog yesNoDialog = new YesNoDialog(this, null, "Before editing, please turn on photo storage access");

		yesNoDialog.btYes.setText("ACCEPT");
		yesNoDialog.btNo.setText("BACK");
		yesNoDialog.setOnActionClickListener(new YesNoDialog.OnActionClickListener() {
			@Override
			public void actionYes() {
				ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_EXTERNAL_STORAGE_CODE);
			}

			@Override
			public void actionNo() {
				finish();
			}
		});

		yesNoDialog.setCancelable(false);
		yesNoDialog.show();
	}

	private void showCameraPermissionDialog() {
		// Unlike the storage dialog, this one can be dismissed, and BACK leaves the home screen as
		// it is.
		YesNoDialog yesNoDialog = new YesNoDialog(this, null, "Before taking photo, please turn on camera access");

		yesNoDialog.btYes.setText("ACCEPT");
		yesNoDialog.btNo.setText("BACK");
		yesNoDialog.setOnActionClickListener(new YesNoDialog.OnActionClickListener() {
			@Override
			public void actionYes() {
				ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION_CODE);
			}

			@Override
			public void actionNo() {

			}
		});

		yesNoDialog.show();
	}

	/**
	 * isForceQuit is true only on the storage path. The dialog then cannot be cancelled, and both
	 * buttons finish the activity; the camera path leaves the screen open.
	 */
	private void showGoToSettingPermissionDialog(final boolean isForceQuit) {
		YesNoDialog yesNoDialog = new YesNoDialog(this, null, "Please go to settings to re-grant permission for application");

		yesNoDialog.btYes.setText("GO SETTINGS");
		yesNoDialog.btNo.setText("BACK");
		yesNoDialog.setOnActionClickListener(new YesNoDialog.OnActionClickListener() {
			@Override
			public void actionYes() {
				Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
						Uri.fromParts("package", getPackageName(), null));
				// Settings opens as a new task, so it stays usable even when this activity
				// finishes right after.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				if (isForceQuit)
					finish();
			}

			@Override
			public void actionNo() {
				if (isForceQuit)
					finish();
			}
		});

		yesNoDialog.setCancelable(!isForceQuit);
		yesNoDialog.show();
	}

	/**
	 * Queries the external images whose _size is above 90000 bytes and picks one at random.
	 * Math.random times total is floored, so with 10 images the position is 0 to 9. With no
	 * matching images, or a null cursor, the method returns null.
	 */
	private Uri pickRandomImage() {
		Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA }, "_size>?",
				new String[] { "90000" }, null);

		Uri path = null;
		if (c != null) {
			int total = c.getCount();
			int position = (int) (Math.random() * total);
			Log.d(LOG_TAG, "pickRandomImage. total images: " + total + ", position: " + position);
			if (total > 0) {
				if (c.moveToPosition(position)) {
					String data = c.getString(c.getColumnIndex(MediaStore.Images.Media.DATA));
					long imgId = c.getLong(c.getColumnIndex(MediaStore.Images.Media._ID));

					// The DATA column holds a file-system path, which is parsed straight into a
					// Uri.
					path = Uri.parse(data);

					Log.d(LOG_TAG, path.toString());
				}
			}
			c.close();
		}
		return path;
	}

	/**
	 * Forwards straight to the editor launcher with no branching on the Android version.
	 */
	private void progressImageByAndroidVersion(Uri path, boolean isCameraType) {
		startCIEPhotoEffectActivity(path, isCameraType);
	}

	/**
	 * The editor receives the Uri as a string in the "data" extra and the source flag in the
	 * "camera" extra, and its result returns under ACTION_REQUEST_CIE_PHOTO_EFFECT.
	 */
	private void startCIEPhotoEffectActivity(Uri imageUri, boolean isCameraType) {
		Intent intent = new Intent(this, PhotoEffectActivity.class);
		if(isCameraType) {
			intent.putExtra("data", imageUri.toString());
		} else {
			intent.putExtra("data", imageUri.toString());
		}

		intent.putExtra("camera", isCameraType);
		startActivityForResult(intent, ACTION_REQUEST_CIE_PHOTO_EFFECT);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == btnCapture.getId()) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// Below Marshmallow there are no runtime permissions, so the system camera is used
			// with a file output. From Marshmallow on, camera permission is checked and the in-app
			// CameraActivity is used.
			if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
				// A timestamped name gives each capture a separate file, for example
				// photo_<millis>.jpg in the folder from MConfig.createFolders.
				mImageCaptureUri = Uri.fromFile( new File(MConfig.createFolders(), "photo_" + System.currentTimeMillis() + ".jpg"));
				intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
				try {
					intent.putExtra("return-data", true);

					startActivityForResult(intent, PICK_FROM_CAMERA);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
			} else {
				if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
					// We have permission, go ahead and access the camera.
					Logger.e(getClass(), "CONCRETE | CAMERA PERMISSION AVAILABLE");
					goToCameraActivity();
				} else {
					Logger.e(getClass(), "CONCRETE | CAMERA PERMISSION NOT AVAILABLE");
					// We do not have permission
					ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION_CODE);
				}
			}
		} else if (v.getId() == btnPhoto.getId()) {
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, PICK_FROM_FILE);
		} else if (v.getId() == btnShop.getId()) {
			Intent intent = new Intent(this, JalvoVoListAdsActivity.class);
			startActivity(intent);
		} else if (v.getId() == btnGallery.getId()) {
			Intent intent = new Intent(this, GalleryActivity.class);
			startActivityForResult(intent, YOUR_PHOTO_REQUEST);
		} else if (v.getId() == flCover.getId()) {
			// A tap on the cover slides it away, and the animation listener sets it to GONE when
			// the slide ends.
			flCover.startAnimation(animSlideOutLeft);
		} else if (v.getId() == ivSettings.getId()) {
			Intent intent = new Intent(this, SettingActivity.class);
			startActivity(intent);
		}
		// This is a separate if rather than another else-if, but it only matches the vote button,
		// so it never runs together with the branches above.
		if (v.getId() == btnVoteApp.getId()) {
			MConfig.voteApp(this, getApplication().getPackageName());
		}
	}

	//Camera to take photo
	private void goToCameraActivity() {
		// The library camera is told which folder name to save into, and its result returns under
		// request code 333.
		Intent mIntent = new Intent(this, CameraActivity.class);
		mIntent.putExtra("NameFolder", "Beauty Camera HD");
		startActivityForResult(mIntent, 333);
	}


	@Override
	public void actionPost(MAsyncTask abstractTask, Object object) throws Exception {
		// A null result means no photo was found, so the app icon is shown in place of the
		// thumbnail.
		if (abstractTask instanceof GetFirstImageTask) {
			if (object != null) {
				final ImageInfo imageInfo = (ImageInfo) object;
				ImageLoader.getInstance().displayImage(imageInfo.filePath, ivFirstPhoto,
						ImageLoaderConfig.getDisplayConfig(), ImageLoaderConfig.getImageLoadingListener());
				// The thumbnail view is tagged with the path of the image it shows.
				ivFirstPhoto.setTag(imageInfo.filePath);
			} else {
				if(ivFirstPhoto != null)
					ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_icon, ivFirstPhoto,
							ImageLoaderConfig.getDisplayConfig());
			}
		} else if (abstractTask instanceof GetAppForAdsTask) {
			// If the network fetch left the list empty, it is refilled from the offline copy of
			// the ads response kept by MConfig.
			if(vtAppAds.size() == 0) {
				MParser.parseListAdsModel(this, MConfig.getAdsRespondeOffline(this), vtAppAds);
			}

			if (isBackButtonPressed) {
				// A new dialog is created each time, sharing vtAppAds with the list adapter.
				mExitDialog = new ExitDialogGridView(this, vtAppAds);
				mExitDialog.show();
			} else
				mJalvoVoAppsAdapter.notifyDataSetChanged();
		} else if (abstractTask instanceof GetAdsAvailableTask) {
			if (object != null) {
				JSONObject jsonGetAdsAvailable = (JSONObject) object;
				Logger.e("CONCRETE", "ADS AVAILABLE = " + jsonGetAdsAvailable);

				if (jsonGetAdsAvailable.has(GetAdsAvailableTask.KEY_ADS_BACK_FB)) {
					int intAdsBackFB = jsonGetAdsAvailable.getInt(GetAdsAvailableTask.KEY_ADS_BACK_FB);
				}
			}

			// This is created after the availability task finishes, whether or not a response
			// arrived, so back presses can show an interstitial only from then on.
			mInterstitialAdManager1 = new InterstitialAdManager(this);

		} else if (abstractTask instanceof GetAdsExitTask) {
			if (object != null) {
				exitObject = (ExitObject) object;
				// For an exit object that is not active, its cover image is preloaded into
				// iv_ads_temp; onBackPressed then shows it through Utils.showJalvoVoAds.
				if (!exitObject.isActived()) {
					Logger.e("CONCRETE", "LOAD POMCOONGADS FIRST");
					ImageLoader.getInstance().displayImage(exitObject.getAdsCoverUrl(), (ImageView) findViewById(R.id.iv_ads_temp),
							ImageLoaderConfig.getDisplayConfig());
				}
			} else
				Logger.e("CONCRETE", "ExitObject = null");
		} else if (abstractTask instanceof CheckActiveCameraFunctionTask) {
			if(object != null){
				boolean isActive = (boolean) object;
				if(isActive)
				{
					// Storing the flag makes initControl skip the check and keep the capture
					// button visible on later launches. A false or null result leaves the button
					// hidden.
					MConfig.setCameraActived(this, true);
					btnCapture.setVisibility(View.VISIBLE);
				}
			}
		} else if (abstractTask instanceof GetVideoCreatorPackageTask) {
			if(object != null) {
				String strResult = (String) object;
				// A response that is not valid JSON throws JSONException, which leaves actionPost
				// through its throws clause.
				JSONObject jsObject = new JSONObject(strResult);

				// The raw response is stored only when the success key equals 1 and an ads_package
				// key is present; any other response is only logged.
				if(jsObject.has(getString(R.string.success)) && jsObject.getInt(getString(R.string.success)) == 1) {
					if (jsObject.has(getString(R.string.ads_package))) {
						MConfig.setVideoCreatorJSON(this, strResult);
					}
				} else {
					Logger.e(getClass().getSimpleName(), "CONCRETE | There is something wrong with result of GetVideoCreatorPackageTask");
				}
			}
		}
	}

	@Override
	public ProgressBar actionPre(MAsyncTask abstractTask) throws Exception {
		// Every task receives the same progress bar.
		return mProgressBar;
	}

	@Override
	public void onBackPressed() {
		// super is not called, so back never closes the activity here. Leaving goes through the
		// exit or vote dialogs and the task results that open them.
		isBackButtonPressed = true;

		// When an inactive exit object was fetched, its own ad is shown. Otherwise the
		// interstitial is shown if it exists yet.
		if (exitObject != null && !exitObject.isActived())
			Utils.showJalvoVoAds(this, exitObject);
		else {
			if (mInterstitialAdManager1 != null)
				mInterstitialAdManager1.showInterstitialAds(appRunning);
		}

		// The dialog decision runs 500 ms later, after the exit ad or interstitial has been
		// started.
		handleActionBackButtonPressed.sendEmptyMessageDelayed(0, 500);
	}

	/**
	 * Cleared in onPause, onStop and finish and set again in onResume and onActivityResult. It
	 * gates the ad refresh and is passed to the interstitial.
	 */
	private boolean appRunning = true;
	/**
	 * Online, this shows the vote dialog when MConfig allows it and the store mode is not
	 * APPSTOREVN. Otherwise it refetches the app list, and because isBackButtonPressed is set,
	 * that result opens the exit dialog.
	 */
	Handler handleActionBackButtonPressed = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(MConfig.getConnectionStatus(MainActivity.this)) {
				if (MConfig.checkDisplayVoteAppMode(MainActivity.this) && MConfig.appMode != MConfig.AppMode.APPSTOREVN) {
					new VoteAppDialog(MainActivity.this).show();
					Logger.e("CONCRETE", "BACK | Show Vote Dialog");
				} else {
					// If a fetch is still running, the guard returns early, and the running
					// fetch's result opens the exit dialog instead.
					initGetAppForAdsTask();
					Logger.e("CONCRETE", "BACK | initGetAppForAdsTask");
				}
			} else {
				// Offline, the list is cleared before parsing the cached response, so the cached
				// entries do not append to stale ones; the exit dialog then opens at once.
				vtAppAds.clear();
				MParser.parseListAdsModel(MainActivity.this, MConfig.getAdsRespondeOffline(MainActivity.this), vtAppAds);
				mExitDialog = new ExitDialogGridView(MainActivity.this, vtAppAds);
				mExitDialog.show();
				Logger.e("CONCRETE", "BACK | Show ExitDialogGridView");
			}
		}
	};

	// Reloads the native ad every fifth tick while the app is in the foreground
	Handler handleSlideToShowAd = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(MainActivity.this.appRunning) {
				refreshAds++;
				if(refreshAds % 5 == 0)
					initAdmobNativeAds();
			}

			// Rescheduling happens on every tick, so while the app is in the background the loop
			// keeps ticking without counting or reloading.
			handleSlideToShowAd.sendEmptyMessageDelayed(1, 7000);
		}
	};
}
