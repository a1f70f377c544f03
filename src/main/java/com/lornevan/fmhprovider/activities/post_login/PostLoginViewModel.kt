/*
 * Backs the post-login screen: device registration with a fresh key pair, PIN encryption and
 * storage, the critical-message banner, and the choice of parent and child organization.
 * registerDevice makes a key, sends its public half to the server, then stores the user and device
 * details and reports the outcome on both savedPIN and registerDeviceSuccess. encryptAndStorePIN
 * turns a PIN into JSON ciphertext under PIN_KEY, and getEncryptedPIN reverses that into
 * storedPIN. The selected organization ids live in the SavedStateHandle, and the selected parent
 * and child states are derived from them against SessionState.associatedOrgs.
 */
package com.lornevan.fmhprovider.activities.post_login

import android.os.Build
import android.util.Base64

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.activities.IntentKeys
import com.lornevan.fmhprovider.activities.signin_settings.CryptographyManager
import com.lornevan.fmhprovider.data.models.CriticalMessage
import com.lornevan.fmhprovider.data.models.authentication.CiphertextWrapper
import com.lornevan.fmhprovider.data.models.internal.SelectedOrgState
import com.lornevan.fmhprovider.data.models.organizations.Organization
import com.lornevan.fmhprovider.data.repository.DeviceRepository
import com.lornevan.fmhprovider.data.repository.RepositoryRequest
import com.lornevan.fmhprovider.data.repository.SessionRepository
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.utility.CombinedLiveData
import com.lornevan.fmhprovider.utility.SingleEvent
import com.lornevan.fmhprovider.utility.extensions.asLiveData

import timber.log.Timber

import kotlinx.coroutines.launch

import java.util.UUID

/**
 * Work runs in viewModelScope coroutines, so it is cancelled when the ViewModel is cleared, and
 * results reach observers only through the read-only LiveData views below.
 */
