/*
 * Holds the registration layout's root, the email field with its container, both password fields
 * and the register button. Because the constructor is private, inflate is the only way to make
 * one.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R
import com.google.android.material.textfield.TextInputLayout

/** View binding of layout `activity_registration`, written by hand over src/main/res/layout/activity_registration.xml. */
class ActivityRegistrationBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val email: EditText,
    @JvmField val emailContainer: TextInputLayout,
    @JvmField val password: EditText,
    @JvmField val passwordRepeat: EditText,
    @JvmField val register: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityRegistrationBinding {
            val view = inflater.inflate(R.layout.activity_registration, null, false)
            // Arguments go in constructor order. Each requiredView throws a NullPointerException
            // naming the missing id, and the cast throws if the layout's root is not a
            // LinearLayout.
            return ActivityRegistrationBinding(
                view as LinearLayout, view.requiredView(R.id.email), view.requiredView(R.id.emailContainer),
                view.requiredView(R.id.password), view.requiredView(R.id.passwordRepeat), view.requiredView(R.id.register),
            )
        }
    }
}
