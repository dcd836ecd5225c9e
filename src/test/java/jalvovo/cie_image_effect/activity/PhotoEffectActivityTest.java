/*
 * Exercises the photo effect editor on a 200x100 JPEG written to the app folder: fitting and
 * holding the image, the brightness seek bar with done, cancel and back, the effect list offline
 * and with download, saving with its timed dialogs, and how effects and tools share the filter
 * group. setUp starts the local API server, writes the picture, builds the activity with its file
 * URI in the data extra and idles the looper; tearDown stops the server. The click helpers idle
 * 600 ms so the 500 ms panel animations end before assertions, and filters() picks entries of one
 * filterType from the GPUImageFilterGroup on the GPUImageView.
 */
package jalvovo.cie_image_effect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.effect.collection.TestUtil;
import com.bramerel.effect.collection.dialog.SaveImageSuccessfullyDialog;
import com.bramerel.effect.collection.dialog.SuccessDialog;
import com.bramerel.effect.collection.dialog.WarningDialog;
import com.bramerel.effect.collection.utils.MConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import allavel.photo.editor.beauty.camera.R;
import apiserver.ApiServer;
import image_effect.old_effects.GPUImageBrightnessFilter;
import image_effect.old_effects.GPUImageEffectFilter;
import image_effect.old_effects.GPUImageFilter;
import image_effect.old_effects.GPUImageFilterGroup;
import image_effect.old_effects.GPUImageView;
import jalvovo.cie_image_effect.dialog.DownloadFilterDialog;

@RunWith(RobolectricTestRunner.class)
public class PhotoEffectActivityTest {

    /**
     * Kept so a test can drive the lifecycle past setup, as the leaving test does with pause, stop
     * and destroy.
     */
    private ActivityController<PhotoEffectActivity> controller;
    private PhotoEffectActivity activity;
    private GPUImageView gpuImage;
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        // the screen fetches the video-creator package in the background
        api = TestUtil.startApi();
        // a real 200x100 JPEG in the app folder, picked as the gallery would hand it over
        File picked = new File(MConfig.createFolders(), "picked.jpg");
        FileOutputStream out = new FileOutputStream(picked);
        // An empty ARGB bitmap still compresses to a valid JPEG; its 2:1 shape is what the fit
        // test relies on.
        Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        // The activity reads the picked image from the data extra as a URI string.
        Intent intent = new Intent().putExtra("data", Uri.fromFile(picked).toString());
        controller = Robolectric.buildActivity(PhotoEffectActivity.class, intent).setup();
        activity = controller.get();
        gpuImage = activity.findViewById(R.id.gpuimage);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private RecyclerView list(int id) {
        return activity.findViewById(id);
    }

