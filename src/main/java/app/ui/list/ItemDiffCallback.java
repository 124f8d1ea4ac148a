/*
 * Matches ListItem rows for the list differ. A row keeps its identity by its text resource for a
 * TextItem or by its icon resource for an IconItem. Its contents count as unchanged when the two
 * items are equal.
 */
package app.ui.list;

import app.viewmodel.IconItem;
import app.viewmodel.ListItem;
import app.viewmodel.TextItem;

import androidx.recyclerview.widget.DiffUtil;
import kotlin.jvm.internal.Intrinsics;

public final class ItemDiffCallback extends DiffUtil.ItemCallback<Object> {
    @Override
    public boolean areContentsTheSame(Object obj, Object obj2) {
        ListItem listItem = (ListItem) obj;
        ListItem listItem2 = (ListItem) obj2;
        return Intrinsics.areEqual(listItem, listItem2);
    }

    @Override
    public boolean areItemsTheSame(Object obj, Object obj2) {
        ListItem listItem = (ListItem) obj;
        ListItem listItem2 = (ListItem) obj2;
        // Any pair that is not two TextItems or two IconItems compares false.
        if (!(listItem instanceof TextItem) || !(listItem2 instanceof TextItem)) {
            return (listItem instanceof IconItem) && (listItem2 instanceof IconItem) && ((IconItem) listItem).iconRes == ((IconItem) listItem2).iconRes;
        } else {
            return Intrinsics.areEqual(((TextItem) listItem).textRes, ((TextItem) listItem2).textRes);
        }
    }
}
