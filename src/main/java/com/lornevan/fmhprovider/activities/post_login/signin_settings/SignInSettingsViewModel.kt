/*
 * Registers or unregisters this device for biometric sign-in with the server through
 * DeviceRepository, and mirrors the result in the application's preference store. Enabling creates
 * a new device id and sends it with a device name and the given certificate. Only after a
 * successful response does it save the user id, device id and first name. Disabling removes the
 * device by id and, on success, writes empty strings in place of those values. All work runs in
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package com.lornevan.fmhprovider.activities.post_login.signin_settings

import android.os.Build
import androidx.hilt.lifecycle.ViewModelInject
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.data.repository.DeviceRepository
import com.lornevan.fmhprovider.data.services.SessionState
import kotlinx.coroutines.launch
import java.util.UUID

class SignInSettingsViewModel @ViewModelInject constructor(
    val deviceRepository:DeviceRepository
): ViewModel() {
    private fun removeStoredData(){
        viewModelScope.launch {
            // If preferenceStore is null, the safe call skips the write without any error.
            BaseApplication.preferenceStore?.addSecuredUserDetailsAndDeviceId("","","")
        }
    }
    private fun storeUserDetailsAndDeviceId(deviceId:String){
        viewModelScope.launch {
            // A missing user or first name in SessionState falls back to an empty string, so a
            // device id can be saved alongside an empty user id.
            BaseApplication.preferenceStore?.addSecuredUserDetailsAndDeviceId(SessionState.user?.id ?: "", deviceId, SessionState.user?.firstName ?: "")
        }
    }
    fun disableBiometrics(deviceId: String){
        viewModelScope.launch {
            val response = deviceRepository.removeDevice(deviceId)
            // A failed response changes nothing locally.
            if(response.isSuccessful){
                removeStoredData()
            }
        }
    }
    fun enableBiometrics(certificate:String){
        viewModelScope.launch {
            // A fresh random UUID is made on every call, so enabling twice registers two different
            // ids.
            val deviceId = UUID.randomUUID().toString()
            // The two values are joined with no separator, e.g. "Google" and "Pixel 5" give
            // "GooglePixel 5".
            val deviceName = "${Build.MANUFACTURER}${Build.MODEL}"
            val response = deviceRepository.registerDevice(deviceId, deviceName, certificate)
            if(response.isSuccessful){
                storeUserDetailsAndDeviceId(deviceId)
            }
        }
    }
}
