/*
 * RecyclerView holder base whose subclasses render one item of type T.
 */
package common.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    abstract fun bind(viewModel: T)
}
