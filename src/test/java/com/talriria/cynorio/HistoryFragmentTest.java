/*
 * Checks the history screen against logs written straight to the database through the DAO, opening
 * it from NewActivity's bottom bar. DAO calls run on a single io thread with a 10 s limit, and the
 * executor is shut down after each test. rows() lays the list out and flattens it to strings, so a
 * whole listing is compared in one assertion: day headers and rows in order, each with label, time
 * span and a mic or camera icon.
 */
package com.talriria.cynorio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.accesslog.AccessLog;
import app.accesslog.AccessLogDao;
import app.accesslog.AccessType;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talriria.cynorio.activity.NewActivity;
import com.talriria.cynorio.fragment.HistoryFragment;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The history screen reached from NewActivity's bottom bar. */
@RunWith(RobolectricTestRunner.class)
public class HistoryFragmentTest extends AppRun {
    private final ExecutorService io = Executors.newSingleThreadExecutor();
    private AccessLogDao dao;

    @Before
    public void openDao() {
        dao = AccessLogDaoTest.component().historyDaoProvider.get();
    }

    @After
    public void stop() {
        io.shutdownNow();
    }

    /** Opens History and waits until the loaded state has replaced the spinner. */
    View openHistory() throws Exception {
        NewActivity activity = launch(false);
        ((BottomNavigationView) activity.findViewById(R.id.bottom_bar)).setSelectedItemId(R.id.historyFragment);
        // Running the main looper lets the bottom bar's navigation finish before the nav host is
        // asked for its primary fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment fragment = ((NavHostFragment) activity.getSupportFragmentManager().findFragmentById(R.id.nav_host))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertEquals(HistoryFragment.class, fragment.getClass());
        View root = fragment.requireView();
        // The spinner turning GONE marks the end of loading; callers then see either the empty
        // text or the list.
        waitFor(() -> root.findViewById(R.id.loading_log_list).getVisibility() == View.GONE);
        return root;
    }

    static long at(int day, int hour, int minute) {
        // clear() zeroes every field first, so seconds and milliseconds are 0 and the result
        // depends only on day, hour and minute in the default time zone; a 5-minute gap between
        // two calls is 300000 ms.
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    /**
     * Installs a package under the given label, which the history rows show instead of the package
     * name.
     */
    static void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** Each row as text: a date header, or "label span icon". */
    static List<String> rows(ViewGroup list) {
        // A RecyclerView creates its child rows only during layout, so the list is measured and
        // laid out at 1080 by 1920 before its children are read; rows past that height are left
        // out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row instanceof TextView) {
                rows.add(((TextView) row).getText().toString());
                continue;
            }
            // The icon is identified by the drawable resource it was created from: mic_24px gives
            // "mic", videocam_24px gives "camera", anything else "?".
            int icon = shadowOf(((ImageView) row.findViewById(R.id.icon_type)).getDrawable()).getCreatedFromResId();
            rows.add(((TextView) row.findViewById(R.id.app_name)).getText() + " "
                    + ((TextView) row.findViewById(R.id.app_log)).getText() + " "
                    + (icon == R.drawable.mic_24px ? "mic" : icon == R.drawable.videocam_24px ? "camera" : "?"));
        }
        return rows;
    }

    @Test
    public void emptyHistoryShowsTheEmptyText() throws Exception {
        View root = openHistory();
        assertEquals(View.VISIBLE, root.findViewById(R.id.empty_log_list).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.delete).getVisibility());
    }

    @Test
    public void usesAreListedByDayAndDeleteClearsThem() throws Exception {
        install("cam.app", "Camera App");
        install("mic.app", "Mic App");
        // The inserts finish on the io thread before the screen opens, so its first load already
        // sees all four.
        io.submit(() -> {
            dao.insert(new AccessLog(0, "cam.app", at(4, 9, 0), AccessType.AccessCamera, at(4, 9, 5)));
            dao.insert(new AccessLog(0, "cam.app", at(5, 14, 0), AccessType.AccessCamera, at(5, 14, 30)));
            dao.insert(new AccessLog(0, "mic.app", at(5, 15, 0), AccessType.AccessAudio, at(5, 15, 10)));
            // This open.app use, built with the six-argument constructor and not installed, is
            // expected to be absent from the listing.
            dao.insert(new AccessLog(0, "open.app", at(5, 16, 0), AccessType.AccessAudio, 0, 17));
            return null;
        }).get(10, TimeUnit.SECONDS);
        View root = openHistory();
        assertEquals(View.VISIBLE, root.findViewById(R.id.delete).getVisibility());
        // Days run newest first and, within a day, later uses come first: the mic use at 15:00
        // precedes the camera use at 14:00.
        assertEquals(List.of("05 Mar, 2024", "Mic App 15:00 - 15:10 mic", "Camera App 14:00 - 14:30 camera",
                "04 Mar, 2024", "Camera App 09:00 - 09:05 camera"), rows(root.findViewById(R.id.history_list)));

        root.findViewById(R.id.help).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The info sheet belongs to the main activity, not the fragment, so its text is read from
        // main.
        assertEquals(main.getString(R.string.info_history), ((TextView) main.findViewById(R.id.text_info)).getText().toString());
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, NewActivity.getInfoSheetBehavior(main).getState());

        root.findViewById(R.id.delete).performClick();
        // Delete finishes asynchronously, so the test waits for the empty text, then asks the DAO
        // to confirm that no logs remain.
        waitFor(() -> root.findViewById(R.id.empty_log_list).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, root.findViewById(R.id.history_list).getVisibility());
        assertEquals(0, (int) io.submit(() -> dao.getLogsStartedBefore(Long.MAX_VALUE).size()).get(10, TimeUnit.SECONDS));
    }
}
