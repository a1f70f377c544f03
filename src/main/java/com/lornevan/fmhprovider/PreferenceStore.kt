/*
 * Keeps a user's login list, organisation selections, environment number and PIN-related values in
 * one Preferences DataStore file named "user_preferences", reached through a single shared
 * instance. Reads go through userPreferencesFlow, which turns each stored map into a full
 * UserPreferences snapshot, substituting "", 0 or false for absent keys; two LiveData views are
 * derived from that flow. Each write is a suspend function running one dataStore.edit block, so
 * keys set together are applied together. Selections form a hierarchy: changing the org clears the
 * child org, provider and view option, and changing the child org clears the last two.
 */
package com.lornevan.fmhprovider

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map
import timber.log.Timber
import java.io.IOException

class PreferenceStore private constructor(context: Context) {
    /**
     * These names are the keys stored on disk; renaming one leaves the old value unread, and
     * readers then get the default.
     */
    object PreferenceKeys {
        val loginString = stringPreferencesKey("login_string")
        val selectedOrgId = stringPreferencesKey("selected_org_id")
        val selectedChildOrgId = stringPreferencesKey("selected_child_org_id")
        val selectedAssociatedProviderId = stringPreferencesKey("selected_associated_provider_id")
        val selectedViewOptionId = stringPreferencesKey("selected_view_option_id")
        val environment = intPreferencesKey("environment")
        val hasSavedCredentials = booleanPreferencesKey("has_saved_credentials")
        val userId = stringPreferencesKey("user_id")
        val deviceId = stringPreferencesKey("device_id")
        val isPinSetup = booleanPreferencesKey("is_pin_setup")
        val registeredName = stringPreferencesKey("registered_name")
        val encryptedPin = stringPreferencesKey("encrypted_pin")
        val keyParts = stringPreferencesKey("key_parts")
    }

    /**
     * Snapshot of all thirteen stored values; no field is nullable because userPreferencesFlow
     * supplies a default for each missing key, and the 0 default here matches the fallback used
     * there.
     */
    data class UserPreferences(
        val loginPairs: String,
        val selectedOrgId: String,
        val selectedChildOrgId: String,
        val selectedAssociatedProviderId: String,
        val selectedViewOptionId: String,
        val selectedEnvironment: Int = 0,
        val hasSavedCredentials: Boolean,
        val securedUserId: String,
        val deviceId: String,
        val isPinSetup: Boolean,
        val registeredName: String,
        val encryptedPIN: String,
        val keyParts: String,
    )

    /**
     * The scope runs on the IO dispatcher with a SupervisorJob, so a failed child job does not
     * cancel the scope. DataStore expects one active instance per file in a process, and
     * getInstance limits creation to one object.
     */
    private val dataStore = PreferenceDataStoreFactory.create(
        scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    ) { context.preferencesDataStoreFile("user_preferences") }

