/*
 * Decides once, in the constructor, whether data collection starts enabled: a value persisted in
 * device-protected shared preferences wins, then the manifest meta-data flag of the same name,
 * then true. The result sits in a mutable public field, while the constructor only stores the
 * publisher and does not call it.
 */
package com.google.firebase.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.google.firebase.events.Publisher;

/**
 * Holds whether data collection is enabled by default.
 *
 * <p>Uses the persisted {@code firebase_data_collection_default_enabled} value, or the
 * application's meta-data when no value has been persisted.
 */
public class DataCollectionConfigStorage {

  public final Context applicationContext;
  public final SharedPreferences sharedPreferences;
  public final Publisher publisher;

  public boolean dataCollectionDefaultEnabled;

  public DataCollectionConfigStorage(Context context, String persistenceKey, Publisher publisher) {
    // Device-protected storage can be read before the user unlocks the device, and every later
    // lookup here, including the package lookup, goes through this context.
    applicationContext = context.createDeviceProtectedStorageContext();
    sharedPreferences =
        applicationContext.getSharedPreferences(
            "com.google.firebase.common.prefs:" + persistenceKey, Context.MODE_PRIVATE);
    this.publisher = publisher;

    // Default to being enabled.
    boolean enabled = true;
    // A persisted value, true or false, overrides the manifest, which is then not read at all.
    if (sharedPreferences.contains("firebase_data_collection_default_enabled")) {
      enabled = sharedPreferences.getBoolean("firebase_data_collection_default_enabled", true);
    } else {
      try {
        PackageManager packageManager = applicationContext.getPackageManager();
        if (packageManager != null) {
          ApplicationInfo applicationInfo =
              packageManager.getApplicationInfo(applicationContext.getPackageName(), PackageManager.GET_META_DATA);
          if (applicationInfo != null) {
            Bundle metaData = applicationInfo.metaData;
            // A missing bundle or a missing key leaves the default true.
            if (metaData != null
                && metaData.containsKey("firebase_data_collection_default_enabled")) {
              enabled = applicationInfo.metaData.getBoolean("firebase_data_collection_default_enabled");
            }
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        // Keep the default value.
      }
    }
    dataCollectionDefaultEnabled = enabled;
  }
}
