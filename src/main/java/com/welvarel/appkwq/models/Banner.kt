/*
 * A banner with an image, a link target, and an on/off switch.
 */
package com.welvarel.appkwq.models

data class Banner(
    val image: String,
    val link: String,
    val enabled: Boolean
)
