/*
 * Runs the screens' network jobs against a local API server with its default data and checks what
 * reaches the UI and MConfig. The jobs covered are the main screen's app strip, the exit ad and
 * dialogs shown on back, the shop list, and the settings icon ad. They also cover the background
 * fetches from the editor and UpdateAdmobIDService, and the Samsung store camera switch. goOffline
 * clears the active network, so a screen built afterwards has to use cached data. tearDown
 * restores MConfig.appMode and the static width and height that tests change.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bramerel.effect.collection.dialog.ExitDialogGridView;
import com.bramerel.effect.collection.dialog.VoteAppDialog;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.widget.JalvoVoAppViewHolder;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Map;

import allavel.photo.editor.beauty.camera.R;
import allavel.photo.frame.pro.service.UpdateAdmobIDService;
import apiserver.ApiServer;
import jalvovo.cie_image_effect.activity.PhotoEffectActivity;

/** The network jobs, each from its screen against the API stand-in's default data. */
@RunWith(RobolectricTestRunner.class)
public class NetworkJobsTest {
    /**
     * Each expected store URI is this prefix followed by a package name.
     */
    private static final String STORE = "market://details?id=";
    // apiAppBroadcast's apps by ascending priority
    private static final String[] SORTED = {"example.apps.video", "example.apps.blur", "example.apps.collage", "example.apps.sticker"};

