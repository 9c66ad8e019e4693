package by.dorrinix.authentication.feature.captcha

import android.view.View
import android.widget.EditText
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.feature.password_new.PasswordNewActivity
import by.dorrinix.authentication.feature.password_new.PasswordNewViewModel
import by.dorrinix.authentication.feature.password_new.SubmitNewPasswordAction
import by.dorrinix.core.common.widget.OnlinerPasswordView
import by.dorrinix.sm.R
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

/**
 * The account screens' click listeners R8 merged into one class (kind picks the listener; not in the tree). Kind 1,
 * the only one the tree names, is the new-password screen's submit: the new password, typed twice, set with the
 * screen's reset link ("PATH", "KEY").
 */
class OnClickAction(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val activity = target as PasswordNewActivity
                val viewModel = activity.getViewModel<PasswordNewViewModel>()
                val password = activity.findViewById<OnlinerPasswordView>(R.id.newPassword).password
                val repeat = activity.findViewById<EditText>(R.id.newPasswordRepeat).text.toString()
                val path = activity.intent.getStringExtra("PATH")
                val key = activity.intent.getStringExtra("KEY")
                viewModel.viewModelScope.launch { SubmitNewPasswordAction(viewModel, path, key, password, repeat)(this) }
            }
            else -> throw IllegalArgumentException("OnClickAction kind $kind")
        }
    }
}
