package k.c.b.t;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.components.Dependency;
import com.google.firebase.events.Publisher;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user-agent publisher, the library-version factory and the data-collection default. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void publisherJoinsVersionsThenStoredOnes() {
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.intoSet(new a("x", "1"), e.class), Component.intoSet(new a("y", "2"), e.class),
                Component.builder(h_2.class).add(Dependency.setOf(e.class)).factory(b.a).build());
        h_2 publisher = runtime.get(h_2.class);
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
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class),
                Component.builder(e.class).add(Dependency.required(Context.class)).factory(new f("app", extractor)).build());
        e version = runtime.get(e.class);
        assertEquals("app", version.a());
        assertEquals(context.getPackageName(), version.b());
    }

    @Test
    public void dataCollectionPrefersPersistedThenManifestThenTrue() {
        Publisher publisher = event -> { };
        assertTrue(new k.c.b.s.a(context, "one", publisher).d);

        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_data_collection_default_enabled", false);
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        assertFalse(new k.c.b.s.a(context, "one", publisher).d);

        context.createDeviceProtectedStorageContext()
                .getSharedPreferences("com.google.firebase.common.prefs:two", Context.MODE_PRIVATE).edit()
                .putBoolean("firebase_data_collection_default_enabled", true).commit();
        assertTrue(new k.c.b.s.a(context, "two", publisher).d);
    }
}
