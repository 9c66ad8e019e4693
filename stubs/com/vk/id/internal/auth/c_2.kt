// Stand-in: an R8-merged lambda class R8 placed in the VK ID SDK's package (com.vk.id.internal.auth.c_2); kind 27 is
// the entry filter of the class-path jar roots (SwitchedSupplier kind 10): it keeps every entry but the ones under
// META-INF/.
package com.vk.id.internal.auth

import okio.Path

class c_2(@Suppress("unused") val kind: Int) : (Path) -> Boolean {
    override fun invoke(path: Path): Boolean = !path.toString().removePrefix("/").startsWith("META-INF/", ignoreCase = true)
}
