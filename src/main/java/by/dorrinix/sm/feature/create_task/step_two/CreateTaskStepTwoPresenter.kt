/*
 * Drives the second step of the task form: it fills the view from either the task being edited or
 * the draft kept in TaskFormModel's search params, stores view input back into that model through
 * updateTaskDraft, and after phone confirmation posts a new task or patches the edited one.
 * Whether createTaskModel.task is null picks nearly every branch: null means a new task whose
 * fields live in the draft, non-null means an edit. A new task is then either selected or, when
 * lastTaskId is positive, first offered to that executor, and showOfferResult finishes that path.
 * Field events go to analytics under one screen name and the model's uuid.
 */
package by.dorrinix.sm.feature.create_task.step_two

import androidx.compose.ui.layout.C_2

import by.dorrinix.authentication.UserMapper
import by.dorrinix.sm.core.analytics.*
import by.dorrinix.sm.core.backend.entity.geo.Town
import by.dorrinix.sm.core.backend.entity.services.price.Currency
import by.dorrinix.sm.core.backend.entity.services.price.Price
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.backend.entity.services.task_create.Location
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.core.backend.entity.services.task_close.TaskPrice
import by.dorrinix.sm.core.backend.entity.services.task_create.Contact
import by.dorrinix.sm.core.backend.entity.services.task_create.TaskCreate
import by.dorrinix.sm.core.interactor.CategoriesInteractor
import by.dorrinix.sm.core.interactor.TaskUpdateInteractor
import by.dorrinix.sm.core.interactor.TownsInteractor
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.TaskFormModel
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import app.format.DateFormatter as DateFormats
import lifecycle.DisposeEvent
import app.pricing.PriceUtils
import app.util.AppUtils
import schedulers.SchedulerProvider
import app.state.ProfileStore

import java.math.BigDecimal
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.text.SimpleDateFormat

import app.task.TaskRequest
import by.dorrinix.sm.feature.offer_task.OfferTaskLoadingResults
import errors.ErrorHandlers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.internal.observers.k
import moxy.InjectViewState
import reactive.EventStream

