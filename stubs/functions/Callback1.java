// Stand-in: Kotlin's Function1 (a lambda of 1 argument(s)) under the word-package name functions.Callback1, as the
// app's Java lambda classes implement it; a lang.FunctionType.
package functions;

import kotlin.jvm.functions.Function1;

public interface Callback1 extends Function1<Object, Object>, lang.FunctionType {
}
