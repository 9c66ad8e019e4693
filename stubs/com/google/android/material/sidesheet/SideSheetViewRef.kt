// Stand-in for a minified library member: SideSheetBehavior's reference to its sheet view (the private viewRef, read
// by reflection), which the minified app reads as SideSheetBehavior.p (app.dispatch.SheetCallback kind 1).
package com.google.android.material.sidesheet

import java.lang.ref.WeakReference

val SideSheetBehavior<*>.p: WeakReference<*>?
    get() = SideSheetBehavior::class.java.getDeclaredField("viewRef").let {
        it.isAccessible = true
        it.get(this) as WeakReference<*>?
    }
