/*
 * Shows VersionUIModel rows as checkable items and reports each toggle through the optional
 * onVersion callback. Row identity is the version string, while a change in any other field, such
 * as isSelected, only rebinds that row. On each bind the holder sets the text and checked state
 * before it attaches the listener, so only user toggles reach the callback.
 */
package com.jalsanix.utility.bouncer.scenario.feature.debugging

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.jalsanix.utility.bouncer.R
import com.jalsanix.utility.bouncer.databinding.ItemVersionedFeatureBinding
import com.jalsanix.utility.bouncer.scenario.feature.debugging.model.VersionUIModel

internal class FeatureNotifierDebugAdapter(
    var onVersion: ((VersionUIModel) -> Unit)? = null
) : ListAdapter<VersionUIModel, FeatureNotifierDebugAdapter.VersionViewHolder>(VersionDiffer) {

    inner class VersionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val ui = ItemVersionedFeatureBinding.bind(itemView)

        fun bind(item: VersionUIModel) {
            ui.versionText.apply {
                text = item.version
                // Clears the old listener first, otherwise setting isChecked on a recycled view
                // would fire onVersion for the item it showed before.
                setOnCheckedChangeListener(null)
                isChecked = item.isSelected
                // Fires on both checking and unchecking, always with the item bound at this
                // moment.
                setOnCheckedChangeListener { _, _ -> onVersion?.invoke(item) }
            }
        }
    }

    private object VersionDiffer : DiffUtil.ItemCallback<VersionUIModel>() {
        /**
         * Rows with equal version strings count as the same item, so duplicates would be merged in
         * diffing.
         */
        override fun areItemsTheSame(oldItem: VersionUIModel, newItem: VersionUIModel): Boolean =
            oldItem.version == newItem.version

        /**
         * Compares with equals, so a change in isSelected rebinds the row and refreshes its
         * checked state.
         */
        override fun areContentsTheSame(oldItem: VersionUIModel, newItem: VersionUIModel): Boolean =
            oldItem == newItem
    }

    override fun onBindViewHolder(holder: VersionViewHolder, position: Int) {
        currentList[position]?.let(holder::bind)
    }

    /**
     * attachToRoot is false because RecyclerView adds the row view to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VersionViewHolder =
        VersionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_versioned_feature, parent, false))
}
