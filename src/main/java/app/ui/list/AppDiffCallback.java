package app.ui.list;

import android.util.Log;

import app.viewmodel.ExcludeViewModel.AppItem;

import j.t.c.q;

public final class AppDiffCallback extends q.e {
    @Override
    public boolean a(Object obj, Object obj2) {
        AppItem appItem = (AppItem) obj;
        AppItem appItem2 = (AppItem) obj2;
        boolean same = appItem.exempted == appItem2.exempted;
        Log.i("result is", String.valueOf(same));
        return same;
    }

    @Override
    public boolean b(Object obj, Object obj2) {
        AppItem appItem = (AppItem) obj;
        AppItem appItem2 = (AppItem) obj2;
        return n.o.c.g.a(appItem.packageName, appItem2.packageName);
    }
}
