// Stand-in: the warning Compose's velocity tracker reports for a bad argument, under the word-package name
// diagnostics.Warnings: report(message) writes it to the log.
package diagnostics;

public final class Warnings {
    private Warnings() {
    }

    public static void report(String message) {
        android.util.Log.w("velocity", message);
    }
}
