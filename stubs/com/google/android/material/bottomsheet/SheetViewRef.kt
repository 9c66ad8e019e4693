// Stand-in for a minified library member: BottomSheetBehavior's reference to its sheet view (the package-private
// viewRef), which the minified app reads as BottomSheetBehavior.o0 (app.dispatch.SheetCallback kind 0).
package com.google.android.material.bottomsheet

import java.lang.ref.WeakReference

val BottomSheetBehavior<*>.o0: WeakReference<*>?
    get() = viewRef
