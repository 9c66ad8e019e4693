// Stand-in for the Android desugaring library's j$.util.Map: java.util.Map under the name the desugared classes
// implement (their default methods come from j$.util.Map$_CC).
package j$.util;

public interface Map<K, V> extends java.util.Map<K, V> {
}
