/*
 * Binds the create-task second step's form: task section, header, description, city, address,
 * deadline and price with its contract checkbox. It also covers the user's name and three phones,
 * the terms and validation texts, a loading view, a scroll view and a nested progress bar binding.
 * Both ways in go through bind, which looks up every view by id from the root and stops at the
 * first one missing, so the fragment gets either a full binding or an exception. The progress bar
 * block is bound separately by FlatToolbarProgress.bind.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.viewbinding.ViewBinding
import by.dorrinix.sm.R
import by.dorrinix.sm.ui.widget.PriceEditText
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import by.dorrinix.ui.text.TextInputEditTextAutofill

/**
 * View binding of layout `fragment_create_task_step_two`, written by hand over
 * src/main/res/layout/fragment_create_task_step_two.xml.
 */
class FragmentCreateTaskStepTwoBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val contentFrame: FrameLayout,
    @JvmField val executorSectionLayout: LinearLayout,
    @JvmField val flatToolbarProgress: FlatToolbarProgress,
    @JvmField val loadingView: FrameLayout,
    @JvmField val scrollView: ScrollView,
    @JvmField val taskAddress: TextInputEditTextAutofill,
    @JvmField val taskCity: TextInputEditTextAutofill,
    @JvmField val taskCityLayout: OnlinerInputLayout,
    @JvmField val taskDeadline: TextInputEditTextAutofill,
    @JvmField val taskDeadlineLayout: OnlinerInputLayout,
    @JvmField val taskDescription: TextInputEditTextAutofill,
    @JvmField val taskDescriptionLayout: OnlinerInputLayout,
    @JvmField val taskHeader: TextInputEditTextAutofill,
    @JvmField val taskHeaderLayout: OnlinerInputLayout,
    @JvmField val taskPrice: PriceEditText,
    @JvmField val taskPriceContract: AppCompatCheckBox,
    @JvmField val taskPriceFrame: FrameLayout,
    @JvmField val taskPriceLayout: OnlinerInputLayout,
    @JvmField val taskSection: TextInputEditTextAutofill,
    @JvmField val taskSectionLayout: OnlinerInputLayout,
    @JvmField val taskTerms: TextView,
    @JvmField val userFirstPhone: TextInputEditTextAutofill,
    @JvmField val userFirstPhoneLayout: OnlinerInputLayout,
    @JvmField val userName: TextInputEditTextAutofill,
    @JvmField val userNameLayout: OnlinerInputLayout,
    @JvmField val userNotValidate: TextView,
    @JvmField val userSecondPhone: TextInputEditTextAutofill,
    @JvmField val userThirdPhone: TextInputEditTextAutofill,
    @JvmField val userThirdPhoneLayout: OnlinerInputLayout
) : ViewBinding {
    // The root is also exposed as contentFrame, since bind passes the same view for both.
    override fun getRoot(): FrameLayout = rootView

    /** The thin progress bar over the form. */
    class FlatToolbarProgress private constructor(
        private val rootView: FrameLayout,
        @JvmField val progress: ProgressBar
    ) : ViewBinding {
        override fun getRoot(): FrameLayout = rootView

        companion object {
            @JvmStatic
            fun bind(view: View): FlatToolbarProgress {
                // Looks the bar up inside the included block's view, not the whole form. Throws a
                // NullPointerException naming the id when it is absent.
                val progress = view.findViewById<ProgressBar>(R.id.progress)
                    ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.progress))
                // The block's root must be a FrameLayout, or the cast throws.
                return FlatToolbarProgress(view as FrameLayout, progress)
            }
        }
    }

    companion object {
        /**
         * There is no parentless overload here, so callers always pass the container and the
         * attach flag.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentCreateTaskStepTwoBinding {
            // The parent supplies layout params only. attachToRoot stays false so the view is
            // added once, below, and only when attachToParent is set and the parent is non-null.
            val view = inflater.inflate(R.layout.fragment_create_task_step_two, parent, false)
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }

        @JvmStatic
        fun bind(view: View): FragmentCreateTaskStepTwoBinding {
            // Fails with a NullPointerException carrying the missing id's resource name, the same
            // message requiredView gives the account bindings.
            fun <T : View> required(id: Int): T = view.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            // All thirty arguments are positional and must follow the constructor's order. The
            // same root view fills both rootView and contentFrame. flat_toolbar_progress is first
            // found as a plain view and then wrapped by FlatToolbarProgress.bind.
            return FragmentCreateTaskStepTwoBinding(
                view as FrameLayout,
                view,
                required(R.id.executor_section_layout),
                FlatToolbarProgress.bind(required(R.id.flat_toolbar_progress)),
                required(R.id.loading_view),
                required(R.id.scroll_view),
                required(R.id.task_address),
                required(R.id.task_city),
                required(R.id.task_city_layout),
                required(R.id.task_deadline),
                required(R.id.task_deadline_layout),
                required(R.id.task_description),
                required(R.id.task_description_layout),
                required(R.id.task_header),
                required(R.id.task_header_layout),
                required(R.id.task_price),
                required(R.id.task_price_contract),
                required(R.id.task_price_frame),
                required(R.id.task_price_layout),
                required(R.id.task_section),
                required(R.id.task_section_layout),
                required(R.id.task_terms),
                required(R.id.user_first_phone),
                required(R.id.user_first_phone_layout),
                required(R.id.user_name),
                required(R.id.user_name_layout),
                required(R.id.user_not_validate),
                required(R.id.user_second_phone),
                required(R.id.user_third_phone),
                required(R.id.user_third_phone_layout)
            )
        }
    }
}
