package com.talriria.cynorio.app.util

import android.content.Context
import android.util.TypedValue

object DimensionUtils {
    /** Converts density-independent pixels to pixels with the context's display metrics. */
    fun dpToPx(dp: Float, context: Context): Float =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics)
}
