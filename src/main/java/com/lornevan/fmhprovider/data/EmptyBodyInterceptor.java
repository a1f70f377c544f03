package com.lornevan.fmhprovider.data;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class EmptyBodyInterceptor implements Interceptor {
    public static final EmptyBodyInterceptor INSTANCE = new EmptyBodyInterceptor();

    private EmptyBodyInterceptor() {
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        // Failed responses, and any code other than 204 or 205, pass through unchanged.
        if (!response.isSuccessful()) {
            return response;
        }
        boolean noContent = true;
        if (response.code() != 204 && response.code() != 205) {
            noContent = false;
        }
        if (!noContent) {
            return response;
        }
        // Turn a bodiless 204/205 into a 200 with an empty text body
        ResponseBody body = response.body();
        // A contentLength of -1 means the length is unknown and counts as empty; length above 0
        // keeps the response. For example, a bodiless 204 becomes 200 with "".
        return (body != null ? body.contentLength() : -1L) > 0 ? response : response.newBuilder().body(ResponseBody.Companion.create("", MediaType.Companion.get("text/plain"))).code(200).build();
    }
}
