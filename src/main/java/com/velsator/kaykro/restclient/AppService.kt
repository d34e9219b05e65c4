/*
 * Retrofit service that fetches a URL and parses its body as a Gson JsonObject.
 */
package com.velsator.kaykro.restclient

import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface AppService {
    @GET
    fun rawBody(@Url url: String?): Call<JsonObject>
}
