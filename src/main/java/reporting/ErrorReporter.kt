package reporting

import android.content.Context
import android.util.Log

/** Records an error that a screen shows in full (its error page): the crash-reporting log of the app. */
object ErrorReporter {
    fun report(context: Context, throwable: Throwable?) {
        Log.w(context.javaClass.simpleName, "Screen error", throwable)
    }
}
