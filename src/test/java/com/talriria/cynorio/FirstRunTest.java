/*
 * Drives a first launch: the main activity opens with Home in its nav host and starts
 * OnBoardingActivity, which this class builds from the started intent and walks through. The
 * onboarding field holds that activity for ob(), so firstLaunch must run before any ob call.
 * Ending by Done or by Skip must log first_time with onboarding_complete and store false under
 * "first-time", after which a new main activity starts no onboarding.
 */
package com.talriria.cynorio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talriria.cynorio.activity.OnBoardingActivity;
import com.talriria.cynorio.fragment.HomeFragment;

import app.di.AppComponentImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Start, Home in the nav host, and the onboarding of a first run. */
@RunWith(RobolectricTestRunner.class)
public class FirstRunTest extends AppRun {

    private OnBoardingActivity onboarding;

    /**
     * Builds the onboarding from the very intent the main activity started, so whatever that
     * intent carries reaches it.
     */
    private OnBoardingActivity firstLaunch() {
        launch(true);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertNotNull("first launch opens the onboarding", started);
        assertEquals(OnBoardingActivity.class.getName(), started.getComponent().getClassName());
        onboarding = Robolectric.buildActivity(OnBoardingActivity.class, started).setup().get();
        settle(onboarding);
        return onboarding;
    }

    private View ob(int id) {
        return onboarding.findViewById(id);
    }

    @Test
    public void firstLaunchWalksTheSlidesAndDoneEndsIt() {
        assertTrue(((CynoRioApp) RuntimeEnvironment.getApplication()).getAppComponent() instanceof AppComponentImpl);
        firstLaunch();
        Fragment shown = ((NavHostFragment) main.getSupportFragmentManager().findFragmentById(R.id.nav_host))
                .getChildFragmentManager().getPrimaryNavigationFragment();
        assertTrue(shown instanceof HomeFragment);
        assertEquals(View.VISIBLE, view(R.id.bottom_bar).getVisibility());

        ViewPager2 pager = (ViewPager2) ob(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getItemCount());
        // ViewPager2 keeps its pages in an inner RecyclerView, its first child, whose holder at
        // position 0 is the first slide.
        View slide = ((RecyclerView) pager.getChildAt(0)).findViewHolderForAdapterPosition(0).itemView;
        assertEquals(onboarding.getString(R.string.on_boarding_first), ((TextView) slide.findViewById(R.id.text)).getText().toString());
        // The image is awaited rather than asserted at once, as it may be set after the slide's
        // text is bound.
        waitFor(() -> ((ImageView) slide.findViewById(R.id.image)).getDrawable() != null);

        TextView next = (TextView) ob(R.id.next);
        // Each Next moves one page: after the third tap the pager is on page 3, the last of four,
        // where Next reads "Done" and Skip is gone.
        for (int page = 1; page < 4; page++) {
            next.performClick();
            settle(onboarding);
            assertEquals(page, pager.getCurrentItem());
        }
        assertEquals("Done", next.getText().toString());
        assertEquals(View.GONE, ob(R.id.skip).getVisibility());

        // Back does not finish the onboarding; it shows a toast instead.
        onboarding.onBackPressed();
        assertFalse(onboarding.isFinishing());
        assertEquals(onboarding.getString(R.string.on_boarding_back_press), ShadowToast.getTextOfLatestToast());

        next.performClick();
        settle(onboarding);
        assertTrue(onboarding.isFinishing());
        assertTrue(event("first_time").getBoolean("onboarding_complete"));
        assertFalse(prefs().getBoolean("first-time", true));

        // With "first-time" now false, a fresh main activity must start nothing.
        Robolectric.buildActivity(com.talriria.cynorio.activity.NewActivity.class).setup();
        idle();
        assertNull("a second launch opens no onboarding", shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void skipShowsAfterThreeSecondsAndEndsTheOnboarding() {
        firstLaunch();
        // settle() has let 1.5 s pass: Skip still waits.
        assertNotEquals(View.VISIBLE, ob(R.id.skip).getVisibility());
        // Two more settles bring the total to 4.5 s, past the three seconds after which Skip
        // appears.
        settle(onboarding);
        settle(onboarding);
        assertEquals(View.VISIBLE, ob(R.id.skip).getVisibility());
        ob(R.id.skip).performClick();
        settle(onboarding);
        assertTrue(onboarding.isFinishing());
        assertTrue(event("first_time").getBoolean("onboarding_complete"));
        assertFalse(prefs().getBoolean("first-time", true));
    }
}
