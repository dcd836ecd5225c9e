/*
 * Drives MainActivity's own jobs under Robolectric with no active network. It covers the storage
 * permission flow, the header photo, photo picking and camera capture (including the
 * pre-Marshmallow capture intent), the buttons and menu, and MConfig's vote prompt counter. setUp
 * clears the active network so no test reaches the API. tearDown zeroes the static MConfig.width
 * and height so values do not carry over between tests.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bramerel.effect.collection.dialog.YesNoDialog;
import com.bramerel.effect.collection.utils.MConfig;
import com.cpr.lib_camera2.activities.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;

import allavel.photo.editor.beauty.camera.R;
import jalvovo.cie_image_effect.activity.PhotoEffectActivity;

/** The main screen's jobs, from the running MainActivity (offline: none of them needs the API). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
	private static final String CAMERA = Manifest.permission.CAMERA;
	private Application mApp;

	@Before
	public void setUp() {
		mApp = RuntimeEnvironment.getApplication();
		// Setting null leaves the device with no active network, so the screen takes its offline
		// branches.
		shadowOf((ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
	}

	@After
	public void tearDown() {
		MConfig.width = 0;
		MConfig.height = 0;
	}

	/**
	 * Storage is granted before the build, so the activity makes no permission request and goes
	 * straight to its granted state.
	 */
	private MainActivity startGranted() {
		shadowOf(mApp).grantPermissions(STORAGE);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Each call takes one intent from the shadow's queue of started activities, so repeated calls
	 * see successive starts and get null once it is empty.
	 */
	private static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	private static String version(Activity activity) {
		return ((TextView) activity.findViewById(R.id.tv_version_name)).getText().toString();
	}

	@Test
	public void storagePermissionGrantedOrAskedThenDecided() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
		assertArrayEquals(new String[]{STORAGE}, ask.requestedPermissions);
		// While storage is not granted, the version label stays empty; it is filled only after the
		// grant further down.
		assertEquals("", version(main));

		int[] denied = {PackageManager.PERMISSION_DENIED};
		// The first denial, with no rationale flagged, leads to a dialog whose yes button reads
		// "GO SETTINGS".
		main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, denied);
		assertEquals("GO SETTINGS", ((YesNoDialog) ShadowDialog.getLatestDialog()).btYes.getText().toString());

		// With the rationale flag set, the same denial leads to an "ACCEPT" dialog instead;
		// clicking it requests the permission again, so a new request is recorded.
		shadowOf(mApp.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
		main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, denied);
		YesNoDialog rationale = (YesNoDialog) ShadowDialog.getLatestDialog();
		assertEquals("ACCEPT", rationale.btYes.getText().toString());
		rationale.btYes.performClick();
		assertNotEquals(ask, shadowOf(main).getLastRequestedPermission());

		shadowOf(mApp).grantPermissions(STORAGE);
		main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
		// The expected label is R.string.version formatted with "1.0".
		String expected = main.getString(R.string.version, "1.0");
		assertEquals(expected, version(main));

		// A second start with storage already granted asks nothing and fills the version at once;
		// each listed control must be shown and have a click listener.
		MainActivity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertNull(shadowOf(granted).getLastRequestedPermission());
		assertEquals(expected, version(granted));
		for (int id : new int[]{R.id.ll_capture_cell, R.id.ll_photo_cell, R.id.ll_shop_cell, R.id.ll_gallery_cell,
				R.id.iv_settings, R.id.bt_vote, R.id.fl_cover}) {
			View button = granted.findViewById(id);
			assertTrue(button.isShown() && button.hasOnClickListeners());
		}
	}

	@Test
	public void headerShowsNewestSavedPhoto() throws Exception {
		// Two saved files; the header must end up on the second one, 1700000005000.jpg.
		File folder = MConfig.createFolders();
		new File(folder, "1700000000000.jpg").createNewFile();
		File newer = new File(folder, "1700000005000.jpg");
		newer.createNewFile();
		shadowOf(mApp).grantPermissions(STORAGE);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		ImageView header = controller.get().findViewById(R.id.iv_yourphoto);
		// The header image loads asynchronously, and its tag holds the shown file URI, so the test
		// waits for a non-null tag.
		TestUtil.idleUntil(() -> header.getTag() != null);
		assertEquals("file://" + newer.getAbsolutePath(), header.getTag());

		// A photo saved meanwhile (editor, camera) shows on return to the screen.
		File newest = new File(folder, "1700000009000.jpg");
		newest.createNewFile();
		// Pausing and resuming makes the screen reload the header, which then picks up the file
		// added after the first load.
		controller.pause().resume();
		TestUtil.idleUntil(() -> header.getTag().equals("file://" + newest.getAbsolutePath()));
	}

	@Test
	public void photoPicksImageAndOpensEditor() {
		MainActivity main = startGranted();
		main.findViewById(R.id.ll_photo_cell).performClick();
		Intent pick = next(main);
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

		// A cancelled pick starts nothing.
		shadowOf(main).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertNull(next(main));
		Uri picked = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 7);
		// On OK the picked content URI becomes the editor's "data" extra. The "camera" extra is
		// read with a default of true, so the check fails if the extra is absent.
		shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
		Intent editor = next(main);
		assertEquals(PhotoEffectActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(picked.toString(), editor.getStringExtra("data"));
		assertFalse(editor.getBooleanExtra("camera", true));
	}

	@Test
	public void captureAsksCameraThenOpensEditorOnThePhoto() {
		MainActivity main = startGranted();
		View capture = main.findViewById(R.id.ll_capture_cell);
		capture.performClick();
		// Storage is granted but the camera is not, so the tap asks for CAMERA; Robolectric
		// records the request as a started intent with ACTION_REQUEST_PERMISSIONS.
		ShadowActivity.PermissionsRequest ask = shadowOf(main).getLastRequestedPermission();
		assertArrayEquals(new String[]{CAMERA}, ask.requestedPermissions);
		assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next(main).getAction());

		shadowOf(mApp).grantPermissions(CAMERA);
		main.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
		Intent cameraIntent = next(main);
		assertEquals(CameraActivity.class.getName(), cameraIntent.getComponent().getClassName());

		// CameraActivity sets its result during setup. The result URI's string is used as a plain
		// file path whose parent must be the app's photo folder.
		CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, cameraIntent).setup().get();
		Intent result = shadowOf(camera).getResultIntent();
		shadowOf(main).receiveResult(cameraIntent, shadowOf(camera).getResultCode(), result);
		File photo = new File(result.getData().toString());
		assertEquals(MConfig.createFolders(), photo.getParentFile());
		Intent editor = next(main);
		assertEquals(PhotoEffectActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(Uri.fromFile(photo).toString(), editor.getStringExtra("data"));
		// The "camera" extra is read with a default of false, so it must be present and true.
		assertTrue(editor.getBooleanExtra("camera", false));

		// With the camera already granted, the next tap opens CameraActivity directly with no new
		// request.
		capture.performClick();
		assertEquals(CameraActivity.class.getName(), next(main).getComponent().getClassName());
	}

	@Test
	public void preMCaptureSurvivesProcessDeathWhileCameraIsOpen() {
		shadowOf(mApp).grantPermissions(STORAGE);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		int sdk = Build.VERSION.SDK_INT;
		// SDK_INT is lowered to LOLLIPOP_MR1 only for the click, so MainActivity sends the system
		// ACTION_IMAGE_CAPTURE intent with an EXTRA_OUTPUT target. The finally block restores the
		// real value for the rest of the run.
		ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.LOLLIPOP_MR1);
		try {
			controller.get().findViewById(R.id.ll_capture_cell).performClick();
		} finally {
			ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
		}
		Intent capture = next(controller.get());
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
		Uri target = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);

		// the system drops the screen while the camera is open; a new one gets the result
		MainActivity restored = controller.recreate().get();
		restored.onActivityResult(MainActivity.PICK_FROM_CAMERA, Activity.RESULT_OK, null);
		assertEquals(target.toString(), next(restored).getStringExtra("data"));
	}

	@Test
	public void buttonsCoverAndMenuOpenTheirPages() {
		MainActivity main = startGranted();
		main.findViewById(R.id.bt_vote).performClick();
		Intent vote = next(main);
		assertEquals(Intent.ACTION_VIEW, vote.getAction());
		// Vote opens the market URL root followed by this app's package name.
		assertEquals(main.getString(R.string.market_url_root) + main.getPackageName(), vote.getDataString());

		// The arrays are parallel: buttons[i] must open pages[i].
		int[] buttons = {R.id.iv_settings, R.id.ll_shop_cell, R.id.ll_gallery_cell};
		Class<?>[] pages = {SettingActivity.class, JalvoVoListAdsActivity.class, GalleryActivity.class};
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertEquals(pages[i].getName(), next(main).getComponent().getClassName());
		}

		View cover = main.findViewById(R.id.fl_cover);
		cover.performClick();
		// The cover hides only after a delay; advancing the looper two seconds lets it reach GONE.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(View.GONE, cover.getVisibility());

		// The activity fills a bare RoboMenu; it must have two items, each opening a VIEW intent
		// with its own URI.
		Menu menu = new RoboMenu(main);
		main.onCreateOptionsMenu(menu);
		assertEquals(2, menu.size());
		Uri[] opened = new Uri[2];
		for (int i = 0; i < 2; i++) {
			main.onOptionsItemSelected(menu.getItem(i));
			Intent page = next(main);
			assertEquals(Intent.ACTION_VIEW, page.getAction());
			opened[i] = page.getData();
			assertNotNull(opened[i]);
		}
		assertNotEquals(opened[0], opened[1]);
	}

	@Test
	public void voteAppPromptEveryThirdCallUntilVoted() {
		StringBuilder shown = new StringBuilder();
		// Six calls give "--Y--Y", so the prompt shows on every third call; after setVoteAppDone,
		// no call shows it.
		for (int i = 0; i < 6; i++) {
			shown.append(MConfig.checkDisplayVoteAppMode(mApp) ? 'Y' : '-');
		}
		assertEquals("--Y--Y", shown.toString());
		MConfig.setVoteAppDone(mApp);
		for (int i = 0; i < 3; i++) {
			assertFalse(MConfig.checkDisplayVoteAppMode(mApp));
		}
	}
}
