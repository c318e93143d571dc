/*
 * Only link must be given; url, type and title have defaults, so a caller may pass link alone.
 */
package com.welvarel.appkwq.models

data class StreamUrl(
    val link: String,
    val url: String = "",
    val type: Int = 0,
    val title: String? = null
)
