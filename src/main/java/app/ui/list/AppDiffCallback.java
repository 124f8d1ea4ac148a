/*
 * Tells the list differ how to match AppItem rows. Two rows are the same entry when their package
 * names are equal, and they are unchanged when their exempted flags match.
 */
package app.ui.list;

import android.util.Log;

import app.viewmodel.ExcludeViewModel.AppItem;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class AppDiffCallback extends DiffUtil.ItemCallback<Object> {
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        AppItem appItem = (AppItem) obj;
        AppItem appItem2 = (AppItem) obj2;
        // Only the exempted flag counts here, so a changed name or icon alone does not rebind the
        // row.
        boolean same = appItem.exempted == appItem2.exempted;
        Log.i("result is", String.valueOf(same));
        return same;
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        AppItem appItem = (AppItem) obj;
        AppItem appItem2 = (AppItem) obj2;
        return Intrinsics.areEqual(appItem.packageName, appItem2.packageName);
    }
}
