/*
 * Gathers app-wide static helpers: screen-size caching, API URLs built from string resources, a
 * network check, the picture folder and its image list, store links, and many single-value
 * settings. Most settings live in their own SharedPreferences file that shares the key's name,
 * while LISTAPP holds both the first-run flag and the package list, so a getter and its setter
 * must use the same names. Static fields such as width, height and appMode are state shared across
 * the process: width and height stay 0 until setDimension runs, and appMode picks the branch taken
 * in voteApp and getAdMobID. Two stored lists are plain strings: package names joined by colons,
 * and effect positions written as bracketed numbers.
 */
package com.bramerel.effect.collection.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.media.ExifInterface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Debug;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bramerel.effect.collection.models.ImageInfo;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import allavel.photo.editor.beauty.camera.R;

import org.json.JSONObject;

public class MConfig {
	
	/**
	 * Store variants; voteApp and getAdMobID branch on whichever constant appMode currently holds.
	 */
	public static enum AppMode {
		PLAYSTORE, APPSTOREVN, SAMSUNGSTORE
	}
	
	public static final String LOG_TAG = "photo-launcher";

	/**
	 * Mutable and shared across the process; it stays PLAYSTORE unless something reassigns it.
	 */
	public static AppMode appMode =  AppMode.PLAYSTORE;
	public static FrameLayout.LayoutParams lpFrameLayout = null;
	public static AbsListView.LayoutParams lpAbsListView = null;
	public static FrameLayout.LayoutParams lpTitleLeft = null;
	public static FrameLayout.LayoutParams lpTitleRight = null;
	public static FrameLayout.LayoutParams lpTitle = null;
	public static LinearLayout.LayoutParams lpCoverFlow = null;
	public static LinearLayout.LayoutParams lpButton = null;
	public static LinearLayout.LayoutParams lpTitleRead = null;
	public static FrameLayout.LayoutParams lpTop = null;
	public static FrameLayout.LayoutParams lpBottom = null;
	public static int dimenImage = 0;
	/**
	 * Screen size in pixels, cached by setDimension; width always holds the shorter side, and both
	 * stay 0 until the first measurement.
	 */
	public static int width = 0;
	public static int height = 0;
	public static int dimenImageLoader = 0;
	public static String imgMax = "?imgmax=1590";
	public static boolean hasExternalStorage = false;


