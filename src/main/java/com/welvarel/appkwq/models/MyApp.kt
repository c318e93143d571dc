/*
 * Holds an entry's title, image and link as three non-null strings.
 */
package com.welvarel.appkwq.models

data class MyApp(
    val title: String,
    val image: String,
    val link: String
)
