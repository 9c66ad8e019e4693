/*
 * Holds the password recovery layout's root and its named views, and only inflate can make one
 * because the constructor is private. It inflates the layout detached, looks each view up by id
 * and fails with a NullPointerException on the first one missing. The explanation block is wrapped
 * in its own binding.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R
import com.google.android.material.textfield.TextInputLayout

/** View binding of layout `activity_password_recovery`, written by hand over src/main/res/layout/activity_password_recovery.xml. */
class ActivityPasswordRecoveryBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val email: EditText,
    @JvmField val emailContainer: TextInputLayout,
    @JvmField val explanation: LayoutExplanationBinding,
    @JvmField val next: Button,
) : ViewBinding {
    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): ActivityPasswordRecoveryBinding {
            // With no parent, the root stays detached and gets no layout params from a container
            // until the caller adds it.
            val view = inflater.inflate(R.layout.activity_password_recovery, null, false)
            return ActivityPasswordRecoveryBinding(
                view as LinearLayout, view.requiredView(R.id.email), view.requiredView(R.id.emailContainer),
                LayoutExplanationBinding.bind(view.requiredView(R.id.explanation)), view.requiredView(R.id.next),
            )
        }
    }
}
