/*
 * Holds the social link layout's views: the avatar, name and email text, and the password field
 * with its container. It also holds the buttons to link, link another profile, register a new
 * profile or recover the password, plus nested rules and toolbar bindings. Inflate fills every
 * field by id from a detached root, so a layout missing any of them fails at once rather than on
 * first use.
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

/** View binding of layout `activity_social_link`, written by hand over src/main/res/layout/activity_social_link.xml. */
class ActivitySocialLinkBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val avatar: ImageView,
    @JvmField val email: TextView,
    @JvmField val forgotPassword: Button,
    @JvmField val linkAnotherProfile: Button,
    @JvmField val linkProfile: Button,
    @JvmField val name: TextView,
    @JvmField val password: EditText,
    @JvmField val passwordContainer: TextInputLayout,
    @JvmField val registerNewProfile: Button,
    @JvmField val rulesLayout: LayoutRulesBinding,
    @JvmField val toolbar: LayoutAuthToolbarBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySocialLinkBinding {
            val view = inflater.inflate(R.layout.activity_social_link, null, false)
            // Each id is looked up from the root, so the nested bindings receive their included
            // block's view rather than the whole layout. All arguments are passed by position, so
            // their order must match the constructor's parameters.
            return ActivitySocialLinkBinding(
                view as LinearLayout,
                view.requiredView(R.id.avatar),
                view.requiredView(R.id.email),
                view.requiredView(R.id.forgotPassword),
                view.requiredView(R.id.linkAnotherProfile),
                view.requiredView(R.id.linkProfile),
                view.requiredView(R.id.name),
                view.requiredView(R.id.password),
                view.requiredView(R.id.passwordContainer),
                view.requiredView(R.id.registerNewProfile),
                LayoutRulesBinding.bind(view.requiredView(R.id.rulesLayout)),
                LayoutAuthToolbarBinding.bind(view.requiredView(R.id.toolbar)),
            )
        }
    }
}
