package app.dispatch

import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The bottom sheet's settling step that R8 merged under the name app.dispatch.SettleRunnable (kind 0, posted by
 * SheetCallback kind 0): clears the tracker's posted flag and moves the sheet to the state it was asked for.
 */
class SettleRunnable(private val kind: Int, private val tracker: SheetCallback) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                tracker.flag = false
                (tracker.target as BottomSheetBehavior<*>).state = tracker.number
            }
            else -> throw IllegalArgumentException("app.dispatch.SettleRunnable kind $kind")
        }
    }
}