    private ApiServer api;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        api = TestUtil.startApi();
    }

    @After
    public void tearDown() {
        api.stop();
        MConfig.appMode = MConfig.AppMode.PLAYSTORE;
        MConfig.width = 0;
        MConfig.height = 0;
    }

    private void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Application.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Main screen, once the fetches up to the video-creator package (after the app list and exit ad) reported. */
    private MainActivity launchMain() throws Exception {
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestUtil.idleUntil(() -> MConfig.getVideoCreatorJSON(app).contains("example.apps.video"));
        return act;
    }

    private String tapApp(Activity act, RecyclerView rv, int pos) {
        // RecyclerView creates its view holders during layout, so the list is measured and laid
        // out at 1000x200 before looking up the holder at pos. The helper returns the URI of the
        // intent started by the click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 200);
        ((JalvoVoAppViewHolder) rv.findViewHolderForAdapterPosition(pos)).llAppHolder.performClick();
        return shadowOf(act).getNextStartedActivity().getDataString();
    }

    private static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    /** The back handler runs 500 ms after back; waits for the dialog it leads to. */
    private <T extends Dialog> T dialogAfterBack(Class<T> type) throws Exception {
        // Advancing the looper 500 ms runs the delayed handler. The wait is needed because an
        // earlier dialog may still be the latest one until the wanted type appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        TestUtil.idleUntil(() -> type.isInstance(ShadowDialog.getLatestDialog()));
        return type.cast(ShadowDialog.getLatestDialog());
    }

    @Test
    public void appStripFillsSortedByPriorityAndFromCacheOffline() throws Exception {
        MainActivity act = launchMain();
        RecyclerView rv = act.findViewById(R.id.recyclerview_list_tools);
        // Four apps are served, and tapping positions 0 to 3 opens their store pages in SORTED
        // order.
        assertEquals(4, count(rv));
        for (int i = 0; i < SORTED.length; i++) {
            assertEquals(STORE + SORTED[i], tapApp(act, rv, i));
        }

        goOffline();
        // A new screen with no network still fills all four items, from what the first launch
        // cached.
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView rvOffline = offline.findViewById(R.id.recyclerview_list_tools);
        TestUtil.idleUntil(() -> count(rvOffline) == 4);
    }

    @Test
    public void backShowsExitAdThenExitGridOrVoteDialogAndOfflineTheCachedGrid() throws Exception {
        MainActivity act = launchMain();

        // The first back shows the exit ad. Tapping its cover opens the exit package's store page,
        // and the exit grid follows.
        act.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_ads_cover).performClick();
        assertEquals(STORE + "example.apps.exit", shadowOf(act).getNextStartedActivity().getDataString());
        ExitDialogGridView exit = dialogAfterBack(ExitDialogGridView.class);
        assertEquals(4, count(exit.findViewById(R.id.rv_exit_apps)));
        exit.findViewById(R.id.bt_stay).performClick();
        assertFalse(act.isFinishing());

        // The second back shows the grid again; the third shows VoteAppDialog instead.
        act.onBackPressed();
        dialogAfterBack(ExitDialogGridView.class).findViewById(R.id.bt_stay).performClick();

        act.onBackPressed();
        dialogAfterBack(VoteAppDialog.class).findViewById(R.id.bt_yes).performClick();
        assertEquals(STORE + app.getPackageName(), shadowOf(act).getNextStartedActivity().getDataString());
        // Yes opens this app's store page and writes -1 under VOTEAPP. The default of 1 in the
        // read makes the check fail if nothing was stored.
        assertEquals(-1, app.getSharedPreferences("VOTEAPP", 0).getInt("VOTEAPP", 1));

        goOffline();
        // Offline, back still leads to the grid with four cached apps, and leave finishes the
        // activity.
        act.onBackPressed();
        exit = dialogAfterBack(ExitDialogGridView.class);
        assertEquals(4, count(exit.findViewById(R.id.rv_exit_apps)));
        exit.findViewById(R.id.bt_leave).performClick();
        assertTrue(act.isFinishing());
    }

    @Test
    public void shopListsTheApps() throws Exception {
        JalvoVoListAdsActivity shop = Robolectric.buildActivity(JalvoVoListAdsActivity.class).setup().get();
        RecyclerView rv = shop.findViewById(R.id.rv_list_ads);
        TestUtil.idleUntil(() -> count(rv) == 4);
        assertEquals(STORE + SORTED[0], tapApp(shop, rv, 0));
    }

    @Test
    public void settingsIconAdShowsACachedAppOrStaysHidden() throws Exception {
        // With no cached app list, the icon ad and its label stay GONE.
        SettingActivity empty = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, empty.findViewById(R.id.iv_ads).getVisibility());
        assertEquals(View.GONE, empty.findViewById(R.id.tv_ads).getVisibility());

        File list = new File(ApiServer.DEFAULT_DATA, "apiAppBroadcast.json");
        // Seeds the offline cache with the default apiAppBroadcast.json read as UTF-8, so the next
        // settings screen shows an icon ad.
        MConfig.setAdsRespondeOffline(app, new JSONObject(new String(Files.readAllBytes(list.toPath()), "UTF-8")));
        SettingActivity act = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView tvAds = act.findViewById(R.id.tv_ads);
        assertEquals(View.VISIBLE, act.findViewById(R.id.iv_ads).getVisibility());
        act.findViewById(R.id.iv_ads).performClick();
        // The app shown is not fixed, so the package is looked up from the label text, and the
        // started store URI must match it.
        Map<String, String> packages = Map.of("Video Maker", SORTED[0], "Blur Background", SORTED[1],
                "Collage Maker", SORTED[2], "Sticker Studio", SORTED[3]);
        assertEquals(STORE + packages.get(tvAds.getText().toString()), shadowOf(act).getNextStartedActivity().getDataString());
    }

    @Test
    public void backgroundFetchesReachMConfig() throws Exception {
        launchMain();

        // Clears the video creator prefs so that only the fetch started by the editor can refill
        // them.
        app.getSharedPreferences("VIDEO_CREATOR_DATA", 0).edit().clear().commit();
        File photo = new File(app.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Writes a real 8x8 PNG so PhotoEffectActivity has an image to open from its "data"
            // URI.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent edit = new Intent(app, PhotoEffectActivity.class).putExtra("data", Uri.fromFile(photo).toString());
        Robolectric.buildActivity(PhotoEffectActivity.class, edit).setup();
        TestUtil.idleUntil(() -> MConfig.getVideoCreatorJSON(app).contains("example.apps.video"));

        // The service is created and started with one command; the test then waits until MConfig
        // holds the AdMob ID from the default data.
        Robolectric.buildService(UpdateAdmobIDService.class).create().startCommand(0, 1);
        TestUtil.idleUntil(() -> MConfig.getAdMobID(app).equals("ca-app-pub-0000000000000000/2000000001"));
    }

    @Test
    public void samsungStoreShowsCaptureOnceCameraFunctionIsActive() throws Exception {
        // In Samsung store mode, the capture cell must turn VISIBLE and MConfig must report the
        // camera function active. The app strip then settles at three items, not four.
        MConfig.appMode = MConfig.AppMode.SAMSUNGSTORE;
        MainActivity act = Robolectric.buildActivity(MainActivity.class).setup().get();
        View capture = act.findViewById(R.id.ll_capture_cell);
        TestUtil.idleUntil(() -> capture.getVisibility() == View.VISIBLE);
        assertTrue(MConfig.isCameraActived(app));
        RecyclerView rv = act.findViewById(R.id.recyclerview_list_tools);
        TestUtil.idleUntil(() -> count(rv) == 3);
    }
}
