package com.welvarel.appkwq.api

import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * Plain-text calls to the stream endpoints that a channel names (full URLs), read through the
 * scalars retrofit. RequestRoutine and PlaybackUrlFetcher pick the call by the stream's type.
 */
interface EndpointClient {
    @GET
    suspend fun fetchEndpoint(@Url url: String): String

    /** token is PlaybackHelper.createToken()'s Base64 JSON. */
    @FormUrlEncoded
    @POST
    suspend fun fetchWithToken(@Url url: String, @Field("token") token: String): String

    @GET
    suspend fun fetchWithAgent(
        @Url url: String,
        @Header("User-Agent") userAgent: String,
        @Header("X-App-User") user: String,
        @Header("X-App-Key") key: String,
    ): String

    @FormUrlEncoded
    @POST
    suspend fun fetchWithParams(
        @Url url: String,
        @FieldMap params: Map<String, String>,
        @HeaderMap headers: Map<String, String>,
    ): String
}
