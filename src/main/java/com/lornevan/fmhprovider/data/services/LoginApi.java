package com.lornevan.fmhprovider.data.services;

import com.lornevan.fmhprovider.data.models.authentication.SecureTokenResponse;

import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Query;

/**
 * Contains API functionality needed for logging in a user.
 */
public interface LoginApi {

    /**
     * Authenticates a device.
     * @param deviceId the id of the device.
     * @param headers headers sent with the request.
     * @param continuation callback to resolve the result of this suspended call.
     * @return the secure token response.
     */
    @GET("dashboard/MobileDeviceRegistry")
    Object authenticateFromDevice(@Query("deviceId") String deviceId,
                                  @HeaderMap Map<String, String> headers,
                                  Continuation<? super Response<SecureTokenResponse>> continuation);

    /**
     * Gets the telemed specific token string for the current session.
     * @param orgId the organization id.
     * @param headers headers sent with the request.
     * @param continuation callback to resolve the result of this suspended call.
     * @return the telemed token.
     */
    @GET("dashboard/VirtualVisitAuthToken")
    Object getTelemedToken(@Query("organizationId") String orgId,
                           @HeaderMap Map<String, String> headers,
                           Continuation<? super String> continuation);
}
