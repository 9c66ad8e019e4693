package arguments

import androidx.fragment.app.Fragment
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** A fragment's argument under [key], read each time the property it backs is read; null when the fragment has none. */
class FragmentArgument<T>(private val fragment: Fragment, private val key: String) : ReadOnlyProperty<Any?, T?> {
    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = fragment.arguments?.get(key) as T?
}