    /**
     * A RecyclerView binds holders only near the visible range, so the list is scrolled and laid
     * out first; findViewHolderForAdapterPosition gives null for an unbound position and the
     * helper would then throw.
     */
    private View item(int listId, int position) {
        RecyclerView rv = list(listId);
        rv.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private void click(int listId, int position) {
        item(listId, position).performClick();
        // lets the panel animations (500 ms) end
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    private void clickView(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    /**
     * Used to check that a slot holds one filter, so a list of size 1 is the normal case.
     */
    private List<GPUImageFilter> filters(GPUImageFilter.FilterType type) {
        List<GPUImageFilter> found = new ArrayList<>();
        for (GPUImageFilter f : ((GPUImageFilterGroup) gpuImage.getFilter()).getFilters()) {
            if (f.filterType == type) found.add(f);
        }
        return found;
    }

    /**
     * Throws if no brightness filter is in the group, so it is called only after the brightness
     * tool has been opened.
     */
    private float brightness() {
        return ((GPUImageBrightnessFilter) filters(GPUImageFilter.FilterType.BRIGHTNESS).get(0)).getBrightness();
    }

    private boolean visible(int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void opensPickedImageFittedAndHoldShowsOriginal() throws Exception {
        FrameLayout holder = activity.findViewById(R.id.fl_image_holder);
        int margin = (int) activity.getResources().getDimension(R.dimen.large);
        // Free space is the holder minus the large margin. Example: 400x600 fits the 2:1 image as
        // 400x200, width-bound because 600 exceeds 200.
        int w = holder.getMeasuredWidth() - margin, h = holder.getMeasuredHeight() - margin;
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) gpuImage.getLayoutParams();
        // 2:1 image in a taller holder: full width, half as high
        assertTrue(h > w / 2);
        assertEquals(w, lp.width);
        assertEquals(w / 2, lp.height);
        ImageView original = activity.findViewById(R.id.iv_original_image);
        // The original-image view shares the same LayoutParams object, so both views take one
        // size.
        assertSame(lp, original.getLayoutParams());
        // Picasso's dispatcher batches on the looper clock
        TestUtil.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return original.getDrawable() != null;
        });

        // Pressing hides the filtered view and shows the unfiltered original; releasing brings the
        // filtered one back. INVISIBLE keeps its place in the layout.
        long now = SystemClock.uptimeMillis();
        gpuImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        assertEquals(View.INVISIBLE, gpuImage.getVisibility());
        assertTrue(original.isShown());
        gpuImage.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(visible(R.id.gpuimage));
    }

    @Test
    public void toolSeekBarDoneKeepsCancelAndBackRevert() throws Exception {
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // Tool position 1 is brightness; opening it hides the tools list and starts the seek bar
        // at the midpoint 50.
        click(R.id.recyclerview_list_tools, 1);
        assertEquals("BRIGHTNESS", ((TextView) activity.findViewById(R.id.tv_tool_name)).getText().toString());
        assertEquals(View.GONE, list(R.id.recyclerview_list_tools).getVisibility());
        assertEquals(50, seekBar.getProgress());

        seekBar.setProgress(80);
        // Progress maps around 50 onto -0.5..0.5: 80 gives (80-50)/100 = 0.3, and 20 below gives
        // -0.3.
        assertEquals(0.3f, brightness(), 1e-4);
        clickView(R.id.ll_done_seekbar);
        assertTrue(visible(R.id.recyclerview_list_tools));

        // Reopening after Done shows the kept progress 80.
        click(R.id.recyclerview_list_tools, 1);
        assertEquals(80, seekBar.getProgress());
        seekBar.setProgress(20);
        assertEquals(-0.3f, brightness(), 1e-4);
        // Cancel restores the value from before this opening, 0.3, not the neutral 0.
        clickView(R.id.ll_cancel_seekbar);
        assertEquals(0.3f, brightness(), 1e-4);

        click(R.id.recyclerview_list_tools, 1);
        // Back acts like cancel: progress 0 would give -0.5, yet the value returns to 0.3 and the
        // tools list shows again; the count shows reopening reuses one brightness filter instead
        // of adding another.
        seekBar.setProgress(0);
        activity.onBackPressed();
        assertEquals(0.3f, brightness(), 1e-4);
        assertTrue(visible(R.id.recyclerview_list_tools));
        assertEquals(1, filters(GPUImageFilter.FilterType.BRIGHTNESS).size());
    }

    @Test
    public void effectsApplyActiveDownloadInactiveWarnOffline() throws Exception {
        // Tool position 0 opens the effects panel instead of the seek bar.
        click(R.id.recyclerview_list_tools, 0);
        assertTrue(visible(R.id.ll_effects_holder));

        // The effect at position 3 applies at once as Vintage and its row is highlighted with
        // bg_blue.
        click(R.id.recyclerview_list_effects, 3);
        assertTrue(filters(GPUImageFilter.FilterType.EFFECTS).get(0) instanceof GPUImageEffectFilter.Vintage);
        int blue = activity.getColor(R.color.bg_blue);
        assertEquals(blue, ((ColorDrawable) item(R.id.recyclerview_list_effects, 3).getBackground()).getColor());

        // Clearing the active network leaves the app offline; row 11 still needs downloading, so
        // its click shows a Network Error warning and Vintage stays applied.
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(item(R.id.recyclerview_list_effects, 11).findViewById(R.id.iv_download_icon).isShown());
        click(R.id.recyclerview_list_effects, 11);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertTrue(warning instanceof WarningDialog);
        assertEquals("Network Error!", ((TextView) warning.findViewById(R.id.tv_title)).getText().toString());
        warning.dismiss();
        assertTrue(filters(GPUImageFilter.FilterType.EFFECTS).get(0) instanceof GPUImageEffectFilter.Vintage);

        // Back online, the click opens the download dialog, which fetches through the local API
        // server; the test polls until the stored active-effect list ends with "[10][11]", then
        // checks that Retro is applied, highlighted and no longer shows the download icon.
        shadowOf(cm).setActiveNetworkInfo(online);
        item(R.id.recyclerview_list_effects, 11).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof DownloadFilterDialog);
        TestUtil.idleUntil(() -> MConfig.getListActiveEffectPosition(activity).endsWith("[10][11]"));
        assertTrue(filters(GPUImageFilter.FilterType.EFFECTS).get(0) instanceof GPUImageEffectFilter.Retro);
        assertEquals(blue, ((ColorDrawable) item(R.id.recyclerview_list_effects, 11).getBackground()).getColor());
        assertEquals(View.GONE, item(R.id.recyclerview_list_effects, 11).findViewById(R.id.iv_download_icon).getVisibility());
    }

