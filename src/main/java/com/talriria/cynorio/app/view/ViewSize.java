package com.talriria.cynorio.app.view;

/** Overlay sizes in ordinal order; id is the value stored in the "size" preference. */
public enum ViewSize {
    SIZE_SMALL(1), SIZE_MEDIUM(2), SIZE_LARGE(3);

    public final int id;

    ViewSize(int id) {
        this.id = id;
    }
}
