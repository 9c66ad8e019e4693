/*
 * Second step of the task-creation form: it collects section, deadline, price, title, description,
 * city, address, name and up to three phones, then hands them to CreateTaskStepTwoPresenter. The
 * presenter drives the fragment back through the view callbacks. setTaskData fills the form,
 * showError and showState hide the progress, and setSelectedId, showItem or successEditTask close
 * the activity with a result. Section and city come back from search activities through
 * onActivityResult, and RxBus section events also refresh the executor block. isOffer, set only by
 * setupCreateMode and false until then, decides which presenter call the create button makes, and
 * whether errors are tracked.
 */
package by.dorrinix.sm.feature.create_task.step_two

import browser.openUrl
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.view.isVisible
import arguments.FragmentArgument
import app.ui.base.MvpFragment
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.geo.Town
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.feature.create_task.ConfirmationPopUpEvent
import by.dorrinix.sm.feature.create_task.ConfirmationTitleEvent
import by.dorrinix.sm.feature.create_task.CreateTaskActivity
import by.dorrinix.sm.feature.create_task.SetExecutorSectionEvent
import by.dorrinix.sm.feature.create_task.SetTaskSectionEvent
import by.dorrinix.sm.feature.search.search_city.SearchCityActivity
import by.dorrinix.sm.feature.search.search_section.SearchSectionActivity
import by.dorrinix.sm.feature.task.TaskMappers
import by.dorrinix.sm.ui.FocusChangeListener
import by.dorrinix.sm.ui.widget.PriceEditText
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import by.dorrinix.ui.text.TextInputEditTextAutofill
import createtask.CreateTaskHost
import createtask.CreateTaskStepListener
import databinding.FragmentCreateTaskStepTwoBinding
import dialogs.PhoneConfirmationDialog
import app.error.ErrorMessages
import events.TaskCreatedEvent
import extensions.getString
import extensions.makeGone
import extensions.makeVisible
import io.reactivex.rxjava3.disposables.Disposable
import java.math.BigDecimal
import java.util.ArrayList
import java.util.Date
import app.util4.AppUtils
import links.TextLinkHelper
import moxy.presenter.InjectPresenter
import bus.RxBus
import snackbar.showSnackbar
import snackbar.showSnackbarRes
import watchers.ClearErrorTextWatcher

/**
 * Acts both as the presenter's view and as the host's step listener; the host only knows about it
 * between onAttach and onDetach.
 */
class CreateTaskStepTwoFragment : MvpFragment(), CreateTaskStepTwoView, CreateTaskStepListener {

    /**
     * Filled by Moxy through the generated presenters binder, which lists this field by the name
     * "presenter"; reading it before injection throws.
     */
    @InjectPresenter
    lateinit var presenter: CreateTaskStepTwoPresenter

    /**
     * Built on first access under a lock; the factory result is cast to the presenter type, so a
     * different type would throw ClassCastException there.
     */
    val lazyDelegate: Lazy<CreateTaskStepTwoPresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { app.presenter.binding.PresenterFactory(14, this).invoke() as CreateTaskStepTwoPresenter }

    /**
     * Each lateinit view field below is copied from the binding in onViewCreated, so touching any
     * of them before that throws UninitializedPropertyAccessException.
     */
    lateinit var flatToolbarProgress: ProgressBar
    lateinit var loadingView: View
    private lateinit var taskSectionLayout: OnlinerInputLayout
    private lateinit var taskSection: TextInputEditTextAutofill
    private lateinit var taskDeadlineLayout: OnlinerInputLayout
    lateinit var taskDeadline: TextInputEditTextAutofill
    private lateinit var taskPriceContract: AppCompatCheckBox
    lateinit var taskPriceFrame: FrameLayout
    private lateinit var taskPriceLayout: OnlinerInputLayout
    lateinit var taskPrice: PriceEditText
    private lateinit var taskHeaderLayout: OnlinerInputLayout
    lateinit var taskHeader: TextInputEditTextAutofill
    private lateinit var taskDescriptionLayout: OnlinerInputLayout
    lateinit var taskDescription: TextInputEditTextAutofill
    private lateinit var taskCityLayout: OnlinerInputLayout
    private lateinit var taskCity: TextInputEditTextAutofill
    lateinit var taskAddress: TextInputEditTextAutofill
    private lateinit var userNameLayout: OnlinerInputLayout
    lateinit var userName: TextInputEditTextAutofill
    private lateinit var userNotValidate: TextView
    private lateinit var userFirstPhoneLayout: OnlinerInputLayout
    lateinit var userFirstPhone: TextInputEditTextAutofill
    lateinit var userSecondPhone: TextInputEditTextAutofill
    lateinit var userThirdPhoneLayout: OnlinerInputLayout
    private lateinit var userThirdPhone: TextInputEditTextAutofill
    private lateinit var taskTerms: TextView
    private lateinit var scrollView: ScrollView
    lateinit var contentFrame: FrameLayout
    private lateinit var executorSectionLayout: LinearLayout

