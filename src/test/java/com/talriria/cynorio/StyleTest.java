/*
 * Robolectric tests of the style screen, driven through helpers inherited from AppRun. Each test
 * seeds shared preferences, opens the style list, taps a style row to expand the bottom sheet,
 * changes size, corner and theme, and then checks the logged analytics events, the sheet state,
 * which options are selected and what Apply writes to preferences. The second test also tears the
 * activity down and opens the screen again, so the sheet has to rebuild its choices from what the
 * first Apply saved.
 */
package com.talriria.cynorio;

import static org.junit.Assert.*;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The style list, NewActivity's style sheet and what Apply saves. */
@RunWith(RobolectricTestRunner.class)
public class StyleTest extends AppRun {

    /**
     * These four corner buttons show for the style at position 0 and hide for the one at position
     * 1.
     */
    private static final int[] CORNERS = {R.id.top_left, R.id.top_right, R.id.bottom_left, R.id.bottom_right};

    private void openStyles() {
        launch(false);
        click(R.id.style_container);
        // Exactly three styles are expected, so the positions 0 to 2 used below are all the rows.
        assertEquals(3, ((RecyclerView) view(R.id.style_list)).getAdapter().getItemCount());
    }

    private void pick(int list, int position) {
        ((RecyclerView) view(list)).findViewHolderForAdapterPosition(position).itemView.performClick();
        settle(main);
    }

    private int sheetState() {
        return BottomSheetBehavior.from(view(R.id.bottom_sheet)).getState();
    }

    private int visibility(int id) {
        return view(id).getVisibility();
    }

    @Test
    public void pickDotsChooseSizePositionThemeAndApply() {
        // Bottom-left and size 1 are seeded so the sheet's preselection can be checked:
        // bottom_left and small start selected.
        prefs().edit().putInt("gravity", Gravity.BOTTOM | Gravity.LEFT).putInt("size", 1).commit();
        openStyles();
        pick(R.id.style_list, 0);
        assertEquals("STYLE_DOTS", event("clicked_alert_style").getString("selected_style_name"));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState());
        assertEquals(View.VISIBLE, visibility(R.id.cover));
        assertEquals(View.VISIBLE, visibility(R.id.permission_dots));
        for (int corner : CORNERS) assertEquals(View.VISIBLE, visibility(corner));
        assertTrue(view(R.id.bottom_left).isSelected());
        assertTrue(view(R.id.small).isSelected());

        click(R.id.large);
        click(R.id.bottom_right);
        pick(R.id.theme_list, 2);
        assertTrue(view(R.id.large).isSelected() && !view(R.id.small).isSelected());
        assertTrue(view(R.id.bottom_right).isSelected() && !view(R.id.bottom_left).isSelected());
        View dot = view(R.id.camera_dot);
        // The cast applies to density before the multiply, e.g. density 1 gives 16 and 2.625 gives
        // 2 * 16 = 32.
        assertEquals((int) main.getResources().getDisplayMetrics().density * 16, dot.getLayoutParams().width);
        assertEquals(Gravity.BOTTOM | Gravity.RIGHT, ((LinearLayout) view(R.id.dot_container)).getGravity());
        int camera = main.getColor(R.color.themeOneLeft);
        // The dot is tinted with the resolved color int, while Apply below stores the color
        // resource id.
        assertEquals(new PorterDuffColorFilter(camera, PorterDuff.Mode.SRC_ATOP), ((ImageView) dot).getColorFilter());
        assertEquals(String.valueOf(camera), event("clicked_alert_theme").getString("cam_color"));

        click(R.id.apply);
        assertEquals(0, prefs().getInt("style", -1));
        // Size 3 follows from choosing large; the seeded 1 matched small.
        assertEquals(3, prefs().getInt("size", -1));
        // 85 is Gravity.BOTTOM (80) | Gravity.RIGHT (5), the bottom_right corner chosen above.
        assertEquals(85, prefs().getInt("gravity", -1));
        assertEquals(R.color.themeOneLeft, prefs().getInt("color-camera", -1));
        assertEquals(R.color.themeOneRight, prefs().getInt("color-audio", -1));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetState());
        assertEquals(View.GONE, visibility(R.id.cover));
        // Back after Apply leaves the sheet, and the screen behind shows camera_color tinted with
        // the newly saved camera color.
        main.onBackPressed();
        settle(main);
        assertEquals(new PorterDuffColorFilter(camera, PorterDuff.Mode.SRC_ATOP),
                ((ImageView) view(R.id.camera_color)).getColorFilter());
    }

    @Test
    public void barHidesCornersBackOrCoverCollapsesAndTheSheetKeepsSavedChoices() {
        // Bottom-right is seeded; the bar style has no corners, so the sheet preselects its bottom
        // option instead.
        prefs().edit().putInt("gravity", Gravity.BOTTOM | Gravity.RIGHT).commit();
        openStyles();
        pick(R.id.style_list, 1);
        assertEquals("STYLE_BAR", event("clicked_alert_style").getString("selected_style_name"));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheetState());
        assertEquals(View.VISIBLE, visibility(R.id.permission_bar));
        assertEquals(View.GONE, visibility(R.id.permission_dots));
        assertEquals(View.GONE, visibility(R.id.permission_pill));
        for (int corner : CORNERS) assertEquals(View.GONE, visibility(corner));
        assertTrue(view(R.id.bottom).isSelected());

        // The first back only collapses the open sheet and stays on styleFragment; the back below
        // then leaves for homeFragment.
        main.onBackPressed();
        settle(main);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetState());
        assertEquals(R.id.styleFragment, destination());
        pick(R.id.style_list, 1);
        // Tapping the cover collapses the sheet just as back does.
        click(R.id.cover);
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, sheetState());
        pick(R.id.style_list, 1);
        click(R.id.large);
        click(R.id.bottom);
        pick(R.id.theme_list, 3);
        click(R.id.apply);
        assertEquals(1, prefs().getInt("style", -1));
        main.onBackPressed();
        settle(main);
        assertEquals(R.id.homeFragment, destination());
        // "Bar" is the name shown on the home screen for style 1.
        assertEquals("Bar", ((TextView) view(R.id.style_name)).getText().toString());

        // A later start: the sheet shows the saved choices, and Apply with another style keeps them.
        controller.pause().stop().destroy();
        openStyles();
        pick(R.id.style_list, 2);
        // The third style opens with large and bottom selected, read from the saved size and
        // gravity.
        assertTrue(view(R.id.large).isSelected() && view(R.id.bottom).isSelected());
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                ((android.widget.FrameLayout.LayoutParams) view(R.id.pill_container).getLayoutParams()).gravity);
        click(R.id.apply);
        assertEquals(2, prefs().getInt("style", -1));
        assertEquals(3, prefs().getInt("size", -1));
        // BOTTOM | CENTER_HORIZONTAL is 80 | 1 = 81; size and the themeThree colors picked at
        // theme_list position 3 are kept from the earlier Apply, since no theme was picked this
        // time.
        assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, prefs().getInt("gravity", -1));
        assertEquals(R.color.themeThreeLeft, prefs().getInt("color-camera", -1));
        assertEquals(R.color.themeThreeRight, prefs().getInt("color-audio", -1));
    }
}
