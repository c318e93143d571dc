/*
 * Holds an episode title together with the slug used to identify it.
 */
package com.welvarel.appkwq.models

data class Episode(
    val title: String,
    val slug: String
)
