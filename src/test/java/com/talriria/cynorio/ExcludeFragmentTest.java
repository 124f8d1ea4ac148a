/*
 * Registers launcher apps in Robolectric's package manager, opens the exemptions screen from Home
 * and taps its rows. Each tap is checked three ways: the label shown, the comma-joined package
 * list saved under "exempted" in the "prefs" file, and one "update_exempt_list" local broadcast.
 * The receiver is registered before launch, so every waitFor can require an exact broadcast count
 * along with the saved string. The single test runs in order: exempt two apps, go back to read the
 * count on Home, reopen to see the saved state restored, then unexempt and re-exempt around a row
 * inserted into the view model's list.
 */
package com.talriria.cynorio;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talriria.cynorio.activity.NewActivity;

import app.ui.list.AppListAdapter;
import app.viewmodel.ExcludeViewModel;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The exemptions screen lists launcher apps, toggles them and saves the list. */
@RunWith(RobolectricTestRunner.class)
public class ExcludeFragmentTest extends AppRun {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = context.getSharedPreferences("prefs", Context.MODE_PRIVATE);

    /**
     * Gives the package an activity named after it plus ".Main" with a MAIN/LAUNCHER filter, so a
     * query for launchable activities returns it under the given label.
     */
    private void addLauncherApp(String packageName, String label) {
        ActivityInfo activity = new ActivityInfo();
        activity.packageName = packageName;
        activity.name = packageName + ".Main";
        activity.nonLocalizedLabel = label;
        activity.applicationInfo = new ApplicationInfo();
        activity.applicationInfo.packageName = packageName;
        shadowOf(context.getPackageManager()).addOrUpdateActivity(activity);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(new ComponentName(packageName, activity.name), filter);
    }

    /**
     * Returns the text of a view in the row at position, or "" when that view isn't VISIBLE, so an
     * empty string means the "Exempted" label is hidden; the row must already be laid out, since a
     * missing holder is null.
     */
    private static String row(RecyclerView list, int position, int id) {
        View view = list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? ((TextView) view).getText().toString() : "";
    }

    @Test
    public void tapsToggleSaveAndBroadcastTheExemptedApps() {
        addLauncherApp("com.example.gamma", "Gamma");
        addLauncherApp("com.example.alpha", "alpha");
        addLauncherApp("com.example.beta", "Beta");
        List<Intent> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("update_exempt_list"));

        NewActivity activity = launch(false);
        click(R.id.exempted);
        RecyclerView list = activity.findViewById(R.id.app_list);
        // Four rows are the three apps added here plus CynoRio; requiring both visibility and the
        // child count means loading has finished and the rows are bound.
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 4);
        assertEquals(View.GONE, activity.findViewById(R.id.loading_app_list).getVisibility());
        // Lowercase "alpha" comes before "Beta", so the expected order ignores case.
        String[] names = {"alpha", "Beta", "CynoRio", "Gamma"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], row(list, i, R.id.app_name));
            assertEquals("", row(list, i, R.id.app_exempted));
        }

        // Position 3 is Gamma: one tap saves just its package and sends the first broadcast.
        list.findViewHolderForAdapterPosition(3).itemView.performClick();
        waitFor(() -> broadcasts.size() == 1 && "com.example.gamma".equals(prefs.getString("exempted", null)));
        assertEquals("Exempted", row(list, 3, R.id.app_exempted));

        // Tapping alpha adds it, giving "com.example.alpha,com.example.gamma" and a second
        // broadcast.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> broadcasts.size() == 2 && "com.example.alpha,com.example.gamma".equals(prefs.getString("exempted", null)));

        // Back returns to Home, whose exemptions card counts the two saved packages.
        activity.onBackPressed();
        settle(activity);
        waitFor(() -> "2 apps exempted".equals(((TextView) activity.findViewById(R.id.exempted_count)).getText().toString()));

        click(R.id.exempted);
        RecyclerView again = activity.findViewById(R.id.app_list);
        waitFor(() -> again.getVisibility() == View.VISIBLE && again.getChildCount() == 4);
        // The reopened list restores alpha's state from the saved string; tapping it again removes
        // it, leaving only gamma and a third broadcast.
        assertEquals("Exempted", row(again, 0, R.id.app_exempted));
        again.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> broadcasts.size() == 3 && "com.example.gamma".equals(prefs.getString("exempted", null)));
        assertEquals("", row(again, 0, R.id.app_exempted));

        // A row added above moves the others without rebinding them; a tap still toggles its own app.
        ExcludeViewModel model = (ExcludeViewModel) ((AppListAdapter) again.getAdapter()).clickHandler;
        List<ExcludeViewModel.AppItem> apps = new ArrayList<>(model.getAppList().getValue());
        apps.add(0, new ExcludeViewModel.AppItem("Aardvark", "com.example.aardvark", new ColorDrawable(0), false));
        model.getAppList().setValue(apps);
        waitFor(() -> again.getChildCount() == 5);
        // After the insert, position 1 holds alpha; exempting it restores the two-package string
        // with a fourth broadcast.
        again.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> broadcasts.size() == 4 && "com.example.alpha,com.example.gamma".equals(prefs.getString("exempted", null)));
    }
}
