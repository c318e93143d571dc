/*
 * A channel record where both formats fields are optional and default to null.
 */
package com.welvarel.appkwq.models

data class Channel(
    val id: Int,
    val title: String,
    val image: String,
    val slug: String,
    val formats: String? = null,
    val formatsNew: List<String>? = null
)
