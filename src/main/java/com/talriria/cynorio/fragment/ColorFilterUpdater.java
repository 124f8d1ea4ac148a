/*
 * Observes a value holding a color resource id and tints one of the fragment's cached image views
 * with the resolved color: kind 0 tints the camera color view, and kind 1 tints the microphone
 * color view.
 */
package com.talriria.cynorio.fragment;

import android.content.Context;
import android.widget.ImageView;

import com.talriria.cynorio.R;
import com.talriria.cynorio.fragment.HomeFragment;

import androidx.lifecycle.Observer;

public final class ColorFilterUpdater implements Observer<Object> {
    public final int kind;
    public final Object fragment;
    public final Object context;

    /**
     * The fragment must be a HomeFragment and the context a Context; otherwise the casts in onChanged()
     * fail.
     */
    public ColorFilterUpdater(int kind, Object fragment, Object context) {
        this.kind = kind;
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void onChanged(Object object) {
        // Any kind other than 0 or 1 throws a NullPointerException.
        switch (this.kind) {
            case 1: {
                Integer n = (Integer) object;
                ImageView imageView = (ImageView) ((HomeFragment) this.fragment).findCachedView(R.id.microphone_color);
                Context context = (Context) this.context;
                // The Integer is a color resource id that getColor resolves to an ARGB value; a
                // null value fails when it is unboxed here.
                imageView.setColorFilter(context.getColor(n));
                return;
            }
            case 0: {
                Integer n = (Integer) object;
                ImageView imageView = (ImageView) ((HomeFragment) this.fragment).findCachedView(R.id.camera_color);
                Context context = (Context) this.context;
                imageView.setColorFilter(context.getColor(n));
                return;
            }
            default: {
                throw null;
            }
        }
    }
}
