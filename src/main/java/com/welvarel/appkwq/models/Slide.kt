/*
 * Holds one slide's image, slug and link strings and an integer type code.
 */
package com.welvarel.appkwq.models

data class Slide(
    val image: String,
    val slug: String,
    val link: String,
    val type: Int
)
