/*
 * Builds the Retrofit API clients and data repositories that the app's injection providers hand
 * out. Each API provider gets a host from BaseApplication by index and passes it to the
 * companion's getRetrofit, then has Retrofit create an implementation of the interface. LoginApi
 * can also be reached through a static call. getRetrofit keeps no state, so every call builds a
 * new OkHttpClient, Gson and Retrofit. The repository providers take no input and return a new
 * object on each call.
 */
package com.lornevan.fmhprovider.data;

import okhttp3.logging.HttpLoggingInterceptor;


import com.google.gson.FieldNamingPolicy;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.TypeAdapterFactory;
import com.lornevan.fmhprovider.BaseApplication;
import com.lornevan.fmhprovider.data.repository.DeviceRepository;
import com.lornevan.fmhprovider.data.repository.OnDemandRepository;
import com.lornevan.fmhprovider.data.repository.ScheduledRepository;
import com.lornevan.fmhprovider.data.repository.SessionRepository;
import com.lornevan.fmhprovider.data.repository.UserRepository;
import com.lornevan.fmhprovider.data.services.DashboardApi;
import com.lornevan.fmhprovider.data.services.DateAdapter;
import com.lornevan.fmhprovider.data.services.LoginApi;
import com.lornevan.fmhprovider.data.services.PortalApi;
import com.lornevan.fmhprovider.data.services.TelemedApi;

import com.google.gson.reflect.TypeToken;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.internal.DefaultConstructorMarker;


import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.google.gson.JsonDeserializer;
import com.google.gson.JsonSerializer;

public final class ServicesModule {

    /**
     * Holds the Retrofit setup so that the static createLoginApi and the instance providers below
     * share one construction path.
     */
    public static final class Companion {
        /**
         * Uses host index 0, the same index providePortalApi uses, so both clients share one base
         * URL.
         */
        public final LoginApi createLoginApi() {
            Object creates = getRetrofit(BaseApplication.Companion.getHost(0))
                    .create(LoginApi.class);
            return (LoginApi) creates;
        }

        private final Retrofit getRetrofit(String host) {
            HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
            // With level NONE the logging interceptor writes nothing for any request.
            httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            TimeUnit timeUnit = TimeUnit.MINUTES;
            // Both limits are measured in timeUnit, which is minutes, so 2000L means 2000 minutes
            // for the whole call and for the connect phase alike.
            okHttpClientBuilder.callTimeout(2000L, timeUnit);
            okHttpClientBuilder.connectTimeout(2000L, timeUnit);
            // Application interceptors see each request in the order they are added, so this
            // connectivity hook runs before EmptyBodyInterceptor and the logger.
            okHttpClientBuilder.addInterceptor(new NetworkConnectionInterceptor() {
                @Override
                public boolean isInternetAvailable() {
                    return BaseApplication.Companion.isInternetAvailable();
                }
                @Override
                public void onInternetUnavailable() {
                    // The listener may be unset, and when it is null the lost connection is
                    // reported to no one.
                    NetworkConnectionInterceptor.InternetConnectionListener listener =
                            BaseApplication.Companion.getInternetConnectionListener();
                    if (listener != null) {
                        listener.onInternetUnavailable();
                    }
                }
            });
            okHttpClientBuilder.addInterceptor(EmptyBodyInterceptor.INSTANCE);
            okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);
            OkHttpClient okHttpClient = okHttpClientBuilder.build();
            GsonBuilder builder = new GsonBuilder();
            // register the date adapter for java.util.Date
            DateAdapter dateAdapter = new DateAdapter();
            builder.registerTypeAdapter(Date.class, dateAdapter);
            // UPPER_CAMEL_CASE maps a field named firstName to the JSON key FirstName, both when
            // reading and when writing.
            builder.setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE);

            // Gson is fixed at this point, so the Date adapter and the naming policy apply to
            // every body this converter reads or writes.
            GsonConverterFactory gsonConverterFactory = GsonConverterFactory.create(builder.create());

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("https://" + host + "/api/")
                    .addConverterFactory(gsonConverterFactory)
                    .client(okHttpClient)
                    .build();
            return retrofit;
        }

        private Companion() { }

        /**
         * The marker argument is ignored. It only selects this constructor, which lets the static
         * field below create the companion even though the no-argument constructor is private.
         */
        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * The one shared companion, built with a null marker.
     */
    public static final Companion Companion = new Companion(null);

    /** The Kotlin call form of Companion.createLoginApi. */
    public static LoginApi createLoginApi() {
        return Companion.createLoginApi();
    }

    /**
     * This and the other repository providers build a new object on every call, so any sharing of
     * instances has to come from the caller.
     */
    public final UserRepository provideUserRepository() {
        return new UserRepository();
    }

    public final SessionRepository provideSessionRepository() {
        return new SessionRepository();
    }
    public final ScheduledRepository provideScheduledRepository() {
        return new ScheduledRepository();
    }

    public final OnDemandRepository provideOnDemandRepository() {
        return new OnDemandRepository();
    }
    /**
     * Host indices are 0 here, 2 for TelemedApi and 1 for DashboardApi, and every call builds a
     * new Retrofit stack for its host.
     */
    public final PortalApi providePortalApi() {
        Object creates = Companion.getRetrofit(BaseApplication.Companion.getHost(0))
                .create(PortalApi.class);
        return (PortalApi) creates;
    }
    public final TelemedApi provideTelemedApi() {
        Object creates = Companion.getRetrofit(BaseApplication.Companion.getHost(2))
                .create(TelemedApi.class);
        return (TelemedApi) creates;
    }
    public final DashboardApi provideDashboardApi() {
        Object creates = Companion.getRetrofit(BaseApplication.Companion.getHost(1))
                .create(DashboardApi.class);
        return (DashboardApi) creates;
    }

    public final DeviceRepository provideDeviceRepository() {
        return new DeviceRepository();
    }
}
