/*
 * Builds a selector list of maps. An optional whole-airport map goes first as a standalone item.
 * The remaining maps are grouped by groupName into sections: the section keys follow a custom
 * order, and the entries inside each section are sorted by level. Each item is marked selected
 * when its map id equals the given selected id.
 */
package net.dalvetor.mobile.whereis

import app.selector.SelectorGroup
import app.selector.SelectorOption
import net.dalvetor.mobile.domain.map.model.Map
import selector.SelectorFragment

class MapSectionsPresenter : SelectorFragment<Map>() {
    fun loadMaps(maps: List<Map>, selectedMapId: String?, wholeAirportMap: Map? = null) {
        // Clears the previous entries so that repeated calls rebuild the list instead of appending
        // to it.
        getAdapter().getItems().clear()
        wholeAirportMap?.let {
            addItem(it.toItem(selectedMapId))
        }

        // Sorting by group first only affects order inside a section, because the stable level
        // sort keeps that group order for maps with equal level.
        maps.sortedWith(GroupComparator())
            .groupBy { it.groupName }
            .sortKeys()
            .forEach { (groupName, maps) ->
                val group = SelectorGroup(
                    groupName,
                    maps.sortedWith(LevelComparator()).map { it.toItem(selectedMapId) }
                )

                addGroup(group)
            }
    }

    /**
     * Keys without a hyphen come first, then keys sort by last hyphen segment ascending, then by
     * first segment descending; for example C, A-2, A-1, B-2 become C, A-1, B-2, A-2, and a null
     * key sorts first.
     */
    private fun kotlin.collections.Map<String?, List<Map>>.sortKeys() =
        toSortedMap(FirstSegmentComparator(LastSegmentComparator(HyphenPrefixComparator())))

    private fun Map.toItem(selectedMapId: String?) = SelectorOption(
        displayText = name,
        data = this,
        isSelected = id == selectedMapId
    )

    private class HyphenPrefixComparator : Comparator<String?> {
        override fun compare(o1: String?, o2: String?): Int =
            compareValues(o1?.contains("-"), o2?.contains("-"))
    }

    private class LastSegmentComparator(private val comparator: Comparator<String?>) : Comparator<String?> {
        override fun compare(o1: String?, o2: String?): Int {
            val compare = comparator.compare(o1, o2)
            if (compare != 0) return compare

            return compareValues(o1?.split("-")?.last(), o2?.split("-")?.last())
        }
    }

    private class FirstSegmentComparator(private val comparator: Comparator<String?>) : Comparator<String?> {
        override fun compare(o1: String?, o2: String?): Int {
            val compare = comparator.compare(o1, o2)
            if (compare != 0) return compare

            return compareValues(o2?.split("-")?.first(), o1?.split("-")?.first()) // inversing
        }
    }

    private class LevelComparator : Comparator<Map> {
        override fun compare(o1: Map, o2: Map): Int =
            compareValues(o1.level, o2.level)
    }

    private class GroupComparator : Comparator<Map> {
        override fun compare(o1: Map, o2: Map): Int =
            compareValues(o1.group, o2.group)
    }
}
