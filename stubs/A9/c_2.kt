// Stand-in (Facebook SDK): the login's ActivityResultContract (LoginManager.FacebookLoginActivityResultContract,
// kind 22 of the R8-merged class A9.c_2; target is the CallbackManager). With no Facebook app on this machine, the
// login answers at once (a synchronous result): this install's Facebook login (com.facebook.login.FacebookSession) for
// the permissions asked; the activity result then goes to the callback manager under the login's request code.
package A9

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.facebook.login.FacebookSession
import com.facebook.login.LoginManager

class c_2(private val kind: Int, private val target: Any?) : ActivityResultContract<Collection<String>, Boolean>() {

    init {
        require(kind == 22) { "A9.c_2 kind $kind" }
    }

    override fun createIntent(context: Context, input: Collection<String>): Intent =
        Intent("com.facebook.stand_in.LOGIN").putStringArrayListExtra("permissions", ArrayList(input))

    override fun getSynchronousResult(context: Context, input: Collection<String>): SynchronousResult<Boolean> {
        val preferences = context.getSharedPreferences(LoginManager.PREFERENCES, Context.MODE_PRIVATE)
        val data = createIntent(context, input).putExtra("access_token", FacebookSession.installToken(preferences))
        return SynchronousResult(parseResult(Activity.RESULT_OK, data))
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean =
        (target as u7.h).onActivityResult(u7.g_2.Login.a(), resultCode, intent)
}
