// Stand-in for a sign-in SDK (Facebook): the access-token refresh request's description (grant type and graph path)
// under the invented name sdk.RefreshTokenInfo.
package sdk

interface RefreshTokenInfo {
    fun grantType(): String

    fun graphPath(): String
}
