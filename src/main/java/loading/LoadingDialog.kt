package loading

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * A dialog that shows a progress view while a request runs; the screen that opens it dismisses it when
 * the request ends.
 */
class LoadingDialog(context: Context) : AlertDialog(context)
