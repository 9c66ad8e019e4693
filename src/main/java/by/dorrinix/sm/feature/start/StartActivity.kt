/*
 * Start screen that shows progress, an error, or a create-task placeholder inside a drawer layout,
 * and moves the user on as StartPresenter decides. Moxy injects the presenter. Its view-state
 * calls either switch the visible animator child or start another activity. onCreate wires the
 * retry and create-task buttons back to checkAuthorization, forwards an update message to
 * UpdateAppActivity, and opens the tutorial until a preference flag is set. uiDelegate receives
 * the resume, destroy and home-button events.
 */
package by.dorrinix.sm.feature.start

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseMoxyActivity as BaseActivity
import drawer.DrawerBinding as BaseLayoutBinding
import by.dorrinix.authentication.AuthenticationManager
import by.dorrinix.core.utils.ViewAnimatorUtils
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.R
import by.dorrinix.sm.databinding.ActivityStartBinding
import by.dorrinix.sm.feature.subscriptions.SubscriptionsActivity
import by.dorrinix.sm.feature.tutorial.TutorialActivity
import by.dorrinix.sm.feature.update_app.UpdateAppActivity
import by.dorrinix.sm.feature.user_customer_tasks.UserCustomerTasksActivity
import by.dorrinix.sm.ui.DrawerMenuController as ActivityUiDelegate
import errors.ErrorHandler
import io.reactivex.rxjava3.internal.operators.observable.p0
import logging.TagFormatter
import moxy.presenter.InjectPresenter
import navigation.Navigator
import preferences.PreferenceStore

class StartActivity : BaseActivity(), StartView {

    @InjectPresenter
    lateinit var presenter: StartPresenter

    lateinit var toolbar: Toolbar

    /**
     * Must be assigned before onCreate reads it for the tutorial flag, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appPreferences: PreferenceStore

    /**
     * Lazy, so the AuthenticationManager ViewModel is only fetched the first time the login screen
     * is shown.
     */
    private val authenticationProvider by lazy {
        ViewModelProvider(this).get(AuthenticationManager::class.java)
    }

    val uiDelegate = ActivityUiDelegate(this)

    override fun showLoginScreen() {
        TagFormatter.d("showLoginScreen")
        // Records on the application object that login has been shown.
        OnlinerApplication.get(this).isLoginShown = true
        val onAuthorized = { openMainScreen() }
        val onSkipped = { openMainScreen() }
        // Both outcomes lead to openMainScreen. The boolean only selects which of the two
        // identical lambdas runs.
        authenticationProvider.showLogin(this, { isAuthorized: Boolean ->
            if (isAuthorized) onAuthorized() else onSkipped()
        })
    }

    override fun showError(e: Throwable) {
        ViewAnimatorUtils.showChild(this, R.id.error)
        ErrorHandler.show(this, e)
    }

    override fun showProgress() {
        ViewAnimatorUtils.showChild(this, R.id.progress)
    }


    override fun showCreateTaskPlaceholder() {
        // Retitles the toolbar before switching the animator to the placeholder child.
        toolbar.title = getString(R.string.label_customer_tasks)
        ViewAnimatorUtils.showChild(this, R.id.createTaskPlaceholder)
    }

    /**
     * Unlike openSubscriptions and openCustomerTasks, this does not call finish, so this activity
     * stays on the back stack.
     */
    override fun openMainScreen() {
        startActivity(p0.s(this))
    }

    override fun openSubscriptions() {
        startActivity(Intent(this, SubscriptionsActivity::class.java))
        finish()
    }

    override fun openCustomerTasks() {
        startActivity(Intent(this, UserCustomerTasksActivity::class.java))
        finish()
    }

    override fun openRegisterExecutor() {
        Navigator.openRegisterExecutor(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TagFormatter.d("On create")

        // The delegate inflates activity_start into the drawer layout and returns the content
        // view. ActivityStartBinding then binds to that view.
        val view = uiDelegate.setContent(R.layout.activity_start, BaseLayoutBinding.inflate(layoutInflater))
        val binding = ActivityStartBinding.bind(view)
        toolbar = binding.toolbar
        // The create-task button and the retry button both rerun the presenter's authorization
        // check.
        binding.createTaskPlaceholder.createTask.setOnClickListener {
            presenter.checkAuthorization()
        }
        binding.error.retryButton.setOnClickListener {
            presenter.checkAuthorization()
        }
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(R.drawable.ic_navigation)

        // Execution continues after finish(), so the tutorial check below still runs in this case.
        if (intent.extras != null && intent.extras!!.containsKey("KEY_UPDATE_ACTIVITY_MESSAGE")) {
            val updateMessage = intent.extras?.getString("KEY_UPDATE_ACTIVITY_MESSAGE")
            val intent = Intent(this, UpdateAppActivity::class.java)
            intent.putExtra("KEY_MESSAGE", updateMessage)
            // Starts the update screen in a new task and keeps it out of the recents list.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
            startActivity(intent)
            finish()
        }
        // The flag defaults to false, so the tutorial opens whenever the key has never been
        // written.
        if (!appPreferences.preferences.getBoolean("KEY_IS_SHOWED_TUTORIAL_EXECUTOR", false)) {
            startActivity(Intent(this, TutorialActivity::class.java))
        }
    }

    override fun onDestroy() {
        // The delegate is torn down before the activity's own onDestroy runs.
        uiDelegate.onDestroy()
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        uiDelegate.onResume()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> uiDelegate.onHomeClick()
        }
        // The home click is handled, but the method still returns super's result rather than true.
        return super.onOptionsItemSelected(item)
    }

}
