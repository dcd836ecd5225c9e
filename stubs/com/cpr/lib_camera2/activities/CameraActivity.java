/*
 * Stand-in for the camera library com.cpr.lib_camera2 (a device; not served). It takes no picture:
 * it writes one plain placeholder photo into external storage/<"NameFolder" extra>/ and returns
 * RESULT_OK with that file's path as the result's data.
 */
package com.cpr.lib_camera2.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File folder = new File(Environment.getExternalStorageDirectory(), getIntent().getStringExtra("NameFolder"));
        folder.mkdirs();
        File photo = new File(folder, System.currentTimeMillis() + ".jpg");
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.GRAY);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().setData(Uri.parse(photo.getAbsolutePath())));
        } catch (IOException e) {
            e.printStackTrace();
        }
        finish();
    }
}
