/*
 * Abstract OkHttp interceptor that defers to subclasses to decide whether the network is up. When
 * it is not, it notifies the subclass through its hook and rewrites the request so that only the
 * cache may answer, with at most 86400 seconds of staleness. Either way it then proceeds down the
 * chain.
 */
package com.lornevan.fmhprovider.data;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public abstract class NetworkConnectionInterceptor implements Interceptor {

    public interface InternetConnectionListener {
        void onInternetUnavailable();
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        if (!isInternetAvailable()) {
            // The hook runs before the request goes on, on whichever thread is executing the call.
            onInternetUnavailable();
            // Offline: only accept a cached response, up to one day old
            Request.Builder builder = request.newBuilder();
            builder.header("Cache-Control", "public, only-if-cached, max-stale=86400");
            request = builder.build();
        }
        // With only-if-cached and no usable cache entry, OkHttp returns a 504 response instead of
        // using the network.
        return chain.proceed(request);
    }

    public abstract boolean isInternetAvailable();

    public abstract void onInternetUnavailable();
}
