/*
 * Holds a list of channels together with the hnp boolean flag.
 */
package com.welvarel.appkwq.models

data class CatData(
    val cat: List<Channel>,
    val hnp: Boolean
)
