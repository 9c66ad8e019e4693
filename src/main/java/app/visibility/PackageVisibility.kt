package app.visibility

import kotlin.reflect.jvm.internal.impl.descriptors.i0_2
import kotlin.reflect.jvm.internal.impl.descriptors.j0_2
import kotlin.reflect.jvm.internal.impl.descriptors.k0_2
import kotlin.reflect.jvm.internal.impl.descriptors.o0_2

internal object PackageVisibility : o0_2("package", false) {
    override fun e(): String = "public/*package*/"

    override fun m(): o0_2 = k0_2.d

    /**
     * Returns 0 for itself, 1 for i0_2.d or j0_2.d, and -1 for everything else, never null.
     */
    override fun a(visibility: o0_2): Int? {
        return when {
            this === visibility -> 0
            visibility === i0_2.d || visibility === j0_2.d -> 1
            else -> -1
        }
    }
}
