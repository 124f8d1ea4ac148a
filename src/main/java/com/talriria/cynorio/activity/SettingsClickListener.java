/*
 * Handles a click by action code: 0 collapses the info bottom sheet, and 1 opens the system
 * accessibility settings if some activity can handle that intent, logging an analytics event
 * first, then collapses the sheet. host must be a NewActivityHost whose outer activity supplies
 * the package manager, the tracker and the sheet behavior.
 */
package com.talriria.cynorio.activity;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.analytics.EventTracker;
import com.talriria.cynorio.activity.NewActivity;
import com.talriria.cynorio.activity.NewActivity.NewActivityHost;

public final class SettingsClickListener
implements View.OnClickListener {
    public final int action;
    public final Object host;

    public SettingsClickListener(int action, Object object) {
        this.action = action;
        this.host = object;
    }

    @Override
    public final void onClick(View view) {
        // Codes other than 0 or 1 throw a NullPointerException.
        switch (this.action) {
            default: {
                throw null;
            }
            case 0: {
                NewActivity.getInfoSheetBehavior((NewActivity) ((NewActivityHost) this.host).outer).setState(BottomSheetBehavior.STATE_COLLAPSED);
                return;
            }
            case 1: 
        }
        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        // resolveActivity returns null when nothing handles the intent; the event and the launch
        // are then skipped, but the sheet still collapses below.
        if (intent.resolveActivity(((NewActivityHost) this.host).outer.getPackageManager()) != null) {
            NewActivity newActivity = ((NewActivityHost) this.host).outer;
            EventTracker eventTracker = newActivity.logger;
            eventTracker.analytics.logEvent(eventTracker.openAccessibilityEvent, null);
            ((NewActivityHost) this.host).outer.startActivity(intent);
        }
        NewActivity.getInfoSheetBehavior((NewActivity) ((NewActivityHost) this.host).outer).setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
}
