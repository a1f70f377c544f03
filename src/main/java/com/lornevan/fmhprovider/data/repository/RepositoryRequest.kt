/*
 * Wraps a Retrofit response into a success flag plus either the decoded body or a Throwable, and
 * reports failed responses to Crashlytics. Callers use create for an HTTP response and error for a
 * caught throwable. Both go through the secondary constructor, which sets each lateinit field only
 * when its value is non-null.
 */
package com.lornevan.fmhprovider.data.repository

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.setCustomKeys
import retrofit2.Response

// Object to pack responses
class RepositoryRequest<T : Any>(val isSuccessful: Boolean, exception: Throwable? = null) {

    /**
     * Left uninitialized when no body was given, so reading it then throws; check isSuccessful
     * first.
     */
    lateinit var responseCache: T
    lateinit var exception: Throwable

    init {
        if (exception != null) this.exception = exception
    }

    constructor(isSuccessful: Boolean, responseCache: T?, exception: Throwable? = null) : this(isSuccessful, exception) {
        if (responseCache != null) this.responseCache = responseCache
    }

    companion object {
        fun <T : Any> create(response: Response<T>, responseCache : T? = null) : RepositoryRequest<T> {
            var cache : T? = responseCache
            var bodyString : String? = null
            var exception : Throwable? = null

            // On failure the passed-in responseCache is kept, so previously cached data travels
            // alongside the error.
            if (response.isSuccessful) {
                cache = response.body()
            }

            bodyString = response.errorBody()?.string()

            if (! response.isSuccessful) {
                // The error message falls back from error body to HTTP status message to status
                // code; for example, a 503 with an empty body and empty message becomes
                // Throwable("503").
                if(bodyString.isNullOrEmpty() || bodyString.isNullOrBlank()) {
                    bodyString = response.message() ?: ""
                    if (bodyString.isNullOrEmpty() || bodyString.isNullOrBlank()) bodyString = response.code().toString()
                }
                exception = Throwable(bodyString)
                // Attach the failed response details to the crash report
                FirebaseCrashlytics.getInstance().setCustomKeys {
                    key("Repository Request Error Request", response.raw().request.url.toString())
                    key("Repository Request Error Code", response.code())
                    key("Repository Request Error Message", response.message())
                    key("Repository Request Error Body", bodyString.orEmpty())
                }
                FirebaseCrashlytics.getInstance().recordException(exception)
            }

            return RepositoryRequest(response.isSuccessful, cache, exception)
        }

        fun <T : Any> error(throwable: Throwable, responseCache: T? = null): RepositoryRequest<T> {
            return RepositoryRequest(false, responseCache, throwable)
        }
    }
}
