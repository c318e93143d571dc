/*
 * Groups the start and unity ad settings together with a banner.
 */
package com.welvarel.appkwq.models

data class Ads(
    val start: Ad,
    val unity: Ad,
    val banner: Banner
)
