/*
 * Bundles many unrelated callback interfaces into one object that holds a kind code and a target,
 * where each interface method casts target to the type it needs and hands the work to it. Kind and
 * target are the only state. Kind chooses the branch inside accept and onCreateView, while the
 * other methods ignore it and rely on the instance having been built with a matching target. A
 * method called on an instance whose target has another type fails with ClassCastException. Each
 * constructor fixes kind once, but target stays assignable afterwards.
 */
package by.dorrinix.sm.feature.task_close

import lambdas.Invokable
import actions.ViewAction

import android.content.Context
import android.content.pm.PackageManager
import android.os.BaseBundle
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.compose.runtime.c0_2
import androidx.datastore.core.CorruptionException
import androidx.drawerlayout.widget.DrawerLayout

import actionbar.ActionBarController
import bus.RxBus
import by.dorrinix.compose.snackbar.SnackbarCallback as SnackbarAction
import by.dorrinix.core.backend.HttpErrors
import by.dorrinix.core.exception.InternetException
import by.dorrinix.core.exception.UserNotSmsValidated
import by.dorrinix.core.exception.ValidationException
import by.dorrinix.core.network.ErrorResult as Failure
import by.dorrinix.core.network.NetworkLoading as Loading
import by.dorrinix.core.network.NetworkResult as Resource
import by.dorrinix.core.network.NetworkSuccess as Success
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.feature.add_complain.controller.AddComplainController
import by.dorrinix.sm.feature.base_filter.BaseFilterPresenter
import by.dorrinix.sm.feature.create_task.step_two.InputChangesSource
import by.dorrinix.sm.feature.task.TaskRole
import by.dorrinix.sm.feature.task_review.TaskReviewPresenter
import by.dorrinix.sm.feature.task_review.TaskReviewView
import by.dorrinix.sm.ui.CounterObserver
import by.dorrinix.sm.ui.base.presenter.BurgerCounterPresenter
import by.dorrinix.sm.ui.base.presenter.BurgerCounterView
import callbacks.Consumer
import client.ConnectionCallbacks
import client.ConnectionFailedListener
import client.PendingResultUtil
import client.ProgressCallbacks
import complain.OnComplainSendListener
import connection.ConnectionResult
import app.events.UpdateCountersEvent as CounterEvent
import events.TaskClosedEvent
import events.TaskReviewedEvent
import logging.Logger
import app.ui.filter.SectionChangedEvent as FilterResetEvent
import app.ui.filter.ToolbarActivity as ToolbarHost
import app.ui.filter.TitleFlag as ToolbarState
import reflection.ReflectionHelper
import textview.TextViewWrapper

import com.google.gson.internal.ObjectConstructor

import sdk.SdkInitializer
import sdk.SdkSettings

import analytics.EventLogger

import json.Adapter
import json.ItemAdapter
import json.JsonReader

import output.JsonWriter

import java.io.EOFException
import java.io.Serializable
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.net.ProtocolException
import java.util.ArrayList

import kotlinx.coroutines.A_2
import kotlinx.coroutines.B_2

import moxy.MvpPresenter

class DispatchingAdapter : Consumer , androidx.datastore.core.b_2 , OnComplainSendListener , ConnectionCallbacks , ProgressCallbacks , ConnectionFailedListener , io.github.inflationx.viewpump.a_2 , coil3.request.c_2 , ObjectConstructor<Any?> , ViewAction , Adapter , SnackbarAction , com.facebook.FacebookCallback<com.facebook.login.LoginResult> {

    // Selects which of the wrapped behaviours the shared interface methods run.
    val kind: Int

    /**
     * The object every interface method delegates to. The no-arg constructor leaves it null with
     * kind 13, so it must be assigned before the Facebook callbacks run, since casting null to
     * AuthLoader throws.
     */
    var target: Any? = null

    public constructor() : super() {

        this.kind = 13
    }

    /**
     * General form: the caller must pair a kind that accept or onCreateView understands with a
     * target of the type that branch casts to.
     */
    public constructor(kind: Int, target: Any?) : super() {

        this.kind = kind

        this.target = target
    }

    /**
     * Kind 19 wraps an EventLogger with no app id. Any other kind stores the application's
     * manifest meta-data, falling back to Bundle.EMPTY when none is declared, so
     * getSessionsEnabled always has a bundle to read.
     */
    public constructor(context: Context, kind: Int) : super() {

        this.kind = kind

        when (kind) {

            19 -> {

                val logger : EventLogger = EventLogger(context, null)

                this.target = logger
            }

            else -> {

                this.target = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData ?: Bundle.EMPTY
            }
        }
    }

