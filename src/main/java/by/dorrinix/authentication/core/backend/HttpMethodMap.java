/*
 * Static table, filled once at class load, that holds a small int for entries of HttpMethod, sized
 * to the enum's constant count.
 */
package by.dorrinix.authentication.core.backend;

import app.error.HttpMethod;

public abstract class HttpMethodMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Slots that are never written stay 0. Only slots 0 and 1 get values, 1 and 2.
        int[] mapping = new int[HttpMethod.values().length];
        // A missing enum constant raises NoSuchFieldError. Catching it leaves that slot at 0
        // instead of failing class loading.
        try {
            HttpMethod method = HttpMethod.POST;
            mapping[0] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            HttpMethod method = HttpMethod.POST;
            mapping[1] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
