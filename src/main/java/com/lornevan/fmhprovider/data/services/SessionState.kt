/*
 * Holds the signed-in session as a shared instance that can be replaced, and exposes its
 * selections, user, permissions and tokens through companion properties. startNewSession hands the
 * preferences and tokens to SessionDataBuilder, whose callback installs a TokenManager and the
 * built data on the current shared instance. clear tears down the token manager, stops the logout
 * timer, restarts the login selector and swaps in a fresh instance. The selection setters write
 * through to instance.data, so they have no effect while no data is loaded. The update functions
 * also persist changes to the preference store.
 */
package com.lornevan.fmhprovider.data.services

import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.PreferenceStore
import com.lornevan.fmhprovider.activities.login.LoginSelectorActivity
import com.lornevan.fmhprovider.data.models.internal.Tokens
import com.lornevan.fmhprovider.data.models.organizations.Organization
import com.lornevan.fmhprovider.data.models.organizations.User
import com.lornevan.fmhprovider.data.models.shared.UserAppPermissions
import com.lornevan.fmhprovider.utility.LogoutTimer
import timber.log.Timber

class SessionState {
    private var data: SessionData? = null
    private lateinit var tokenManager: TokenManager

    @Synchronized
    private fun logout() {
        // The expired flag is read before the timer is stopped and destroyed, so the login screen
        // still receives it. A missing timer counts as not expired.
        val expired = LogoutTimer.getInstance()?.isExpired ?: false
        LogoutTimer.getInstance()?.stop()
        LogoutTimer.destroyInstance()
        LoginSelectorActivity.restartLoginSelectorActivity(BaseApplication.mInstance.applicationContext, expired)
    }

    fun clear() {
        // also nulls data first, and run executes only if data was non-null, so a repeated clear
        // does nothing. Inside run, this is the old SessionData, hence the qualified
        // this@SessionState below.
        data?.also { data = null}?.run {
            // tokenManager is lateinit and is set only by the builder callback, so a session whose
            // build never finished has none to destroy.
            if (this@SessionState::tokenManager.isInitialized) {
                tokenManager.destroy()
            }
            logout()
            // Later companion reads go to this fresh instance, which has no data or token manager.
            instance = SessionState()
        }
    }


    fun startNewSession(
        preferences: String,
        tokens: Tokens,
        onError: () -> Unit,
        onNext: (Int) -> Unit
    ) {
        // A leftover session is cleared first, which also runs logout and restarts the login
        // selector.
        if (data != null) {
            Timber.d(InstantiationException("Session Data should be null"))
            clear()
        }

        SessionDataBuilder(
            preferences,
            tokens,
            onNext,
            onError
        ) { tokenSource: Tokens, sessionDataObj: SessionData ->
            // The session goes to the shared instance, which clear() above may have replaced.
            instance.tokenManager = TokenManager(tokenSource)
            instance.data = sessionDataObj
        }.create()

    }

    companion object {
        var instance = SessionState()
            private set

        var selectedProviderId: String?
            get() = instance.data?.selectedProviderId
            private set(value) { instance.data?.selectedProviderId = value }

        var selectedViewOptionId: String?
            get() = instance.data?.selectedViewOptionId
            private set(value) { instance.data?.selectedViewOptionId = value }

        var selectedOrgAndChildPair: Pair<Organization?, Organization?>
            get() {
                val org = instance.data?.selectedOrganization
                val childOrg = instance.data?.selectedChildOrganization
                return Pair(org, childOrg)
            }
            private set(value) {
                instance.data?.selectedOrganization = value.first
                instance.data?.selectedChildOrganization = value.second
            }

        /**
         * The child id wins when present. For example, with a parent "A" and no child, the result
         * is "A".
         */
        val queryOrgId: String?
            get() = selectedOrgAndChildPair.second?.id ?: selectedOrgAndChildPair.first?.id

        suspend fun updateSelectedOrg(organization: Organization, optionalChildOrg: Organization?) {
                    // Choosing a different parent resets the provider and view selections and
                    // switches the telemed token. The child defaults to the parent's first
                    // associated organization, or null if there are none.
                    if (selectedOrgAndChildPair.first?.id != organization.id) {
                selectedProviderId = null
                selectedViewOptionId = null
                selectedOrgAndChildPair = Pair(organization, optionalChildOrg ?: organization.associatedOrganizations?.firstOrNull())
                BaseApplication.preferenceStore?.updateSelectedOrgId(organization.id)
                BaseApplication.preferenceStore?.updateSelectedChildOrgId(selectedOrgAndChildPair.second?.id ?: "")
                instance.tokenManager.setNewTelemedToken(organization.id)
            } else if (optionalChildOrg != null && selectedOrgAndChildPair.second?.id != optionalChildOrg.id) {
                selectedProviderId = null
                selectedViewOptionId = null
                selectedOrgAndChildPair = Pair(selectedOrgAndChildPair.first, optionalChildOrg ?: organization.associatedOrganizations?.firstOrNull())
                BaseApplication.preferenceStore?.updateSelectedChildOrgId(selectedOrgAndChildPair.second?.id ?: "")
            }
            // The timeout is refreshed on every call, even when nothing changed.
            LogoutTimer.updateAppTimeout(organization.timeoutThreshold)
        }

        val associatedOrgs: List<Organization>
            get() = instance.data?.associatedOrganizations ?: listOf()

        val user: User?
            get() = instance.data?.user

        val userPermissions: UserAppPermissions?
            get() = instance.data?.userAppPermissions

        val tokens: Tokens
            get() = instance.tokenManager.tokens

        suspend fun updateSelectedProvider(id: String?) {
            // The value is persisted only when it changes, and null is stored as an empty string.
            if (id != selectedProviderId) {
                selectedProviderId = id
                BaseApplication.preferenceStore?.updateSelectedAssociatedProvider(id.orEmpty())
            }
        }

        suspend fun updateSelectedViewOption(id: String?) {
            // Like updateSelectedProvider, this writes and persists only on a change, with null
            // stored as an empty string.
            if (id != selectedViewOptionId) {
                selectedViewOptionId = id
                BaseApplication.preferenceStore?.updateSelectedViewOption(id.orEmpty())
            }
        }
    }
}
