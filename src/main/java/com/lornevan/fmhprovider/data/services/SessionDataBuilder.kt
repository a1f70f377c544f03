/*
 * Builds a session in a fixed sequence on the main dispatcher. Organizations are fetched first,
 * and the selection is restored from saved preferences or defaulted to the first entries. Then the
 * portal token is renewed and a telemed token is obtained for the selected organization, and after
 * that the user and their permissions are loaded. Each step reports a string resource through
 * onNext, and all steps write into one shared SessionData and Tokens. Any thrown error stops the
 * chain and calls onError, so the order matters: the token and user steps need a selected
 * organization, and permissions need a user.
 */
package com.lornevan.fmhprovider.data.services

import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.PreferenceStore
import com.lornevan.fmhprovider.R
import com.lornevan.fmhprovider.data.models.internal.Tokens
import com.lornevan.fmhprovider.data.models.shared.UserAppPermissions
import com.lornevan.fmhprovider.data.repository.LoginRepository
import com.lornevan.fmhprovider.data.repository.SessionRepository
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import timber.log.Timber

class SessionDataBuilder(preferencesJson: String,
                         initialTokens: Tokens,
                         private val onNext: (label: Int) -> Unit,
                         private val onError: () -> Unit,
                         private val onComplete: (Tokens, SessionData) -> Unit) {

    /**
     * Parsed once at construction, so malformed JSON throws from the constructor rather than
     * inside create.
     */
    private val userPreferences: PreferenceStore.UserPreferences = BaseApplication.INTERNAL_GSON
            .fromJson(preferencesJson, PreferenceStore.UserPreferences::class.java)


    /**
     * Same reference as initialTokens, so the setToken calls below change the caller's object too.
     */
    private val tokens = initialTokens

    init {
        // Only logs; construction continues even when tokens are missing.
        if (!initialTokens.tokensFound()) {
            Timber.d(InstantiationError("Portal and Dashboard tokens should be non-blank by now"))
        }
    }

    /**
     * Obtained through a Hilt entry point on the application context, not by constructor
     * injection.
     */
    private val sessionRepository = EntryPoints.get(BaseApplication.mInstance.applicationContext, SessionCreatorServiceInjector::class.java).sessionRepository

    private val sessionData = SessionData()

    private val job = SupervisorJob()
    /**
     * Main dispatcher, so the onNext, onComplete and onError calls made from create run on the
     * main thread.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main + job)


    suspend fun setupOrganizations() {

        onNext.invoke(R.string.loading_orgs)

        sessionData.associatedOrganizations = sessionRepository.getAssociatedOrganizations(tokens)

//      Associated organization returned; if previously selected by user { Skip default selection }
        val userSelectedOrgId = userPreferences.selectedOrgId
        // An empty saved id means no earlier selection. A saved id absent from the fetched list
        // leaves selectedOrganization null and falls through to auto-selection. For example, saved
        // "B" with orgs [A, C] selects A and overwrites the saved ids.
        if (userSelectedOrgId.isNotEmpty()) {//skip && proceed with previous saved selection

//          Organization
            sessionData.selectedOrganization = sessionData.associatedOrganizations
                    .find { it.id == userSelectedOrgId }

//          Child Organization
            val userSelectedChildOrgId = userPreferences.selectedChildOrgId
            // The child is searched only among the restored organization's children, so it stays
            // null if the parent was not found.
            if (userSelectedChildOrgId.isNotEmpty()) {
                val childOrganizations = sessionData.selectedOrganization?.associatedOrganizations
                sessionData.selectedChildOrganization = childOrganizations?.find { it.id == userSelectedChildOrgId }
            }

//          Provider
            if (userPreferences.selectedAssociatedProviderId.isNotBlank()) {
                sessionData.selectedProviderId = userPreferences.selectedAssociatedProviderId
            }

//          View Option
            if (userPreferences.selectedViewOptionId.isNotBlank()) {
                sessionData.selectedViewOptionId = userPreferences.selectedViewOptionId
            }
        }

        if (sessionData.selectedOrganization != null)
            return //skip; selection restored from preferences

//      Null Selected Organization; Auto Select
        sessionData.selectedOrganization = sessionData.associatedOrganizations.firstOrNull()
        sessionData.selectedChildOrganization = sessionData.selectedOrganization?.associatedOrganizations?.firstOrNull()

        // Saved so the next session restores this choice. An empty list stores "", which later
        // reads as no selection. Nothing is saved when preferenceStore is null.
        BaseApplication.preferenceStore?.updateSelectedOrgId(sessionData.selectedOrganization?.id ?: "")
        BaseApplication.preferenceStore?.updateSelectedChildOrgId(sessionData.selectedChildOrganization?.id ?: "")
    }

    suspend fun setupTokens() {

        onNext.invoke(R.string.authenticating)

        val updatedPortalToken = sessionRepository.renewPortalToken(tokens)
        tokens.setToken(0, updatedPortalToken)

        // An empty organization list ends up here, and the throw is caught in create and reported
        // through onError.
        val selectedOrganizationId = sessionData.selectedOrganization?.id
                ?: throw ExceptionInInitializerError("Error retrieving associated organizations")

        val repository = LoginRepository()
        val initialTelemetryToken = repository.getInitialTelemedToken(tokens, selectedOrganizationId)
        tokens.setToken(2, initialTelemetryToken)

    }

    suspend fun setupUser() {

        onNext.invoke(R.string.loading_user)

        val selectedOrganizationId = sessionData.selectedOrganization?.id
                ?: throw ExceptionInInitializerError("Error retrieving associated organizations")

        // A failed user lookup is not fatal; the fallback user is built from the tokens.
        try {
            val user = sessionRepository.getUserInfo(tokens, selectedOrganizationId)
            sessionData.user = user
        } catch (error: Throwable) {
            sessionData.user = tokens.createUserWherePreviouslyNull()
            Timber.d(ExceptionInInitializerError("Error Setting up user; Using jwt"))
        }
    }

    suspend fun setupUserPermissions() {

        onNext.invoke(R.string.loading_permissions)

        // Without a user, permissions are skipped and the session still completes.
        if (sessionData.user == null) {
            Timber.d(ExceptionInInitializerError("Error setting up permissions"))
            return
        }

        val user = sessionData.user!!
        val response = sessionRepository.getUserPermissions(user, tokens)

        // Pass it to UserAppPermissions
        sessionData.userAppPermissions = UserAppPermissions(response)
    }


    internal fun create() {

        // Returns immediately; calling create twice would run two sequences over the same shared
        // state.
        coroutineScope.launch {

            try {
                setupOrganizations()
                setupTokens()
                setupUser()
                setupUserPermissions()
                onComplete.invoke(tokens, sessionData)
                // -1 is sent in place of a string resource id, after onComplete.
                onNext.invoke(-1)
            } catch (error: Throwable) {
                Timber.w(error)
                onError.invoke()
            }
        }
    }


    /**
     * Accessor used with EntryPoints.get to reach SessionRepository.
     */
    interface SessionCreatorServiceInjector {

        val sessionRepository: SessionRepository
    }
}