class PostLoginViewModel(val savedStateHandle: SavedStateHandle,
                                               val deviceRepository: DeviceRepository,
                                               private val sessionRepository: SessionRepository) : ViewModel() {
    /**
     * These are plain fields set by callers; unlike the organization ids they are not saved in the
     * SavedStateHandle, so they reset when the ViewModel is recreated.
     */
    internal var pinIsSetup = false
    internal var retryCount = 0
    internal var verifyingPIN = false
    internal var deviceId = ""
    internal var encryptedJsonString = ""
    internal var userName = ""
    internal var securedUserId = ""
    internal var possiblePIN = ""
    private val cryptographyManager: CryptographyManager = com.lornevan.fmhprovider.activities.signin_settings.cryptographyManager
    /**
     * registerDeviceSuccess and savedPIN always receive the same value together, so either can be
     * observed for the registration or save outcome.
     */
    private val registerDeviceSuccess =  MutableLiveData<SingleEvent<Boolean>>()
    private val savedPIN = MutableLiveData<SingleEvent<Boolean>>()
    private val removePIN = MutableLiveData<SingleEvent<RepositoryRequest<Unit>>>()
    private val storedPIN = MutableLiveData<String>()
    private val mCriticalBannerInformation =  MutableLiveData<RepositoryRequest<CriticalMessage>>()
    internal val savedPINLiveData: LiveData<SingleEvent<Boolean>> = savedPIN.asLiveData()
    internal val registerDeviceLiveData = registerDeviceSuccess.asLiveData()
    internal val removePINLiveData = removePIN.asLiveData()
    internal val storedPINLiveData = storedPIN.asLiveData()

    internal val criticalBannerInformationLiveData = mCriticalBannerInformation.asLiveData()

    init {
        Timber.d("New PostLoginFragmentViewModel created.")
    }

    //For top level organization selection.
    private val mSelectedOrgIdLiveData: MutableLiveData<String?> = savedStateHandle.getLiveData(IntentKeys.SELECTED_ORG_ID)
    //For top/secondary level organization selection.
    private val mSelectedChildOrgIdLiveData: MutableLiveData<String?> = savedStateHandle.getLiveData(IntentKeys.SELECTED_CHILD_ORG_ID)

    val selectedOrgIdLiveData: LiveData<String?> = mSelectedOrgIdLiveData.asLiveData()
    val selectedChildOrgIdLiveData: LiveData<String?> = mSelectedChildOrgIdLiveData.asLiveData()


    /**
     * Resolves the parent id to its index in associatedOrgs; for example, with ids [a, b, c] and
     * "b" selected it gives SelectedOrgState(1, b), and an unknown or null id gives (-1, null).
     */
    val selectedOrgLiveData: LiveData<SelectedOrgState> = Transformations.map(selectedOrgIdLiveData) {
        val childIndex = associatedOrgs.indexOfFirst{org -> org.id == it }
        val childOrg = if (childIndex >= 0) associatedOrgs[childIndex] else null
        SelectedOrgState(childIndex, childOrg)
    }

    /**
     * Recomputed when either the child id or the parent state changes; with no parent org the
     * child list is empty, so the index is -1 and the child is null.
     */
    val selectedChildOrgLiveData: LiveData<SelectedOrgState> =
        CombinedLiveData(
            selectedChildOrgIdLiveData,
            selectedOrgLiveData
        ) { selectedChildId: String?, selectedOrg: SelectedOrgState? ->
            val childOrgs = selectedOrg?.org?.associatedOrganizations ?: emptyList()
            val childOrgIndex = childOrgs.indexOfFirst { it.id ==  selectedChildId }
            // getOrNull turns the -1 from a failed search into null rather than throwing.
            val childOrg = childOrgs.getOrNull(childOrgIndex)
            SelectedOrgState(childOrgIndex, childOrg)
        }.asLiveData()

    /**
     * Read from SessionState on every access, never cached here.
     */
    val associatedOrgs: List<Organization>
        get() = SessionState.associatedOrgs

    /**
     * With skipDeviceRemoval true, no server call is made and removePIN emits nothing; in both
     * cases the local PIN data is cleared, and only after any removal call has returned, whatever
     * its result.
     */
    internal fun clearPINData(skipDeviceRemoval: Boolean = false) {
        viewModelScope.launch {
            if(!skipDeviceRemoval) {
                val result = deviceRepository.removeDevice(deviceId)
                removePIN.value = SingleEvent(result)
            }
            BaseApplication.preferenceStore?.clearPINData()
        }
    }

    internal fun encryptAndStorePIN(pin: String, notifySaved: Boolean) {
        viewModelScope.launch {
            // The cipher is set up for PIN_KEY, the same alias getEncryptedPIN decrypts with.
            val encryptedServerTokenWrapper = cryptographyManager.encryptData(pin, cryptographyManager.getInitializedCipherForEncryption(
                PIN_KEY))
            val jsonString = BaseApplication.INTERNAL_GSON.toJson(encryptedServerTokenWrapper)

            // Stored against the current user id, or an empty string when no user is set.
            BaseApplication.preferenceStore?.persistEncryptedPIN(jsonString, SessionState.user?.id.orEmpty())
            // With notifySaved false, the PIN is stored silently.
            if(notifySaved) {
                savedPIN.value = SingleEvent(true)
                registerDeviceSuccess.value = SingleEvent(true)
            }
        }
    }

    internal fun getCriticalBannerInfo() {
        viewModelScope.launch {
            val criticalInfo = sessionRepository.retrieveCriticalMessage()
            // postValue hands the result to the main thread rather than setting it directly.
            mCriticalBannerInformation.postValue(criticalInfo)
        }
    }

    internal fun getEncryptedPIN(jsonString: String) {
        viewModelScope.launch {
            // The JSON carries the initialization vector that the decrypt cipher needs, so only
            // strings written by encryptAndStorePIN can be read back.
            val encryptedWrapper = BaseApplication.INTERNAL_GSON.fromJson(jsonString, CiphertextWrapper::class.java)
            storedPIN.value = cryptographyManager.decryptData(encryptedWrapper.cipherText, cryptographyManager.getInitializedCipherForDecryption(
                PIN_KEY, encryptedWrapper.intializationVector))
        }
    }

    /**
     * Order matters: the key is generated and saved before its public half is read, and user
     * details are stored only after the server accepts the registration.
     */
    internal fun registerDevice() {
        viewModelScope.launch {
            // This local id, not the deviceId field, is the one sent and stored.
            val deviceId = UUID.randomUUID().toString()
            val deviceModel = Build.MANUFACTURER+Build.MODEL
            cryptographyManager.generateKey()
            cryptographyManager.saveKeyPieces()
            val encodedKey = cryptographyManager.getPublicKey()?.encoded

            if(encodedKey != null) {
                // Base64.DEFAULT wraps lines with newlines, which are replaced by spaces before
                // the key is sent.
                val publicKey = Base64.encodeToString(encodedKey, Base64.DEFAULT).replace('\n', ' ')
                val response = deviceRepository.registerDevice(deviceId, deviceModel, publicKey)
                if(response.isSuccessful) {
                    storeUserDetailsAndDeviceId(deviceId)
                } else {
                    // Any failure, a rejected request or a missing public key, emits false on both
                    // streams.
                    savedPIN.value = SingleEvent(false)
                    registerDeviceSuccess.value = SingleEvent(false)
                }
            } else {
                savedPIN.value = SingleEvent(false)
                registerDeviceSuccess.value = SingleEvent(false)
            }

        }
    }

    private fun storeUserDetailsAndDeviceId(deviceId: String) {
        viewModelScope.launch {
            // Missing user fields are stored as empty strings.
            BaseApplication.preferenceStore?.addSecuredUserDetailsAndDeviceId(SessionState.user?.id.orEmpty(), deviceId, SessionState.user?.firstName.orEmpty())
            savedPIN.value = SingleEvent(true)
            registerDeviceSuccess.value = SingleEvent(true)
        }
    }

    /**
     * A negative index, an index out of range or the already selected org changes nothing.
     */
    private fun updateSelectedOrg(selectedIndex: Int) {
        if(selectedIndex < 0)
            return
        val selectedOrgId = selectedOrgIdLiveData.value
        val selectedOrg = associatedOrgs.getOrNull(selectedIndex)
        if (selectedOrg != null && selectedOrgId != selectedOrg.id) {
            val firstAssociatedOrg = selectedOrg.associatedOrganizations?.getOrNull(0)
            mSelectedOrgIdLiveData.value = selectedOrg.id
            // Changing the parent resets the child to its first associated org, or to null when it
            // has none.
            mSelectedChildOrgIdLiveData.value = firstAssociatedOrg?.id
            viewModelScope.launch {
                SessionState.updateSelectedOrg(selectedOrg, firstAssociatedOrg)
            }
        }
    }

    /**
     * Only ids found among the current parent's associatedOrganizations are accepted, and
     * reselecting the current child does nothing.
     */
    fun updateSelectedChildOrg(orgIdentifier: String) {
        val selectedOrg = selectedOrgLiveData.value
        val selectedChildOrgId = selectedChildOrgIdLiveData.value
        val selectedChildOrg = selectedOrg?.org?.associatedOrganizations?.firstOrNull { org -> org.id == orgIdentifier }

        if (selectedChildOrg != null && selectedChildOrgId != selectedChildOrg.id
            && selectedOrg?.org != null) {
            mSelectedChildOrgIdLiveData.value = selectedChildOrg.id
            viewModelScope.launch {
                SessionState.updateSelectedOrg(selectedOrg.org, selectedChildOrg)
            }
        }
    }

    fun updateSelectedOrg(orgIdentifier: String) {
        // An unknown id gives -1, which the index overload ignores.
        val selectedOrgIndex = associatedOrgs.indexOfFirst{ it.id ==  orgIdentifier}

        updateSelectedOrg(selectedOrgIndex)

    }

    companion object {
        /**
         * Keystore alias shared by the PIN encryption and decryption ciphers.
         */
        const val PIN_KEY = "pin_key"
    }
}
