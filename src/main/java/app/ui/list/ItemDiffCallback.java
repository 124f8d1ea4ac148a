package app.ui.list;

import app.viewmodel.IconItem;
import app.viewmodel.ListItem;
import app.viewmodel.TextItem;

import j.t.c.q;

public final class ItemDiffCallback extends q.e {
    @Override
    public boolean a(Object obj, Object obj2) {
        ListItem listItem = (ListItem) obj;
        ListItem listItem2 = (ListItem) obj2;
        return n.o.c.g.a(listItem, listItem2);
    }

    @Override
    public boolean b(Object obj, Object obj2) {
        ListItem listItem = (ListItem) obj;
        ListItem listItem2 = (ListItem) obj2;
        // Only two TextItems, or two IconItems with equal iconRes, can match. Mixed or other item
        // types always give false.
        if (!(listItem instanceof TextItem) || !(listItem2 instanceof TextItem)) {
            return (listItem instanceof IconItem) && (listItem2 instanceof IconItem) && ((IconItem) listItem).iconRes == ((IconItem) listItem2).iconRes;
        } else {
            return n.o.c.g.a(((TextItem) listItem).textRes, ((TextItem) listItem2).textRes);
        }
    }
}