    @Test
    public void saveShowsDialogsThenBackStepsOutAndLeaves() throws Exception {
        // Save writes one new file into the app folder beside picked.jpg, so filtering out that
        // name leaves just the output.
        clickView(R.id.iv_save);
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success instanceof SuccessDialog);
        File[] saved = MConfig.createFolders().listFiles((d, n) -> !n.equals("picked.jpg"));
        assertEquals(1, saved.length);
        assertTrue(saved[0].length() > 0);

        // the success dialog stays about 3 s, then the saved-image dialog follows 500 ms later
        TestUtil.idleUntil(() -> !success.isShowing());
        // Covers the 500 ms delay after the success dialog closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Dialog savedDialog = ShadowDialog.getLatestDialog();
        assertTrue(savedDialog instanceof SaveImageSuccessfullyDialog);
        assertTrue(savedDialog.isShowing());
        // The saved dialog shows the file path; share starts a wrapped SEND intent carrying the
        // file as EXTRA_STREAM.
        assertEquals(saved[0].getPath(), ((TextView) savedDialog.findViewById(R.id.tv_image_path)).getText().toString());
        savedDialog.findViewById(R.id.bt_share).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertNotNull(share.getParcelableExtra(Intent.EXTRA_STREAM));
        savedDialog.findViewById(R.id.bt_close).performClick();

        // Back steps out one level at a time: from the effects panel or a seek-bar tool to the
        // tools list, and only at the tools list does it finish the activity.
        click(R.id.recyclerview_list_tools, 0);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(visible(R.id.recyclerview_list_tools));
        click(R.id.recyclerview_list_tools, 2);
        assertEquals(View.GONE, list(R.id.recyclerview_list_tools).getVisibility());
        activity.onBackPressed();
        assertTrue(visible(R.id.recyclerview_list_tools));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void leavingDuringTheSuccessDialogShowsNoSavedDialog() throws Exception {
        clickView(R.id.iv_save);
        assertTrue(ShadowDialog.getLatestDialog() instanceof SuccessDialog);
        // The sleep covers the 3 s wait in real time, then idling runs any posted step; after
        // destroy no saved-image dialog may appear.
        controller.pause().stop().destroy();
        // past the 3 s wait and the 500 ms delay
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(ShadowDialog.getLatestDialog() instanceof SaveImageSuccessfullyDialog);
    }

    @Test
    public void switchFilterToKeepsOneEffectSlotAndEachToolsFilter() {
        SeekBar seekBar = activity.findViewById(R.id.seekBar);
        // Clicking the applied effect again keeps the same filter object, and choosing another
        // replaces it, so the EFFECTS slot still holds one filter.
        click(R.id.recyclerview_list_tools, 0);
        click(R.id.recyclerview_list_effects, 1);
        GPUImageFilter sepia = filters(GPUImageFilter.FilterType.EFFECTS).get(0);
        click(R.id.recyclerview_list_effects, 1);
        assertSame(sepia, filters(GPUImageFilter.FilterType.EFFECTS).get(0));
        click(R.id.recyclerview_list_effects, 2);
        assertEquals(1, filters(GPUImageFilter.FilterType.EFFECTS).size());
        assertTrue(filters(GPUImageFilter.FilterType.EFFECTS).get(0) instanceof GPUImageEffectFilter.Mono);
        clickView(R.id.ll_done_effect);

        // Each tool keeps its own filter: brightness saved at 70, position 2 then opens at 50, and
        // brightness reopens with the same object and 70; the group ends with three filters, the
        // effect plus the two tools.
        click(R.id.recyclerview_list_tools, 1);
        seekBar.setProgress(70);
        clickView(R.id.ll_done_seekbar);
        GPUImageFilter brightness = filters(GPUImageFilter.FilterType.BRIGHTNESS).get(0);
        click(R.id.recyclerview_list_tools, 2);
        assertEquals(50, seekBar.getProgress());
        clickView(R.id.ll_done_seekbar);
        click(R.id.recyclerview_list_tools, 1);
        assertSame(brightness, filters(GPUImageFilter.FilterType.BRIGHTNESS).get(0));
        assertEquals(70, seekBar.getProgress());
        assertEquals(3, ((GPUImageFilterGroup) gpuImage.getFilter()).getFilters().size());
    }
}
