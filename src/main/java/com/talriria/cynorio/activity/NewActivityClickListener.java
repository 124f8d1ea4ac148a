/*
 * Handles the taps on a style screen and acts on the NewActivity passed in. Position taps store a
 * Gravity flag combination in the activity's position field, and size taps store a ViewSize and
 * push it to three preview views. Each of these taps also marks only the tapped label as selected.
 * The save action writes the activity's current theme colors, style, size and position to
 * preferences, so it persists whatever the earlier taps left in those fields. The remaining action
 * collapses the bottom sheets.
 */
package com.talriria.cynorio.activity;

import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.talriria.cynorio.R;
import com.talriria.cynorio.activity.NewActivity;
import com.talriria.cynorio.views.PermissionBarView;
import com.talriria.cynorio.views.CynoRioView;
import com.talriria.cynorio.views.PermissionPillView;
import cynorio.PreferenceStore;
import cynorio.DotsStyle;
import com.talriria.cynorio.app.view.ViewSize;

/**
 * One listener class serves several buttons; the action (0 to 10) picks the behaviour, and the
 * object must be a NewActivity.
 */
public final class NewActivityClickListener
implements View.OnClickListener {
    /**
     * Fixed per instance, so each button needs its own listener. The codes are 0 bottom-right, 6
     * top-left, 7 top, 8 top-right, 9 bottom-left and 10 bottom for position; 3, 4 and 5 for
     * small, medium and large; 1 to save; and 2 to collapse the sheets.
     */
    public final int action;
    /**
     * Cast to NewActivity on every click, so a wrong type fails only when the button is tapped,
     * not when the listener is built.
     */
    public final Object activity;

    public NewActivityClickListener(int action, Object object) {
        this.action = action;
        this.activity = object;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            default: {
                // Actions outside 0 to 10 throw a NullPointerException.
                throw null;
            }
            case 0: {
                ((NewActivity) this.activity).clearPositionSelection();
                // clearPositionSelection runs first so the previously chosen position label is
                // deselected and only this one stays selected.
                TextView textView = (TextView) ((NewActivity) this.activity).findCachedView(R.id.bottom_right);
                // The stored int is Gravity.BOTTOM (80) plus Gravity.RIGHT (5), which is 85, and
                // that is the number action 1 later writes under "gravity".
                textView.setSelected(true);
                ((NewActivity) this.activity).position = Gravity.BOTTOM | Gravity.RIGHT;
                return;
            }
            case 1: {
                // Saves the current choices. Each put is applied on its own, so every key is
                // written even if a later line throws.
                PreferenceStore preferenceStore = ((NewActivity) this.activity).pref;
                // Both colors come from the activity's selectedTheme at tap time, not from
                // anything this listener holds.
                preferenceStore.editor.putInt("color-audio", ((NewActivity) this.activity).selectedTheme.colorAudio).apply();
                preferenceStore.editor.putInt("color-camera", ((NewActivity) this.activity).selectedTheme.colorCamera).apply();
                DotsStyle dotsStyle = ((NewActivity) this.activity).style;
                SharedPreferences.Editor editor = preferenceStore.editor;
                // Only the style's code and the size's id are stored as ints, so reading them back
                // needs a mapping from int to DotsStyle and ViewSize.
                editor.putInt("style", dotsStyle.code).apply();
                ViewSize viewSize = ((NewActivity) this.activity).viewSize;
                SharedPreferences.Editor editor2 = preferenceStore.editor;
                editor2.putInt("size", viewSize.id).apply();
                // Writes whichever position the last position tap set, or the activity's existing
                // value if none was tapped.
                preferenceStore.editor.putInt("gravity", ((NewActivity) this.activity).position).apply();
                BottomSheetBehavior<FrameLayout> bottomSheetBehavior = ((NewActivity) this.activity).styleSheetBehavior;
                // The sheet is updated only after all keys have been written.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                return;
            }
            case 2: {
                BottomSheetBehavior<FrameLayout> bottomSheetBehavior = ((NewActivity) this.activity).styleSheetBehavior;
                // The style sheet collapses before the info sheet.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                // Works on both the style sheet and the info sheet.
                NewActivity.getInfoSheetBehavior((NewActivity) this.activity).setState(BottomSheetBehavior.STATE_COLLAPSED);
                return;
            }
            case 3: {
                ((NewActivity) this.activity).clearSizeSelection();
                TextView textView = (TextView) ((NewActivity) this.activity).findCachedView(R.id.small);
                textView.setSelected(true);
                ((NewActivity) this.activity).viewSize = ViewSize.SIZE_SMALL;
                ((CynoRioView) ((NewActivity) this.activity).findCachedView(R.id.permission_dots)).setSize(((NewActivity) this.activity).viewSize);
                ((PermissionBarView) ((NewActivity) this.activity).findCachedView(R.id.permission_bar)).setSize(((NewActivity) this.activity).viewSize);
                ((PermissionPillView) ((NewActivity) this.activity).findCachedView(R.id.permission_pill)).setSize(((NewActivity) this.activity).viewSize);
                return;
            }
            case 4: {
                ((NewActivity) this.activity).clearSizeSelection();
                TextView textView = (TextView) ((NewActivity) this.activity).findCachedView(R.id.medium);
                textView.setSelected(true);
                ((NewActivity) this.activity).viewSize = ViewSize.SIZE_MEDIUM;
                ((CynoRioView) ((NewActivity) this.activity).findCachedView(R.id.permission_dots)).setSize(((NewActivity) this.activity).viewSize);
                ((PermissionBarView) ((NewActivity) this.activity).findCachedView(R.id.permission_bar)).setSize(((NewActivity) this.activity).viewSize);
                ((PermissionPillView) ((NewActivity) this.activity).findCachedView(R.id.permission_pill)).setSize(((NewActivity) this.activity).viewSize);
                return;
            }
            case 5: {
                ((NewActivity) this.activity).clearSizeSelection();
                TextView textView = (TextView) ((NewActivity) this.activity).findCachedView(R.id.large);
                textView.setSelected(true);
                ((NewActivity) this.activity).viewSize = ViewSize.SIZE_LARGE;
                ((CynoRioView) ((NewActivity) this.activity).findCachedView(R.id.permission_dots)).setSize(((NewActivity) this.activity).viewSize);
                ((PermissionBarView) ((NewActivity) this.activity).findCachedView(R.id.permission_bar)).setSize(((NewActivity) this.activity).viewSize);
                ((PermissionPillView) ((NewActivity) this.activity).findCachedView(R.id.permission_pill)).setSize(((NewActivity) this.activity).viewSize);
                return;
            }
            case 6: {
                ((NewActivity) this.activity).clearPositionSelection();
                TextView textView = (TextView) ((NewActivity) this.activity).findCachedView(R.id.top_left);
                textView.setSelected(true);
                ((NewActivity) this.activity).position = Gravity.TOP | Gravity.LEFT;
                return;
            }
            case 7: {
                ((NewActivity) this.activity).clearPositionSelection();
                TextView textView = (TextView) ((NewActivity) this.activity).findCachedView(R.id.top);
                textView.setSelected(true);
                ((NewActivity) this.activity).position = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
                return;
            }
            case 8: {
                ((NewActivity) this.activity).clearPositionSelection();
                TextView textView = (TextView) ((NewActivity) this.activity).findCachedView(R.id.top_right);
                textView.setSelected(true);
                ((NewActivity) this.activity).position = Gravity.TOP | Gravity.RIGHT;
                return;
            }
            case 9: {
                ((NewActivity) this.activity).clearPositionSelection();
                TextView textView = (TextView) ((NewActivity) this.activity).findCachedView(R.id.bottom_left);
                textView.setSelected(true);
                ((NewActivity) this.activity).position = Gravity.BOTTOM | Gravity.LEFT;
                return;
            }
            // Action 10 has no body, so it falls out of the switch. Only action 10 reaches the
            // code below, because every other case returns or throws.
            case 10: 
        }
        ((NewActivity) this.activity).clearPositionSelection();
        TextView textView = (TextView) ((NewActivity) this.activity).findCachedView(R.id.bottom);
        textView.setSelected(true);
        ((NewActivity) this.activity).position = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }
}
