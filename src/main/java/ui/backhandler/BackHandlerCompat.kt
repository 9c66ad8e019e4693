/*
 * Groups platform calls that need API 33 or choose an API by SDK level: back-invoked dispatcher
 * registration, typed Parcelable reads, package info lookup, accessibility node queries and editor
 * bounds for the input method. Methods marked RequiresApi(33) leave the version check to the
 * caller; getPackageInfoCompat is the only one that branches on SDK_INT itself. The untyped
 * register and unregister methods cast their arguments, so anything other than an
 * OnBackInvokedDispatcher and an OnBackInvokedCallback throws ClassCastException. The popup
 * variants act only when LayoutUpdater.supportsBackCallback accepts the callback.
 */
package ui.backhandler

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.accessibility.AccessibilityNodeInfo
import android.view.inputmethod.CursorAnchorInfo
import android.view.inputmethod.EditorBoundsInfo
import android.window.OnBackInvokedCallback
import android.window.OnBackInvokedDispatcher
import androidx.annotation.RequiresApi
import androidx.compose.ui.graphics.A_2
import androidx.compose.ui.window.K_2
import backpress.OverlayBackCallback
import geometry.Bounds
import java.util.ArrayList
import layout.LayoutUpdater

object BackHandlerCompat {

    @RequiresApi(33)
    fun getBackDispatcher(activity: Activity): OnBackInvokedDispatcher {
        return activity.onBackInvokedDispatcher
    }

    /**
     * Uses default priority, so overlay-priority callbacks such as the popup ones below are
     * invoked first.
     */
    @RequiresApi(33)
    fun registerDispatcherCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher).registerOnBackInvokedCallback(
        /* priority = */ OnBackInvokedDispatcher.PRIORITY_DEFAULT,
            callback as OnBackInvokedCallback,
        )
    }

    @RequiresApi(33)
    fun unregisterDispatcherCallback(dispatcher: Any, callback: Any) {
        (dispatcher as OnBackInvokedDispatcher)
            .unregisterOnBackInvokedCallback(callback as OnBackInvokedCallback)
    }


    /**
     * Flags of 0 on both paths request no optional fields; an unknown package throws
     * NameNotFoundException rather than returning null.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getPackageInfoCompat(manager: PackageManager, packageName: String): PackageInfo {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            manager.getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0))
        } else {
            @Suppress("DEPRECATION")
            manager.getPackageInfo(packageName, 0)
        }
    }

    @RequiresApi(33)
    fun getParcelableCompat(bundle: Bundle, key: String, clazz: Class<*>): Any? {
        return bundle.getParcelable(key, clazz)
    }

    @RequiresApi(33)
    fun getParcelableArrayListCompat(
        bundle: Bundle,
        key: String,
        clazz: Class<*>
    ): ArrayList<*>? {
        return bundle.getParcelableArrayList(key, clazz)
    }

    @RequiresApi(33)
    fun getParcelableExtraCompat(
        intent: Intent,
        key: String,
        clazz: Class<*>
    ): Any? {
        return intent.getParcelableExtra(key, clazz)
    }

    @RequiresApi(33)
    fun getNodeUniqueId(info: AccessibilityNodeInfo): String? {
        return info.uniqueId
    }

    @RequiresApi(33)
    fun isNodeTextSelectable(info: AccessibilityNodeInfo): Boolean {
        return info.isTextSelectable
    }

    fun registerBackCallback(popupLayout: K_2, callback: OverlayBackCallback) {
        if (LayoutUpdater.supportsBackCallback(callback)) {

            // If no dispatcher is found, the callback is skipped without any report, so back
            // presses are not intercepted.
            val dispatcher = popupLayout.findOnBackInvokedDispatcher()
            dispatcher?.registerOnBackInvokedCallback(
                OnBackInvokedDispatcher.PRIORITY_OVERLAY,
                callback
            )
        }
    }

    fun unregisterBackCallback(popupLayout: K_2, callback: OverlayBackCallback) {
        if (LayoutUpdater.supportsBackCallback(callback)) {
            // When the lookup yields null, nothing is unregistered.
            val dispatcher = popupLayout.findOnBackInvokedDispatcher()
            dispatcher?.unregisterOnBackInvokedCallback(
                callback
            )
        }
    }

    /**
     * Editor and handwriting bounds both come from the same rect, so the handwriting area matches
     * the editor area.
     */
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun applyEditorBounds(builder: CursorAnchorInfo.Builder, rect: Bounds) {
        builder.setEditorBoundsInfo(
            EditorBoundsInfo.Builder()
                .setEditorBounds(A_2.v(rect))
                .setHandwritingBounds(A_2.v(rect))
                .build()
        )
    }
}