@InjectViewState
class CreateTaskStepTwoPresenter(
    val authModel: AuthSessionStore,
    val taskInteractor: TownsInteractor,
    val createTaskInteractor: CategoriesInteractor,
    val dispatcher: SchedulerProvider,
    val profileProvider: ProfileStore,
    val createTaskModel: TaskFormModel,
    val sectionInteractor: TaskUpdateInteractor,
    val analytics: AnalyticsTracker2
) : BaseMvpPresenter<CreateTaskStepTwoView>() {

    var loadSubscription: io.reactivex.rxjava3.internal.observers.k? = null
    var saveSubscription: io.reactivex.rxjava3.internal.observers.k? = null

    /**
     * Zero means the new task has no target executor, so onPhoneConfirmed selects it; any positive
     * value makes it offer the task to that id first.
     */
    var lastTaskId: Long = 0L

    /**
     * Runs on every attach, unlike onFirstViewAttach: the first access token is passed through two
     * UserMapper steps and StepTwoFunctions' USER_FILTER and USER_MAPPER, and what comes out
     * reaches StepTwoPresenterCallback kind 2.
     */
    override fun attachView(view: CreateTaskStepTwoView?) {
        super.attachView(view)

        val authManager = authModel.authManager
        val userRequest = authModel.accessToken.firstOrError()
        val checkedUser = io.reactivex.rxjava3.internal.operators.single.c_2<Any>(userRequest, UserMapper(authManager, 0), 0)
        val userState = io.reactivex.rxjava3.internal.operators.single.c_2<Any>(checkedUser, UserMapper(authManager, 1), 1)
            .d()
            .k(StepTwoFunctions.USER_FILTER)
            .m(StepTwoFunctions.USER_MAPPER)
            .n(io.reactivex.rxjava3.internal.operators.single.a_2(1, StepTwoUserState.DEFAULT))
        val scheduled = C_2.y(dispatcher, EventStream.wrap(userState)).l(mb.b_2.a())
        val disposable = io.reactivex.rxjava3.internal.observers.k(StepTwoPresenterCallback(this, 2), sb.b_2.e)
        scheduled.p(disposable)

        // Registered under DisposeEvent.DETACH, while the save and offer requests use the default
        // addDisposable.
        addDisposable(disposable, DisposeEvent.DETACH)
    }

    /**
     * Both branches mark the model as edited; a created or offered task is selected by id
     * (setSelectedId), otherwise it is only shown (showItem). onPhoneConfirmed passes true, and
     * showOfferResult passes whether the offer went through.
     */
    fun onTaskLoaded(full: TaskFull, newTask: Boolean) {
        if(newTask) {
            createTaskModel.edited = true
            viewState.setSelectedId(full.id)
        } else {
            createTaskModel.edited = true
            viewState.showItem(full.id)
        }
    }

    fun updateTaskDraft(
        isPriceByContract: Boolean,
        taskPrice: BigDecimal?,
        taskHeader: String?,
        taskDescription: String?,
        taskAddress: String?,
        taskRegion: String?,
        phones: ArrayList<String>?,
        category: Section?,
        town: Town?,
        deadline: Date?
    ) {
        // With no task under edit, every argument goes into the draft's search params in these
        // slots: header in query, description in sortOrder, price in maxPrice, address in brand,
        // region (the contact name, from the preliminary calls) in keyword, phones in ids,
        // deadline in date and the contract flag in flag. renderForm and onPhoneConfirmed read the
        // values back from the same slots.
        val task = createTaskModel.task
        if (task == null) {
            createTaskModel.source.searchParams.let {
                it.section = category
                it.query = taskHeader
                it.sortOrder = taskDescription
                it.maxPrice = taskPrice
                it.town = town
                it.brand = taskAddress
                it.keyword = taskRegion
                it.ids = phones
                it.date = deadline
                it.flag = isPriceByContract
            }

            return
        }

        // For an edited task the header, region, category and town arguments are not applied, and
        // phones are stored only if the task already has a contact.
        task.contact?.phones = phones

        // A null deadline keeps the stored one instead of clearing it.
        if(deadline != null) task.deadline = deadline

        task.isContactPrice = isPriceByContract
        // The contract flag overrides any amount: when it is set, the price is dropped even if
        // taskPrice was given.
        if (isPriceByContract) {
            task.price = null
        } else {
            if(taskPrice != null) {
                // The amount goes through its string form, so 25.50 becomes "25.50" before
                // PriceUtils parses it as BYN; any exception from parsing leaves the task without
                // a price rather than failing the update.
                val priceLong = taskPrice.toString()
                try {
                    val currency = Currency.BYN
                    val price = PriceUtils.parsePrice(priceLong, currency)
                    task.price = Price(price, currency)
                } catch (e: Exception) {
                    task.price = null
                }
            } else {
                task.price = null
            }
        }

        task.description = taskDescription
        // Set only when the task already has a location; the town is not changed here.
        task.location?.streetAddress = taskAddress
    }

    /**
     * Each value comes from the draft for a new task and from the task for an edit, and all of
     * them reach setTaskData in one call.
     */
    fun renderForm() {
        val task = createTaskModel.task
        val sp = createTaskModel.source

        // Fields are editable only for a new task.
        viewState.enableFields(task == null)
        // Phones the model already holds win; otherwise the profile's phones are used, or none
        // when there is no profile.
        val phones = if (createTaskModel.contactPhones.isEmpty()) {
            if (profileProvider.hasProfile()) profileProvider.profile?.phones else null
        } else createTaskModel.contactPhones

        val deadline = if(task == null) {
            val defaultDate = sp.searchParams.date
            if(defaultDate != null) {
                defaultDate
            } else {
                // A new task without a chosen date is due one month ahead
                val defaultCal = Calendar.getInstance()
                // Calendar is lenient, so month 12 rolls into January of the next year, and a day
                // past the end of the next month spills over, so a 31st followed by a 30-day month
                // lands on the 1st of the month after it.
                defaultCal.set(Calendar.MONTH, defaultCal.get(Calendar.MONTH) + 1)
                defaultCal.time
            }
        } else {
            // An edited task whose deadline has passed is shown with the current moment instead; a
            // deadline still ahead is kept.
            val curDate = Calendar.getInstance().time
            if(curDate.after(task.deadline)) {
                curDate
            } else {
                task.deadline
            }
        }


        val deadlineFormatted = DateFormats.dateFormat.format(deadline)

        // The model's contact name wins; otherwise the profile's display name is used and the
        // field is locked.
        val name = if (!createTaskModel.contactName.isNullOrEmpty()) {
            createTaskModel.contactName
        } else if (profileProvider.hasProfile()) {
            viewState.disableName()
            profileProvider.profile?.displayName
        } else null

        // Any profile locks the name field, even when the model's own contact name was used.
        if (profileProvider.hasProfile()) viewState.disableName()

        val category = if(task == null) sp.searchParams.section else task.section
        // For an edit, a missing isContactPrice is inferred: no price means contract price.
        val priceByContact = if(task == null) sp.searchParams.flag else task.isContactPrice ?: (task.price == null)
        val price = if(task == null) sp.searchParams.maxPrice else task.price?.amount?.price
        val header = if(task == null) sp.searchParams.query else task.title
        val description = if(task == null) sp.searchParams.sortOrder else task.description
        // The town id always comes from the model; only the town name shown depends on the draft
        // or the task.
        val desiredTown = createTaskModel.townId
        val desiredTownName = if(task == null) sp.searchParams.town?.name else task.location?.town
        val streetAddress = if(task == null) sp.searchParams.brand else task.location?.streetAddress


        viewState.setTaskData(category, deadlineFormatted, deadline, priceByContact, price, header, description, desiredTown, desiredTownName, streetAddress, name, phones)
    }


    /**
     * Brings the view back from the loading state; called after a successful save and after an
     * offer result.
     */
    fun hideLoading() {
        viewState.showState()
    }

    /** While the saved task is being offered the form takes no input. */
    fun onLoading() {
        viewState.enableFields(false)
    }

    companion object {
        /**
         * The offer of the saved task ended (offered tells whether the executor got it): the form is shown again, and
         * the task is selected as after any save when it was offered, else shown.
         */
        @JvmStatic
        fun showOfferResult(presenter: CreateTaskStepTwoPresenter, task: TaskFull, offered: Boolean) {
            presenter.hideLoading()
            presenter.onTaskLoaded(task, offered)
        }
    }

    /**
     * Each tracking call reports under the screen name task_create_info with the model's uuid, so
     * all events of one form carry the same uuid.
     */
    fun trackPhoneAction(action: String) {
        analytics.trackPhoneAction("task_create_info", createTaskModel.uuid, action)
    }

    fun trackAddressAction(action: String, address: String?) {
        analytics.trackAddressAction("task_create_info", createTaskModel.uuid, action, address)
    }

    fun trackDateAction(action: String, time: Date) {
        analytics.trackDateAction("task_create_info", createTaskModel.uuid, action, time)
    }

    fun trackDescriptionAction(action: String, description: String?) {
        analytics.trackDescriptionAction("task_create_info", createTaskModel.uuid, action, description)
    }

    fun trackUserNameAction(action: String) {
        analytics.trackNameAction("task_create_info", createTaskModel.uuid, action)
    }

    /**
     * The form is filled once per presenter, not on each attach.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        renderForm()
    }

    fun trackPriceAction(action: String, price: String?) {
        analytics.trackPriceAction("task_create_info", createTaskModel.uuid, action, price)
    }

    fun trackHeaderAction(action: String, query: String?) {
        analytics.trackTitleAction("task_create_info", createTaskModel.uuid, action, query)
    }

    /**
     * The form is sent as a new task: it is kept as the draft (updateTaskDraft), then the customer confirms the
     * phone (the view's validateUser); onPhoneConfirmed sends it.
     */
    fun preliminaryCreateOnlinerTask(
        price: BigDecimal?,
        header: String?,
        description: String?,
        address: String?,
        name: String?,
        phones: ArrayList<String>?,
        section: Section?,
        city: Town?,
        deadlineDate: Date?
    ) {
        // An empty price means contract price, and the contact name travels in updateTaskDraft's
        // region slot, so it ends up in the draft's keyword.
        updateTaskDraft(price == null, price, header, description, address, name, phones, section, city, deadlineDate)
        viewState.validateUser()
    }

    /** The same for an offer, whose section, title and name stay as the draft has them (the form locks them). */
    fun createPreliminaryOffer(
        description: String?,
        price: BigDecimal?,
        address: String?,
        phones: ArrayList<String>?,
        city: Town?,
        deadline: Date?
    ) {
        val draft = createTaskModel.source.searchParams
        // Query, keyword and section are read from the draft and passed straight back, so
        // updateTaskDraft rewrites them unchanged while it overwrites the other fields.
        updateTaskDraft(price == null, price, draft.query, description, address, draft.keyword, phones, draft.section, city, deadline)
        viewState.validateUser()
    }

    /**
     * The phone is confirmed: the draft (in the search-param fields updateTaskDraft fills) is posted as a new task,
     * or the task being edited (which updateTaskDraft changed) is saved (PATCH /tasks/{id}) and the form closes. A
     * new task for one executor is offered to them first (offerCreatedTask); any other new task is selected
     * (onTaskLoaded). A failure (through the backend error mapper, as the app's other requests) goes to the view's
     * showError.
     */
    @Suppress("UNCHECKED_CAST")
    fun onPhoneConfirmed() {
        val task = createTaskModel.task
        val draft = createTaskModel.source.searchParams
        val town = draft.town
        // The body is built before the token arrives, from the draft or task as they stand at this
        // call. For a new task, a set contract flag means no price; otherwise the amount uses
        // toPlainString, so 1E+3 is sent as "1000" and not in exponent form. The town is the
        // draft's town, or the model's townId if there is none. An edit always takes the model's
        // townId and sends the contact as the task holds it. Deadlines use yyyy-MM-dd with
        // Locale.US, so their digits do not depend on the device locale.
        val body = if (task == null) TaskCreate(
            sectionId = draft.section?.id,
            title = draft.query,
            description = draft.sortOrder,
            images = createTaskModel.attachments,
            documents = null,
            price = if (draft.flag == true) null else draft.maxPrice?.let { TaskPrice(it.toPlainString(), Currency.BYN) },
            location = Location(town?.id ?: createTaskModel.townId, draft.brand),
            contact = Contact(draft.keyword, draft.ids as List<String>?),
            deadline = draft.date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) },
        ) else TaskCreate(
            sectionId = task.section?.id,
            title = task.title,
            description = task.description,
            images = task.images,
            documents = task.documents,
            price = task.price?.amount?.price?.let { TaskPrice(it.toPlainString(), Currency.BYN) },
            location = Location(createTaskModel.townId, task.location?.streetAddress),
            contact = task.contact,
            deadline = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(task.deadline),
        )
        val api = sectionInteractor.taskApi.servicesApi
        // Only the first token is taken, so one confirmation sends one request; the call is built
        // inside flatMap because it needs that token in the Bearer header.
        val disposable = sectionInteractor.userRepository.accessToken
            .firstOrError()
            .flatMap<TaskFull> { token ->
                val auth = String.format("Bearer %s", token)
                val request = if (task == null) api.createTask(auth, body) else api.editTask(auth, task.id, body)
                AppUtils.mapSingleErrors(request, sectionInteractor.taskApi.authBackend.errorMapper)
            }
            .subscribeOn(dispatcher.io())
            .observeOn(dispatcher.ui())
            .subscribe(Consumer<Any> { result ->
                // The token stream is a raw Observable, so the saved task arrives untyped.
                val full = result as TaskFull
                // An edit ends here: it is not tracked as a creation, offered or selected.
                if (task != null) {
                    hideLoading()
                    viewState.successEditTask()
                    return@Consumer
                }
                // Tracked before the offer or the selection, with the draft's section id as a
                // string, or null when there is no section.
                trackTaskCreateInfo(full.id, draft.section?.id?.toString())
                if (lastTaskId > 0L) {
                    offerCreatedTask(full)
                } else {
                    hideLoading()
                    onTaskLoaded(full, true)
                }
            }, Consumer<Any> { error -> viewState.showError(error as Throwable) })
        addDisposable(disposable)
    }

    /**
     * The task created for one executor (lastTaskId holds the form's EXECUTOR_ID) is offered to them (POST /offers)
     * before the form answers, as the first commit's create result consumer does (TaskResultConsumer kind 0): the
     * offer's result reaches showOfferResult through MultiTypeHolder.accept.
     */
    @Suppress("UNCHECKED_CAST")
    fun offerCreatedTask(task: TaskFull) {
        // The stream first emits OfferTaskLoadingResults.offer, before any request, then each
        // response mapped by RESPONSE_SUCCESS; a failure becomes one RESPONSE_ERROR item, after
        // which onErrorReturn completes the stream. Unlike onPhoneConfirmed, it takes every token,
        // and each token starts another offer request.
        val request = TaskRequest(sectionInteractor, task.id, lastTaskId, 3)
        // Results go to MultiTypeHolder kind 0, which holds this presenter and the task; errors
        // that still reach the observer go to ErrorHandlers.errorConsumer.
        val observer = k(MultiTypeHolder(0, this, task), ErrorHandlers.errorConsumer)
        (sectionInteractor.userRepository.accessToken as Observable<Any>)
            .flatMap { token: Any -> request.apply(token) as ObservableSource<Any> }
            .map(ResponseCaster.RESPONSE_SUCCESS)
            .onErrorReturn(ResponseCaster.RESPONSE_ERROR)
            .startWithItem(OfferTaskLoadingResults.offer)
            .subscribeOn(dispatcher.io())
            .observeOn(dispatcher.ui())
            .subscribe(observer)
        addDisposable(observer)
    }

    /** The task could not be created: the error's message is tracked as the creation's validation error. */
    fun trackError(errorMessage: String?) {
        // No task id is sent, and the message goes in the slot where trackTaskCreateInfo puts the
        // section id.
        analytics.trackCreateTaskInfo("task_create_info", createTaskModel.uuid, null, errorMessage)
    }

    /**
     * Both arguments default to null, so a bare call reports the form with neither a task nor a
     * section.
     */
    fun trackTaskCreateInfo(taskId: Long? = null, sectionId: String? = null) {
        analytics.trackCreateTaskInfo("task_create_info", createTaskModel.uuid, taskId, sectionId)
    }

}
