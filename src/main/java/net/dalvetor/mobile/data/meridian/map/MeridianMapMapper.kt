/*
 * Turns stored map records into domain Map values field by field, producing one output per input
 * in the same order.
 */
package net.dalvetor.mobile.data.meridian.map

import net.dalvetor.mobile.data.meridian.map.model.MeridianMap
import net.dalvetor.mobile.domain.map.model.Map

class MeridianMapMapper {

    fun toMaps(meridianMaps: List<MeridianMap>): List<Map> = meridianMaps.map(::toMap)

    /**
     * Copies exactly seven fields by name, so any MeridianMap field not listed here never reaches
     * the domain Map.
     */
    fun toMap(meridianMap: MeridianMap): Map =
            Map(
                    id = meridianMap.id,
                    name = meridianMap.name,
                    group = meridianMap.group,
                    groupName = meridianMap.groupName,
                    level = meridianMap.level,
                    levelLabel = meridianMap.levelLabel,
                    imageUrl = meridianMap.imageUrl,
            )
}
