/*
 * Shows SelectorItem entries in a RecyclerView, either as header rows or as selectable rows with
 * an optional icon. Item holders report clicks to the adapter itself, which logs them and forwards
 * the chosen data to the listener that was set; with no listener the click is only logged. The
 * rows come from the adapter's own mutable list, which callers fill through getItems.
 */
package selector

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.selector.SelectorItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jalsanix.m2log.M2Log
import common.ui.LOG_TAG
import net.dalvetor.mobile.R
import net.dalvetor.mobile.databinding.ViewSelectorItemBinding

class SelectorAdapter<T : Any> : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SelectionListener<T> {
    private val items = mutableListOf<SelectorItem<T>>()
    private var listener: SelectionListener<T>? = null

    /**
     * Returns the backing list itself, not a copy, so whatever callers add is what getItemCount
     * and binding read.
     */
    fun getItems(): MutableList<SelectorItem<T>> = items

    fun setListener(listener: SelectionListener<T>?) {
        this.listener = listener
    }

    override fun onSelected(selected: T) {
        M2Log.d(LOG_TAG, "Selected item: $selected")
        listener?.onSelected(selected)
    }

    override fun getItemCount() = items.size

    /**
     * View type 1 marks a header row and 0 an ordinary item; onCreateViewHolder uses the same
     * values.
     */
    override fun getItemViewType(position: Int): Int {
        return if (items[position].isHeader) {
            1
        } else 0
    }

    /**
     * Holders that are not SelectorViewHolder are left unbound.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? SelectorViewHolder<T>)?.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> createHeaderViewHolder(parent)
            else -> createItemViewHolder(parent)
        }

    }

    private fun createHeaderViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.header_selector_item, parent, false)
        return HeaderViewHolder<T>(view)
    }

    private fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = ViewSelectorItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Passes the adapter as listener so that clicks go through onSelected here.
        return ItemViewHolder(binding, this@SelectorAdapter)
    }

    abstract class SelectorViewHolder<T : Any>(itemView: View) : RecyclerView.ViewHolder(itemView) {
        abstract fun bind(viewModel: SelectorItem<T>)
    }

    class HeaderViewHolder<T : Any>(itemView: View) : SelectorViewHolder<T>(itemView) {
        /**
         * Sets the text only when the row's root view is a TextView.
         */
        override fun bind(viewModel: SelectorItem<T>) {
            (itemView as? TextView)?.text = viewModel.displayText
        }
    }

    class ItemViewHolder<T : Any>(
        private val binding: ViewSelectorItemBinding,
        private val listener: SelectionListener<T>
    ) : SelectorViewHolder<T>(binding.root) {

        override fun bind(viewModel: SelectorItem<T>) {
            // Holders are recycled, so the click handler is replaced on every bind; items whose
            // data is null ignore clicks.
            binding.root.setOnClickListener {
                viewModel.data?.let { listener.onSelected(it) }
            }
            binding.root.isSelected = viewModel.isSelected
            binding.labelText.text = viewModel.displayText
            val iconView = binding.iconView
            // Cancels any image load still pending for a recycled view, so an earlier URL cannot
            // fill it later.
            Glide.with(iconView.context).clear(iconView)
            // Icon sources are tried in order: resource id, then URL, then drawable; with none of
            // them the icon is hidden.
            if (viewModel.displayIconResourceId != null) {
                val iconResId = viewModel.displayIconResourceId
                if (iconResId != null) {
                    iconView.visibility = View.VISIBLE
                    iconView.setImageResource(iconResId)
                } else {
                    iconView.visibility = View.GONE
                }
            } else if (viewModel.displayIconUrl != null) {
                iconView.visibility = View.VISIBLE
                Glide.with(iconView.context)
                    .asBitmap()
                    .load(viewModel.displayIconUrl)
                    .into(iconView)
            } else if (viewModel.displayIcon != null) {
                iconView.visibility = View.VISIBLE
                iconView.setImageDrawable(viewModel.displayIcon)
            } else {
                iconView.visibility = View.GONE
            }
        }
    }

    companion object
}