    /**
     * Same EventLogger setup as kind 19 of the previous constructor, but passes the given app id
     * through.
     */
    public constructor(context: Context, appId: String?) : super() {

        this.kind = 19

        val logger : EventLogger = EventLogger(context, appId)

        this.target = logger
    }

    /**
     * Kind 4 keeps the Invokable that a(e) later calls with the corruption exception.
     */
    public constructor(constraints: Invokable) : super() {

        this.kind = 4

        this.target = constraints
    }

    public constructor(serializable: Serializable?) : super() {

        this.kind = 23

        this.target = serializable
    }

    /**
     * Kinds 27 and 26 store wrappers built around the view rather than the view itself.
     */
    public constructor(textView: TextView?) : super() {

        this.kind = 27

        this.target = TextViewWrapper(textView)
    }

    public constructor(rxInputSubscribeChanges: EditText?) : super() {

        this.kind = 26

        this.target = InputChangesSource(rxInputSubscribeChanges)
    }

    /**
     * Target must be an AddComplainController. When complainEnable is true, the text passed in is
     * forwarded unchanged.
     */
    public override fun sendComplain(complainText: String?) {

        val controller : AddComplainController = this.target as AddComplainController

        if(controller.complainEnable) {

            val onComplainSendListener: OnComplainSendListener? = controller.onComplainSendListener

            if(onComplainSendListener != null) {

                onComplainSendListener.sendComplain(complainText)
            }
        }
        else {

            val onComplainSendListener: OnComplainSendListener? = controller.onComplainSendListener

            // Example: selectedPosition 3 sends complains[2]. With a null listener, neither branch
            // sends anything.
            if(onComplainSendListener != null) {

                // When complainEnable is false, the preset complaint selected is sent (selectedPosition
                // counts the header row, so the reason is one before it).
                onComplainSendListener.sendComplain(controller.complains[controller.selectedPosition - 1])
            }
        }
    }

    /**
     * Returns whatever the stored Invokable returns for the exception.
     */
    public override fun a(e: CorruptionException): Any? {

        return (this.target as Invokable).invoke(e)
    }

    /**
     * Routes by kind: 0 to task closing, 1 to review sending, 2 and 3 to counter events, and 28 to
     * toolbar state. Every other kind, including unlisted ones, casts t to a filter reset event,
     * so a mismatched payload throws there.
     */
    public override fun accept(t: Any) {

        when (this.kind) {

            0 -> {

                accept0(t as Resource<*>)
            }

            1 -> {

                accept1(t as Resource<*>)
            }

            2 -> {

                accept2(t as CounterEvent)
            }

            3 -> {

                accept3(t as CounterEvent)
            }

            28 -> {

                accept26(t as ToolbarState)
            }

            else -> {

                accept4(t as FilterResetEvent)
            }
        }
    }

    /**
     * The title is set only when the host has an action bar. The navigation icon is set either
     * way: a close icon when state.enabled is false, a back arrow when it is true.
     */
    private fun accept26(t: ToolbarState) {

        val state: ToolbarState = t

        val host : ToolbarHost = this.target as ToolbarHost

        val actionBar : ActionBarController? = host.supportActionBar

        if(actionBar != null) {

            actionBar.setTitle(state.title)
        }

        if(!state.enabled) {

            val toolbar : Toolbar = host.toolbar

            toolbar.setNavigationIcon(R.drawable.ic_close_dark)
        }
        else {

            val toolbar : Toolbar = host.toolbar

            toolbar.setNavigationIcon(R.drawable.ic_arrow_back_dark)
        }
    }

    /**
     * The event's content is ignored; every reset pushes an empty string into the presenter's
     * filterRelay.
     */
    private fun accept4(t: FilterResetEvent) {

        (this.target as BaseFilterPresenter<*>).filterRelay.accept("")
    }

    /**
     * Shows the burger badge when the event's counters are non-empty, and hides it otherwise.
     */
    private fun accept3(t: CounterEvent) {

        val result : CounterEvent = t

        val presenterInterface : MvpPresenter<*> = this.target as BurgerCounterPresenter<*>

        if(!result.counters.isEmpty) {

            (presenterInterface.viewState as BurgerCounterView).showBadge()
        }
        else {

            (presenterInterface.viewState as BurgerCounterView).hideBadge()
        }
    }

    private fun accept2(t: CounterEvent) {

        (this.target as CounterObserver).refreshCounter()
    }

