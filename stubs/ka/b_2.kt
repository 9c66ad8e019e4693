// Stand-in for a sign-in SDK (Facebook): the web dialog's completion listener (WebDialog.OnCompleteListener) under its
// minified name ka.b_2; a(values, error) gets the dialog's result values, or the error it ended with.
package ka

import android.os.Bundle
import com.facebook.FacebookException

interface b_2 {
    fun a(values: Bundle?, error: FacebookException?)
}