    companion object {
        @Volatile
        private var INSTANCE: PreferenceStore? = null

        /**
         * Double-checked locking: the outer read skips the lock once INSTANCE is set, and the
         * inner check stops two threads that both saw null from each creating a store. Only the
         * first caller's context is used; later arguments are ignored.
         */
        fun getInstance(context: Context): PreferenceStore {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: PreferenceStore(context).also { INSTANCE = it }
            }
        }
    }

    /**
     * Every emission of dataStore.data becomes a complete UserPreferences, so an edit to any
     * single key still delivers the whole snapshot to collectors.
     */
    val userPreferencesFlow: Flow<UserPreferences> = dataStore.data
        .catch { exception ->
            // A read failure falls back to empty preferences; anything else is rethrown
            if (exception is IOException) {
                Timber.d(exception)
                emit(emptyPreferences())
            } else {
                throw exception
            }
        }
        .map { preferences ->
            UserPreferences(
                loginPairs = preferences[PreferenceKeys.loginString] ?: "",
                selectedOrgId = preferences[PreferenceKeys.selectedOrgId] ?: "",
                selectedChildOrgId = preferences[PreferenceKeys.selectedChildOrgId] ?: "",
                selectedAssociatedProviderId = preferences[PreferenceKeys.selectedAssociatedProviderId] ?: "",
                selectedViewOptionId = preferences[PreferenceKeys.selectedViewOptionId] ?: "",
                selectedEnvironment = preferences[PreferenceKeys.environment] ?: 0,
                hasSavedCredentials = preferences[PreferenceKeys.hasSavedCredentials] ?: false,
                securedUserId = preferences[PreferenceKeys.userId] ?: "",
                deviceId = preferences[PreferenceKeys.deviceId] ?: "",
                isPinSetup = preferences[PreferenceKeys.isPinSetup] ?: false,
                registeredName = preferences[PreferenceKeys.registeredName] ?: "",
                encryptedPIN = preferences[PreferenceKeys.encryptedPin] ?: "",
                keyParts = preferences[PreferenceKeys.keyParts] ?: ""
            )
        }

    /**
     * Each property calls asLiveData separately, so each collects the flow on its own while it has
     * active observers.
     */
    val securedUserIdLiveData = userPreferencesFlow.asLiveData().map { it.securedUserId }
    val keyPartsLiveData = userPreferencesFlow.asLiveData().map { it.keyParts }

    /**
     * Runs only inside an edit block, so these clears commit in the same transaction as the org
     * change. Values are set to "" rather than removed, which readers see the same way.
     */
    private fun clearOrgAssociatedValues(preferences: MutablePreferences) {
        preferences[PreferenceKeys.selectedAssociatedProviderId] = ""
        preferences[PreferenceKeys.selectedViewOptionId] = ""
    }


    /**
     * Builds a comma-joined list with no de-duplication: with "a" stored, adding "b" gives "a,b",
     * and adding "a" again gives "a,a"; the first call stores the login alone.
     */
    suspend fun addLoginPair(login: String) {
        dataStore.edit { preferences ->
            val current = preferences[PreferenceKeys.loginString]
            val newValue = if (current == null) login else "${current},$login"
            preferences[PreferenceKeys.loginString] = newValue
        }
    }

    /**
     * Sets isPinSetup to true together with the identity fields but does not write encryptedPin;
     * persistEncryptedPIN stores that separately.
     */
    suspend fun addSecuredUserDetailsAndDeviceId(
        userId: String,
        deviceId: String,
        name: String
    ) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.userId] = userId
            preferences[PreferenceKeys.deviceId] = deviceId
            preferences[PreferenceKeys.registeredName] = name
            preferences[PreferenceKeys.isPinSetup] = true
        }
    }

    /**
     * Resets all six PIN and identity keys in one transaction; login pairs, hasSavedCredentials,
     * environment and selections are left as they are.
     */
    suspend fun clearPINData() {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.isPinSetup] = false
            preferences[PreferenceKeys.encryptedPin] = ""
            preferences[PreferenceKeys.userId] = ""
            preferences[PreferenceKeys.registeredName] = ""
            preferences[PreferenceKeys.deviceId] = ""
            preferences[PreferenceKeys.keyParts] = ""
        }
    }

    suspend fun persistEncryptedPIN(encryptedPin: String, userName: String) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.encryptedPin] = encryptedPin
            preferences[PreferenceKeys.registeredName] = userName
        }
    }

    suspend fun saveKeyParts(keyParts: String) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.keyParts] = keyParts
        }
    }

    suspend fun updateHasSavedCredentials(savedCredentials: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.hasSavedCredentials] = savedCredentials
        }
    }

    /**
     * A blank ID returns early, so this method can never clear the selection; only
     * updateSelectedChildOrgId, updateSelectedOrgId or an environment reset do that. The inner
     * check writes only when the value differs.
     */
    suspend fun updateSelectedAssociatedProvider(associatedProviderId: String) {
        if (associatedProviderId.isBlank()) {
            return
        }

        dataStore.edit { preferences ->
            if (associatedProviderId != preferences[PreferenceKeys.selectedAssociatedProviderId]) {
                preferences[PreferenceKeys.selectedAssociatedProviderId] = associatedProviderId
            }
        }
    }

    /**
     * Leaves selectedOrgId unchanged; only the provider and view option beneath the child org are
     * cleared.
     */
    suspend fun updateSelectedChildOrgId(childOrgId: String) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.selectedChildOrgId] = childOrgId
            clearOrgAssociatedValues(preferences)
        }
    }

    /**
     * With resetUser true all four selection keys are cleared, a wider reset than
     * clearOrgAssociatedValues; with false only the environment number is written.
     */
    suspend fun updateSelectedEnvironment(selectedEnvironment: Int, resetUser: Boolean) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.environment] = selectedEnvironment
            if (resetUser) {
                preferences[PreferenceKeys.selectedAssociatedProviderId] = ""
                preferences[PreferenceKeys.selectedViewOptionId] = ""
                preferences[PreferenceKeys.selectedChildOrgId] = ""
                preferences[PreferenceKeys.selectedOrgId] = ""
            }
        }
    }

    /**
     * Top of the selection hierarchy: the child org is cleared along with the provider and view
     * option, all in the same edit as the new org.
     */
    suspend fun updateSelectedOrgId(orgId: String) {
        dataStore.edit { preferences ->
            preferences[PreferenceKeys.selectedOrgId] = orgId
            preferences[PreferenceKeys.selectedChildOrgId] = ""
            clearOrgAssociatedValues(preferences)
        }
    }

    /**
     * Follows the same rule as updateSelectedAssociatedProvider: blank input is ignored, and an
     * unchanged value is not rewritten.
     */
    suspend fun updateSelectedViewOption(viewOptionId: String) {
        if (viewOptionId.isBlank()) {
            return
        }

        dataStore.edit { preferences ->
            if (viewOptionId != preferences[PreferenceKeys.selectedViewOptionId]) {
                preferences[PreferenceKeys.selectedViewOptionId] = viewOptionId
            }
        }
    }
}
