/*
 * Holds a category title paired with the image shown for it.
 */
package com.welvarel.appkwq.models

data class Cat(
    val title: String,
    val image: String
)