    /**
     * Handles the review request. Loading shows progress. Success posts TaskReviewedEvent with the
     * presenter's reviewId on RxBus before telling the view it succeeded.
     */
    private fun accept1(t: Resource<*>) {

        val presenter : TaskReviewPresenter = this.target as TaskReviewPresenter

        when (t) {
            is Loading -> {

                presenter.viewState.showProgress(true)
            }

            is Success<*> -> {

                val subject = RxBus.subject

                RxBus.subject.onNext(TaskReviewedEvent(presenter.reviewId))

                presenter.viewState.success()
            }

            is Failure -> {

                val error : Throwable = t.error

                // An unvalidated user is sent to validation without the error being logged. Every
                // other error is logged first.
                if(error is UserNotSmsValidated) {

                    presenter.viewState.validateUser()
                }
                else {

                    Logger.instance.e(error)

                    if(error is ValidationException) {

                        val viewState : TaskReviewView = presenter.viewState

                        val errors : HttpErrors? = error.httpErrorsMessages

                        // The message comes from the server's HTTP error details, and is null when
                        // the exception carries none.
                        viewState.showError(errors?.resolveMessage(), null)
                    }
                    else if(error is InternetException) {

                        presenter.viewState.showError(null, null)
                    }
                    else {

                        presenter.viewState.showError(null, null)
                    }
                }

                // Runs after every failure, including the validation case, so progress stops and
                // the button can be pressed again.
                presenter.viewState.showProgress(false)

                presenter.viewState.enableButton(true)
            }
        }
    }

    /**
     * Handles the close-task request; on success the body must be a TaskFull. TaskClosedEvent with
     * the task id is posted before any review screen opens. Traced by role: a CUSTOMER reaches
     * createReviewAboutExecutor with the executor id, and any other role reaches
     * createReviewAboutCustomer with profileId.
     */
    private fun accept0(t: Resource<*>) {

        val presenter : TaskClosePresenter = this.target as TaskClosePresenter

        when (t) {

            is Loading -> presenter.viewState.showProgress(true)

            is Success<*> -> {

                val taskFull: TaskFull = t.body as TaskFull

                RxBus.subject.onNext(TaskClosedEvent(taskFull.id))

                if (presenter.role == TaskRole.CUSTOMER) {

                    // A task with no executor yields 0 here, so the review screen receives id 0.
                    val executorId: Long = taskFull.executorId ?: 0L

                    presenter.viewState.showProgress(false)

                    if (presenter.role == TaskRole.CUSTOMER) {

                        presenter.viewState.createReviewAboutExecutor(executorId)
                    } else {

                        presenter.viewState.createReviewAboutCustomer(executorId)
                    }
                } else {
                    val profileId: Long = taskFull.profileId

                    presenter.viewState.showProgress(false)

                    if (presenter.role == TaskRole.CUSTOMER) {

                        presenter.viewState.createReviewAboutExecutor(profileId)
                    } else {

                        presenter.viewState.createReviewAboutCustomer(profileId)
                    }
                }
            }

            is Failure -> {

                // On failure the error is logged, progress stops, the button is re-enabled, and
                // the throwable itself is passed to the view.
                Logger.instance.e(t.error)

                presenter.viewState.showProgress(false)
                presenter.viewState.enableButton(true)
                presenter.viewState.showError(t.error)
            }
        }
    }

    /**
     * Returns false when the drawer is already closed.
     */
    public override fun closeDrawerIfOpen(drawer: View): Boolean {

        val drawerLayout : DrawerLayout = this.target as DrawerLayout

        var closed : Boolean = false

        if(drawerLayout.isDrawerOpen(drawer)) {

            // The drawer is closed only when its lock mode is other than 2 (locked open), and true is
            // returned only in that case.
            if(drawerLayout.getDrawerLockMode(drawer) != 2) {

                drawerLayout.closeDrawer(drawer, true)

                closed = true
            }
        }

        return closed
    }

    public override fun e(): A_2 {

        return this.target as B_2
    }

    /**
     * On success, requests the service with a null first argument and the client's scopes. On
     * failure, the result goes to the client's connectionFailedListener when one is set; otherwise
     * it is dropped.
     */
    public override fun handleResult(result: ConnectionResult) {

        val client : PendingResultUtil = this.target as PendingResultUtil

        if(result.isSuccess()) {

            client.requestService(null, client.scopes())
        }
        else {

            val resultCallback: ConnectionFailedListener? = client.connectionFailedListener

            if(resultCallback != null) {

                resultCallback.onConnectionFailed(result)
            }
        }
    }

