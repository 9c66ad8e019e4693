// Stand-in for the Android desugaring library's j$.util.Map$_CC: java.util.Map's default methods as static methods
// over any map, written from Map's documented behaviour; a map that overrides the defaults calls these.
package j$.util;

import java.util.Map;
import java.util.Objects;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Function;

public final class Map$_CC {
    private Map$_CC() {
    }

    public static Object $default$getOrDefault(Map map, Object key, Object defaultValue) {
        Object value = map.get(key);
        return value != null || map.containsKey(key) ? value : defaultValue;
    }

    /**
     * Unlike java.util.Map's default forEach, which rethrows an IllegalStateException from an
     * entry's getKey or getValue as ConcurrentModificationException, this stub lets it through.
     */
    public static void $default$forEach(Map map, BiConsumer consumer) {
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            consumer.accept(entry.getKey(), entry.getValue());
        }
    }

    public static void $default$replaceAll(Map map, BiFunction function) {
        for (Object o : map.entrySet()) {
            Map.Entry entry = (Map.Entry) o;
            entry.setValue(function.apply(entry.getKey(), entry.getValue()));
        }
    }

    public static Object $default$putIfAbsent(Map map, Object key, Object value) {
        Object current = map.get(key);
        return current == null ? map.put(key, value) : current;
    }

    public static boolean $default$remove(Map map, Object key, Object value) {
        if (!map.containsKey(key) || !Objects.equals(map.get(key), value)) {
            return false;
        }
        map.remove(key);
        return true;
    }

    public static boolean $default$replace(Map map, Object key, Object oldValue, Object newValue) {
        if (!map.containsKey(key) || !Objects.equals(map.get(key), oldValue)) {
            return false;
        }
        map.put(key, newValue);
        return true;
    }

    public static Object $default$replace(Map map, Object key, Object value) {
        return map.containsKey(key) ? map.put(key, value) : null;
    }

    public static Object $default$computeIfAbsent(Map map, Object key, Function function) {
        Object current = map.get(key);
        if (current != null) {
            return current;
        }
        Object value = function.apply(key);
        if (value != null) {
            map.put(key, value);
        }
        return value;
    }

    public static Object $default$computeIfPresent(Map map, Object key, BiFunction function) {
        Object current = map.get(key);
        if (current == null) {
            return null;
        }
        Object value = function.apply(key, current);
        if (value == null) {
            map.remove(key);
        } else {
            map.put(key, value);
        }
        return value;
    }

    public static Object $default$compute(Map map, Object key, BiFunction function) {
        Object current = map.get(key);
        Object value = function.apply(key, current);
        if (value == null) {
            if (current != null || map.containsKey(key)) {
                map.remove(key);
            }
            return null;
        }
        map.put(key, value);
        return value;
    }

    /**
     * java.util.Map's default merge throws NullPointerException for a null value or function; this
     * stub has no such check, so an absent key with a null value gives merged null, which removes
     * the key and returns null.
     */
    public static Object $default$merge(Map map, Object key, Object value, BiFunction function) {
        Object current = map.get(key);
        Object merged = current == null ? value : function.apply(current, value);
        if (merged == null) {
            map.remove(key);
        } else {
            map.put(key, merged);
        }
        return merged;
    }
}
