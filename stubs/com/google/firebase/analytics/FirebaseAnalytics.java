package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the analytics service, which is not served: it keeps and logs each event, one
 * instance per application.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Context application;

    /** Every logged event with its parameters, oldest first. */
    public final List<Pair<String, Bundle>> events = new ArrayList<>();

    private FirebaseAnalytics(Context application) {
        this.application = application;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new FirebaseAnalytics(application);
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            events.add(Pair.create(name, params));
        }
        Log.i("FirebaseAnalytics", "event " + name + " " + params);
    }
}
