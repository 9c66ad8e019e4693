/*
 * Holds the views of the social-link-by-email layout: the avatar and name, the email and password
 * fields each with its input container, the login and password recovery buttons, and nested rules
 * and toolbar bindings.
 */
package databinding

import android.view.LayoutInflater
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R
import com.google.android.material.textfield.TextInputLayout

/** View binding of layout `activity_social_link_email`, written by hand over src/main/res/layout/activity_social_link_email.xml. */
class ActivitySocialLinkEmailBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val avatar: ImageView,
    @JvmField val email: EditText,
    @JvmField val emailContainer: TextInputLayout,
    @JvmField val makeLogin: Button,
    @JvmField val name: TextView,
    @JvmField val password: EditText,
    @JvmField val passwordContainer: TextInputLayout,
    @JvmField val passwordRecovery: Button,
    @JvmField val rulesLayout: LayoutRulesBinding,
    @JvmField val toolbar: LayoutAuthToolbarBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySocialLinkEmailBinding {
            // Inflated with a null parent and attachToRoot false, so the root is detached and
            // carries no layout params from a container until the caller adds it.
            val view = inflater.inflate(R.layout.activity_social_link_email, null, false)
            // Passed by position in constructor order. A missing id throws a NullPointerException
            // with its resource name, and a root other than a LinearLayout throws on the cast.
            return ActivitySocialLinkEmailBinding(
                view as LinearLayout,
                view.requiredView(R.id.avatar),
                view.requiredView(R.id.email),
                view.requiredView(R.id.emailContainer),
                view.requiredView(R.id.makeLogin),
                view.requiredView(R.id.name),
                view.requiredView(R.id.password),
                view.requiredView(R.id.passwordContainer),
                view.requiredView(R.id.passwordRecovery),
                LayoutRulesBinding.bind(view.requiredView(R.id.rulesLayout)),
                LayoutAuthToolbarBinding.bind(view.requiredView(R.id.toolbar)),
            )
        }
    }
}
