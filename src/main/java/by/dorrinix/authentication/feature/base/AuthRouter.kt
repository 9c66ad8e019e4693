package by.dorrinix.authentication.feature.base

/** The auth sheet's navigation events its view models send through AuthEventFlow. */
sealed class AuthRouter {
    /** The sign-in succeeded: the sheet closes with the signed-in account. */
    object CloseWithSuccess : AuthRouter()
}
