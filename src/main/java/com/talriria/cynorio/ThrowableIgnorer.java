package com.talriria.cynorio;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ThrowableIgnorer extends Lambda
implements Function1 {
    /**
     * The two shared instances differ only in mode.
     */
    public static final ThrowableIgnorer IGNORE_THROWABLE = new ThrowableIgnorer(0);
    public static final ThrowableIgnorer IGNORE_THROWABLE_ALT;
    public final int mode;

    static {
        IGNORE_THROWABLE_ALT = new ThrowableIgnorer(1);
    }

    public ThrowableIgnorer(int n) {
        super(1);
        this.mode = n;
    }

    // Both modes drop the throwable and return nothing.
    @Override
    public final Object invoke(Object object) {
        switch (this.mode) {
            default: {
                // Any mode other than 0 or 1 makes invoke throw a NullPointerException.
                throw null;
            }
            case 0: {
                return null;
            }
            case 1: 
        }
        return null;
    }
}
