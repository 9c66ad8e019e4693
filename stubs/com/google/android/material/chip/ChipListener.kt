// Stand-in for a minified library member: Material's Chip keeps the app's checked-change listener in a private field
// (onCheckedChangeListener), which the minified app reads as Chip.i (the chip's own merged lambda,
// app.ui.listeners.CheckedChangeDispatcher kind 0). Chip.i reads that field of the real Chip.
package com.google.android.material.chip

import android.widget.CompoundButton

val Chip.i: CompoundButton.OnCheckedChangeListener?
    get() = Chip::class.java.getDeclaredField("onCheckedChangeListener").let {
        it.isAccessible = true
        it.get(this) as CompoundButton.OnCheckedChangeListener?
    }
