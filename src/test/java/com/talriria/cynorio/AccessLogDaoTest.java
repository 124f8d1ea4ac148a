/*
 * Tests AccessLogDao from the app's component, running its calls on one background thread and
 * reading results as pkg@start-end strings. Logs go in open, with end time 0, or closed, and are
 * checked for closing, the before-time listing and its order, deletion, survival into a second
 * component, and the errors for a main-thread call and an existing table of another shape.
 */
package com.talriria.cynorio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.accesslog.AccessLog;
import app.accesslog.AccessLogDao;
import app.accesslog.AccessType;
import app.di.AppComponentImpl;
import app.di.AppModule;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The access-log store, through the app's own component and AppDatabase_Impl. */
@RunWith(RobolectricTestRunner.class)
public class AccessLogDaoTest {
    static final AccessType CAM = AccessType.AccessCamera, MIC = AccessType.AccessAudio;
    /**
     * A single thread runs every DAO call in turn, off the test's thread; it is stopped after each
     * test.
     */
    private final ExecutorService io = Executors.newSingleThreadExecutor();

    @After
    public void stop() {
        io.shutdownNow();
    }

    static AppComponentImpl component() {
        return (AppComponentImpl) ((CynoRioApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    <T> T bg(Callable<T> call) throws Exception {
        // Waits at most 10 seconds; an exception thrown inside arrives wrapped in
        // ExecutionException, which the last test relies on.
        return io.submit(call).get(10, TimeUnit.SECONDS);
    }

    void bg(AccessLogDao dao, AccessLog... logs) throws Exception {
        bg(() -> {
            for (AccessLog log : logs) dao.insert(log);
            return null;
        });
    }

    /**
     * uid 0 lets the database assign one, as the uid > 0 check shows; an end of 0 keeps the log
     * out of getLogsStartedBefore until closeOpenLogs sets it.
     */
    static AccessLog open(String pkg, long start, AccessType type) {
        return new AccessLog(0, pkg, start, type, 0, 17);
    }

    static AccessLog closed(String pkg, long start, AccessType type, long end) {
        return new AccessLog(0, pkg, start, type, end);
    }

    /** "pkg@start-end" of each log, in order. */
    static List<String> brief(List<AccessLog> logs) {
        List<String> out = new ArrayList<>();
        for (AccessLog log : logs) out.add(log.packageName + "@" + log.startTime + "-" + log.endTime);
        return out;
    }

    List<String> before(AccessLogDao dao, long time) throws Exception {
        return bg(() -> brief(dao.getLogsStartedBefore(time)));
    }

    @Test
    public void openLogIsStoredClosedAndListed() throws Exception {
        AccessLogDao dao = component().historyDaoProvider.get();
        bg(dao, open("a.cam", 100, CAM));
        assertEquals(List.of(), before(dao, 1000));
        // Closing camera logs at 150 gives the open one that end, so it lists as a.cam@100-150.
        bg(() -> { dao.closeOpenLogs(CAM, 150); return null; });
        List<AccessLog> logs = bg(() -> dao.getLogsStartedBefore(1000));
        assertEquals(List.of("a.cam@100-150"), brief(logs));
        assertEquals(CAM, logs.get(0).type);
        assertTrue(logs.get(0).uid > 0);
    }

    @Test
    public void closedLogsBeforeTheTimeComeNewestFirst() throws Exception {
        AccessLogDao dao = component().historyDaoProvider.get();
        bg(dao, closed("a", 100, CAM, 110), closed("c", 300, MIC, 310), closed("b", 200, CAM, 210),
                closed("at", 500, MIC, 510), closed("after", 600, CAM, 610), open("open", 50, MIC));
        // Only a, b and c start before 500; at starts exactly at 500, after starts later and open
        // has no end, and the three come by start time descending.
        assertEquals(List.of("c@300-310", "b@200-210", "a@100-110"), before(dao, 500));
    }

    @Test
    public void newOpenLogDropsOnlyTheOpenOneOfItsType() throws Exception {
        AccessLogDao dao = component().historyDaoProvider.get();
        bg(dao, open("old", 10, CAM), closed("done", 20, CAM, 30), open("mic", 40, MIC), open("new", 50, CAM));
        bg(() -> { dao.closeOpenLogs(CAM, 60); return null; });
        // The two open camera logs leave only new, closed at 60; old is gone and the still-open
        // mic log is not listed.
        assertEquals(List.of("new@50-60", "done@20-30"), before(dao, 1000));
        bg(() -> { dao.closeOpenLogs(MIC, 70); return null; });
        assertEquals(List.of("new@50-60", "mic@40-70", "done@20-30"), before(dao, 1000));
    }

    @Test
    public void deleteByUidsAndDeleteAllRemoveRows() throws Exception {
        AccessLogDao dao = component().historyDaoProvider.get();
        bg(dao, closed("a", 1, CAM, 2), closed("b", 3, MIC, 4), closed("c", 5, CAM, 6));
        List<AccessLog> all = bg(() -> dao.getLogsStartedBefore(100));
        // The list is newest first, so indexes 0 and 2 are c and a, leaving b.
        bg(() -> { dao.deleteByUids(Arrays.asList(all.get(0).uid, all.get(2).uid)); return null; });
        assertEquals(List.of("b@3-4"), before(dao, 100));
        bg(() -> { dao.deleteAll(); return null; });
        assertEquals(List.of(), before(dao, 100));
    }

    @Test
    public void dataOutliveAReopen() throws Exception {
        AppComponentImpl first = component();
        AccessLogDao dao = first.historyDaoProvider.get();
        bg(dao, closed("kept", 1, MIC, 2));
        bg(() -> { first.databaseProvider.get().c_3.b().e.close(); return null; });
        // A second component, built after the close above, must find the row in the stored
        // database.
        AccessLogDao again = new AppComponentImpl(new AppModule(), RuntimeEnvironment.getApplication(), null)
                .historyDaoProvider.get();
        assertEquals(List.of("kept@1-2"), before(again, 100));
    }

    @Test
    public void foreignSchemaAndMainThreadAreRefused() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File file = context.getDatabasePath("app-database");
        file.getParentFile().mkdirs();
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Creates app-database with an access_log table lacking the end time and other columns, so
        // the DAO meets a schema it does not expect.
        db.execSQL("CREATE TABLE access_log (uid INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, packageName TEXT NOT NULL, startTime INTEGER NOT NULL, type TEXT NOT NULL)");
        db.close();
        AccessLogDao dao = component().historyDaoProvider.get();
        // Called on the test's thread, insert throws at once with a message naming the main
        // thread.
        IllegalStateException main = assertThrows(IllegalStateException.class, () -> dao.insert(closed("a", 1, CAM, 2)));
        assertTrue(main.getMessage(), main.getMessage().contains("main thread"));
        ExecutionException e = assertThrows(ExecutionException.class, () -> before(dao, 100));
        String message = e.getCause().getMessage();
        // The read on the background thread fails instead, naming the table with a class name and,
        // after Found:, the table it saw.
        assertTrue(message, message.contains("access_log(com.talriria.cynorio.db.AccessLog)") && message.contains("Found:"));
    }
}
