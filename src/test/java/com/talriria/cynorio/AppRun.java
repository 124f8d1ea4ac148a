package com.talriria.cynorio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.util.Pair;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.talriria.cynorio.activity.NewActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/** Starts the app as Android does and reads what it shows, stores and logs. */
abstract class AppRun {
    ActivityController<NewActivity> controller;
    NewActivity main;

    /**
     * The lifecycle library keeps its AndroidViewModelFactory in a static field bound to the first
     * Application; each test has a new one, so the factory must be made again.
     */
    @org.junit.Before
    public void freshViewModelFactory() throws Exception {
        java.lang.reflect.Field factory = androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory.class.getDeclaredField("sInstance");
        factory.setAccessible(true);
        factory.set(null, null);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("prefs", 0);
    }

    /** Launches NewActivity, on a first run (pref absent) or a later one. */
    NewActivity launch(boolean firstRun) {
        if (!firstRun) prefs().edit().putBoolean("first-time", false).commit();
        controller = Robolectric.buildActivity(NewActivity.class).setup();
        main = controller.get();
        settle(main);
        return main;
    }

    void resume() {
        controller.pause().resume();
        settle(main);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs posted work, lays the window out and lets animations (bottom sheets) end. */
    static void settle(Activity activity) {
        for (int i = 0; i < 3; i++) {
            idle();
            View root = activity.getWindow().getDecorView();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }

    /** Waits up to 10 s for work on background threads (Glide, coroutines) to reach the screen. */
    static void waitFor(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        org.junit.Assert.assertTrue(done.getAsBoolean());
    }

    @SuppressWarnings("unchecked")
    <T extends View> T view(int id) {
        return (T) main.findViewById(id);
    }

    void click(int id) {
        view(id).performClick();
        settle(main);
    }

    int destination() {
        NavHostFragment host = (NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host);
        return host.getNavController().getCurrentDestination().getId();
    }

    /** The parameters of the last event of that name, or null when none was logged. */
    static Bundle event(String name) {
        java.util.List<Pair<String, Bundle>> events = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).events;
        for (int i = events.size() - 1; i >= 0; i--) {
            if (events.get(i).first.equals(name)) return events.get(i).second == null ? new Bundle() : events.get(i).second;
        }
        return null;
    }
}
