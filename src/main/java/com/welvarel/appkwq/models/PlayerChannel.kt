/*
 * Holds one channel's details, stream list and related channels; only streamUrls may be null, and
 * related is a mutable ArrayList.
 */
package com.welvarel.appkwq.models

data class PlayerChannel(
    val title: String,
    val image: String,
    val link: String,
    val streamUrls: List<StreamUrl>?,
    val cat: String,
    val type: Int,
    val url: String,
    val body: String,
    val header: String,
    val related: ArrayList<Channel>
)