    /**
     * Returns null rather than false when the meta-data lacks the key, so callers can tell an
     * unset flag from a disabled one. Target must be the Bundle stored by the Context and kind
     * constructor with a kind other than 19.
     */
    public fun getSessionsEnabled(): Boolean? {

        val bundle : BaseBundle = (this.target as Bundle)

        return if(bundle.containsKey("firebase_sessions_enabled")) {

            bundle.getBoolean("firebase_sessions_enabled")
        }
        else {

            null
        }
    }

    /**
     * Events are logged only once SdkInitializer reports it is initialized; earlier calls are
     * dropped, not queued. Target must be the EventLogger from a kind 19 constructor.
     */
    public fun logBundle(bundle: Bundle, eventName: String?) {

        val settings : SdkSettings = SdkSettings

        if(SdkInitializer.isInitialized()) {

            (this.target as EventLogger).logEvent(bundle, eventName)
        }
    }

    /**
     * Reads items with the ItemAdapter target until peek returns null, and returns them in read
     * order. A reader whose first peek is null yields an empty list. Exceptions thrown by the
     * reader propagate unchanged.
     */
    @Throws(EOFException::class, ProtocolException::class)
    public override fun readList(reader: JsonReader): Any? {

        val list : MutableList<Any?> = ArrayList()

        ThisIsIt@while(true) {

            if(reader.peek() != null) {

                list.add((this.target as ItemAdapter).read(reader))
            }
            else {

                break@ThisIsIt
            }
        }

        return list
    }

    /**
     * The value must be a MutableList; a null value fails the cast. Elements are written one by
     * one in list order, null elements included.
     */
    public override fun writeList(writer: JsonWriter, value: Any?) {

        val list : MutableList<*> = value as MutableList<*>

        for(item : Any? in list) {

            (this.target as ItemAdapter).write(writer, item)
        }
    }

    /**
     * The three connection callbacks pass their arguments straight to the target and do nothing
     * else.
     */
    public override fun onConnected() {

        (this.target as com.google.android.gms.common.api.d_2).onConnected()
    }

    public override fun onConnectionSuspended(i: Int) {

        (this.target as com.google.android.gms.common.api.d_2).onConnectionSuspended(i)
    }

    public override fun onConnectionFailed(connectionResult: ConnectionResult) {

        (this.target as com.google.android.gms.common.api.e_2).b(connectionResult)
    }

    /**
     * Clears the target's held value by setting it to null.
     */
    public override fun onAction() {

        (this.target as c0_2<Any?>).value = null

    }

    // Kind 13, the auth sheet's Facebook login callback: target is its AuthLoader, whose handlers get the login's
    // access token or its failure; a cancelled login does nothing.
    public override fun onSuccess(result: com.facebook.login.LoginResult) {

        (this.target as app.certificate.AuthLoader).onSuccess(result.accessToken.token)
    }

    public override fun onCancel() {
    }

    public override fun onError(error: Exception) {

        (this.target as app.certificate.AuthLoader).onFailure(error)
    }

    /**
     * Kind 9 calls the four-argument Factory2 form, which also receives the parent; every other
     * kind calls the three-argument Factory form. When attrs is null, the factory is skipped and
     * null is returned.
     */
    public override fun onCreateView(parent: View?, name: String, context: Context, attrs: AttributeSet?): View? {

        val view : View?

        when(this.kind) {

            9 -> view = if(attrs != null) (this.target as LayoutInflater.Factory2).onCreateView(
                parent, name, context, attrs) else null

            else -> view = if(attrs != null) (this.target as LayoutInflater.Factory).onCreateView(name, context, attrs) else null
        }

        return view
    }

    /**
     * Creates an instance through the stored no-arg Constructor and wraps every reflective failure
     * in a RuntimeException that names the constructor.
     */
    public override fun construct(): Any? {

        var instance : Any? = null

        try {

            instance = (this.target as Constructor<*>).newInstance(*arrayOf<Any?>())

            return instance
        }
        catch (e: InstantiationException) {

            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(this.target as Constructor<*>) + "' with no args", e)
        }
        catch (e: InvocationTargetException) {

            // Passes the constructor's own exception as the cause, not the reflection wrapper, so
            // the real failure appears in the stack trace.
            throw RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(this.target as Constructor<*>) + "' with no args", e.cause)
        }
        catch (e: IllegalAccessException) {

            // The IllegalAccessException case does not name the constructor. It wraps the original
            // exception instead.
            val accessor = ReflectionHelper.accessor

            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }
}
