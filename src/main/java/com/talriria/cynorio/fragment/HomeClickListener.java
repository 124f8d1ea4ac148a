/*
 * Dispatches home-screen clicks by action code. Codes 0 and 1 log an open event tagged with the
 * fragment's class name and navigate to the style or exclude screen. Code 2 logs a help click and
 * sets the main model's uniq id to "info_dash", and code 3 navigates to the FAQ screen. fragment
 * must be a HomeFragment.
 */
package com.talriria.cynorio.fragment;

import android.os.Bundle;
import android.view.View;

import app.analytics.EventTracker;
import com.talriria.cynorio.R;
import com.talriria.cynorio.fragment.HomeFragment;

import androidx.navigation.fragment.NavHostFragment;

public final class HomeClickListener
implements View.OnClickListener {
    public final int action;
    public final Object fragment;

    public HomeClickListener(int action, Object object) {
        this.action = action;
        this.fragment = object;
    }

    @Override
    public final void onClick(View view) {
        // Codes other than 0 to 3 throw a NullPointerException.
        switch (this.action) {
            default: {
                throw null;
            }
            case 0: {
                EventTracker eventTracker = ((HomeFragment) this.fragment).getLogger();
                // getSimpleName uses the runtime class, so a HomeFragment instance records
                // "HomeFragment" under the tracker's opened-from key.
                String origin = ((HomeFragment) this.fragment).getClass().getSimpleName();
                Bundle bundle = new Bundle();
                bundle.putString(eventTracker.openedFromEvent, origin);
                eventTracker.analytics.logEvent(eventTracker.openStyleEvent, bundle);
                // Navigates with an empty argument bundle and null navigation options.
                NavHostFragment.findNavController((HomeFragment) this.fragment).navigate(R.id.action_homeFragment_to_styleFragment, new Bundle(), null);
                return;
            }
            case 1: {
                EventTracker eventTracker = ((HomeFragment) this.fragment).getLogger();
                String origin = ((HomeFragment) this.fragment).getClass().getSimpleName();
                Bundle bundle = new Bundle();
                bundle.putString(eventTracker.openedFromEvent, origin);
                eventTracker.analytics.logEvent(eventTracker.openExemptionsEvent, bundle);
                NavHostFragment.findNavController((HomeFragment) this.fragment).navigate(R.id.action_homeFragment_to_excludeFragment, new Bundle(), null);
                return;
            }
            case 2: {
                ((HomeFragment) this.fragment).getLogger().logHelpClicked("Home");
                HomeFragment.getMainModel((HomeFragment) this.fragment).setUniqId("info_dash");
                return;
            }
            // Case 3 falls out of the switch to the FAQ navigation below; cases 0 to 2 return
            // before reaching it.
            case 3: 
        }
        NavHostFragment.findNavController((HomeFragment) this.fragment).navigate(R.id.action_homeFragment_to_faqFragment, new Bundle(), null);
    }
}
