package com.welvarel.appkwq.api

import com.welvarel.appkwq.models.AppData
import com.welvarel.appkwq.models.CatData
import com.welvarel.appkwq.models.Channel
import com.welvarel.appkwq.models.Home
import com.welvarel.appkwq.models.SeriesData
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's JSON API, read through the Gson retrofit. Its bodies arrive Base64-encoded and
 * ApiUrlInterceptor decodes them before Gson parses them.
 */
interface ApiClient {
    @GET("home")
    suspend fun fetchData(): Home

    @GET("config")
    suspend fun fetchDefault(): AppData

    /** The channels of one category, by its file name ("<category>.txt"). */
    @GET("category/{file}")
    suspend fun fetchText(@Path("file") fileName: String): List<Channel>

    /** One page (from 1) of the movies or series of a category. */
    @GET("movies")
    suspend fun fetchMovies(@Query("cat") cat: String, @Query("page") page: Int): CatData

    /** One page (from 1) of the episodes of a series. */
    @GET("episodes")
    suspend fun fetchEpisodes(@Query("id") id: Int, @Query("page") page: Int): SeriesData
}
