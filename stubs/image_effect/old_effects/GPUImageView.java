/*
 * Stand-in for the GPU filter library's view (image_effect.old_effects): GL does not run here, so
 * it shows the image unfiltered, keeps the filter it is given and saves the shown image as a JPEG.
 */
package image_effect.old_effects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GPUImageView extends FrameLayout {

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    private ImageView mImageView;
    private Bitmap mBitmap;
    private GPUImageFilter mFilter;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setFilter(GPUImageFilter filter) {
        mFilter = filter;
    }

    public GPUImageFilter getFilter() {
        return mFilter;
    }

    public void setImage(Uri uri) {
        try {
            InputStream in = getContext().getContentResolver().openInputStream(uri);
            mBitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        mImageView.setImageBitmap(mBitmap);
    }

    public void setScaleType(GPUImage.ScaleType scaleType) {
        mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    public void requestRender() {
        invalidate();
    }

    /**
     * Writes the shown image to external storage/folderName/fileName, then calls the listener on
     * the main thread with the file's uri.
     */
    public void saveToPictures(String folderName, String fileName, final OnPictureSavedListener listener) {
        File folder = new File(Environment.getExternalStorageDirectory(), folderName);
        folder.mkdirs();
        final File file = new File(folder, fileName);
        try {
            FileOutputStream out = new FileOutputStream(file);
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPictureSaved(Uri.fromFile(file));
            }
        });
    }
}
