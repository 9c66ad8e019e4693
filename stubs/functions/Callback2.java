// Stand-in: Kotlin's Function2 (a lambda of 2 argument(s)) under the word-package name functions.Callback2, as the
// app's Java lambda classes implement it; a lang.FunctionType.
package functions;

import kotlin.jvm.functions.Function2;

public interface Callback2 extends Function2<Object, Object, Object>, lang.FunctionType {
}
