package databinding

import android.widget.Button
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import by.dorrinix.core.common.widget.OnlinerPasswordView
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import by.dorrinix.ui.text.TextInputEditTextAutofill

/**
 * View binding of layout `activity_password_new` (src/main/res/layout/activity_password_new.xml), written by hand;
 * PasswordNewActivity looks its views up itself and makes it.
 */
class ActivityPasswordNewBinding(
    private val rootView: LinearLayout,
    @JvmField val createNewPassword: Button,
    @JvmField val newPassword: OnlinerPasswordView,
    @JvmField val newPasswordRepeat: TextInputEditTextAutofill,
    @JvmField val newPasswordRepeatContainer: OnlinerInputLayout,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView
}
