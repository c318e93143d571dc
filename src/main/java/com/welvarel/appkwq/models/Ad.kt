/*
 * Per-placement ad settings: a unit string plus enabled, ad1 and ad2 switches.
 */
package com.welvarel.appkwq.models

data class Ad(
    val unit: String,
    val enabled: Boolean,
    val ad1: Boolean,
    val ad2: Boolean
)
