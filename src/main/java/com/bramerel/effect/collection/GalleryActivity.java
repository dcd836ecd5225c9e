/*
 * Lists the app-folder photos in a three-column grid and returns the tapped one to the caller.
 * initControl reads the list once from MConfig and gives that same list to the adapter, so a grid
 * position is also an index into listImage.
 */
package com.bramerel.effect.collection;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.bramerel.effect.collection.adapter.GridViewAdapter;
import com.bramerel.effect.collection.models.ImageInfo;
import com.bramerel.effect.collection.utils.MConfig;

import java.util.List;

import allavel.photo.editor.beauty.camera.R;

/**
 * Grid of the photos saved in the app folder. A tap hands the photo's filePath back to the caller
 * in the "data" extra.
 */
public class GalleryActivity extends MActivity implements AdapterView.OnItemClickListener {
	private static final int NUM_OF_COLUMNS = 3;

	private GridView gvGallery;
	private List<ImageInfo> listImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);

		initUI();
		initControl();
	}

	private void initUI() {
		gvGallery = (GridView) findViewById(R.id.gv_gallery);
	}

	private void initControl() {
		listImage = MConfig.getImageGallery();
		gvGallery.setNumColumns(NUM_OF_COLUMNS);
		// Each cell gets an equal share of the screen width, with integer division, e.g. 1080 px /
		// 3 = 360 px per cell.
		gvGallery.setAdapter(new GridViewAdapter(this, listImage, MConfig.getWidthScreen(this) / NUM_OF_COLUMNS));
		gvGallery.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The position indexes the same list the adapter shows, so the path returned always
		// matches the tapped cell.
		intent.putExtra("data", listImage.get(position).filePath);
		setResult(RESULT_OK, intent);
		finish();
	}
}
