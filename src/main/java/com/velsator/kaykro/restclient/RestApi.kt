/*
 * Builds an AppService over a base URL joined from three helper strings. getAdsApiService
 * assembles the URL, asks getClient for a Retrofit instance and creates the service, returning
 * null if no client is built. getClient configures OkHttp with a logging interceptor, a
 * pass-through request interceptor and a Gson converter.
 */
package com.velsator.kaykro.restclient

import com.caldabex.dravkjofate.appUtilityAds.AdsManagment.import_s1
import com.elsalor.nvibanvo.appUtilityAds.AdsManagment.Import_s3
import com.velsator.kaykro.appUtilityAds.AdsManagment.import_s2
import com.ihsanbal.logging.LoggingInterceptor

import java.lang.NullPointerException

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun getAdsApiService() : AppService? {
    var service: AppService? = null
    // The trailing slash is needed because Retrofit rejects a base URL with a path that does not
    // end in "/".
    val baseUrl = import_s1() + Import_s3() + "/" + import_s2() + "/"
    if (getClient(baseUrl) != null) {
        try {
            service = getClient(baseUrl)?.create(AppService::class.java)
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }
    return service
}
fun getClient(baseUrl: String): Retrofit? {
    var retrofit: Retrofit? = null;
    // This is a substring check, so "http" anywhere in the string passes; any other URL gives
    // null.
    if (baseUrl.contains("http")) {
        val requestInterceptor = Interceptor { chain ->
            val original: Request = chain.request()
            val requestBuilder: Request.Builder = original.newBuilder()
            // Rebuilds the request with the same method and body, so it goes out unchanged.
            val request: Request = requestBuilder.method(original.method, original.body).build()
            chain.proceed(request)
        }

        val httpClientBuilder = OkHttpClient.Builder()

        val logInterceptor = LoggingInterceptor.Builder()
            .loggable(false)
            .log(4)
            .log(1)
            .request("Request")
            .response("Response")
            .build()

        val okClient = httpClientBuilder.addInterceptor(logInterceptor).addInterceptor(requestInterceptor).build()
        retrofit = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(baseUrl)
            .client(okClient)
            .build()
    }
    return retrofit
}
