/*
 * Follows the gallery path end to end: the main screen's gallery cell starts GalleryActivity. The
 * gallery lists only the .jpg files in the folder that MConfig.createFolders returns. Tapping one
 * sets a file URI as the "data" result extra, and MainActivity passes that string on to
 * PhotoEffectActivity.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import org.robolectric.RuntimeEnvironment;

import com.bramerel.effect.collection.utils.MConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import allavel.photo.editor.beauty.camera.R;
import jalvovo.cie_image_effect.activity.PhotoEffectActivity;

@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

	@Test
	public void gridShowsSavedPhotosAndTapOpensEditor() throws Exception {
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_gallery_cell).performClick();
		Intent galleryIntent = shadowOf(main).getNextStartedActivity();
		assertEquals(GalleryActivity.class.getName(), galleryIntent.getComponent().getClassName());

		// This activity is built before any files exist, so its grid adapter counts zero.
		GalleryActivity empty = Robolectric.buildActivity(GalleryActivity.class, galleryIntent).setup().get();
		assertEquals(0, ((GridView) empty.findViewById(R.id.gv_gallery)).getAdapter().getCount());

		File folder = MConfig.createFolders();
		new File(folder, "100.jpg").createNewFile();
		new File(folder, "200.jpg").createNewFile();
		// The .txt file is left out, so only the two .jpg files are counted.
		new File(folder, "notes.txt").createNewFile();

		GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, galleryIntent).setup().get();
		GridView grid = (GridView) gallery.findViewById(R.id.gv_gallery);
		assertEquals(2, grid.getAdapter().getCount());
		// Position 1 gives 100.jpg, so 200.jpg sits at position 0 and the two names are listed
		// highest first.
		grid.performItemClick(null, 1, 1);

		assertEquals(Activity.RESULT_OK, shadowOf(gallery).getResultCode());
		Intent result = shadowOf(gallery).getResultIntent();
		assertEquals("file://" + new File(folder, "100.jpg").getAbsolutePath(), result.getStringExtra("data"));

		// The gallery result is fed back to the main screen by hand to cross between activities;
		// MainActivity then starts the editor with the same "data" string.
		shadowOf(main).receiveResult(galleryIntent, Activity.RESULT_OK, result);
		Intent editor = shadowOf(main).getNextStartedActivity();
		assertEquals(PhotoEffectActivity.class.getName(), editor.getComponent().getClassName());
		assertEquals(result.getStringExtra("data"), editor.getStringExtra("data"));
	}
}
