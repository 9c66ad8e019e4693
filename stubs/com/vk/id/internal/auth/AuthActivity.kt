// Stand-in: the VK ID sign-in SDK's auth screen (com.vk.id.internal.auth.AuthActivity) and its start step, as the
// app's R8-merged lambdas call them (SocialRegisterAction2 kinds 6 and 7): e(activity, intent) takes the screen's new
// intent; the start step (`AuthActivity$handleStartAuth$1`.b) has no VK app or browser to hand the sign-in to on this
// machine, so the screen closes and the sign-in answers nothing.
package com.vk.id.internal.auth

import android.app.Activity
import android.content.Intent

open class AuthActivity : Activity() {
    companion object {
        @JvmStatic
        fun e(activity: AuthActivity, intent: Intent) {
            activity.intent = intent
        }
    }
}

class `AuthActivity$handleStartAuth$1` {
    companion object {
        @JvmStatic
        fun b(activity: AuthActivity, @Suppress("UNUSED_PARAMETER") args: vkauth.AuthStartArgs) {
            activity.finish()
        }
    }
}
