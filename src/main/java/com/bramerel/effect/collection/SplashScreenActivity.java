/*
 * Shows the splash icon and slogan, then hands off to MainActivity after a fixed delay. onCreate
 * binds both views, sizes the icon from the screen width, and loads both drawables through the
 * shared ImageLoader. It then starts a timer thread that opens MainActivity and finishes the
 * splash.
 */
package com.bramerel.effect.collection;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.bramerel.effect.collection.utils.MConfig;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.application.ImageLoaderConfig;

public class SplashScreenActivity extends MActivity {
    private ImageView ivIcon, ivSlogan;
    private int widthScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        initUI();
        initControl();
    }

    private void initUI() {
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        ivSlogan = (ImageView) findViewById(R.id.iv_slogan);
    }

    private void initControl() {
        widthScreen = MConfig.getWidthScreen(this);
        // The icon is a square half the screen width wide; for example, a 1080 px screen gives a
        // 540 x 540 icon.
        ivIcon.setLayoutParams(new LinearLayout.LayoutParams(widthScreen / 2, widthScreen / 2));

        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.ic_icon, ivIcon, ImageLoaderConfig.getDisplayConfig());
        ImageLoader.getInstance().displayImage("drawable://" + R.drawable.slogan, ivSlogan, ImageLoaderConfig.getDisplayConfig());

        // This background thread waits 2000 ms, then opens MainActivity and finishes the splash,
        // unless the user has already closed the splash with back. An interrupt only shortens the
        // wait.
        Thread timerThread = new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                if (SplashScreenActivity.this.isFinishing()) return;
                SplashScreenActivity.this.startActivity(new Intent(SplashScreenActivity.this, MainActivity.class));
                SplashScreenActivity.this.finish();
            }
        });
        timerThread.start();
    }

}
