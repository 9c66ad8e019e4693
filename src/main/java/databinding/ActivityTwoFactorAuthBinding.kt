/*
 * Holds the two factor layout's views: the explanation block as a nested binding, the SMS code
 * field with its input layout, the get-code and approve buttons, and the explaining text. Inflate
 * finds all of them once from a detached root.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R
import com.google.android.material.textfield.TextInputLayout

/** View binding of layout `activity_two_factor_auth`, written by hand over src/main/res/layout/activity_two_factor_auth.xml. */
class ActivityTwoFactorAuthBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val approve: Button,
    @JvmField val explanation: LayoutExplanationBinding,
    @JvmField val getCode: Button,
    @JvmField val smsCode: EditText,
    @JvmField val smsCodeLayout: TextInputLayout,
    @JvmField val twoAuthExplain: TextView,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityTwoFactorAuthBinding {
            val view = inflater.inflate(R.layout.activity_two_factor_auth, null, false)
            // Positional, in constructor order. The first missing id stops construction with a
            // NullPointerException naming it, so no partly filled binding is returned.
            return ActivityTwoFactorAuthBinding(
                view as LinearLayout, view.requiredView(R.id.approve), LayoutExplanationBinding.bind(view.requiredView(R.id.explanation)),
                view.requiredView(R.id.getCode), view.requiredView(R.id.smsCode), view.requiredView(R.id.smsCodeLayout),
                view.requiredView(R.id.twoAuthExplain),
            )
        }
    }
}
