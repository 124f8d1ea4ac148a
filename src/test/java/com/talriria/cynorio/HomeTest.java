/*
 * Exercises Home in the main activity: the service status line, the style, colour and exemption
 * cards, navigation from the cards, and the bottom info sheet that help buttons and the status
 * line expand. PermissionService's static running flag decides the status text and is reset after
 * each test, so every test starts with the service off. Preferences are written with commit and
 * followed by resume(), after which the cards show the new values.
 */
package com.talriria.cynorio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talriria.cynorio.service.PermissionService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Home, its cards, and the info sheet that help and the service status open. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppRun {

    @After
    public void serviceOff() {
        PermissionService.Companion.setRunning(false);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    /**
     * Reads the state of the info sheet's BottomSheetBehavior, so tests can tell expanded from
     * collapsed.
     */
    private int infoState() {
        return BottomSheetBehavior.from(view(R.id.bottom_sheet_info)).getState();
    }

    /**
     * Registers a settings activity with a DEFAULT-category filter for ACCESSIBILITY_SETTINGS, so
     * the Continue action has something to start.
     */
    private void installSettings() {
        IntentFilter filter = new IntentFilter("android.settings.ACCESSIBILITY_SETTINGS");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName settings = new ComponentName("com.android.settings", "com.android.settings.AccessibilitySettings");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(settings);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(settings, filter);
    }

    @Test
    public void serviceOffOpensAccessibilitySettingsThroughTheInfoSheet() {
        launch(false);
        assertEquals(main.getString(R.string.service_not_running), text(R.id.service_status));
        // With the service off, the status line opens the sheet with the accessibility text and a
        // Continue button in place of Okay.
        click(R.id.service_status);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, infoState());
        assertEquals(main.getString(R.string.info_accessibility), text(R.id.text_info));
        assertEquals("Continue", text(R.id.okay));

        installSettings();
        click(R.id.okay);
        assertEquals("android.settings.ACCESSIBILITY_SETTINGS", shadowOf(main).getNextStartedActivity().getAction());
        assertNotNull(event("open_accessibility"));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, infoState());

        // The status is read again on resume, which picks up the flag set just before.
        PermissionService.Companion.setRunning(true);
        resume();
        assertEquals(main.getString(R.string.service_running), text(R.id.service_status));
    }

    @Test
    public void continueWithoutSettingsOnlyClosesAndHelpRestoresOkay() {
        launch(false);
        click(R.id.service_status);
        // Without a settings activity, Continue collapses the sheet and neither starts an activity
        // nor logs open_accessibility.
        click(R.id.okay);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(event("open_accessibility"));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, infoState());

        installSettings();
        // Help resets the button to Okay, and Okay doesn't open settings here even though they are
        // now installed.
        click(R.id.help);
        assertEquals("Okay", text(R.id.okay));
        click(R.id.okay);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, infoState());
    }

    @Test
    public void showsTheSavedStyleColoursAndExemptedCount() {
        launch(false);
        // Before any style is saved the card reads Dots and no package is exempted.
        assertEquals("Dots", text(R.id.style_name));
        waitFor(() -> text(R.id.exempted_count).equals("0 apps exempted"));
        // Colour prefs hold colour resource ids, which Home resolves with getColor; "exempted" is
        // a comma-separated package list, so "a.b" counts 1 and "a.b,c.d" counts 2.
        prefs().edit().putInt("style", 1).putInt("color-camera", R.color.themeOneLeft)
                .putInt("color-audio", R.color.themeOneRight).putString("exempted", "a.b").commit();
        resume();
        assertEquals("Bar", text(R.id.style_name));
        // Each colour icon is tinted by a SRC_ATOP filter of the saved colour.
        assertEquals(new PorterDuffColorFilter(main.getColor(R.color.themeOneLeft), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) view(R.id.camera_color)).getColorFilter());
        assertEquals(new PorterDuffColorFilter(main.getColor(R.color.themeOneRight), PorterDuff.Mode.SRC_ATOP),
                ((ImageView) view(R.id.microphone_color)).getColorFilter());
        waitFor(() -> text(R.id.exempted_count).equals("1 apps exempted"));
        prefs().edit().putString("exempted", "a.b,c.d").commit();
        resume();
        waitFor(() -> text(R.id.exempted_count).equals("2 apps exempted"));
    }

    @Test
    public void cardsNavigateAndLogTheirOrigin() {
        launch(false);
        // Each card opens its destination and logs an event whose opened_from is HomeFragment;
        // back returns to Home before the next card.
        click(R.id.style_container);
        assertEquals(R.id.styleFragment, destination());
        assertEquals("HomeFragment", event("open_style").getString("opened_from"));
        main.onBackPressed();
        settle(main);
        assertEquals(R.id.homeFragment, destination());
        click(R.id.exempted);
        assertEquals(R.id.excludeFragment, destination());
        assertEquals("HomeFragment", event("open_exemptions").getString("opened_from"));
        main.onBackPressed();
        settle(main);
        click(R.id.faqs);
        assertEquals(R.id.faqFragment, destination());
    }

    @Test
    public void eachHelpOpensItsOwnTextAndOkayCloses() {
        launch(false);
        click(R.id.help);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, infoState());
        assertEquals(main.getString(R.string.info_dashboard), text(R.id.text_info));
        assertEquals("Okay", text(R.id.okay));
        assertEquals("Home", event("clicked_help").getString("help_source"));
        click(R.id.okay);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, infoState());

        // On the style screen the help button shows info_style and logs help_source Style.
        click(R.id.style_container);
        click(R.id.help);
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, infoState());
        assertEquals(main.getString(R.string.info_style), text(R.id.text_info));
        assertEquals("Style", event("clicked_help").getString("help_source"));
    }
}
