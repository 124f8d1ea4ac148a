/*
 * Runs three Robolectric tests: one runtime resolves the user-agent publisher and then sees an
 * entry added to the shared registrar, another resolves a LibraryVersion whose version comes from
 * the application context, and DataCollectionConfigStorage is built with no setting, with manifest
 * meta-data and with a persisted value.
 */
package com.google.firebase.platforminfo;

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
import com.google.firebase.internal.DataCollectionConfigStorage;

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
        // An inline executor and no registrars; the two set entries feed the factory's setOf
        // lookup.
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.intoSet(new AutoValue_LibraryVersion("x", "1"), LibraryVersion.class),
                Component.intoSet(new AutoValue_LibraryVersion("y", "2"), LibraryVersion.class),
                Component.builder(UserAgentPublisher.class).add(Dependency.setOf(LibraryVersion.class))
                        .factory(UserAgentPublisherFactory.INSTANCE).build());
        UserAgentPublisher publisher = runtime.get(UserAgentPublisher.class);
        // The registrar holds nothing yet, so only the given entries appear, with no trailing
        // space.
        assertEquals("x/1 y/2", publisher.getUserAgent());
        // Holds the same lock that getUserAgent takes; INSTANCE exists because runtime.get ran the
        // factory.
        synchronized (GlobalLibraryVersionRegistrar.INSTANCE.infos) {
            GlobalLibraryVersionRegistrar.INSTANCE.infos.add(new AutoValue_LibraryVersion("z", "3"));
        }
        try {
            assertEquals("x/1 y/2 z/3", publisher.getUserAgent());
        } finally {
            // The registrar is static, so the added entry is removed even when the assertion
            // fails.
            GlobalLibraryVersionRegistrar.INSTANCE.infos.clear();
        }
    }

    @Test
    public void versionFactoryReadsTheContext() {
        // Returning the package name lets the expected version be read from the same context.
        VersionExtractor<Context> extractor = Context::getPackageName;
        ComponentRuntime runtime = new ComponentRuntime(Runnable::run, Collections.emptyList(),
                Component.of(context, Context.class),
                Component.builder(LibraryVersion.class).add(Dependency.required(Context.class))
                        .factory(new LibraryVersionFactory("app", extractor)).build());
        LibraryVersion version = runtime.get(LibraryVersion.class);
        assertEquals("app", version.getLibraryName());
        assertEquals(context.getPackageName(), version.getVersion());
    }

    @Test
    public void dataCollectionPrefersPersistedThenManifestThenTrue() {
        Publisher publisher = event -> { };
        // No persisted value and no meta-data leave the default true.
        assertTrue(new DataCollectionConfigStorage(context, "one", publisher).dataCollectionDefaultEnabled);

        Bundle metaData = new Bundle();
        metaData.putBoolean("firebase_data_collection_default_enabled", false);
        // Key "one" still has no persisted value, so the manifest false now decides.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        assertFalse(new DataCollectionConfigStorage(context, "one", publisher).dataCollectionDefaultEnabled);

        // Written under the same device-protected file name the constructor builds; a persisted
        // true wins over the false meta-data still set.
        context.createDeviceProtectedStorageContext()
                .getSharedPreferences("com.google.firebase.common.prefs:two", Context.MODE_PRIVATE).edit()
                .putBoolean("firebase_data_collection_default_enabled", true).commit();
        assertTrue(new DataCollectionConfigStorage(context, "two", publisher).dataCollectionDefaultEnabled);
    }
}
