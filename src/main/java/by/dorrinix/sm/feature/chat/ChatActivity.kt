/*
 * Hosts the chat screen for one proposal as the Moxy view of ChatPresenter. onCreate inflates
 * activity_chat, binds every required view into lateinit fields and wires a reversed RecyclerView
 * to a ChatController adapter, so no ChatView callback can touch views before onCreate has run.
 * The presenter then drives the screen through the ChatView methods: it switches a ViewAnimator
 * between the progress, chat and error children, feeds comment lists to the controller and toggles
 * the input row. Typed text reaches presenter.eventStream through sendMessage or through the
 * holder's primary callback. onNewIntent points the presenter at a new task and proposal and
 * reloads.
 */
package by.dorrinix.sm.feature.chat

import analytics.AnalyticsSource
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.task.ChatChannelRepository
import app.ui.base.BaseMoxyActivity
import app.presenter.binding.PresenterFactory
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentCreatedEvent.ProposalCommentCreatedData
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentDeletedEvent.ProposalCommentDeletedData
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.feature.add_complain.AddComplainActivity
import by.dorrinix.sm.feature.add_complain.ComplainType
import by.dorrinix.sm.feature.chat.adapter.ChatController
import by.dorrinix.sm.ui.widget.MessageEditText
import com.facebook.login.z_2
import app.core.MultiTypeHolder
import databinding.ErrorLayoutBinding
import app.payment.comment.SpacingItemDecoration
import errors.ErrorMessages
import app.core2.CodecHelpers
import moxy.presenter.InjectPresenter
import app.attachments.EndlessScrollListener
import scroll.ScrollToTopObserver as ScrollToTopAdapter
import app.util3.CommonUtils
import app.ui.compose.TextChangeWatcher

/**
 * onClick serves only as the controller's item-click listener, and all it does is hide the
 * keyboard.
 */
class ChatActivity : BaseMoxyActivity(), ChatView, View.OnClickListener {

    /**
     * Moxy fills this through the binder's field tagged "presenter".
     */
    @InjectPresenter
    lateinit var presenter: ChatPresenter

    /**
     * The primary callback is set in onCreate to resend the current text, and validateUser
     * launches the SMS validation through this holder.
     */
    val holder = MultiTypeHolder(this)
    /**
     * registerForActivityResult must be called before the activity is started, which is why it
     * sits in a property initializer. addComplain launches through it, and ChatActivityListener
     * receives the result.
     */
    val resultLauncher = registerForActivityResult(
        z_2(3),
        ChatActivityListener(this)
    )
    val lazyValue = lazy(LazyThreadSafetyMode.SYNCHRONIZED, PresenterFactory(9, this))
    /**
     * Recomputes the send button's state on every edit. configureInput adds it to the text field
     * and onDestroy removes it.
     */
    val textWatcher = TextChangeWatcher { updateSendState(it.toString()) }

    lateinit var toolbar: Toolbar
    lateinit var layout: LinearLayout
    lateinit var recyclerView: RecyclerView
    lateinit var flatToolbarProgress: ProgressBar
    lateinit var divider: View
    lateinit var message: MessageEditText
    lateinit var send: ImageView
    lateinit var disableBackground: View
    lateinit var error: NestedScrollView
    lateinit var progress: ProgressBar
    lateinit var chatLayout: ConstraintLayout
    lateinit var animator: ViewAnimator

    /**
     * Used as the anchor for every snackbar this screen shows.
     */
    var anchorId = 0
    /** The system bars' bottom inset, read by the upload notice; set by ChatActivityListener. */
    var bottomInset = 0
    /** The screen's root layout, padded above the keyboard by ChatActivityListener. */
    val content: ViewGroup get() = layout
    /**
     * Created in onCreate; it owns the list data and supplies the RecyclerView adapter.
     */
    lateinit var controller: ChatController
    /**
     * Kept so that setData can detach the previous listener before attaching a new one, so reloads
     * do not stack listeners.
     */
    var scrollListener: EndlessScrollListener? = null
    /**
     * Remains null until onCreateOptionsMenu runs.
     */
    var complainItem: MenuItem? = null
    /**
     * Remembers the last enableComplain request, so a call made before the menu exists is applied
     * once the menu is created.
     */
    var complainEnabled = false
    /**
     * Observes the adapter from onCreate until onDestroy.
     */
    lateinit var scrollToTopAdapter: ScrollToTopAdapter

