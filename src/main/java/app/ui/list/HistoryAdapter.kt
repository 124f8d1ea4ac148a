/*
 * Displays a mixed list of date headers and per-app usage entries in a RecyclerView.
 * getItemViewType maps each TextItem to typeDate and every other item to typeApp, and
 * onCreateViewHolder inflates the matching layout for that code. onBindViewHolder then uses the
 * holder's class to decide how to fill the row. The ListAdapter works out list changes through the
 * supplied diff callback.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.viewmodel.IconItem
import app.viewmodel.ListItem
import app.viewmodel.TextItem
import com.bumptech.glide.Glide
import com.talriria.cynorio.R

class HistoryAdapter :
    ListAdapter<ListItem, RecyclerView.ViewHolder>(ItemDiffCallback() as DiffUtil.ItemCallback<ListItem>) {
    /**
     * View type codes returned by getItemViewType and compared in onCreateViewHolder; they only
     * need to differ from each other.
     */
    val typeDate = 1
    val typeApp = 2

    override fun getItemViewType(position: Int): Int {
        // Any item that is not a TextItem counts as an app entry, so the IconItem cast in
        // onBindViewHolder assumes the list holds only these two kinds.
        return if (getItem(position) is TextItem) typeDate else typeApp
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder class, chosen in onCreateViewHolder from the view type, decides which cast
        // applies to the item at this position.
        if (holder is AppViewHolder) {
            val item = getItem(position) as IconItem
            holder.itemView.findViewById<TextView>(R.id.app_name).text = item.title
            // Glide loads item.icon into the app_icon view asynchronously.
            Glide.with(holder.itemView.findViewById<ImageView>(R.id.app_icon)).load(item.icon)
                .into(holder.itemView.findViewById(R.id.app_icon))
            holder.itemView.findViewById<TextView>(R.id.app_log).text = item.log

            // Show which permission (microphone or camera) was used
            when(item.type){
                // Type values other than these two constants leave icon_type as it is.
                IconItem.PERMISSION_MIC -> holder.itemView.findViewById<ImageView>(R.id.icon_type).setImageDrawable(holder.itemView.context.getDrawable(R.drawable.mic_24px))
                IconItem.PERMISSION_CAMERA -> holder.itemView.findViewById<ImageView>(R.id.icon_type).setImageDrawable(holder.itemView.context.getDrawable(R.drawable.videocam_24px))
            }
        } else if (holder is DateViewHolder) {
            val item = getItem(position) as TextItem
            holder.itemView.findViewById<TextView>(R.id.log_date).text = item.text
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any code other than typeDate gets the app row layout; attachToRoot is false because
        // RecyclerView attaches the view itself.
        return if (viewType == typeDate) {
            DateViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_history_date, parent, false)
            )
        } else {
            AppViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_history, parent, false)
            )
        }
    }

    /**
     * Both holders only mark the row kind; binding looks up child views through itemView on each
     * bind.
     */
    inner class AppViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class DateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