    /**
     * Created together with the fragment; its onConfirm and onEdit callbacks are only assigned in
     * onViewCreated.
     */
    private val phoneConfirmationDialog = PhoneConfirmationDialog(this)
    /**
     * Held so onDestroyView can dispose both bus subscriptions; each new view replaces them in
     * onViewCreated.
     */
    private var taskDisposable: Disposable? = null
    private var executorDisposable: Disposable? = null
    /**
     * Created on the first deadline tap and reused for every later tap.
     */
    private val datePickerFragment by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DatePickerFragment() }

    /**
     * Set by the city search result or by setTaskData; it can still be null when sent to the
     * presenter.
     */
    private var city: Town? = null
    /**
     * Must be assigned, by setTaskData, before onStop or the create button runs. Reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var date: Date
    /**
     * Set by the section search result or by setTaskData; the bus events re-check the executor
     * block against this value.
     */
    var section: Section? = null
    /**
     * True in offer mode, so the create button calls createPreliminaryOffer and errors are neither
     * tracked nor given the task-specific fallback text.
     */
    var isOffer = false
    private var _binding: FragmentCreateTaskStepTwoBinding? = null
    /**
     * Non-null accessor; it throws NullPointerException if read before onCreateView has inflated
     * the layout.
     */
    private val binding get() = _binding!!
    /**
     * Stays 0 until setErrorColor is called, and every snackbar in showError uses it.
     */
    private var errorColor = 0
    /**
     * Non-null only while attached to a CreateTaskHost context; see onAttach.
     */
    private var host: CreateTaskHost? = null

    /**
     * Read from the fragment arguments under these keys and null when a key is absent; sections
     * lists the section ids that hide the executor block.
     */
    private val sections: List<Int>? by FragmentArgument(this, "SECTIONS")
    /**
     * A positive id makes setSelectedId return the new task id to the caller. The value 0 hides
     * the executor block.
     */
    val executorId: Long? by FragmentArgument(this, "EXECUTOR_ID")
    val preinstalledSection: Boolean? by FragmentArgument(this, "preinstalled_section")

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root itself.
        _binding = FragmentCreateTaskStepTwoBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        taskSection = binding.taskSection
        taskSectionLayout = binding.taskSectionLayout
        taskDeadline = binding.taskDeadline
        taskDeadlineLayout = binding.taskDeadlineLayout
        taskPriceContract = binding.taskPriceContract
        taskPriceFrame = binding.taskPriceFrame
        taskPriceLayout = binding.taskPriceLayout
        taskPrice = binding.taskPrice
        taskHeader = binding.taskHeader
        taskHeaderLayout = binding.taskHeaderLayout
        taskDescription = binding.taskDescription
        taskDescriptionLayout = binding.taskDescriptionLayout
        taskCity = binding.taskCity
        taskCityLayout = binding.taskCityLayout
        taskAddress = binding.taskAddress
        userName = binding.userName
        userNameLayout = binding.userNameLayout
        userNotValidate = binding.userNotValidate
        userFirstPhone = binding.userFirstPhone
        userFirstPhoneLayout = binding.userFirstPhoneLayout
        userSecondPhone = binding.userSecondPhone
        userThirdPhone = binding.userThirdPhone
        userThirdPhoneLayout = binding.userThirdPhoneLayout
        taskTerms = binding.taskTerms
        scrollView = binding.scrollView
        contentFrame = binding.contentFrame
        executorSectionLayout = binding.executorSectionLayout
        flatToolbarProgress = binding.flatToolbarProgress.progress
        loadingView = binding.loadingView
        // Section, deadline and city are picked, not typed: each tap opens a search screen or the
        // date picker.
        taskSection.setOnClickListener { onTaskSectionClick() }
        taskDeadline.setOnClickListener { onTaskDeadlineClick() }
        taskCity.setOnClickListener { onTaskCityClick() }
        // The contract checkbox toggles the price field on every change, including the one made by
        // setTaskData.
        taskPriceContract.setOnCheckedChangeListener { _, isChecked -> onTaskPriceContractClick(isChecked) }
        userSecondPhone.onFocusChangeListener = StepTwoFocusListener(this, 1)
        phoneConfirmationDialog.onConfirm = { presenter.onPhoneConfirmed() }
        phoneConfirmationDialog.onEdit = { userFirstPhone.requestFocus() }
        // Typing into a field clears any error shown on its layout, so validation messages vanish
        // once the user starts correcting.
        taskSection.addTextChangedListener(ClearErrorTextWatcher(taskSectionLayout))
        taskDeadline.addTextChangedListener(ClearErrorTextWatcher(taskDeadlineLayout))
        taskPrice.addTextChangedListener(ClearErrorTextWatcher(taskPriceLayout))
        taskHeader.addTextChangedListener(ClearErrorTextWatcher(taskHeaderLayout))
        taskDescription.addTextChangedListener(ClearErrorTextWatcher(taskDescriptionLayout))
        taskCity.addTextChangedListener(ClearErrorTextWatcher(taskCityLayout))
        userName.addTextChangedListener(ClearErrorTextWatcher(userNameLayout))
        userFirstPhone.addTextChangedListener(ClearErrorTextWatcher(userFirstPhoneLayout))
        taskPrice.onFocusChangeListener = StepTwoFocusListener(this, 2)
        taskHeader.onFocusChangeListener = StepTwoFocusListener(this, 3)
        taskDescription.onFocusChangeListener = StepTwoFocusListener(this, 4)
        taskAddress.onFocusChangeListener = StepTwoFocusListener(this, 5)
        userName.onFocusChangeListener = StepTwoFocusListener(this, 0)
        // All three phone fields reformat digits into the locale's phone pattern while typing, and
        // getString later reads that formatted text.
        userFirstPhone.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        userSecondPhone.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        userThirdPhone.addTextChangedListener(PhoneNumberFormattingTextWatcher())
        // The phone fields get a FocusChangeListener wrapping StepTwoInputCallback with their
        // index.
        userFirstPhone.onFocusChangeListener = FocusChangeListener(StepTwoInputCallback(this, 0))
        userSecondPhone.onFocusChangeListener = FocusChangeListener(StepTwoInputCallback(this, 1))
        userThirdPhone.onFocusChangeListener = FocusChangeListener(StepTwoInputCallback(this, 2))

        // Both events ignore their payload and only re-check the executor block against the
        // section already stored here.
        taskDisposable = RxBus.listen(SetTaskSectionEvent::class.java).subscribe {
            displayExecutorSection(section)
        }
        executorDisposable = RxBus.listen(SetExecutorSectionEvent::class.java).subscribe {
            displayExecutorSection(section)
        }
        // The terms text is turned into a link that opens the tapped URL in the browser, and only
        // while a context exists.
        val messageText = getString(R.string.store_terms)
        TextLinkHelper.applyLink(taskTerms, messageText, true) {
            context?.let { context -> openUrl(context, it) }
        }
        // Without LinkMovementMethod the span set by setLink does not receive taps, so
        // the terms never open.
        taskTerms.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Nothing happens when the fragment is detached. The chosen section returns through
     * onActivityResult under SEARCH_SECTION_REQUEST_CODE.
     */
    private fun onTaskSectionClick() {
        context?.let { context ->
            val intent = Intent(context, SearchSectionActivity::class.java)
            startActivityForResult(intent, SEARCH_SECTION_REQUEST_CODE)
        }
    }

    /**
     * The picker is shown with the tag "onSelectedDate".
     */
    private fun onTaskDeadlineClick() {
        datePickerFragment.show(parentFragmentManager, "onSelectedDate")
    }

    private fun onTaskCityClick() {
        context?.let { context ->
            val intent = Intent(context, SearchCityActivity::class.java)
            startActivityForResult(intent, SEARCH_CITY_REQUEST_CODE)
        }
    }

    /**
     * Checking means a contract price: the field is disabled and emptied. Unchecking re-enables it
     * but does not bring back the old text.
     */
    private fun onTaskPriceContractClick(isChecked: Boolean) {
        taskPrice.isEnabled = !isChecked
        if (isChecked) {
            taskPrice.setText("")
        }
    }

    /**
     * Canceled results, other request codes and missing extras all leave the current section and
     * city unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (SEARCH_SECTION_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            // The search screen returns the section as a Parcelable under the "section" key, and
            // the city under "city" below.
            val s: Section? = data?.getParcelableExtra("section")
            if (s != null) {
                taskSection.setText(s.name)
                section = s
                displayExecutorSection(s)
            }
        } else if (SEARCH_CITY_REQUEST_CODE == requestCode && resultCode == Activity.RESULT_OK) {
            val t: Town? = data?.getParcelableExtra("city")
            if (t != null) {
                taskCity.setText(t.name)
                city = t
            }
        }
    }

    /**
     * A null section leaves the block as it is. Example: sections [5, 7] with s.id 7 hides it.
     * With no sections and executorId 0 it is hidden too, but with executorId null or 3 it is
     * shown.
     */
    private fun displayExecutorSection(s: Section?) {
        s?.let {
            // set visibility for executor block
            executorSectionLayout.isVisible = when {
                sections.orEmpty().contains(s.id) -> false
                executorId == 0L -> false
                else -> true
            }
        }
    }

    /**
     * Tracks "task_create_info" each time the screen returns to the foreground, not only on first
     * display.
     */
    override fun onResume() {
        super.onResume()
        trackEvent("task_create_info")
    }

    /**
     * Saves the whole form to the presenter as a draft on every stop, before super. The typed
     * price is passed even when the contract box is checked, while the create button sends null
     * then.
     */
    override fun onStop() {
        presenter.updateTaskDraft(
            taskPriceContract.isChecked,
            taskPrice.getPrice(),
            taskHeader.getString(),
            taskDescription.getString(),
            taskAddress.getString(),
            userName.getString(),
            phones,
            section,
            city,
            date
        )
        super.onStop()
    }

    /**
     * A null or non-positive executorId counts as having no executor. With an executor, TASK_ID
     * and OFFER_TASK_SUCCESS=true go back to the caller. Otherwise the created task opens with a
     * success title, TaskCreatedEvent is posted, and the activity finishes.
     */
    override fun setSelectedId(taskId: Long) {
        activity?.let { activity ->
            if ((executorId ?: 0L) > 0L) {
                val data = Intent().apply {
                    putExtra("TASK_ID", taskId)
                    putExtra("OFFER_TASK_SUCCESS", true)
                }
                activity.setResult(Activity.RESULT_OK, data)
                activity.finish()
            } else {
                startActivity(TaskMappers.newTaskIntent(activity, taskId, topTitlePlaceholder = getString(R.string.str_task_created_success)))
                RxBus.subject.onNext(TaskCreatedEvent())
                activity.finish()
            }
        }
    }

    /**
     * Same result shape as the executor branch of setSelectedId, but with OFFER_TASK_SUCCESS
     * false.
     */
    override fun showItem(taskId: Long) {
        activity?.let { activity ->
            val data = Intent().apply {
                putExtra("TASK_ID", taskId)
                putExtra("OFFER_TASK_SUCCESS", false)
            }
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }
    }

    /**
     * The "not validated" notice shows exactly when phone numbers are not to be shown.
     */
    override fun setValidateView(showPhoneNumbers: Boolean) {
        userNotValidate.isVisible = !showPhoneNumbers
    }

    /**
     * Asks the user to confirm the number in the first phone field. Confirming calls
     * presenter.onPhoneConfirmed, and editing moves focus back to that field.
     */
    override fun validateUser() {
        context?.let { phoneConfirmationDialog.show(it, userFirstPhone.getString()) }
    }

    /**
     * Finishes with RESULT_OK and no data, unlike setSelectedId and showItem, which attach a task
     * id.
     */
    override fun successEditTask() {
        activity?.setResult(Activity.RESULT_OK)
        activity?.finish()
    }

    override fun disableName() {
        userName.isEnabled = false
    }

    /**
     * Hides both progress views first. A null or empty resolved message falls back to a fixed
     * string for offer or task mode; otherwise the resolved text is shown as is.
     */
    override fun showError(throwable: Throwable) {
        activity?.let { activity ->
            flatToolbarProgress.makeGone()
            loadingView.makeGone()
            val errorMessage = ErrorMessages.getErrorMessage(activity, throwable, false)
            if (!isOffer) {
                presenter.trackError(errorMessage = errorMessage)
            }
            if (errorMessage.isNullOrEmpty()) {
                val errorStringId = if (isOffer) R.string.str_add_offer_error else R.string.str_task_created_error
                activity?.showSnackbarRes(errorStringId, errorColor, 2)
            } else {
                activity?.showSnackbar(errorMessage, errorColor)
            }
        }

    }

    override fun trackScreen(event: String) {
        // Nothing is tracked on this screen.
    }

    /** The form is shown again without its progress (the presenter's hideLoading). */
    override fun showState() {
        flatToolbarProgress.makeGone()
        loadingView.makeGone()
    }

    /** An existing task keeps its section, title and name; only a new one lets them change. */
    override fun enableFields(enable: Boolean) {
        taskSection.isEnabled = enable
        taskHeader.isEnabled = enable
        userName.isEnabled = enable
    }

    /**
     * Counterpart of showState: shows both the toolbar progress and the loading overlay.
     */
    fun showLoading() {
        flatToolbarProgress.makeVisible()
        loadingView.makeVisible()
    }

    /**
     * Fills the form and stores section, city and deadline. city is always rebuilt from townId and
     * townName, using an empty name for null. Price is set only when non-null and each phone only
     * when non-empty. A third phone also enables and shows its row; otherwise that row stays as
     * laid out.
     */
    override fun setTaskData(
        section: Section?,
        deadlineStr: String,
        deadline: Date,
        contract: Boolean?,
        price: BigDecimal?,
        header: String?,
        description: String?,
        townId: Long,
        townName: String?,
        address: String?,
        name: String?,
        phones: List<String>?
    ) {
        this.section = section
        this.city = Town(townId, townName ?: "")
        taskSection.setText(section?.name)
        displayExecutorSection(section)
        this.date = deadline
        taskDeadline.setText(deadlineStr)
        taskPriceContract.isChecked = contract ?: false
        // Puts the unchecked-box drawable on the right side of the checkbox, with no drawables on
        // the other sides.
        taskPriceContract.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_uncheckbox, 0)
        price?.let { taskPrice.setText(it.toString()) }
        taskHeader.setText(header)
        taskDescription.setText(description)
        taskCity.setText(townName)
        taskAddress.setText(address)
        userName.setText(name)
        val firstPhone = getValueIn(phones, 0)
        if (!firstPhone.isNullOrEmpty()) {
            userFirstPhone.setText(firstPhone)
        }
        val secondPhone = getValueIn(phones, 1)
        if (!secondPhone.isNullOrEmpty()) {
            userSecondPhone.setText(secondPhone)
        }
        val thirdPhone = getValueIn(phones, 2)
        if (!thirdPhone.isNullOrEmpty()) {
            userThirdPhoneLayout.isEnabled = true
            userThirdPhone.isEnabled = true
            userThirdPhoneLayout.makeVisible()
            userThirdPhone.setText(thirdPhone)
        }
    }

    /**
     * A null argument throws NullPointerException.
     */
    fun setErrorColor(errorColor: Int?) {
        this.errorColor = errorColor!!
    }

    /**
     * true sets up a plain task: the title counter is on and section, title and name are editable.
     * false sets up an offer: those three are locked and isOffer is set. Both modes then post the
     * confirmation popup's button title, body, cancel text and title on RxBus.
     */
    fun setupCreateMode(isCreateSimpleTask: Boolean) {
        isOffer = !isCreateSimpleTask
        taskHeaderLayout.isCounterEnabled = isCreateSimpleTask
        taskSection.isEnabled = isCreateSimpleTask
        taskHeader.isEnabled = isCreateSimpleTask
        userName.isEnabled = isCreateSimpleTask
        val title = if (isCreateSimpleTask) getString(R.string.str_confirmation_for_create_task_title) else getString(R.string.str_description_confirmation_for_create_offer_title)
        val okBtnTitle = if (isCreateSimpleTask) getString(R.string.str_create_lot) else getString(R.string.str_add)
        val body = resources.getString(R.string.str_description_confirmation_for_create_task_body, 2, 2)
        RxBus.subject.onNext(ConfirmationPopUpEvent(okBtnTitle, body))
        RxBus.subject.onNext(ConfirmationTitleEvent(getString(R.string.str_confirmation_for_create_task_cancel), title))
    }

    /**
     * Ends both bus subscriptions, so section events stop touching this view after it is
     * destroyed.
     */
    override fun onDestroyView() {
        taskDisposable?.dispose()
        executorDisposable?.dispose()
        super.onDestroyView()
    }

    /**
     * Returns null for a null or short list. Example: ["a", "b"] with pos 2 gives null. A negative
     * pos is not checked.
     */
    private fun getValueIn(phones: List<String>?, pos: Int): String? {
        return if (phones.orEmpty().isNotEmpty() && pos < phones.orEmpty().size)
            phones?.get(pos)
        else null
    }

    /**
     * Unregisters from the host before dropping the reference, so the host keeps no listener after
     * detach.
     */
    override fun onDetach() {
        host?.removeStepListener(this)
        host = null
        super.onDetach()
    }

    /**
     * Only a CreateTaskHost context is kept and registered as a step listener; for any other
     * context host stays null.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CreateTaskHost) {
            host = context
            (host as CreateTaskActivity).addStepListener(this)
        }
    }

    /**
     * Hides the keyboard and then reads the form into one presenter call. The offer branch sends
     * no title, name or section. In both branches price is null when the contract box is checked.
     */
    fun onTaskCreateButtonClick() {
        AppUtils.hideKeyboard(this)

        if (isOffer) {
            val presenter = presenter
            val description = taskDescription.getString()
            val price = if (taskPriceContract.isChecked) null else taskPrice.getPrice()
            val address = taskAddress.getString()
            val phones = phones
            val city = this.city
            val deadline = date
            presenter.createPreliminaryOffer(description, price, address, phones, city, deadline)
        } else {
            val presenter = presenter
            val header = taskHeader.getString()
            val description = taskDescription.getString()
            val price = if (taskPriceContract.isChecked) null else taskPrice.getPrice()
            val address = taskAddress.getString()
            val name = userName.getString()
            val phones = phones
            val section = this.section
            val city = this.city
            val deadline = date
            presenter.preliminaryCreateOnlinerTask(
                price = price,
                header = header,
                description = description,
                address = address,
                name = name,
                phones = phones,
                section = section,
                city = city,
                deadlineDate = deadline
            )
        }
    }

    /**
     * Builds a new list on each read and skips empty fields, so gaps close up. Example: first
     * empty and second "12 34" give ["12 34"].
     */
    private val phones: ArrayList<String>
        get() {
            val phoneList = ArrayList<String>()
            if (userFirstPhone.getString().isNotEmpty()) {
                phoneList.add(userFirstPhone.getString())
            }

            if (userSecondPhone.getString().isNotEmpty()) {
                phoneList.add(userSecondPhone.getString())
            }

            if (userThirdPhone.getString().isNotEmpty()) {
                phoneList.add(userThirdPhone.getString())
            }

            return phoneList
        }

    companion object {
        /**
         * The two request codes are distinct so onActivityResult can tell a section result from a
         * city result.
         */
        private const val SEARCH_SECTION_REQUEST_CODE = 104
        private const val SEARCH_CITY_REQUEST_CODE = 105
    }

}