    override fun showContent() {
        // Switching only when another child is showing avoids setting displayedChild again for a
        // child that is already on screen. showLoading and showStateError use the same guard.
        if (animator.displayedChild != animator.indexOfChild(chatLayout)) {
            animator.displayedChild = animator.indexOfChild(chatLayout)
        }
    }

    override fun enableComplain(enable: Boolean) {
        complainEnabled = enable
        complainItem?.isVisible = enable
    }

    /**
     * Shows the toolbar progress and the disabling overlay and turns text input off.
     * unlockMessageInput reverses all three steps.
     */
    override fun showMessageInput() {
        CodecHelpers.setVisible(flatToolbarProgress)
        CodecHelpers.setVisible(disableBackground)
        message.setInputEnabled(false)
    }

    override fun clearMessageInput() {
        // The cast selects the CharSequence overload of setText, and a null text leaves the field
        // empty.
        message.setText(null as CharSequence?)
    }

    override fun removeMessage(message: ProposalCommentDeletedData) {
        controller.removeMessage(message)
    }

    /**
     * The target may be null when the proposal has no htmlUrl, in which case the "link" extra is
     * null. The complain kind is always sent as "PROPOSAL".
     */
    override fun addComplain(target: Uri?) {
        val type = ComplainType.TASK
        val title = getString(R.string.profile_fragment_menu_complain_change_title)
        val intent = Intent(this, AddComplainActivity::class.java)
        intent.putExtra("link", target)
        intent.putExtra("title", title)
        intent.putExtra("complain", "PROPOSAL")
        resultLauncher.launch(intent)
    }

    override fun setData(
        comments: List<ProposalCommentCreatedData>,
        proposal: Proposal,
        profile: Profile,
        isMePayload: Boolean,
        isMeExecutor: Boolean
    ) {
        // Performs a full reload. It replaces the scroll listener, sets the toolbar subtitle and
        // then rebuilds the controller's data from scratch.
        val myId = profile.id
        scrollListener?.let {
            recyclerView.removeOnScrollListener(it)
        }
        val workaround = recyclerView
        // onCreate always installs a LinearLayoutManager, so this throws only if the manager has
        // been replaced since.
        if (workaround.layoutManager !is LinearLayoutManager) {
            throw IllegalStateException(
                "Recyclerview must have LinearLayoutManager not " +
                    workaround.layoutManager?.javaClass?.simpleName
            )
        }
        // Each reload gets a fresh listener bound to the presenter, presumably for paging.
        val newScrollListener = EndlessScrollListener(workaround, presenter)
        workaround.addOnScrollListener(newScrollListener)
        scrollListener = newScrollListener

        val executor = proposal.executor
        // If the current user is the executor, the subtitle shows the task contact's name;
        // otherwise it shows the executor's name. For example, executor id 5 with profile id 5
        // gives the contact name, and a null executor leaves the subtitle null.
        if (executor?.id == myId) {
            toolbar.subtitle = proposal.task?.contact?.name
        } else {
            toolbar.subtitle = executor?.name
        }

        // The controller is cleared, and the proposal and profile id are set before appendData, so
        // that the appended comments are added with both already in place.
        controller.clearData()
        controller.setProposal(proposal)
        controller.setProfileId(myId)
        controller.appendData(comments, isMePayload, isMeExecutor)
    }

    /**
     * Shows the error child, reports the throwable to analytics and repaints the error view's
     * background with the main theme color.
     */
    override fun showStateError(t: Throwable?) {
        if (animator.displayedChild != animator.indexOfChild(error)) {
            animator.displayedChild = animator.indexOfChild(error)
        }
        AnalyticsSource.report(this, t)
        error.setBackgroundResource(R.color.theme_background_main_color)
    }

    /**
     * Runs from onCreate and again from unlockMessageInput. It evaluates the current text first,
     * so the send button is correct before any typing happens.
     */
    fun configureInput() {
        message.setInputType(147633)
        message.imeOptions = EditorInfo.IME_ACTION_NONE
        message.isFocusable = true
        message.isFocusableInTouchMode = true
        updateSendState(CodecHelpers.textString(message))
        message.addTextChangedListener(textWatcher)
    }

    override fun showLoading() {
        if (animator.displayedChild != animator.indexOfChild(progress)) {
            animator.displayedChild = animator.indexOfChild(progress)
        }
    }

