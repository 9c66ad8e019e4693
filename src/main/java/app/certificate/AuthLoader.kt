package app.certificate

import by.dorrinix.sm.feature.task_close.DispatchingAdapter

/**
 * The auth sheet's Facebook sign-in: [callback] is the callback the sheet hands to the Facebook login, and a view model
 * sets [onSuccess] and [onFailure] before each login (BaseViewModel.authenticateWithFacebook), for the signed-in
 * result and the failure. One instance per Koin graph, like AuthEventFlow.
 */
class AuthLoader(val callback: DispatchingAdapter) {

    var onSuccess: (Any?) -> Any? = {}

    var onFailure: (Throwable) -> Any? = {}
}
