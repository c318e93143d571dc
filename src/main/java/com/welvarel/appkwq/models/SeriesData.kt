/*
 * Pairs a list of Episode values, held in cat, with the Boolean flag hnp.
 */
package com.welvarel.appkwq.models

data class SeriesData(
    val cat: List<Episode>,
    val hnp: Boolean
)