    fun updateSendState(s: String) {
        // Only whitespace counts as empty. For example, "   " disables the button and dims it to
        // half alpha, while "hi " enables it at full alpha.
        val trimmed = s.trim().isNotEmpty()
        if (trimmed) {
            send.isEnabled = true
            send.alpha = 1f
        } else {
            send.isEnabled = false
            send.alpha = 0.5f
        }
    }

    /**
     * Checks the untrimmed text. Empty text shows a snackbar and returns without calling the
     * presenter.
     */
    fun sendMessage() {
        if (CodecHelpers.textString(message).isEmpty()) {
            CommonUtils.showSnackbarRes(this, R.string.proposal_empty_message, anchorId, 2)
            return
        }
        val text = CodecHelpers.textString(message)
        presenter.eventStream(text)
    }

    override fun showSnackError(t: Throwable?) {
        // When no message can be derived for the throwable, nothing is shown.
        val msg = ErrorMessages.getMessage(this, t, true)
        if (msg != null) {
            CommonUtils.showSnackbar(this, msg, anchorId)
        }
    }

    override fun hideFooter() {
        controller.hideFooter()
    }

    override fun showFooter() {
        // Calls showFooter with false, whereas showFooterError calls it with true and an error
        // message.
        controller.showFooter(false)
    }

    override fun appendMessage(message: ProposalCommentCreatedData) {
        controller.addMessage(message)
    }

    override fun showFooterError(t: Throwable?) {
        val msg = ErrorMessages.getMessage(this, t, true)
        controller.showFooter(true, msg)
    }

    /**
     * Uses GONE for the divider, text field and send button, so the row takes no space.
     * hideMessageInput makes all three visible again.
     */
    override fun lockMessageInput() {
        CodecHelpers.setGone(divider)
        CodecHelpers.setGone(message)
        CodecHelpers.setGone(send)
    }

    /**
     * Removes the progress and overlay, reconfigures and re-enables the field, and then makes the
     * input row visible through hideMessageInput.
     */
    override fun unlockMessageInput() {
        CodecHelpers.setGone(flatToolbarProgress)
        CodecHelpers.setGone(disableBackground)
        configureInput()
        message.setInputEnabled(true)
        hideMessageInput()
    }

    override fun validateUser() {
        // The holder's primary callback, set in onCreate, sends the current text to
        // presenter.eventStream.
        holder.launchSmsValidation(this, null)
    }

    override fun onClick(v: View?) {
        CommonUtils.hideKeyboard(this)
    }

