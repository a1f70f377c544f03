package com.lornevan.fmhprovider.data.services;

import java.util.Map;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Contains the API interface for registering and removing the devices relationship with the user.
 */
public interface PortalApi {

    /**
     * Registers a device with the FMH Portal API.
     *
     * @param deviceInfo device info needed to properly register the device.
     * @return the success or failure cases for this call.
     */
    @POST("dashboard/MobileDeviceRegistry")
    Object registerDevice(@Query("deviceId") String deviceId,
                          @Query("deviceName") String deviceName,
                          @Body String deviceInfo,
                          @HeaderMap Map<String, String> headers,
                          Continuation<? super Response<Unit>> continuation);

    /**
     * Removes a device's registration with the FMH Portal API.
     * @return the success or failure cases for this call.
     */
    @DELETE("dashboard/MobileDeviceRegistry")
    Object removeDevice(@Query("deviceId") String deviceId,
                         @HeaderMap Map<String, String> headers,
                         Continuation<? super Response<Unit>> continuation);
}
