// Stand-in: a class of R8-merged static helpers under the minified name com.facebook.appevents.cloudbridge.c_2.
// t: Koin's getScopeId, the id of the scope a component owns. c(view): an AnimatorSet that shrinks and fades the view
// out, then hides it; m(view): an AnimatorSet that shows the view and grows and fades it in (the upload row's status
// icons). B/D: a theme attribute's value (Material's MaterialAttributes.resolve / resolveTypedValueOrThrow).
package com.facebook.appevents.cloudbridge

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import org.koin.core.component.getScopeId

object c_2 {
    @JvmStatic
    fun t(component: Any): String = component.getScopeId()

    @JvmStatic
    fun c(view: View): AnimatorSet = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f),
            ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, 0f),
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, 0f)
        )
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
            }
        })
    }

    @JvmStatic
    fun m(view: View): AnimatorSet = AnimatorSet().apply {
        playTogether(
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f),
            ObjectAnimator.ofFloat(view, View.SCALE_X, 0f, 1f),
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 0f, 1f)
        )
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                view.visibility = View.VISIBLE
            }
        })
    }

    /** s(context): the id of the app's build as the tracer reports it (package name and version code). */
    @JvmStatic
    fun s(context: android.content.Context): String {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        return context.packageName + ":" + androidx.core.content.pm.PackageInfoCompat.getLongVersionCode(info)
    }

    /** B(context, attr): the theme's value of the attribute, or null when the theme doesn't set it (Material's resolve). */
    @JvmStatic
    fun B(context: android.content.Context, attr: Int): android.util.TypedValue? =
        com.google.android.material.resources.MaterialAttributes.resolve(context, attr)

    /** D(context, attr, component): the theme's value of the attribute; throws, naming the component, when it is unset. */
    @JvmStatic
    fun D(context: android.content.Context, attr: Int, component: String?): android.util.TypedValue =
        com.google.android.material.resources.MaterialAttributes.resolveTypedValueOrThrow(context, attr, component ?: "")
}