	/**
	 * Reads the default display's metrics and stores them in portrait order, swapping when the
	 * display is wider than tall, so 2340x1080 becomes width 1080 and height 2340. Calling it
	 * again overwrites the cache, and that is the only way the cached size is refreshed.
	 */
	public static void setDimension(WindowManager windowManager) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displaymetrics);
		width = displaymetrics.widthPixels;
		height = displaymetrics.heightPixels;
		if (width > height) {
			int temp = width;
			width = height;
			height = temp;
		}

	}

	/**
	 * Measures only on first use while the cache is 0; after that it returns the cached value
	 * without consulting the Activity.
	 */
	public static int getWidthScreen(Activity context) {
		if (width == 0)
			setDimension(context.getWindowManager());
		return width;
	}

	public static int getHeightScreen(Activity context) {
		if (height == 0)
			setDimension(context.getWindowManager());
		return height;
	}

	/**
	 * Unlike setDimension, it returns the current raw width with no swap and no caching, so in
	 * landscape this is the longer side.
	 */
	public static int getDimensionWidth(WindowManager windowManager) {
		DisplayMetrics displaymetrics = new DisplayMetrics();
		windowManager.getDefaultDisplay().getMetrics(displaymetrics);
		return displaymetrics.widthPixels;
	}


	/**
	 * Builds a URL by resolving three resource-id arrays in order: urlRoot, the caller's path
	 * array, then urlExtension. Every id must name a string resource, or getString throws
	 * Resources.NotFoundException.
	 */
	public static String getCommonApiUrl(Context context, int[] constantUrl){
		return  convertArrayIntToString(context, urlRoot) +
				convertArrayIntToString(context, constantUrl) +
				convertArrayIntToString(context, urlExtension);
	}
	/**
	 * Same assembly as getCommonApiUrl, but it starts from urlPhotoEffect instead of urlRoot.
	 */
	public static String getPhotoEffectApiUrl(Context context, int[] constantUrl){
		return  convertArrayIntToString(context, urlPhotoEffect) +
				convertArrayIntToString(context, constantUrl) +
				convertArrayIntToString(context, urlExtension);
	}

	/**
	 * Looks up each id with getResources().getString and appends the texts in array order. An
	 * empty array yields an empty string, and a null array throws NullPointerException.
	 */
	public static String convertArrayIntToString(Context context, int[] array) {
		String converted = "";
		for (int i = 0; i < array.length; i++){
			converted = converted + context.getResources().getString(array[i]);
		}

		return converted;
	}

	/**
	 * Resource-id sequence that the URL builders expand. The order of elements is the order of
	 * characters in the result, so reordering or dropping an entry changes the URL.
	 */
	private static int[] urlRoot = {
			R.string.h, R.string.t, R.string.t, R.string.p,
			R.string.colon,
			R.string.slash,
			R.string.slash,
			R.string.c, R.string.p, R.string.r, R.string.c, R.string.o, R.string.r,
			R.string.p,
			R.string.dot,
			R.string.c, R.string.o, R.string.m,
			R.string.slash,
			R.string.c, R.string.o, R.string.m, R.string.m, R.string.o, R.string.n,
			R.string.slash
	};

	private static int[] urlPhotoEffect = {
			R.string.h, R.string.t, R.string.t, R.string.p,
			R.string.colon,
			R.string.slash,
			R.string.slash,
			R.string.c, R.string.p, R.string.r, R.string.c, R.string.o, R.string.r,
			R.string.p,
			R.string.dot,
			R.string.c, R.string.o, R.string.m,
			R.string.slash,
			R.string.p, R.string.h, R.string.o, R.string.t, R.string.o,
			R.string.dash, R.string.e, R.string.f, R.string.f, R.string.e, R.string.c, R.string.t,
			R.string.slash
	};


	private static int[] urlExtension = {
			R.string.dot, R.string.p, R.string.h, R.string.p, R.string.question
	}; //.php?

	/**
	 * Path arrays passed as constantUrl to the builders above; the text comes entirely from the
	 * string resource each id refers to.
	 */
	public static int[] urlCheckActiveCameraFunction = {
			R.string.c, R.string.h, R.string.e, R.string.c, R.string.k,
			R.string.dash, //-
			R.string.a, R.string.c, R.string.t, R.string.i, R.string.v, R.string.e,
			R.string.dash, //-
			R.string.c, R.string.a, R.string.m, R.string.e, R.string.r, R.string.a,
			R.string.dash, //-
			R.string.f, R.string.u, R.string.n, R.string.c, R.string.t, R.string.i, R.string.o, R.string.n
	}; //check-active-camera-function

	public static int[] urlAdsSamsungStore = {
			R.string.a, R.string.p, R.string.i,   R.string.A, R.string.p, R.string.p, R.string.B, R.string.r, R.string.o, R.string.a,
			R.string.d, R.string.c, R.string.a, R.string.s,   R.string.t, R.string.S, R.string.a, R.string.m, R.string.s, R.string.u, R.string.n, R.string.g
	}; //apiAppBroadcastSamsung

	public static int[] urlAdsAdmobID = {
			R.string.a, R.string.p, R.string.i,   R.string.A, R.string.d, R.string.m, R.string.o, R.string.b, R.string.I, R.string.D
	}; //apiAdmobID

	public static int[] urlAdsOrder = {
			R.string.a, R.string.p, R.string.i,   R.string.A, R.string.d, R.string.s,   R.string.O, R.string.r, R.string.d, R.string.e, R.string.r
	}; //apiAdsOrder

	public static int[] urlAdsAvailable = {
			R.string.a, R.string.p, R.string.i,   R.string.A, R.string.d, R.string.s,   R.string.A, R.string.v, R.string.a, R.string.i, R.string.l, R.string.a, R.string.b, R.string.l, R.string.e
	}; //apiAdsAvailable

	public static int[] urlAdsExit = {
			R.string.a, R.string.p, R.string.i,   R.string.A, R.string.d, R.string.s,   R.string.E, R.string.x, R.string.i, R.string.t
	}; //apiAdsExit

	public static int[] urlVideoCreator = {
			R.string.a, R.string.p, R.string.i,   R.string.V, R.string.i, R.string.d,   R.string.e, R.string.o, R.string.C, R.string.r, R.string.e, R.string.a, R.string.t, R.string.o, R.string.r
	}; //apiVideoCreator




	/**
	 * Only the first Context is consulted, and its class becomes the log tag. With no arguments it
	 * reports true, so an MAsyncTask started without a Context always runs getResult. A null
	 * result from getActiveNetworkInfo is the only thing that makes it report offline.
	 */
	public static boolean getConnectionStatus(Context... contexts) {
		if (contexts.length == 0)
			return true;

		// Check Network
		ConnectivityManager connectivityManger = (ConnectivityManager) contexts[0].getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManger.getActiveNetworkInfo() == null) {// No network
			Logger.d(contexts[0].getClass(), "Network NOT available");
			return false;
		} else {
			Logger.d(contexts[0].getClass(), "Network available");
			return true;
		}
	}

	public static List<ImageInfo> getImageGallery() {
		List<ImageInfo> listImage = new ArrayList<ImageInfo>();
		File folderPictureSaf = createFolders();
		
		if (folderPictureSaf != null) {
			File[] files = folderPictureSaf.listFiles(new FileExtensionFilter());
			if (files != null && files.length > 0) {
				for (int i = 0; i < files.length; i++) {
					ImageInfo imageInfo = new ImageInfo();
					imageInfo.caption = files[i].getName();
					imageInfo.filePath = "file://" + files[i].getAbsolutePath();
					listImage.add(imageInfo);
				}
				// Collections.sort needs ImageInfo to be Comparable, and the order it defines
				// decides which image getFirstImage returns.
				Collections.sort(listImage);
			}
		}
		
		Logger.e("CONCRETE", "List Image = " + listImage.size());
		return listImage;
	}
	
	/**
	 * Rescans the folder on every call and returns null, rather than throwing, when no file
	 * matches.
	 */
	public static ImageInfo getFirstImage() {
		List<ImageInfo> listImage = getImageGallery();
		if (listImage.size() > 0) {
			return listImage.get(0);
		} else {
			return null;
		}
	}

	/**
	 * Returns the subfolder named below under the external storage root, creating it on first use.
	 * If mkdirs fails, the root itself is returned, so callers then scan the root and cannot tell
	 * the two cases apart.
	 */
	public static File createFolders() {
		File externalRoot = Environment.getExternalStorageDirectory();
		if (externalRoot == null) {
			return Environment.getExternalStorageDirectory();
		}
		Log.d("photo-launcher", "Pictures folder: " + externalRoot.getAbsolutePath());
		File filePictureSAF = new File(externalRoot, "Beauty Camera HD");
		if (!filePictureSAF.exists()) {
			if (!filePictureSAF.mkdirs()) {
				return Environment.getExternalStorageDirectory();
			}
		}
		
		return filePictureSAF;
	}

	public static boolean isCameraActived(Context context) {
		SharedPreferences settings = context.getSharedPreferences("CAMERA_ACTIVE", Context.MODE_PRIVATE);
		return settings.getBoolean("CAMERA_ACTIVE", false);
	}

	public static void setCameraActived(Context context, boolean actived) {
		SharedPreferences settings = context.getSharedPreferences("CAMERA_ACTIVE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("CAMERA_ACTIVE", actived);
		// commit writes synchronously on the calling thread and its boolean result is ignored. The
		// setters below that use apply return before the write finishes, but later reads in this
		// process already see the new value.
		editor.commit();
	}
	
	/**
	 * Stored apart from the HDMODE flag, so switching high resolution on does not mark HD mode as
	 * unlocked.
	 */
	public static void setHighResolutionMode(Context context, boolean active) {
		SharedPreferences settings = context.getSharedPreferences("RESOLUTION", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("RESOLUTION", active);
		editor.commit();
	}
	
	public static boolean isHighResolutionMode(Context context) {
		SharedPreferences settings = context.getSharedPreferences("RESOLUTION", Context.MODE_PRIVATE);
		return settings.getBoolean("RESOLUTION", false);
	}

	public static void setHDModeUnlock(Context context, boolean unlock) {
		SharedPreferences settings = context.getSharedPreferences("HDMODE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("HDMODE", unlock);
		editor.commit();
	}

	public static boolean isHDModeUnlock(Context context) {
		SharedPreferences settings = context.getSharedPreferences("HDMODE", Context.MODE_PRIVATE);

		return settings.getBoolean("HDMODE", false);
	}
	
	/**
	 * Returns the JSON cached by setAdsRespondeOffline, or null both when nothing was stored and
	 * when the stored text fails to parse, so callers must treat null as "no cache".
	 */
	public static JSONObject getAdsRespondeOffline(Context context) {
		JSONObject jsonObject = null;
		try {
			SharedPreferences settings = context.getSharedPreferences("RESPONDE", Context.MODE_PRIVATE);
			String temp = settings.getString("RESPONDE", null);
			if (temp == null) {
				return null;
			}
			Logger.d(MConfig.class, "getAdsRespondeOffline : " + temp);
			jsonObject = new JSONObject(temp);
		} catch (Exception ex) {
			ex.printStackTrace();
			jsonObject = null;
		}
		
		return jsonObject;
	} 
	
	/**
	 * Stores respond.toString(). respond must be non-null, because that call would throw before
	 * anything is written; the logging line before it accepts null.
	 */
	public static void setAdsRespondeOffline(Context context, JSONObject respond) {
		Logger.d(MConfig.class, "setAdsRespondeOffline : " + respond);
		SharedPreferences settings = context.getSharedPreferences("RESPONDE", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("RESPONDE", respond.toString());
		editor.commit();
	}

	/**
	 * The counter starts at 1 and goes up by one on every call, and the prompt shows when the
	 * value read is a multiple of 3. Calls read 1, 2 and 3, so the third call returns true, then
	 * the sixth, the ninth and so on. The value -1 written by setVoteAppDone stops both the
	 * prompting and the counting.
	 */
	public static boolean checkDisplayVoteAppMode(Context context) {
		boolean isDisplay = false;
		SharedPreferences settings = context.getSharedPreferences("VOTEAPP", Context.MODE_PRIVATE);
		int amount = settings.getInt("VOTEAPP", 1);
		
		if (amount == -1) { // VOTE ALREADY
			return false;
		}
		if (amount % 3 == 0) {
			isDisplay = true;
		}
		amount++;
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("VOTEAPP", amount);
		editor.commit();
		
		return isDisplay;
	}
	
	/**
	 * Writing -1 is permanent as far as checkDisplayVoteAppMode goes, since that method returns on
	 * -1 before it increments.
	 */
	public static void setVoteAppDone(Context context) {
		SharedPreferences settings = context.getSharedPreferences("VOTEAPP", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("VOTEAPP", -1);
		editor.commit();
	}

	/**
	 * Logs native heap figures and Java runtime memory in megabytes, that is bytes divided by
	 * 1048576, with exactly two decimals, all under the tag "tag". Nothing is returned or stored.
	 */
	public static void logHeap() {
		Double allocated = Double.valueOf(Debug.getNativeHeapAllocatedSize()) / (1048576.0);
		Double available = Double.valueOf(Debug.getNativeHeapSize()) / 1048576.0;
		Double free = Double.valueOf(Debug.getNativeHeapFreeSize()) / 1048576.0;
		DecimalFormat df = new DecimalFormat();
		df.setMaximumFractionDigits(2);
		df.setMinimumFractionDigits(2);
		Log.d("tag", "debug. =================================");
		Log.d("tag", "debug.heap native: allocated " + df.format(allocated) + "MB of " + df.format(available) + "MB (" + df.format(free) + "MB free)");
		Log.d("tag", "debug.memory: allocated: " + df.format(Double.valueOf(Runtime.getRuntime().totalMemory() / 1048576)) + "MB of " + df.format(Double.valueOf(Runtime.getRuntime().maxMemory() / 1048576)) + "MB (" + df.format(Double.valueOf(Runtime.getRuntime().freeMemory() / 1048576)) + "MB free)");

	}

	/**
	 * Opens the store page for packageName according to appMode. PLAYSTORE views market_url_root
	 * followed by the package, and APPSTOREVN does nothing. SAMSUNGSTORE starts an intent that has
	 * no action, only data and flags, so it is resolved by its URI alone.
	 */
	public static void voteApp(Activity act, String packageName) {
		switch (appMode) {
		case PLAYSTORE: {
			Uri userPlayProfile = Uri.parse(act.getString(R.string.market_url_root) + packageName);
			act.startActivity(new Intent(Intent.ACTION_VIEW, userPlayProfile));
			break;
		}
		case APPSTOREVN : {
			break;
		}
		case SAMSUNGSTORE : {
			Uri uri = Uri.parse(act.getString(R.string.market_url_root_samsung) + packageName);
			Intent goToMarket = new Intent();
			goToMarket.setData(uri);
			// FLAG_ACTIVITY_NEW_TASK starts the store in its own task, and FLAG_ACTIVITY_CLEAR_TOP
			// clears any activities above an existing instance of it.
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
			act.startActivity(goToMarket);
			break;
		}
		} // END switch (appMode)
	}

	/**
	 * The scan runs only once, because the firstime flag in LISTAPP is cleared and committed
	 * before querying, so a scan that throws is never retried. It lists every launcher activity,
	 * keeps the package names that start with the literal prefix "jalvovo", and appends them
	 * through addOlalaPackageStorage. A package with several launcher activities is listed once
	 * per activity, so it can be stored more than once.
	 */
	public static void getOlalaPackageFirstTime(Context context) {
		SharedPreferences settings = context.getSharedPreferences("LISTAPP", Context.MODE_PRIVATE);
		boolean firstTime = settings.getBoolean("firstime", true);
		SharedPreferences.Editor editor = settings.edit();
		if (firstTime) {
			editor.putBoolean("firstime", false);
			editor.commit();

			Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
			mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			PackageManager pm = context.getPackageManager();
			List<ResolveInfo> listapp = pm.queryIntentActivities(mainIntent, 0);
			List<String> tempList = new ArrayList<String>();

			for (int i = 0; i < listapp.size(); i++) {
				ResolveInfo p = listapp.get(i);
				String packageName = p.activityInfo.packageName;
				Log.d("PACKAGE","Package " + i + " = " + packageName);
				if (p.activityInfo.packageName.startsWith("jalvovo")) {
					tempList.add(packageName);
				}
			}
			addOlalaPackageStorage(context, tempList);
		}
	}

	/**
	 * Appends each name to the colon-joined string under the package key in LISTAPP, so a stored
	 * "a" plus [b, c] gives "a:b:c". Names are not checked for duplicates, nor for a colon inside
	 * them, which would split them apart on read. An empty list writes the current value back
	 * unchanged; if nothing was stored, putString with null removes the key, which reads the same
	 * as absent.
	 */
	public static void addOlalaPackageStorage(Context context, List<String> listapp) {
		if (listapp == null) {
			return ;
		}
		
		SharedPreferences settings = context.getSharedPreferences("LISTAPP", Context.MODE_PRIVATE);
		String listStoredApp = settings.getString("package", null);
		
		for (int i = 0; i < listapp.size(); i++) {
			if (listStoredApp == null) {
				listStoredApp = listapp.get(i);
			} else {
				listStoredApp = listStoredApp + ":" + listapp.get(i);
			}
		}
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("package", listStoredApp);
		editor.commit();

		Logger.e("ALLAVEL", "ADD | listStoredApp = " + listStoredApp);
	}
	
	/**
	 * A null name or an absent list leaves storage untouched. Pattern.quote makes dots and other
	 * regex characters in the name literal, and replaceAll removes every occurrence, so all
	 * duplicate entries go at once.
	 */
	public static void removeOlalaPackageStorage(Context context, String packageName) {
		if (packageName == null) {
			return ;
		}
		
		SharedPreferences settings = context.getSharedPreferences("LISTAPP", Context.MODE_PRIVATE);
		String listStoredApp = settings.getString("package", null);
		
		if (listStoredApp != null) {
			// Prefixing ":" gives every entry, the first included, a leading colon. For example,
			// removing b from "a:b:c" gives ":a:b:c", then ":a:c", then "a:c" after the first
			// character is dropped. Only whole names match: ":a" followed by ":" or the end.
			listStoredApp = ":" + listStoredApp;
			String temp = listStoredApp.replaceAll(":" + Pattern.quote(packageName) + "(?=:|$)", "");
			// Removing the last entry leaves an empty string. It has no leading colon to strip,
			// and it is stored as "" rather than deleted.
			if (!temp.equals("")) {
				temp = temp.substring(1, temp.length());
			} 
			
			listStoredApp = temp;
			
			SharedPreferences.Editor editor = settings.edit();
			editor.putString("package", listStoredApp);
			editor.commit();
		}

		Logger.e("ALLAVEL", "REMOVE | listStoredApp = " + listStoredApp);
	}

	/**
	 * Splits the colon-joined list. With nothing stored it returns an empty array, while a stored
	 * "", left behind after removing the last entry, gives one empty element, since "".split(":")
	 * returns [""]. split drops trailing empty parts.
	 */
	public static String[] getOlalaPackageStorage(Context context) {
		String[] array = new String[0];
		
		SharedPreferences settings = context.getSharedPreferences("LISTAPP", Context.MODE_PRIVATE);
		String listStoredApp = settings.getString("package", null);
		
		if (listStoredApp != null) {
			array = listStoredApp.split(":");
		}
		return array;
	}
	
	/**
	 * Prefers an id saved by setAdMobID; otherwise it falls back to a string resource picked by
	 * appMode, admob_fullscreen_google_play for PLAYSTORE and admob_fullscreen_other_store for
	 * every other mode. The catch repeats that fallback, so a failure while reading preferences
	 * still yields a value.
	 */
	public static String getAdMobID(Context context) {
		
		String admobID = null;
		try {
			SharedPreferences settings = context.getSharedPreferences("ADMOB_ID", Context.MODE_PRIVATE);
			admobID = settings.getString("ADMOB_ID", null);
			if (admobID == null) {
				if (appMode == AppMode.PLAYSTORE) {
					admobID = context.getString(R.string.admob_fullscreen_google_play);
				} else {
					admobID = context.getString(R.string.admob_fullscreen_other_store);
				}
			} else {
				Logger.d(MConfig.class, "admobID : " + admobID);
			}
		} catch (Exception e) {
			e.printStackTrace();
			if (appMode == AppMode.PLAYSTORE) {
				admobID = context.getString(R.string.admob_fullscreen_google_play);
			} else {
				admobID = context.getString(R.string.admob_fullscreen_other_store);
			}
		}
		return admobID;
	}
	
	/**
	 * Passing null removes the stored id, which sends getAdMobID back to its resource fallback.
	 */
	public static void setAdMobID(Context context, String admobID) {
		Logger.d(MConfig.class, "admobID : " + admobID);
		SharedPreferences settings = context.getSharedPreferences("ADMOB_ID", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("ADMOB_ID", admobID);
		editor.commit();
	}
	
	/**
	 * Returns 1 when no order has been saved.
	 */
	public static int getAdsOrder(Context context) {
		SharedPreferences settings = context.getSharedPreferences("ADS_ORDER", Context.MODE_PRIVATE);
		return settings.getInt("ADS_ORDER", 1);
	}
	
	public static void setAdsOrder(Context context, int adsOrder) {
		SharedPreferences settings = context.getSharedPreferences("ADS_ORDER", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putInt("ADS_ORDER", adsOrder);
		editor.commit();
	}
	
	/**
	 * Reads the current list, which falls back to the built-in default covering positions 0 to 10,
	 * and appends "[position]", so a first call with 11 stores that default followed by [11].
	 * Positions are not checked for duplicates.
	 */
	public static void addActiveEffectPosition(Context context, int position) {
		SharedPreferences settings = context.getSharedPreferences("LIST_EFFECT", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("LIST_EFFECT", getListActiveEffectPosition(context) + "[" + position + "]");
		editor.apply();
		
	}
	
	/**
	 * Each active position appears as a bracketed number, so testing for "[1]" cannot match inside
	 * "[10]".
	 */
	public static String getListActiveEffectPosition(Context context) {
		SharedPreferences settings = context.getSharedPreferences("LIST_EFFECT", Context.MODE_PRIVATE);
		return settings.getString("LIST_EFFECT", "[0][1][2][3][4][5][6][7][8][9][10]");
	}
	
	public static void setShutterSoundCamera(Context context, boolean active) {
		SharedPreferences settings = context.getSharedPreferences("SHUTTER_SOUND_CAMERA", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putBoolean("SHUTTER_SOUND_CAMERA", active);
		editor.apply();
		
	}
	
	public static boolean isShutterSoundCamera(Context context) {
		SharedPreferences settings = context.getSharedPreferences("SHUTTER_SOUND_CAMERA", Context.MODE_PRIVATE);
		return settings.getBoolean("SHUTTER_SOUND_CAMERA", true); //default is enable
	}
	
	/**
	 * Returns the stored text or, when none was saved, a built-in JSON literal.
	 * setVideoCreatorJSON stores any string as given without parsing it, so readers must cope with
	 * malformed JSON.
	 */
	public static String getVideoCreatorJSON(Context context) {
		SharedPreferences settings = context.getSharedPreferences("VIDEO_CREATOR_DATA", Context.MODE_PRIVATE);
		return settings.getString("VIDEO_CREATOR_DATA", "{\"success\":1,\"ads_icon\":\"http:\\/\\/cdn.example\\/logo_apps\\/pomcoongvideo.beautiful.photo.video.maker.png\",\"ads_package\":\"pomcoongvideo.beautiful.photo.video.maker\"}");
	}
	
	public static void setVideoCreatorJSON(Context context, String data) {
		SharedPreferences settings = context.getSharedPreferences("VIDEO_CREATOR_DATA", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("VIDEO_CREATOR_DATA", data);
		editor.apply();
		
	}

	/**
	 * Converts dp to pixels by multiplying by the display density and truncating, so 10 dp at
	 * density 2.625 gives 26.25, returned as 26.
	 */
	public static int getPixelsFromDPs(Activity act, int dpi) {
		Resources r = act.getResources();
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpi, r.getDisplayMetrics());
	}

	/**
	 * Returns this package's installed versionName, or an empty string when the package manager
	 * cannot find the package.
	 */
	public static String getVersionName(Context context) {
		String versionName = "";
		try {
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}

		return versionName;
	}
	
	/**
	 * Returns true only for EXIF orientations 90 and 270, the ones that swap width and height.
	 * 180, normal, undefined, any other tag value and a file that cannot be read all return false.
	 */
	public static boolean isImageRotate90(String pathImage) {
		try {
			ExifInterface exifRead = new ExifInterface(pathImage);
			int orientation = exifRead.getAttributeInt(
			        ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);

			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				Logger.e("CONCRETE", "MConfig: Orientation Rotate = 90");
				return true;
			case ExifInterface.ORIENTATION_ROTATE_180:
				Logger.e("CONCRETE", "MConfig: Orientation Rotate = 180");
				return false;
			case ExifInterface.ORIENTATION_ROTATE_270:
				Logger.e("CONCRETE", "MConfig: Orientation Rotate = 270");
				return true;
			case ExifInterface.ORIENTATION_NORMAL:
				Logger.e("CONCRETE", "MConfig: Orientation Rotate = 0");
				return false;
			}

		} catch (IOException e) {
			e.printStackTrace();
			Logger.e("CONCRETE", "THERE IS SOMETHING WRONG WITH IMAGE PATH");
		}
		return false;
	}
}
