package com.welvarel.appkwq.api

import com.welvarel.appkwq.models.PlayerChannel
import retrofit2.http.GET
import retrofit2.http.Path

/** The player's channel files ("<slug>.txt"), read through the Gson retrofit. */
interface FileClient {
    @GET("channel/{file}")
    suspend fun fetchText(@Path("file") fileName: String): PlayerChannel
}
