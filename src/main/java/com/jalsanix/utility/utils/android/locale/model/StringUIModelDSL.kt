package com.jalsanix.utility.utils.android.locale.model

/**
 * Builds [StringUIModel]s inside `with(StringUIModelDSL) { ... }`.
 */
object StringUIModelDSL {

    /**
     * Joins two models into a [StringUIModel.Combined], this one first.
     */
    operator fun StringUIModel.plus(other: StringUIModel): StringUIModel.Combined =
        StringUIModel.Combined(listOf(this, other))
}
