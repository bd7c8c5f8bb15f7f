/*
 * Shows placemarks in a RecyclerView, sorted by display name. Each row's title is the placemark
 * and its subtitle is the name of the placemark's map, looked up in the map repository.
 * setPlacemarks replaces the whole list and refreshes the view. When the list is empty, the
 * adapter reports a single row of view type 1, inflated as a no-result message. Tapping a
 * placemark row passes that placemark to the selection listener.
 */
package net.dalvetor.mobile.whereis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.repository.maps.MapRepository
import imageloading.ImageLoader
import net.dalvetor.mobile.databinding.ViewNoResultPlacemarkSearchBinding
import net.dalvetor.mobile.databinding.ViewPlacemarkRowBinding
import net.dalvetor.mobile.domain.map.model.Map
import net.dalvetor.mobile.domain.placemark.model.Placemark
import net.dalvetor.mobile.whereis.model.PlacemarkItemViewModel
import net.dalvetor.mobile.whereis.model.PlacemarkViewModel
import selector.SelectionListener

class PlacemarkAdapter(
    private val imageLoader: ImageLoader,
    private val onItemSelectedListener: SelectionListener<Placemark>,
    private val mapRepository: MapRepository,
    placemarkList: List<Placemark> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each entry pairs the resolved map name, empty when no map is found, with the placemark's
     * view model.
     */
    private var items = mutableListOf<Pair<String, PlacemarkViewModel<Placemark>>>()
    private var loading = true

    /**
     * A placemark without a map id is looked up with an empty string.
     */
    private fun Placemark.resolveMap() = mapRepository.getMap(map ?: "")
    private fun Pair<Map?, Placemark>.getMapName() =
        first?.name.orEmpty()

    private fun Pair<Map?, Placemark>.getPlacemark() = second

    /**
     * This block must stay below the items declaration, because property initializers and init
     * blocks run in declaration order and setPlacemarks needs items to exist.
     */
    init {
        setPlacemarks(placemarkList)
    }

    fun setPlacemarks(placemarkList: List<Placemark>) {
        items.clear()
        val placemarks = placemarkList
            .sortedWith(DisplayNameComparator())
            .map { it.resolveMap() to it }
            .map { it.getMapName() to PlacemarkItemViewModel<Placemark>(it.getPlacemark()) }

        items.addAll(placemarks)

        loading = false
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // An empty list still reports one row so the no-result view can appear.
        return if (items.size > 0) items.size else 1
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            // Type 1 marks the no-result row; placemark rows use the default type.
            items.isEmpty() -> 1
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The no-result holder has static content, so only placemark rows are bound.
        when (holder) {
            is PlacemarkViewHolder -> holder.bind(items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)

        return when (viewType) {
            1 -> NoResultViewHolder(ViewNoResultPlacemarkSearchBinding.inflate(itemView).root)
            else -> {
                val binding = ViewPlacemarkRowBinding.inflate(itemView)
                PlacemarkViewHolder(binding, onItemSelectedListener, imageLoader)
            }
        }
    }

    class NoResultViewHolder(layout: LinearLayout) : RecyclerView.ViewHolder(layout)

    class PlacemarkViewHolder(
        private val ui: ViewPlacemarkRowBinding,
        private val onSelectedListener: SelectionListener<Placemark>,
        private val imageLoader: ImageLoader
    ) : RecyclerView.ViewHolder(ui.root) {

        fun bind(dataPair: Pair<String, PlacemarkViewModel<Placemark>>) {
            // Rows whose view model carries no placemark are left unbound.
            val data = (dataPair.second.data ?: return)
            val mapName = dataPair.first

            with(ui) {
                titleText.text = data.displayName

                // Hides the subtitle when the map name is blank, as for a placemark whose map
                // lookup found nothing.
                subtitleText.isVisible = mapName.isNotBlank()

                subtitleText.text = mapName

                imageLoader.load(imageView, data.imageUrl)

                root.setOnClickListener { onItemClick(data, it) }
            }
        }

        private fun onItemClick(placemark: Placemark, view: View) {
            onSelectedListener.onSelected(placemark)
        }
    }

    private class DisplayNameComparator : Comparator<Placemark> {
        override fun compare(o1: Placemark, o2: Placemark) = compareValues(o1.displayName, o2.displayName)
    }

    companion object
}