    /**
     * The order matters. The holder callbacks are set first, then every required view is looked
     * up, the content view is set, the lateinit fields are assigned and listeners are wired.
     * configureInput runs last because it needs message and send.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        holder.primary = { presenter.eventStream(CodecHelpers.textString(message)) }
        holder.secondary = null

        // Inflated without a parent, so the root becomes the content view itself.
        val inflated = layoutInflater.inflate(R.layout.activity_chat, null, false)
        // Each required view is looked up explicitly. A missing id throws a NullPointerException
        // that names the resource, so a layout mismatch fails immediately at startup.
        val viewAnim = inflated.findViewById<ViewAnimator>(R.id.view_animator)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.view_animator)}")
        // The layout's root must be a LinearLayout, otherwise this cast throws.
        val lnLayout = inflated as LinearLayout
        val included = inflated.findViewById<View>(R.id.error_view)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.error_view)}")
        val binding = ErrorLayoutBinding.bind(included)
        val progress = inflated.findViewById<ProgressBar>(R.id.progress)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.progress)}")
        val toolbar = inflated.findViewById<Toolbar>(R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.toolbar)}")
        val chatLayout = inflated.findViewById<ConstraintLayout>(R.id.chat_layout)
            ?: throw NullPointerException("Missing required view with ID: ${inflated.resources.getResourceName(R.id.chat_layout)}")
        // These views are searched inside chatLayout, so they must be its descendants.
        val disableBg = chatLayout.findViewById<View>(R.id.disable_background)
            ?: throw NullPointerException("Missing required view with ID: ${chatLayout.resources.getResourceName(R.id.disable_background)}")
        val divider = chatLayout.findViewById<View>(R.id.divider)
            ?: throw NullPointerException("Missing required view with ID: ${chatLayout.resources.getResourceName(R.id.divider)}")
        val flatToolbarProgress = chatLayout.findViewById<ProgressBar>(R.id.flat_toolbar_progress)
            ?: throw NullPointerException("Missing required view with ID: ${chatLayout.resources.getResourceName(R.id.flat_toolbar_progress)}")
        val message = chatLayout.findViewById<MessageEditText>(R.id.message)
            ?: throw NullPointerException("Missing required view with ID: ${chatLayout.resources.getResourceName(R.id.message)}")
        val recyclerView = chatLayout.findViewById<RecyclerView>(R.id.recycler_view)
            ?: throw NullPointerException("Missing required view with ID: ${chatLayout.resources.getResourceName(R.id.recycler_view)}")
        val send = chatLayout.findViewById<ImageView>(R.id.send)
            ?: throw NullPointerException("Missing required view with ID: ${chatLayout.resources.getResourceName(R.id.send)}")
        setContentView(lnLayout)

        this.toolbar = toolbar
        this.layout = lnLayout
        this.recyclerView = recyclerView
        this.flatToolbarProgress = flatToolbarProgress
        this.divider = divider
        this.message = message
        this.send = send
        this.disableBackground = disableBg
        this.error = binding.errorView
        this.progress = progress
        this.chatLayout = chatLayout
        this.animator = viewAnim

        val sendClick = ChatButtonClickListener(this, 0)
        send.setOnClickListener(sendClick)
        binding.retryButton.setOnClickListener(ChatButtonClickListener(this, 1))

        // Insets are handled on the window content view. ChatActivityListener fills bottomInset
        // and pads content.
        val content = findViewById<View>(android.R.id.content)
        val listener = ChatActivityListener(this)
        ViewCompat.setOnApplyWindowInsetsListener(content, listener)

        toolbar.setTitle(R.string.chat_header)
        toolbar.setNavigationIcon(R.drawable.arrow_back)
        // After this call, the navigation icon's clicks arrive as android.R.id.home in
        // onOptionsItemSelected.
        setSupportActionBar(toolbar)
        scrollToTopAdapter = ScrollToTopAdapter(recyclerView, 1)
        val manager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Reversed so that position 0 sits at the bottom of the list
        manager.reverseLayout = true
        recyclerView.layoutManager = manager
        controller = ChatController()
        controller.setOnItemClickListener(this)
        recyclerView.setAdapter(controller.getAdapter())
        recyclerView.addItemDecoration(SpacingItemDecoration(this@ChatActivity))
        // The observer is registered only after the adapter is attached, and onDestroy unregisters
        // it.
        controller.getAdapter().registerAdapterDataObserver(scrollToTopAdapter)
        configureInput()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Applies the stored complainEnabled state, because enableComplain may have run before the
        // menu existed.
        menuInflater.inflate(R.menu.menu_chat, menu)
        complainItem = menu.findItem(R.id.action_complain)
        enableComplain(complainEnabled)
        return true
    }

    override fun onDestroy() {
        // The observer and the watcher are detached before super.onDestroy.
        controller.getAdapter().unregisterAdapterDataObserver(scrollToTopAdapter)
        message.removeTextChangedListener(textWatcher)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the intent means later getIntent calls see the new extras.
        this.intent = intent
        CommonUtils.hideKeyboard(this)
        // A missing extra yields -1. proposal_id is stored as presenter.lastCommentId and task_id
        // as presenter.lastProposalId.
        val proposalId = intent.getLongExtra("proposal_id", -1)
        val taskId = intent.getLongExtra("task_id", -1)
        presenter.lastCommentId = proposalId
        presenter.lastProposalId = taskId
        // Looks up the channel by task id and then proposal id. The cast throws if the repository
        // is not a ChatChannelRepository.
        presenter.channel = (presenter.channelRepository as ChatChannelRepository).chatById(taskId, proposalId)
        presenter.loadMessages()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }
            R.id.action_complain -> {
                // Routed through the presenter's viewState, which Moxy forwards to the attached
                // views. The URL is null if no proposal is loaded.
                val pr = presenter.proposal
                (presenter.viewState as ChatView).addComplain(pr?.htmlUrl)
            }
        }
        // Every item, including the two handled above, also returns the superclass result.
        return super.onOptionsItemSelected(item)
    }

    override fun hideMessageInput() {
        // Shows the divider, text field and send button again after lockMessageInput.
        CodecHelpers.setVisible(divider)
        CodecHelpers.setVisible(message)
        CodecHelpers.setVisible(send)
    }

    override fun appendMessages(
        message: List<ProposalCommentCreatedData>,
        isMePayload: Boolean,
        isMeExecutor: Boolean
    ) {
        // Adds a page to the existing items, unlike setData, which clears them first.
        controller.appendData(message, isMePayload, isMeExecutor)
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
