/*
 * Builds a RecyclerView list with one header row followed by placemark rows ordered by the level
 * and then the name of each placemark's map. setPlacemarks rebuilds the shared items list of (map
 * name, row model) pairs. getItemViewType reads each model's isHeader flag, onCreateViewHolder
 * inflates the matching holder, and onBindViewHolder fills only placemark rows. Placemark clicks
 * go to the SelectionListener and header clicks go to OnNavigateToNearestListener. The init block
 * calls setPlacemarks, so the header row exists from construction even for an empty list.
 */
package net.dalvetor.mobile.whereis

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.repository.maps.MapRepository
import imageloading.ImageLoader
import net.dalvetor.mobile.R
import net.dalvetor.mobile.databinding.ViewPlacemarkRowBinding
import net.dalvetor.mobile.domain.map.model.Map
import net.dalvetor.mobile.domain.placemark.model.Placemark
import net.dalvetor.mobile.whereis.model.PlacemarkHeaderViewModel
import net.dalvetor.mobile.whereis.model.PlacemarkItemViewModel
import net.dalvetor.mobile.whereis.model.PlacemarkViewModel
import selector.SelectionListener

class PlacemarkListAdapter(
  private val imageLoader : ImageLoader,
  private val mapRepository: MapRepository,
  private val onItemSelectedListener: SelectionListener<Placemark>,
  private val onNavigateToNearestListener : OnNavigateToNearestListener,
  placemarkList : List<Placemark> = emptyList()
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Each entry pairs the map name used as the row title with the row model; after setPlacemarks,
   * index 0 is always the header.
   */
  private val items = mutableListOf<Pair<String, PlacemarkViewModel<Placemark>>>()

  private fun lookUpMap(placemark: Placemark) : Map? {
    // A placemark without a map key is looked up under an empty string, and a null result leaves
    // the row with no level and an empty name.
    val map = placemark.map ?: ""
    return mapRepository.getMap(map)
  }

  private fun Pair<Map?, Placemark>.getMapLevel() = this.first?.level

  private fun Pair<Map?, Placemark>.getMapName() = this.first?.name ?: ""

  private fun Pair<Map?, Placemark>.getPairPlacemark() = this.second

  override fun getItemCount() = this.items.size

  override fun getItemViewType(position: Int): Int {

    // The header model must report isHeader as true, or the nearest row would be inflated and
    // bound as an ordinary placemark row.
    return if (items[position].second.isHeader) {
      VIEW_TYPE_NEAREST
    } else {
      VIEW_TYPE_PLACEMARK
    }
  }

  fun setPlacemarks(placemarkList: List<Placemark>) {
    items.clear()
    // The first row is the header that navigates to the nearest placemark
    items.add("" to PlacemarkHeaderViewModel())

    // Each placemark is paired with its map so the sort and the row title can read the map's level
    // and name.
    val itemMap = placemarkList
      .map { placemark: Placemark ->
        val map: Map? = lookUpMap(placemark)

        map to placemark
      }
      .sortedWith(compareBy({it.getMapLevel()}, {it.getMapName()}))
      .map {
        it.getMapName() to PlacemarkItemViewModel(it.getPairPlacemark())
      }

    itemMap
      .forEach {
        items.add(it)
      }

    // A full refresh is used because any row may have moved after the re-sort.
    notifyDataSetChanged()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Header rows need no binding, since their click handling is set when the holder is created.
    when (holder) {
      is PlacemarkViewHolder -> holder.bind(items[position])
      else -> Unit
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      VIEW_TYPE_PLACEMARK -> PlacemarkViewHolder(
        binding = ViewPlacemarkRowBinding.inflate(
        LayoutInflater.from(parent.context),
        parent,
        false
        ),
        onSelectedListener = onItemSelectedListener,
        imageLoader = imageLoader
      )
      VIEW_TYPE_NEAREST -> {
        NearestViewHolder(
          LayoutInflater.from(parent.context).inflate(R.layout.nearest_destination_row, parent, false),
          onNavigateToNearestListener
        )
      }
      else -> throw NotImplementedError("unknown view type: $viewType")
    }
  }

  class PlacemarkViewHolder(
    private val binding : ViewPlacemarkRowBinding,
    private val onSelectedListener: SelectionListener<Placemark>,
    private val imageLoader: ImageLoader
  ) : RecyclerView.ViewHolder(binding.root) {

    fun bind(dataPair: Pair<String, PlacemarkViewModel<Placemark>>) {
      val data = dataPair.second.data
      val levelName = dataPair.first

      if (data != null) {
        binding.subtitleText.text = data.displayName
        // A blank map name hides the title so the row shows only the subtitle.
        if (levelName.isBlank()) {
          binding.titleText.visibility = View.GONE
        } else {
          binding.titleText.visibility = View.VISIBLE
        }
        binding.titleText.text = levelName
        imageLoader.load(binding.imageView, data.imageUrl)

        // The listener is replaced on every bind, so a recycled row reports the placemark it
        // currently shows.
        itemView.setOnClickListener {
          onPlacemarkClicked(data)
        }
      }
    }

    private fun onPlacemarkClicked(placemark : Placemark) {
      onSelectedListener.onSelected(placemark)
    }
  }

  interface OnNavigateToNearestListener {
    fun onNavigateToNearest()
  }

  class NearestViewHolder(
    itemView : View,
    private val onNavigateToNearestListener : OnNavigateToNearestListener
  ) : RecyclerView.ViewHolder(itemView) {
    init {
      // The header carries no per-row data, so its click is wired once here rather than in a bind
      // step.
      itemView.setOnClickListener { onNearestClicked() }
    }

    fun onNearestClicked() {
      onNavigateToNearestListener.onNavigateToNearest()
    }
  }

  companion object {
    private const val VIEW_TYPE_PLACEMARK = 0
    private const val VIEW_TYPE_NEAREST = 1
  }

  init {
    // This runs after items is initialised only because that property is declared earlier in the
    // class body; moving this block above it would clear a list that is not yet created.
    setPlacemarks(placemarkList)
  }
}
