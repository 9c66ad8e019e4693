// Stand-in: Compose's SubcomposeSlotReusePolicy under the minified name androidx.compose.ui.layout.B0_2: b
// getSlotsToRetain (removes from the set the slots not to keep), c areCompatible (whether a slot can be reused).
package androidx.compose.ui.layout

interface B0_2 {
    fun b(slotIds: A0_2)

    fun c(slotId: Any?, reusableSlotId: Any?): Boolean
}
