/*
 * Holds the social registration layout's views: the avatar, name and email field, the register and
 * link profile buttons, and the nested rules and toolbar bindings. The private constructor leaves
 * inflate as the only factory, and it resolves every view eagerly from the detached root.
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

/** View binding of layout `activity_social_register`, written by hand over src/main/res/layout/activity_social_register.xml. */
class ActivitySocialRegisterBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val avatar: ImageView,
    @JvmField val email: EditText,
    @JvmField val emailContainer: TextInputLayout,
    @JvmField val linkProfile: Button,
    @JvmField val name: TextView,
    @JvmField val register: Button,
    @JvmField val rulesLayout: LayoutRulesBinding,
    @JvmField val toolbar: LayoutAuthToolbarBinding,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivitySocialRegisterBinding {
            val view = inflater.inflate(R.layout.activity_social_register, null, false)
            // The rules and toolbar blocks are looked up by their include ids and wrapped in their
            // own bindings. Every other id must name a view of the matching parameter's type, and
            // the order must follow the constructor's.
            return ActivitySocialRegisterBinding(
                view as LinearLayout,
                view.requiredView(R.id.avatar),
                view.requiredView(R.id.email),
                view.requiredView(R.id.emailContainer),
                view.requiredView(R.id.linkProfile),
                view.requiredView(R.id.name),
                view.requiredView(R.id.register),
                LayoutRulesBinding.bind(view.requiredView(R.id.rulesLayout)),
                LayoutAuthToolbarBinding.bind(view.requiredView(R.id.toolbar)),
            )
        }
    }
}
