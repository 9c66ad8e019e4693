// The decompiled class d_2: R8 merged small combiners into one class and picked one by kind. Only the kind its
// callers use is here: 17 puts the regions and the categories loaded side by side into one RegionsWithCategories.
package androidx.compose.ui.graphics.colorspace

import by.dorrinix.sm.core.backend.entity.services.section.Categories
import by.dorrinix.sm.feature.subscription_tasks.RegionsWithCategories
import io.reactivex.rxjava3.functions.BiFunction

class d_2(@JvmField val kind: Int) : BiFunction<Any, Any, Any> {
    override fun apply(first: Any, second: Any): Any = RegionsWithCategories(first as List<*>, second as Categories)
}
