/*
 * Builds the HTTP header maps that repositories attach to their API calls. headers chooses a
 * bearer token by service index, taking it from the given Tokens or else from SessionState, and
 * always adds the portal token and an org id before calling buildHeaders. authLessHeaders passes
 * an empty token. buildHeaders merges the fixed headers with any extra pairs and then drops the
 * ones whose value is null.
 */
package com.lornevan.fmhprovider.data.repository

import android.os.Build
import com.lornevan.fmhprovider.data.models.internal.Tokens
import com.lornevan.fmhprovider.data.services.DashboardApi
import com.lornevan.fmhprovider.data.services.PortalApi
import com.lornevan.fmhprovider.data.services.SessionState
import com.lornevan.fmhprovider.data.services.TelemedApi
import java.util.Locale

interface BaseRepository {

    /**
     * Each token and the org id fall back to SessionState when the argument or its field is null,
     * so headers(2) with no arguments uses SessionState.tokens.telemedToken.
     */
    fun headers(service: Int, tokens: Tokens? = null, orgId: String? = null): Map<String, String> {
        // 0 = portal, 1 = dashboard, 2 = telemed
        val jwt = when (service) {
            0 -> tokens?.portalToken ?: SessionState.tokens.portalToken
            1 -> tokens?.dashboardToken ?: SessionState.tokens.dashboardToken
            2 -> tokens?.telemedToken ?: SessionState.tokens.telemedToken
            else -> ""
        }

        // always pass the portal token
        val portalToken = tokens?.portalToken ?: SessionState.tokens.portalToken

        // The portal token goes in as the session header for every service, and a null orgId falls
        // back to SessionState.queryOrgId.
        return buildHeaders(
            token = jwt,
            portalSession = portalToken,
            orgId = orgId ?: SessionState.queryOrgId
        )
    }

    fun authLessHeaders(): Map<String, String> {
        // Portal session and org id are left null, so those two headers are removed and
        // Authorization is sent as "Bearer " followed by the empty token.
        return buildHeaders("")
    }

    companion object {

        /**
         * These are the messages repositories put in the IllegalArgumentException they return for
         * an empty id.
         */
        const val DEVICE_ID_EMPTY = "Device id should not be empty"
        const val ON_DEMAND_ID_EMPTY = "On Demand appointment id should not be empty"
        const val SCHEDULED_ID_EMPTY = "Scheduled appointment id should not be empty"
        const val PARTICIPANT_ID_EMPTY = "Participant id should not be empty"
        const val MISSING_ORG_ID = "Missing required parameter: orgId == "


        /**
         * lang comes from the default locale's language code and falls back to "en" when that code
         * is empty.
         */
        private fun buildHeaders(
            token: String?,
            lang: String = Locale.getDefault().language.ifEmpty { "en" },
            portalSession: String? = null,
            orgId: String? = null,
            userAgent: String = "FMHDA Android OS: ${Build.VERSION.SDK_INT}",
            contentType: String = "application/json; charset=utf-8",
            vararg extra: Pair<String, String>
        ): Map<String, String> {
            // Known headers
            val known = mapOf(
                "Authorization" to "Bearer $token",
                "x-lornevan-lang" to lang,
                "User-Agent" to userAgent,
                "Content-Type" to contentType,
                "X-FMH-PORTALSESSION" to portalSession,
                "X-FMH-ORGANIZATION" to orgId
            )

            val merged: Map<String, String?> =
                if (known.isEmpty()) {
                    when (extra.size) {
                        0 -> emptyMap()
                        1 -> mapOf(extra.first())
                        else -> LinkedHashMap<String, String?>().apply { putAll(extra) }
                    }
                } else {
                    // A LinkedHashMap keeps the headers in insertion order, and any extra pair
                    // with the same key overwrites the fixed header.
                    LinkedHashMap<String, String?>(known).apply { putAll(extra) }
                }

            // drop headers whose value is null
            @Suppress("UNCHECKED_CAST")
            return merged.filterValues { it != null } as Map<String, String>
        }

    }

    /**
     * DeviceRepository resolves this through EntryPoints.get to obtain PortalApi without
     * constructor injection.
     */
    interface RepoServiceInjector {
        val portalApi: PortalApi
        val telemedApi: TelemedApi
        val dashboardApi: DashboardApi
    }
}
