package app.viewmodel

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.ui.list.StyleAdapter
import com.talriria.cynorio.R
import com.talriria.cynorio.fragment.StyleFragment
import cynorio.StyleItem

/** Puts a StyleAdapter for the listed styles on the style screen's list. */
class StyleObserver(private val fragment: StyleFragment) : Observer<List<StyleItem>> {
    override fun onChanged(items: List<StyleItem>?) {
        val adapter = StyleAdapter(items ?: return, fragment)
        fragment.adapter = adapter
        fragment.requireView().findViewById<RecyclerView>(R.id.style_list).adapter = adapter
    }
}
