// Stand-in: Compose's ValueHolder (internal to the runtime: what a composition-local map holds for each local) under
// the minified name androidx.compose.runtime.d1_2. The tree's own map class only tests values against it.
package androidx.compose.runtime;

public interface d1_2 {
}
