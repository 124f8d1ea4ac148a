package k.c.b.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import k.c.b.k.d0;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 11: the user-agent publisher, the library-version factory and the data-collection default. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void publisherJoinsVersionsThenStoredOnes() {
        h_2 publisher = (h_2) b.a.a(new d0(context, new a("x", "1"), new a("y", "2")));
        assertEquals("x/1 y/2", publisher.a());
        synchronized (d.b.a) {
            d.b.a.add(new a("z", "3"));
        }
        try {
            assertEquals("x/1 y/2 z/3", publisher.a());
        } finally {
            d.b.a.clear();
        }
    }

    @Test
    public void versionFactoryReadsTheContext() {
        g<Context> extractor = Context::getPackageName;
        e version = (e) new f("app", extractor).a(new d0(context));
        assertEquals("app", version.a());
        assertEquals(context.getPackageName(), version.b());
    }

    @Test
    public void dataCollectionPrefersPersistedThenManifestThenTrue() {
        assertTrue(new k.c.b.s.a(context, "one", new k.c.b.o.c()).d);

        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_data_collection_default_enabled", false);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        assertFalse(new k.c.b.s.a(context, "one", new k.c.b.o.c()).d);

        context.createDeviceProtectedStorageContext()
                .getSharedPreferences("com.google.firebase.common.prefs:two", Context.MODE_PRIVATE).edit()
                .putBoolean("firebase_data_collection_default_enabled", true).commit();
        assertTrue(new k.c.b.s.a(context, "two", new k.c.b.o.c()).d);
    }
}
