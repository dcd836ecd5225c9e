/*
 * Static helpers for screen size, dp-to-pixel conversion and reading an image's dimensions without
 * decoding its pixels. Screen width and height are cached in static fields that setDimension fills
 * on first use. The two getImageInfo overloads return options that hold only the bounds, or null
 * when there is no input or the stream fails.
 */
package jalvovo.cie_image_effect.tools;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;

import java.io.InputStream;

public class Util {
    /**
     * Zero until setDimension runs; both getters treat zero as not yet measured.
     */
    public static int width;
    public static int height;

    public static void setDimension(WindowManager wm) {
        DisplayMetrics dm = new DisplayMetrics();
        Display display = wm.getDefaultDisplay();
        display.getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;
        // Swaps so width is always the short edge: a 1920x1080 landscape reading becomes width
        // 1080, height 1920.
        if (width > height) {
            int temp = width;
            width = height;
            height = temp;
        }
    }

    public static int getWidthScreen(Activity activity) {
        if (width == 0) {
            setDimension(activity.getWindowManager());
        }
        return width;
    }

    public static int getHeightScreen(Activity activity) {
        if (height == 0) {
            setDimension(activity.getWindowManager());
        }
        return height;
    }

    public static int getPixelsFromDPs(Activity activity, int dps) {
        Resources r = activity.getResources();
        // Scales by display density and then truncates: 10 dp at density 2.75 gives 27.5, returned
        // as 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dps, r.getDisplayMetrics());
    }

    public static BitmapFactory.Options getImageInfo(Activity activity, String imagePath) {
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();

        // In bounds-only mode the decode returns no bitmap but fills outWidth and outHeight.
        bmOptions.inJustDecodeBounds = true;

        if (imagePath != null) {
            BitmapFactory.decodeFile(imagePath, bmOptions);
        } else {
            bmOptions = null;
        }

        return bmOptions;
    }

    public static BitmapFactory.Options getImageInfo(Activity activity, Uri imageUri) {
        // Get the dimensions of the bitmap
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();

        bmOptions.inJustDecodeBounds = true;

        if (imageUri != null) {
            try {
                InputStream imageStream = activity.getContentResolver().openInputStream(imageUri);
                BitmapFactory.decodeStream(imageStream, null, bmOptions);
                imageStream.close();
            } catch (Exception e) {
                e.printStackTrace();
                // On any failure while opening or decoding, the caller gets null instead of
                // partial options.
                bmOptions = null;
            }
        } else {
            bmOptions = null;
        }

        return bmOptions;
    }
}
