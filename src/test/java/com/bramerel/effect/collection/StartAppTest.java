/*
 * Runs the launch path end to end: resolves the launcher intent, builds the splash screen, waits
 * for it to finish and start the main screen, then builds that screen and waits for its list to
 * fill from the local API server started by TestUtil.startApi. The server and the screen size
 * cached in MConfig outlive a test, so tearDown stops the one and zeroes the other.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.effect.collection.utils.MConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import allavel.photo.editor.beauty.camera.R;
import apiserver.ApiServer;

/** The app's start, as the README runs it: launcher splash, then the main screen with the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {
	/**
	 * Kept in a field so tearDown can stop the server even when an assertion fails; the null check
	 * covers a failure before it started.
	 */
	private ApiServer mApi;

	@After
	public void tearDown() {
		if (mApi != null) mApi.stop();
		// MConfig keeps width and height statically; zeroing them stops one test's measured size
		// from reaching the next.
		MConfig.width = 0;
		MConfig.height = 0;
	}

	@Test
	public void launcherReachesMainScreen() throws Exception {
		mApi = TestUtil.startApi();
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());

		long start = System.currentTimeMillis();
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class, launch).setup().get();
		ImageView icon = splash.findViewById(R.id.iv_icon);
		// The icon is half the screen width, e.g. 240 px on a 480 px wide screen.
		assertEquals(MConfig.getWidthScreen(splash) / 2, icon.getLayoutParams().width);
		assertNotNull(icon.getDrawable());
		assertNotNull(((ImageView) splash.findViewById(R.id.iv_slogan)).getDrawable());

		// The splash finishes on a timer, so the test idles until isFinishing and then checks that
		// at least 2000 ms of wall time passed.
		TestUtil.idleUntil(splash::isFinishing);
		assertTrue(System.currentTimeMillis() - start >= 2000);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

		// Built from the intent the splash started; the list fills asynchronously from the API
		// response, so the test waits for at least one item.
		MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
		RecyclerView strip = main.findViewById(R.id.recyclerview_list_tools);
		TestUtil.idleUntil(() -> strip.getAdapter().getItemCount() > 0);
		String version = ((TextView) main.findViewById(R.id.tv_version_name)).getText().toString();
		assertEquals(main.getString(R.string.version, "1.0"), version);

		// Prints what was reached and how many items arrived; nothing here is asserted.
		System.out.println("Reached: SplashScreenActivity -> " + main.getClass().getSimpleName()
				+ " (" + main.getString(R.string.app_name) + ", " + version + ")");
		System.out.println("App strip: " + strip.getAdapter().getItemCount() + " apps from the API stand-in");
	}
}
