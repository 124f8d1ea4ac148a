/*
 * Sends analytics events to FirebaseAnalytics under fixed snake_case names held as instance
 * fields. The constructor stores the analytics instance and assigns every name. logHelpClicked
 * sends clicked_help with a bundle that carries the page name.
 */
package app.analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;

public final class EventTracker {
    public final FirebaseAnalytics analytics;
    public final String openAppEvent;
    public final String openStyleEvent;
    public final String openExemptionsEvent;
    public final String openAccessibilityEvent;
    public final String statusAccessibilityEvent;
    public final String clickedAlertStyleEvent;
    public final String clickedAlertThemeEvent;
    public final String clickedHelpEvent;
    public final String firstTimeEvent;
    public final String openedFromEvent;
    public final String accessibilityServiceRunningEvent;

    public final String selectedStyleNameEvent;

    public final String camColorEvent;
    public final String micColorEvent;

    public final String helpSourceKey;

    /** Set true on the first-run event when the onboarding is completed. */
    public final String onBoardingCompleteParam;

    /**
     * Puts pageName under the help_source key and logs the bundle as the clicked_help event; a
     * null pageName throws before anything is sent.
     */
    public final void logHelpClicked(String pageName) {
        Intrinsics.checkNotNullParameter(pageName, "pageName");
        Bundle bundle = new Bundle();
        bundle.putString(helpSourceKey, pageName);
        this.analytics.logEvent(clickedHelpEvent, bundle);
    }

    public EventTracker(FirebaseAnalytics analytics) {
        Intrinsics.checkNotNullParameter(analytics, "analytics");
        // The names are plain literals, so renaming one here changes the name recorded for that
        // event or parameter from then on.
        this.analytics = analytics;
        this.openAppEvent = "open_app";
        this.openStyleEvent = "open_style";
        this.openExemptionsEvent = "open_exemptions";
        this.openAccessibilityEvent = "open_accessibility";
        this.statusAccessibilityEvent = "status_accessibility";
        this.clickedAlertStyleEvent = "clicked_alert_style";
        this.clickedAlertThemeEvent = "clicked_alert_theme";
        this.clickedHelpEvent = "clicked_help";
        this.firstTimeEvent = "first_time";
        this.openedFromEvent = "opened_from";
        this.accessibilityServiceRunningEvent = "accessibility_service_running";
        this.selectedStyleNameEvent = "selected_style_name";
        this.camColorEvent = "cam_color";
        this.micColorEvent = "mic_color";
        this.helpSourceKey = "help_source";
        this.onBoardingCompleteParam = "onboarding_complete";
    }
}
