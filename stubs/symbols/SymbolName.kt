// Stand-in: kotlin-reflect's descriptor Name under the invented name symbols.SymbolName (the same class).
package symbols

typealias SymbolName = kotlin.reflect.jvm.internal.impl.name.Name
