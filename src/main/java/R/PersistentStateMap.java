/*
 * An immutable map from u0_2 keys to d1_2 values, built on an O.l_2 root and a size. put never
 * changes the receiver: it returns itself when the root reports no change, or a new map with the
 * new root and adjusted size. The remaining java.util.Map default operations are forwarded to the
 * desugaring library's default bodies.
 */
package R;

import androidx.compose.runtime.d1_2;
import androidx.compose.runtime.q0_2;
import androidx.compose.runtime.u0_2;

import j$.util.Map;
import j$.util.Map$_CC;

import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class PersistentStateMap extends O.c_2 implements q0_2, Map {
    /**
     * The shared empty instance, with root O.l_2.e and size 0.
     */
    public static final PersistentStateMap EMPTY = new PersistentStateMap(O.l_2.e, 0);

    public final PersistentStateMap put(u0_2 key, d1_2 value) {
        // The lookup starts from the key's hashCode at shift 0, so keys with equal hashCode values
        // meet in the same path of the root.
        A8.f_2 result = this.a.u(key.hashCode(), 0, key, value);
        // A null result means the root is unchanged, so callers can detect a no-op put by checking
        // for the same instance.
        if (result == null) {
            return this;
        }
        // The new size adds result.b to the current one; for example, a map of size 3 and a
        // result.b of 1 gives size 4.
        return new PersistentStateMap((O.l_2) result.c, this.b + result.b);
    }

    @Override
    public Object compute(Object key, BiFunction function) {
        // This and the other default-based overrides run the library's Map default logic against
        // this instance's own methods.
        return Map$_CC.$default$compute(this, key, function);
    }

    @Override
    public Object computeIfAbsent(Object key, Function function) {
        return Map$_CC.$default$computeIfAbsent(this, key, function);
    }

    @Override
    public Object computeIfPresent(Object key, BiFunction function) {
        return Map$_CC.$default$computeIfPresent(this, key, function);
    }

    @Override
    public final boolean containsKey(Object key) {
        // A key of any other type is reported as absent without reaching the superclass lookup.
        if (!(key instanceof u0_2)) {
            return false;
        }
        return super.containsKey((u0_2) key);
    }

    @Override
    public final boolean containsValue(Object value) {
        if (!(value instanceof d1_2)) {
            return false;
        }
        return super.containsValue((d1_2) value);
    }

    @Override
    public void forEach(BiConsumer consumer) {
        Map$_CC.$default$forEach(this, consumer);
    }

    @Override
    public final Object get(Object key) {
        if (!(key instanceof u0_2)) {
            return null;
        }
        return (d1_2) super.get((u0_2) key);
    }

    @Override
    public final Object getOrDefault(Object key, Object defaultValue) {
        if (!(key instanceof u0_2)) {
            return defaultValue;
        }
        // Keys that are not u0_2 have already returned defaultValue, so the library default sees
        // only typed keys.
        return (d1_2) Map$_CC.$default$getOrDefault(this, (u0_2) key, (d1_2) defaultValue);
    }

    @Override
    public Object merge(Object key, Object value, BiFunction function) {
        return Map$_CC.$default$merge(this, key, value, function);
    }

    @Override
    public Object putIfAbsent(Object key, Object value) {
        return Map$_CC.$default$putIfAbsent(this, key, value);
    }

    @Override
    public boolean remove(Object key, Object value) {
        return Map$_CC.$default$remove(this, key, value);
    }

    @Override
    public Object replace(Object key, Object value) {
        return Map$_CC.$default$replace(this, key, value);
    }

    @Override
    public void replaceAll(BiFunction function) {
        Map$_CC.$default$replaceAll(this, function);
    }

    @Override
    public boolean replace(Object key, Object oldValue, Object newValue) {
        return Map$_CC.$default$replace(this, key, oldValue, newValue);
    }

    public PersistentStateMap(O.l_2 root, int size) {
        super(root, size);
    }
}
