package app.viewmodel

import android.graphics.drawable.Drawable

/** What the history screen shows: loading, or the loaded rows. */
sealed class HistoryState {
    object HistoryLoading : HistoryState()
    class HistoryLoaded(val items: List<ListItem>) : HistoryState()
}

/** One row of the history list. */
abstract class ListItem

/** A date header; textRes is the date text. */
data class TextItem(@JvmField val textRes: String) : ListItem() {
    val text: String get() = textRes
}

/**
 * One camera or mic use: the app's label and icon, its time span and its type. iconRes is the type
 * icon that the row shows.
 */
data class IconItem(
    val title: String,
    val icon: Drawable?,
    val log: String,
    val type: Int,
    @JvmField val iconRes: Int
) : ListItem() {
    companion object {
        const val PERMISSION_CAMERA = 0
        const val PERMISSION_MIC = 1
    }
}
