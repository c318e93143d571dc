package com.welvarel.appkwq.models

/**
 * Version is an Int while size stays a plain String.
 */
data class AppData(
    val version: Int,
    val signature: String,
    val link: String,

    val webLink: String,
    val message: String,

    val size: String,
    val website: String,
    val ads: Ads,
    val hash: String
)
{
    /** The backend's admin hash, compared with the one the app holds. */
    val adminHash: String
        get() = hash
}
