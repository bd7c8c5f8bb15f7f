/*
 * Holds a map's required id; other fields are nullable but have no defaults, so callers pass all
 * seven.
 */
package net.dalvetor.mobile.domain.map.model

data class Map(
    val id: String,
    val name: String?,
    val group: String?,
    val groupName: String?,
    val level: Int?,
    val levelLabel: String?,
    val imageUrl: String?
)
