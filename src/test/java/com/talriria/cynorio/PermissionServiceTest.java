/*
 * Runs PermissionService under Robolectric as a bound accessibility service, driven by shadow
 * audio and camera managers and by window-state events. The service adds one overlay view to the
 * window manager, and shown() reduces it to a string such as "dot[cameraaudio]" naming the visible
 * style and its visible parts. Prefs in the "prefs" file pick style, colour, size, gravity and
 * exempted packages; tests change them between events to check that the overlay follows. Database
 * checks poll the DAO on a single io thread until the expected rows appear.
 */
package com.talriria.cynorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accessibilityservice.AccessibilityService;
import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.accesslog.AccessLog;
import app.accesslog.AccessLogDao;
import com.talriria.cynorio.service.PermissionService;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** PermissionService bound as Android binds it, driven through Robolectric's audio and camera. */
@RunWith(RobolectricTestRunner.class)
public class PermissionServiceTest {
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private ServiceController<PermissionService> controller;
    private PermissionService service;

    @After
    public void stop() {
        io.shutdownNow();
    }

    /**
     * Integers go through putInt and any other value is cast to String; commit returns only after
     * the write, so the next event or broadcast sees it.
     */
    static void prefs(String key, Object value) {
        android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0).edit();
        if (value instanceof Integer) e.putInt(key, (Integer) value); else e.putString(key, (String) value);
        e.commit();
    }

    void connect() throws Exception {
        // Binding with the accessibility action mirrors how the system connects such a service;
        // onServiceConnected is protected in AccessibilityService, so reflection calls it.
        controller = Robolectric.buildService(PermissionService.class,
                new Intent("android.accessibilityservice.AccessibilityService")).create().bind();
        service = controller.get();
        Method connected = AccessibilityService.class.getDeclaredMethod("onServiceConnected");
        connected.setAccessible(true);
        connected.invoke(service);
        idle();
        // Camera 0 starts out present, meaning free; camera(true) removes it to mark it in use.
        shadowOf((CameraManager) service.getSystemService(Context.CAMERA_SERVICE))
                .addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A window-state change naming pkg tells the service which app the user is in; exemptions and
     * logged uses follow that package.
     */
    void event(String pkg) {
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
        event.setPackageName(pkg);
        service.onAccessibilityEvent(event);
    }

    /** Sets how many recordings are active. */
    void recording(int count) {
        org.robolectric.shadows.ShadowAudioManager shadow = shadowOf((AudioManager) service.getSystemService(Context.AUDIO_SERVICE));
        List<android.media.AudioRecordingConfiguration> active = new java.util.ArrayList<>();
        // Each config uses its index as id, all from the mic for rec.app; the true flag notifies
        // registered callbacks, which idle() then runs.
        for (int i = 0; i < count; i++) active.add(shadow.createActiveRecordingConfiguration(i, MediaRecorder.AudioSource.MIC, "rec.app"));
        shadow.setActiveRecordingConfigurations(active, true);
        idle();
    }

    void camera(boolean inUse) {
        org.robolectric.shadows.ShadowCameraManager shadow = shadowOf((CameraManager) service.getSystemService(Context.CAMERA_SERVICE));
        if (inUse) shadow.removeCamera("0"); else shadow.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        idle();
    }

    View overlay() {
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(service.getSystemService(WindowManager.class))).getViews();
        // The service must hold exactly one view in the window manager, also after it is unbound.
        assertEquals(1, views.size());
        return views.get(0);
    }

    /** Which of the overlay's parts show, e.g. "dot[audio]". */
    String shown() {
        View root = overlay();
        StringBuilder out = new StringBuilder();
        String[][] styles = {{"overlay_dot", "camera_dot", "audio_dot"}, {"overlay_bar", "camera_bar", "audio_bar"},
                {"overlay_pill", "camera_pill", "audio_pill"}};
        for (String[] style : styles) {
            View view = find(root, style[0]);
            if (view.getVisibility() != View.VISIBLE) continue;
            // substring(8) drops the "overlay_" prefix, leaving dot, bar or pill; camera is
            // appended before audio, so both give "cameraaudio" and neither gives "[]".
            out.append(style[0].substring(8)).append('[');
            if (find(view, style[1]).getVisibility() == View.VISIBLE) out.append("camera");
            if (find(view, style[2]).getVisibility() == View.VISIBLE) out.append("audio");
            out.append(']');
        }
        return out.toString();
    }

    static View find(View in, String id) {
        return in.findViewById(in.getResources().getIdentifier(id, "id", "com.talriria.cynorio"));
    }

    <T> T waitFor(Callable<T> check) throws Exception {
        // Polls up to 100 times, 50 ms apart, running check on the io thread with a 10 s limit per
        // call; null means not yet, and the first non-null value is returned, so conditions are
        // written to return true or null.
        for (int i = 0; i < 100; i++) {
            T value = io.submit(check).get(10, TimeUnit.SECONDS);
            if (value != null) return value;
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    @Test
    public void connectShowsEachUseAndUnbindStops() throws Exception {
        connect();
        assertEquals(service.getString(R.string.service_enabled_message), ShadowToast.getTextOfLatestToast());
        assertTrue(PermissionService.Companion.isRunning());
        // The default style is dot: one recording adds audio, a busy camera adds camera, and each
        // part goes as its use ends.
        assertEquals("dot[]", shown());
        recording(1);
        assertEquals("dot[audio]", shown());
        camera(true);
        assertEquals("dot[cameraaudio]", shown());
        recording(0);
        assertEquals("dot[camera]", shown());
        camera(false);
        assertEquals("dot[]", shown());
        // After unbind the overlay view stays in the window manager, but a new recording no longer
        // changes it.
        controller.unbind();
        assertEquals(service.getString(R.string.service_stopped_message), ShadowToast.getTextOfLatestToast());
        assertFalse(PermissionService.Companion.isRunning());
        recording(1);
        assertEquals("dot[]", shown());
    }

    @Test
    public void barAndPillFollowThePrefs() throws Exception {
        prefs("style", 1);
        prefs("color-camera", R.color.themeOneLeft);
        // Size 3 is expected to make the bar container 9 dp tall, e.g. 27 px at density 3.
        prefs("size", 3);
        connect();
        camera(true);
        assertEquals("bar[camera]", shown());
        View bar = find(overlay(), "camera_bar");
        assertEquals(service.getColor(R.color.themeOneLeft), ((ColorDrawable) bar.getBackground()).getColor());
        assertEquals((int) (9 * service.getResources().getDisplayMetrics().density), find(overlay(), "bar_container").getLayoutParams().height);
        // Style and gravity change without reconnecting; the next recording change redraws with
        // them, so the pill shows both uses.
        prefs("style", 2);
        prefs("gravity", android.view.Gravity.BOTTOM | android.view.Gravity.LEFT);
        recording(1);
        assertEquals("pill[cameraaudio]", shown());
        // Gravity BOTTOM|LEFT is split: the window takes the vertical part, the pill container
        // inside it the horizontal part.
        assertEquals(android.view.Gravity.BOTTOM, ((WindowManager.LayoutParams) overlay().getLayoutParams()).gravity);
        assertEquals(android.view.Gravity.LEFT, ((android.widget.FrameLayout.LayoutParams) find(overlay(), "pill_container").getLayoutParams()).gravity);
    }

    @Test
    public void exemptedPackageShowsNothing() throws Exception {
        prefs("exempted", "other.app,quiet.app");
        connect();
        // In quiet.app, one of the listed exemptions, a recording shows no style at all.
        event("quiet.app");
        recording(1);
        assertEquals("", shown());
        // Another recording joins while the user is in an app that is not exempt.
        event("some.app");
        recording(2);
        assertEquals("dot[audio]", shown());
        prefs("exempted", "some.app");
        // The update_exempt_list broadcast makes the service reload the list, so the camera use in
        // some.app, now exempt, shows nothing.
        LocalBroadcastManager.getInstance(service).sendBroadcast(new Intent("update_exempt_list"));
        idle();
        camera(true);
        assertEquals("", shown());
    }

    @Test
    public void eachUseIsLoggedForTheCurrentPackage() throws Exception {
        AccessLogDao dao = AccessLogDaoTest.component().historyDaoProvider.get();
        io.submit(() -> {
            dao.insert(AccessLogDaoTest.open("stale", 1, AccessLogDaoTest.MIC));
            dao.insert(AccessLogDaoTest.open("stale", 2, AccessLogDaoTest.CAM));
        }).get();
        connect();
        // Connecting closes the uses left open before.
        waitFor(() -> dao.getLogsStartedBefore(Long.MAX_VALUE).size() == 2 ? true : null);
        android.database.sqlite.SQLiteDatabase db = AccessLogDaoTest.component().databaseProvider.get().c_3.b().e;
        // Lists rows still open (negative endTime) as "package type", joined by commas in uid
        // order, e.g. "cam.app camera,mic.app audio".
        Callable<String> openRows = () -> DatabaseUtils.stringForQuery(db, "SELECT group_concat(packageName || ' ' || type)"
                + " FROM (SELECT * FROM access_log WHERE endTime < 0 ORDER BY uid)", null);
        // The package current when a use starts is the one logged: the camera use begins in
        // cam.app, the audio use in mic.app.
        event("cam.app");
        camera(true);
        waitFor(() -> "cam.app camera".equals(openRows.call()) ? true : null);
        event("mic.app");
        recording(1);
        waitFor(() -> "cam.app camera,mic.app audio".equals(openRows.call()) ? true : null);
        camera(false);
        recording(0);
        // Ending both uses closes their rows, so four logs come back: the two new ones first,
        // mic.app having started last, then the stale camera and audio rows.
        List<AccessLog> logs = waitFor(() -> {
            List<AccessLog> closed = dao.getLogsStartedBefore(Long.MAX_VALUE);
            return closed.size() == 4 ? closed : null;
        });
        assertEquals(List.of("mic.app@AccessAudio", "cam.app@AccessCamera", "stale@AccessCamera", "stale@AccessAudio"), brief(logs));
    }

    /**
     * Formats each log as package@type, using the type's string form such as AccessAudio.
     */
    static List<String> brief(List<AccessLog> logs) {
        List<String> out = new java.util.ArrayList<>();
        for (AccessLog log : logs) out.add(log.packageName + "@" + log.type);
        return out;
    }
}
