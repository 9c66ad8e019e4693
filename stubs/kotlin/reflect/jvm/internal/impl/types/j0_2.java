// Stand-in for a minified helper class (R8 merged small Kotlin helpers under this name): the string and
// JSON-writing members the app calls, each doing the plain work its callers expect.
package kotlin.reflect.jvm.internal.impl.types;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;
import java.io.IOException;

public final class j0_2 {
    private j0_2() {
    }

    /** Writes a value with its adapter, then the name of the next property. */
    public static <T> void s(T value, JsonAdapter<T> adapter, JsonWriter writer, String nextName) throws IOException {
        adapter.toJson(writer, value);
        writer.name(nextName);
    }

    /** The text followed by the number. */
    public static String l(int number, String text) {
        return text + number;
    }

    /** The two texts one after the other. */
    public static String m(String first, String second) {
        return first + second;
    }

    /** The three texts one after the other. */
    public static String n(String first, String second, String third) {
        return first + second + third;
    }

    /** The text followed by the value. */
    public static String q(String text, Object value) {
        return text + value;
    }

    /** The barcode format's number as text (for the encoders' error messages). */
    public static String x(int format) {
        return String.valueOf(format);
    }
}
