package by.dorrinix.authentication

import android.app.Activity

/**
 * A logout a screen asks for (SocialRegisterAction2 kind 9, which then tells the app's bus and closes [activity]):
 * the session ends on the server and on the device, and the accounts' listeners are told.
 */
fun AuthRepository.logout(@Suppress("UNUSED_PARAMETER") activity: Activity?) {
    logout(remoteLogout = true, triggerCallbacks = true)
}
