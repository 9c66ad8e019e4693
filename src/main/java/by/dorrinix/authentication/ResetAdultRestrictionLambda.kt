package by.dorrinix.authentication

import retrofit2.Response

/**
 * Resets the session flag and the accepted adult restriction for each
 * server logout response.
 */
internal class ResetAdultRestrictionLambda(
    private val owner: AuthRepository
) {
    fun run(response: Response<*>) {
        (owner as AuthRepositoryImpl).sessionFlagHolder.value.flag.getAndSet(false)
        owner.adultPreferences.value.preferences.edit()
            .putBoolean("ADULT_RESTRICTION_ACCEPTED", false)
            .apply()
    }
}
