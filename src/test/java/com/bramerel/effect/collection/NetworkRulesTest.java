/*
 * Checks MParser and the MAsyncTask subclasses directly against an ApiServer that serves a fresh
 * TemporaryFolder and is set as the proxy. Each test writes its responses as endpoint-named JSON
 * files with serve, and an endpoint with no file gives the task no response. run executes a task
 * and blocks for its result. The server is stopped after each test, and tearDown resets
 * MConfig.appMode because one test switches it.
 */
package com.bramerel.effect.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.bramerel.effect.collection.models.ExitObject;
import com.bramerel.effect.collection.models.JalvoVoAppModel;
import com.bramerel.effect.collection.tasks.CheckActiveCameraFunctionTask;
import com.bramerel.effect.collection.tasks.GetAdmobIDAdsTask;
import com.bramerel.effect.collection.tasks.GetAdsExitTask;
import com.bramerel.effect.collection.tasks.GetAdsOrderTask;
import com.bramerel.effect.collection.tasks.MAsyncTask;
import com.bramerel.effect.collection.utils.MConfig;
import com.bramerel.effect.collection.utils.MParser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import apiserver.ApiServer;

/** Parser and task result rules, against a stand-in serving a data folder of the test's own. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {
    /**
     * A single app object reused inside the data arrays; its name, package, icon and priority are
     * what the model getters return below.
     */
    private static final String APP = "{\"id\":7,\"name\":\"N\",\"package\":\"p.q\",\"icon\":\"i\",\"description\":\"d\",\"priority\":5}";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private ApiServer api;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        api = new ApiServer(tmp.getRoot(), 0).start().useAsProxy();
    }

    @After
    public void tearDown() {
        api.stop();
        MConfig.appMode = MConfig.AppMode.PLAYSTORE;
    }

    private void serve(String name, String json) throws Exception {
        // The file name is the endpoint plus .json; writing the same name again replaces the
        // response for the next run.
        Files.write(new File(tmp.getRoot(), name + ".json").toPath(), json.getBytes("UTF-8"));
    }

    private Object run(MAsyncTask task) throws Exception {
        // get() blocks until the task finishes and returns its result untyped, so callers cast or
        // compare it as needed.
        return task.execute(app).get();
    }

    @Test
    public void parserAddsTheDataEntriesOnlyOnSuccess() throws Exception {
        Vector<JalvoVoAppModel> apps = new Vector<>();
        // A null response and success 0 add nothing. With success 1 each entry is added,
        // duplicates included, so two copies of APP give a size of 2.
        MParser.parseListAdsModel(app, null, apps);
        MParser.parseListAdsModel(app, new JSONObject("{\"success\":0,\"data\":[" + APP + "]}"), apps);
        assertEquals(0, apps.size());

        MParser.parseListAdsModel(app, new JSONObject("{\"success\":1,\"data\":[" + APP + "," + APP + "]}"), apps);
        assertEquals(2, apps.size());
        JalvoVoAppModel model = apps.get(0);
        assertEquals("N", model.getComicName());
        assertEquals("p.q", model.getComicPackageName());
        assertEquals("i", model.getComicUri());
        assertEquals(5, model.getPriority());
    }

    @Test
    public void exitAndOrderTasksGiveNullWithoutResponseAndDefaultsOnFailure() throws Exception {
        // With no file served, both tasks give null.
        assertNull(run(new GetAdsOrderTask(app)));
        assertNull(run(new GetAdsExitTask(app)));

        // With success 0 the order task gives 1 rather than the served 5. The exit task gives an
        // active object with a null package, ignoring the served data and fields.
        serve("apiAdsOrder", "{\"success\":0,\"data\":5}");
        serve("apiAdsExit", "{\"success\":0,\"data\":0,\"ads_cover\":\"c\",\"ads_package\":\"p\"}");
        assertEquals(1, run(new GetAdsOrderTask(app)));
        ExitObject exit = (ExitObject) run(new GetAdsExitTask(app));
        assertTrue(exit.isActived());
        assertNull(exit.getAdsPackage());

        // With success 1 the order data 5 comes back as is. Exit data 0 means inactive, and the
        // cover URL and package come through.
        serve("apiAdsOrder", "{\"success\":1,\"data\":5}");
        serve("apiAdsExit", "{\"success\":1,\"data\":0,\"ads_cover\":\"c\",\"ads_package\":\"p\"}");
        assertEquals(5, run(new GetAdsOrderTask(app)));
        exit = (ExitObject) run(new GetAdsExitTask(app));
        assertFalse(exit.isActived());
        assertEquals("c", exit.getAdsCoverUrl());
        assertEquals("p", exit.getAdsPackage());
    }

    @Test
    public void admobIdAndCameraCheckReadThisPackagesEntry() throws Exception {
        String own = app.getPackageName();
        // Only the entry whose package is this app's counts, and the other entry's "x" values are
        // ignored. PLAYSTORE reads admob_id_googleplay and SAMSUNGSTORE reads admob_id_otherstore;
        // with no own entry the result is null.
        serve("apiAdmobID", "{\"success\":1,\"data\":[{\"package\":\"other\",\"admob_id_googleplay\":\"x\",\"admob_id_otherstore\":\"x\"},"
                + "{\"package\":\"" + own + "\",\"admob_id_googleplay\":\"gp\",\"admob_id_otherstore\":\"os\"}]}");
        assertEquals("gp", run(new GetAdmobIDAdsTask(app)));
        MConfig.appMode = MConfig.AppMode.SAMSUNGSTORE;
        assertEquals("os", run(new GetAdmobIDAdsTask(app)));
        serve("apiAdmobID", "{\"success\":1,\"data\":[{\"package\":\"other\",\"admob_id_googleplay\":\"x\",\"admob_id_otherstore\":\"x\"}]}");
        assertNull(run(new GetAdmobIDAdsTask(app)));

        // The camera check gives null with no file. This app's camera_function 0 gives false and 1
        // gives true, whatever the other entries hold.
        assertNull(run(new CheckActiveCameraFunctionTask(app, own)));
        serve("check-active-camera-function", "{\"success\":1,\"data\":[{\"package\":\"other\",\"camera_function\":1},"
                + "{\"package\":\"" + own + "\",\"camera_function\":0}]}");
        assertEquals(false, run(new CheckActiveCameraFunctionTask(app, own)));
        serve("check-active-camera-function", "{\"success\":1,\"data\":[{\"package\":\"" + own + "\",\"camera_function\":1}]}");
        assertEquals(true, run(new CheckActiveCameraFunctionTask(app, own)));
    }
}
