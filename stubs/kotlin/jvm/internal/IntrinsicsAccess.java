// Stand-in helper: Kotlin's Intrinsics.sanitizeStackTrace (package-private there) for Kotlin code outside the package:
// drops the frames of the named class from the top of the exception's stack trace.
package kotlin.jvm.internal;

public final class IntrinsicsAccess {
    private IntrinsicsAccess() {
    }

    public static <T extends Throwable> T sanitizeStackTrace(T throwable, String classNameToDrop) {
        return Intrinsics.sanitizeStackTrace(throwable, classNameToDrop);
    }
}
