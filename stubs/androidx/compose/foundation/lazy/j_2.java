// Stand-in: Compose's lazy-list item provider (internal) under the minified name androidx.compose.foundation.lazy.j_2,
// only the type R.ContentLambda's kind 2 holds (nothing in the program selects that kind).
package androidx.compose.foundation.lazy;

public class j_2 {
}
