// Stand-in (Facebook SDK): FacebookCallback, the app's answer to a login: onSuccess with the login's access token,
// onCancel, onError.
package com.facebook

interface FacebookCallback<T> {
    fun onSuccess(result: T)

    fun onCancel()

    fun onError(error: Exception)
}
