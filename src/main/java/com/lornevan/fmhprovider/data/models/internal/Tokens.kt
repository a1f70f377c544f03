/*
 * Holds the portal, dashboard and optional telemed token strings, and derives a user id once, at
 * construction, by decoding a token's base64url payload into AuthPayload, trying the portal token
 * first. setToken later swaps tokens by numeric type without recomputing that id, and
 * createUserWherePreviouslyNull builds a User from the portal token's claims.
 */
package com.lornevan.fmhprovider.data.models.internal

import android.util.Base64
import com.lornevan.fmhprovider.BaseApplication
import com.lornevan.fmhprovider.data.models.organizations.User

data class Tokens(
    private var portalTokenField : String,
    private var dashboardTokenField : String,
    private var telemedTokenField : String? = null,
    private var userIdField: String? = null
) {

    val portalToken get() : String {
        return portalTokenField
    }

    val dashboardToken get() : String{
        return dashboardTokenField
    }

    val telemedToken get() : String{
        return telemedTokenField ?: ""
    }

    val userId get(): String {
        return userIdField ?: ""
    }

    /**
     * Runs after the constructor fields are set, so userId reflects only the tokens passed at
     * construction.
     */
    init {
        setUserId()
    }


    // Decodes the payload segment of a JWT, or returns null if the token has no payload segment
    private fun decodeToken(token : String) : String? {
        val splitToken = token.split(".")
        return if(splitToken.size >= 2) {
            val unsignedToken = splitToken[1]
            var paddedToken = unsignedToken
            // Pads the segment to a multiple of four for the decoder, e.g. a 10-character payload
            // gets two '=' to reach 12.
            while (paddedToken.length % 4 != 0) {
                paddedToken += "="
            }
            val decodedBytes = Base64.decode(paddedToken, Base64.URL_SAFE)
            String(decodedBytes, Charsets.UTF_8)
        } else { null }
    }

    private fun getUserId(token : String?) : String? {
        var userId : String? = null
        val decoded = token?.let{ decodeToken(it) }
        // With no payload segment, decoded is null, Gson's fromJson returns null, and the method
        // returns null.
        val tokenObject = BaseApplication.INTERNAL_GSON.fromJson(decoded, AuthPayload::class.java)
        tokenObject?.unique_name?.let{
            userId = it
        }
        // unique_name wins; USERID is used only when unique_name is absent.
        if(tokenObject?.unique_name == null){
            userId = tokenObject?.USERID
        }
        return userId
    }

    private fun setUserId(){
        // The dashboard token is consulted only when the portal token yields null; if both do,
        // userId reads as an empty string.
        userIdField = getUserId(portalToken) ?: getUserId(dashboardToken)
    }

    internal fun createUserWherePreviouslyNull(): User{
        val decoded = decodeToken(portalToken)
        // A portal token with no payload segment leaves portalJWT null, and the property reads
        // below then throw.
        val portalJWT = BaseApplication.INTERNAL_GSON.fromJson(decoded, PortalJWT::class.java)
        // The unchecked cast passes for any List; a scalar claim fails the cast and becomes a
        // one-element list of its text, e.g. "abc" becomes ["abc"].
        val orgId = try {
            @Suppress("UNCHECKED_CAST")
            portalJWT.userOrgId as List<String>
        }catch(e : Throwable){
            listOf(portalJWT.userOrgId.toString())
        }


        return User(
            emailAddress = portalJWT.email ?: "",
            firstName = portalJWT.givenName ?: "",
            id = portalJWT.userId,
            isAssociatedToAllOrgs = portalJWT.associateAllOrgs,
            isInternalAdmin = false,
            isInternalUser = portalJWT.internalUser,
            isMultipleSingleOrg = false,
            lastName = portalJWT.familyName ?: "",
            organizations = orgId,
            status = 0,
            fullName = listOfNotNull(portalJWT.givenName, portalJWT.familyName).joinToString(" "),
        )

    }


    fun setToken(type : Int, token : ResponseToken){
        setToken(type, token.token)

    }

    fun setToken(type : Int, token : String){
        // Types 0, 1 and 2 select portal, dashboard and telemed; any other value is ignored.
        when(type){
            0 -> { portalTokenField = token }
            1 -> { dashboardTokenField = token }
            2 -> { telemedTokenField = token }
        }
    }

    fun tokensFound() : Boolean {
        // The telemed token is not required.
        return !(dashboardToken.isBlank() || portalToken.isBlank())
    }

    override fun toString(): String {
        val portal = portalToken
        val dashboard = dashboardToken
        val telemed = telemedToken.ifEmpty { "Empty" }
        val user = userId.ifEmpty{ "Empty" }

        return arrayOf(
            "Portal Token:" to portal ,
            "Dashboard Token:" to dashboard,
            "Telemed Token:" to telemed,
            "User:" to user)
            .asList()
            .joinToString("\n") { (key, value) -> "$key: $value" }

    }

}
