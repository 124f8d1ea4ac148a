package app.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.talriria.cynorio.R
import cynorio.DotsStyle
import cynorio.StyleItem

/** The overlay styles that the style screen lists. */
class StyleViewModel : ViewModel() {

    val styleItemsLiveData = MutableLiveData<List<StyleItem>>(styleItems)

    companion object {
        /** The three styles with their image, title and description, in list order. */
        val styleItems = listOf(
            StyleItem(DotsStyle.STYLE_DOTS, R.drawable.style_dots, R.string.style_dots_name, R.string.style_dots_desc),
            StyleItem(DotsStyle.STYLE_BAR, R.drawable.style_bar, R.string.style_bar_name, R.string.style_bar_desc),
            StyleItem(DotsStyle.STYLE_PILL, R.drawable.style_pill, R.string.style_pill_name, R.string.style_pill_desc)
        )
    }
}
