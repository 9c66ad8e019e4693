// Stand-in: Kotlin's Function (any lambda) under the word-package name lang.FunctionType.
package lang;

public interface FunctionType extends kotlin.Function<Object> {
}
