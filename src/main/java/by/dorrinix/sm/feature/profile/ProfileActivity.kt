/*
 * Shows a user's profile: a collapsing header with avatar, name and status or registration date
 * over a ViewPager of profile and review tabs, while a Moxy ProfilePresenter loads the data and
 * calls back through ProfileView. onCreate binds the views, chooses a burger or a back arrow from
 * the SHOW_BACK extra, and subscribes to bus events that either reload the profile or recompute
 * the floating buttons. Each showProfileData call rebuilds the pager from scratch, with two tabs
 * for a customer and three for an executor, and opens the tab chosen by the PROFILE_PAGE extra.
 * updateFabsForPresenter decides the filter and offer buttons and routes them through the
 * presenter's view state back into setFilterVisible, setOfferVisible and setFilterDrawable.
 * Complaint (request 108) and offer (request 117) screens report back through onActivityResult as
 * snackbars.
 */
package by.dorrinix.sm.feature.profile

import android.content.Context
import android.content.Intent
import android.graphics.drawable.AnimationDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.gestures.n0_2
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import app.ui.base.BaseMoxyActivity

import bus.RxBus

import by.dorrinix.authentication.AuthNavigator
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.profile.ExecutorStatus
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.profile.ProfileStatus
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.databinding.ActivityProfileBinding
import by.dorrinix.sm.feature.add_complain.AddComplainActivity
import by.dorrinix.sm.feature.add_complain.AddComplainSource
import by.dorrinix.sm.feature.offer_task.OfferTaskActivity
import by.dorrinix.sm.feature.profile.customer.ProfileCustomerFragment
import by.dorrinix.sm.feature.profile.executor.ProfileExecutorFragment
import by.dorrinix.sm.feature.profile.reviews.customer.CustomerReviewsFragment
import by.dorrinix.sm.feature.profile.reviews.executor.ExecutorReviewsFragment
import by.dorrinix.sm.ui.DrawerMenuController
import by.dorrinix.sm.ui.widget.OnlinerExtendedFabButton

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.error
import coil3.request.target
import coil3.request.transformations

import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.tabs.TabLayout

import app.util3.CommonUtils
import drawer.DrawerBinding

import app.avatar.LetterAvatarDrawable

import reporting.ErrorReporter

import by.dorrinix.sm.feature.create_task.ProfileEvent

import ext.ViewExtensions

import app.offertask.rules.SheetRenderer

import app.format.DateFormatter

import handlers.ErrorHandlers

import images.RoundTransformation

import messages.MessageSnackbar

import moxy.presenter.InjectPresenter

import pager.ProfilePagerAdapter

import photos.PhotoUrlTransform

import app.events.StateChangedEvent
import app.reviews.BaseReviewsFragment
import reviewsbase.ReviewsState

import snackbar.showSnackbar

import app.reviews.ReviewFilterOption as SortOrder

import tab.ProfileTabFragment

import app.core2.CodecHelpers

/**
 * Экран профиля (исполнительский или пользовательский)
 */
class ProfileActivity : BaseMoxyActivity(), ProfileView {
    /**
     * These views are assigned once in onCreate from the binding; reading any of them before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var tabLayout:TabLayout
        private set
    lateinit var toolbar:Toolbar
        private set
    lateinit var collapsingToolbar:CollapsingToolbarLayout
        private set
    lateinit var appbarLayout:AppBarLayout
        private set
    lateinit var userForeground:ImageView
        private set
    lateinit var avatar:ImageView
        private set
    lateinit var userName:TextView
        private set
    lateinit var userRegister:TextView
        private set
    lateinit var viewPager:ViewPager
        private set
    lateinit var filterOrder:OnlinerExtendedFabButton
        private set
    lateinit var offerTask:OnlinerExtendedFabButton
        private set

    private lateinit var errorTitle: TextView
    private lateinit var errorMessage: TextView
    private lateinit var errorButton: Button

    /**
     * The menu item at index 1 of menu_profile, stored by onCreateOptionsMenu; while it is still
     * null, showProfileData leaves its visibility alone.
     */
    private var menuItem: MenuItem? = null
    /**
     * The last profile passed to showProfileData, read later by sharing, openOfferTask and
     * changePage; null until the first load.
     */
    private var profile: Profile? = null

    /**
     * Replaced by a new adapter on every showProfileData; while it is null, updateFabsForPresenter
     * does nothing and both set…Visible methods find no fragment.
     */
    var pagerAdapter: ProfilePagerAdapter? = null

    /**
     * True when the app bar is scrolled fully collapsed (see toolbarTitleListener), despite the
     * name.
     */
    private var isAppbarExpanded = false

    /**
     * The profile's htmlUrl, sent as the "link" extra of a complaint.
     */
    private var profileLink: Uri? = null
    /**
     * Holds the bottom system-bar inset in pixels, written by the insets listener in onCreate and
     * passed to every snackbar call; it stays 0 until the first insets pass.
     */
    private var errorMessageRes = 0

    private val drawerController = DrawerMenuController(this)
    /**
     * ProfileDependencyProvider with selector 0 builds the presenter and selector 1 the
     * AuthSessionStore; each result is cast to the expected type.
     */
    val lazyPresenter: Lazy<ProfilePresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ProfileDependencyProvider(
            this, 0
        ).invoke() as ProfilePresenter
    }
    private val dependencyProviderTwo: AuthSessionStore by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ProfileDependencyProvider(
            this, 1
        ).invoke() as AuthSessionStore
    }

    /**
     * Read from the "PROFILE_PAGE" extra only on first use and then cached, so an intent delivered
     * later through onNewIntent does not change the starting tab.
     */
    private val profilePage: ProfilePage
            by lazy(LazyThreadSafetyMode.NONE) { SheetRenderer.intentExtra(this, "PROFILE_PAGE").getValue(::profilePage) as ProfilePage }

    @InjectPresenter
    lateinit var presenter: ProfilePresenter

    private var pendingPage = -1

    /**
     * With totalScrollRange 300, an offset of -300 sets the flag to true (fully collapsed) and an
     * offset of -120 sets it to false.
     */
    private val toolbarTitleListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        isAppbarExpanded = Math.abs(verticalOffset) >= appBarLayout.totalScrollRange
    }

    /**
     * The order matters: views must be bound before the listeners reference them, and the toolbar
     * must be configured before it becomes the support action bar.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val drawerBinding = DrawerBinding.inflate(layoutInflater)
        val view = drawerController.inflateContent(R.layout.activity_profile, drawerBinding)
        val binding = ActivityProfileBinding.bind(view)

        toolbar = binding.appbar.toolbar
        collapsingToolbar = binding.appbar.collapseToolbar
        appbarLayout = binding.appbar.root
        tabLayout = binding.appbar.tabLayout
        userForeground = binding.appbar.userForeground
        avatar = binding.appbar.avatar
        userName = binding.appbar.name
        userRegister = binding.appbar.whichTimeRegister
        viewPager = binding.viewPager
        filterOrder = binding.filterReviews
        offerTask = binding.offerTaskButton

        errorTitle = binding.error.title
        errorMessage = binding.error.message
        errorButton = binding.error.button
        // Retry reloads the profile; showEmptyState later replaces this listener with the offer
        // action.
        errorButton.setOnClickListener { presenter.loadProfile() }

        // The empty-state button reuses the listener with selector 3, so it behaves like the offer
        // button.
        filterOrder.setOnClickListener(ProfileClickListener(this, 2))
        offerTask.setOnClickListener(ProfileClickListener(this, 3))

        // keeps the bottom inset for the snackbars
        ViewCompat.setOnApplyWindowInsetsListener(ActivityCompat.requireViewById<View>(this, android.R.id.content)) { _, insets ->
            errorMessageRes = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            // Returning the insets unconsumed lets child views still receive and apply them.
            insets
        }

        toolbar.setTitle(R.string.title_profile_title)
        // showBack() is null when the intent has no extras; `== false` then fails, so such a
        // screen gets the back arrow.
        if (showBack() == false) {
            toolbar.setNavigationIcon(R.drawable.ic_menu)
            setSupportActionBar(toolbar)
        } else {
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        }

        appbarLayout.addOnOffsetChangedListener(toolbarTitleListener)

        // Each ProfileEvent posted on RxBus reloads the profile; errors go to
        // ErrorHandlers.DEFAULT instead of ending in an unhandled error.
        val observer = io.reactivex.rxjava3.internal.observers.k(
            { presenter.loadProfile() },
            ErrorHandlers.DEFAULT
        )
        RxBus.listen(ProfileEvent::class.java).subscribe(observer)
        // Kept in disposables together with the StateChangedEvent subscription below.
        disposables.add(observer)
        // A reviews page that changes its state (its reviews loaded) recomputes the buttons.
        disposables.add(RxBus.listen(StateChangedEvent::class.java).subscribe { updateFabsForPresenter() })
    }

    /**
     * Returns null when there is no intent or no extras, and false when the extras lack
     * "SHOW_BACK"; callers compare with true or false, so null counts as neither.
     */
    fun showBack(): Boolean? = intent?.extras?.getBoolean("SHOW_BACK", false)

    /** The profile is someone else's when the screen was opened from another screen (with a back arrow). */
    fun isForeign(): Boolean? = showBack()

    /** The bottom inset (navigation bar) last measured; the floating buttons keep above it. */
    var footerHeight = 0

    /**
     * Reuses the error layout as an empty state: the animation starts only when the image holds an
     * AnimationDrawable, and the texts and button are rewritten for the empty case.
     */
    override fun showEmptyState() {
        n0_2(19, this, null).h(R.id.error)
        val animationImage = ActivityCompat.requireViewById<ImageView>(this, R.id.empty_state_animation)

        if (animationImage.drawable is AnimationDrawable) {
            (animationImage.drawable as AnimationDrawable).start()
        }
        errorTitle.setText(R.string.empty_title)
        errorMessage.setText(R.string.profile_empty)
        ViewExtensions.show(errorMessage)
        errorButton.setText(R.string.add_offer_title)
        errorButton.setOnClickListener(ProfileClickListener(this, 3))
    }

    /**
     * Both result codes show a success snackbar above the bottom inset; a cancelled result or any
     * other request code shows nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 108 && resultCode == RESULT_OK) {
            MessageSnackbar.show(
                this,
                R.string.complaint_add_success_title, errorMessageRes, 2
            )
        }

        if (requestCode == 117 && resultCode == RESULT_OK) {
            MessageSnackbar.show(
                this,
                R.string.offer_to_execute_added_success, errorMessageRes, 2
            )
        }
    }

    /**
     * Every branch still falls through to super.onOptionsItemSelected, so the return value comes
     * from the base class.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        if (id == android.R.id.home) {

            // In root mode the home button opens the drawer; otherwise it goes back like the
            // system back button.
            if (showBack() == false) {
                this.drawerController.open()
            } else {
                onBackPressedDispatcher.onBackPressed()

            }
        } else if (id == R.id.action_share) {

            val urlToShare = profile?.htmlUrl.toString()

            val myIntent = Intent(Intent.ACTION_SEND)
            myIntent.putExtra(Intent.EXTRA_TEXT, urlToShare)
            myIntent.type = "text/plain"

            val shareIntent = Intent.createChooser(myIntent, null)
            // The chooser is started only if some activity can resolve it, which avoids an
            // ActivityNotFoundException.
            if (shareIntent.resolveActivity(packageManager) != null) {
                startActivity(shareIntent)
            }

        } else if (id == R.id.action_complain) {
            val link = profileLink

            val complain = AddComplainSource.TASK
            val addComplainIntent = Intent(this, AddComplainActivity::class.java)
            addComplainIntent.putExtra(
                "link",
                link
            )
            addComplainIntent.putExtra(
                "title",
                getString(R.string.settings_tab_complaints)
            )
            addComplainIntent.putExtra(
                "complain",
                "PROFILE"
            )
            // Request code 108 is answered in onActivityResult with the complaint snackbar.
            startActivityForResult(addComplainIntent, 108)
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Starts sign-in with the session store's authManager and reloads the profile once it
     * completes.
     */
    override fun showLogin() {
        val location = dependencyProviderTwo.authManager
        AuthNavigator.login(location, this) {
            presenter.loadProfile()
        }
    }

    /**
     * Decides both floating buttons for the current pager page. On a reviews page the filter shows
     * only when its state is EXIST, its icon is the ascending one unless the reviews presenter is
     * missing or sorts by DATE_DESC, and the offer button is hidden. On any other page the offer
     * button shows only for a profile opened by user id whose id differs from the cached own
     * profile (or when nothing is cached) and that has an executor; everything else hides both
     * buttons.
     */
    fun updateFabsForPresenter() {
        val fragment = pagerAdapter?.getItem(viewPager.currentItem)
        fragment?.let {
            if (fragment is BaseReviewsFragment<*>) {
                when (fragment.state) {
                    ReviewsState.EXIST -> presenter.viewState.setFilterVisible(true)
                    else -> presenter.viewState.setFilterVisible(false)
                }

                val reviewsPresenter = fragment.getReviewsPresenter()
                if (reviewsPresenter != null && reviewsPresenter.sortOrder != SortOrder.DATE_DESC) {
                    presenter.viewState.setFilterDrawable(R.drawable.ic_sort_date_asc)
                } else {
                    presenter.viewState.setFilterDrawable(R.drawable.ic_sort_date_desc)
                }
                presenter.viewState.setOfferVisible(false)
                return
            }
            // Example: userId 42 with a cached own profile of id 7 and an executor profile shows
            // the offer button; with userId 7 it stays hidden.
            if (presenter.useUserId) {
                val cachedProfile = presenter.profileCache.getProfile()
                if (cachedProfile == null || presenter.userId != cachedProfile.id ||
                    presenter.profileCache.getProfile() == null) {
                    if (presenter.profile?.hasExecutor() == true) {
                        presenter.viewState.setOfferVisible(true)
                        presenter.viewState.setFilterVisible(false)
                        return
                    }
                }
            }
            presenter.viewState.setOfferVisible(false)
            presenter.viewState.setFilterVisible(false)
        }
    }

    override fun setFilterDrawable(filterDrawable: Int) {
        filterOrder.setIcon(filterDrawable)
    }

    /**
     * Fills the header, then rebuilds the pager and selects the starting tab. Calling it again on
     * reload replaces the adapter and fragment list instead of updating them.
     */
    override fun showProfileData(profile: Profile, useUserId: Boolean) {
        val executor = profile.executor
        val date = profile.date
        val url = profile.photoUrl
        val profileId = profile.id

        // The letter avatar uses the profile id and the first character of displayName, or a fixed
        // fallback character when the name is null or empty.
        val avatarDrawable = LetterAvatarDrawable(
            profileId,
            profile.displayName?.firstOrNull() ?: '\uDC00'
        )

        val imageLoader = SingletonImageLoader.get(avatar.context)
        // The same letter drawable is set both as the error image and from the error listener, so
        // a failed load always ends with the letter avatar.
        val request = ImageRequest.Builder(avatar.context)
            .data(url)
            .target(avatar)
            .transformations(RoundTransformation())
            .error(avatarDrawable)
            .listener(onError = { _, _ ->
                avatar.setImageDrawable(avatarDrawable)
            })
            .build()

        imageLoader.enqueue(request)


        // With no photo URL the header background takes the avatar's text color; otherwise the
        // photo is loaded into the header with PhotoUrlTransform.
        if (TextUtils.isEmpty(url?.toString())) {
            userForeground.setBackgroundColor(avatarDrawable.textColorId)
        } else {
            val imageLoader = SingletonImageLoader.get(userForeground.context)
            val request = ImageRequest.Builder(userForeground.context)
                .data(url)
                .target(userForeground)
                .transformations(PhotoUrlTransform(this))
                .build()
            imageLoader.enqueue(request)
        }

        userName.text = profile.displayName
        menuItem?.isVisible = useUserId

        // Status text appears only for a profile opened by user id, and a non-active profile
        // status takes precedence over the executor status. Example: profile ACTIVE with executor
        // CORRECTION shows the "will block" text in red, while MODERATE shows the moderated text
        // in orange. A status missing from the `when` branches throws IllegalArgumentException.
        if (useUserId) {
            val status = profile.statusInfo
            if (status?.profile != null && status.profile.status != ProfileStatus.ACTIVE) {
                val profileStatus = status.profile.status
                userRegister.text = when (profileStatus) {
                    ProfileStatus.BANNED -> getString(R.string.banned_profile_status)
                    ProfileStatus.DELETED -> getString(R.string.profile_deleted)
                    else -> throw IllegalArgumentException("This status profile is not supported:" + profileStatus.name)
                }
                with(userRegister) {
                    setTextColor(
                        getColor(
                            R.color.solidOrange
                        )
                    )
                }
            } else if (status?.executor != null && status.executor.status != ExecutorStatus.ACTIVE) {
                val executorStatus = status.executor.status
                userRegister.text = when (executorStatus) {
                    ExecutorStatus.INACTIVE -> getString(R.string.deactivated_profile_status)
                    ExecutorStatus.BANNED -> getString(R.string.banned_profile_status)
                    ExecutorStatus.MODERATE -> getString(R.string.profile_status_moderated)
                    ExecutorStatus.CORRECTION -> getString(R.string.profile_status_will_block)
                    else -> throw IllegalArgumentException("This status profile is not supported:" + executorStatus.name)
                }
                val colorRes = when (executorStatus) {
                    ExecutorStatus.CORRECTION -> R.color.profile_red
                    else -> R.color.solidOrange
                }
                userRegister.setTextColor(getColor(colorRes))
            } else {
                userRegister.text = DateFormatter.formatDate(this, date, R.string.title_profile_register_date)
            }
        } else {
            userRegister.text = DateFormatter.formatDate(this, date, R.string.title_profile_register_date)
        }
        profile?.let { this.profile = it }

        // Only now, after the header has been filled, does the pager get built.
        n0_2(19, this, null).h(R.id.view_pager)

        profileLink = profile.htmlUrl
        // A customer gets [profile, customer reviews] and an executor gets [profile, executor
        // reviews, customer reviews], so the tab indexes below depend on whether an executor
        // exists.
        val adapter = ProfilePagerAdapter(supportFragmentManager, this)
        pagerAdapter = adapter

        val fragments = ArrayList<Fragment>()

        if (executor == null) {
            val profileCustomerFragment = ProfileCustomerFragment()

            // Argument keys differ between pages: this fragment gets upper-case
            // "PROFILE_ID"/"IS_FOREIGN", the others lower-case keys.
            profileCustomerFragment.arguments = Bundle().apply {
                putLong("PROFILE_ID", profileId)
                putBoolean("IS_FOREIGN", useUserId)
            }

            fragments.add(profileCustomerFragment)

            val customerReviewsFragment = CustomerReviewsFragment()
            customerReviewsFragment.arguments = Bundle().apply {
                putLong("user_id", profileId)
                putBoolean("is_foreign", useUserId)
            }

            fragments.add(customerReviewsFragment)
        } else {
            val executor = ProfileExecutorFragment()
            executor.arguments = Bundle().apply {
                putLong("profile_id", profileId)
                putBoolean("is_foreign", useUserId)
            }
            fragments.add(executor)

            val executorReviewsFragment = ExecutorReviewsFragment()
            executorReviewsFragment.arguments =
                Bundle().apply {
                    putLong("user_id", profileId)
                    putBoolean("is_foreign", useUserId)
                }
            fragments.add(executorReviewsFragment)

            val customerReviewsFragment = CustomerReviewsFragment()
            customerReviewsFragment.arguments = Bundle().apply {
                putLong("user_id", profileId)
                putBoolean("is_foreign", useUserId)
            }
            fragments.add(customerReviewsFragment)
        }
        android.support.v4.media.session.a_2.E(fragments, adapter.fragments)
        // The adapter is attached only after its fragment list has been filled.
        viewPager.adapter = pagerAdapter

        // Example: a customer opened with CUSTOMER_REVIEWS matches the second branch because
        // executor is null, giving index 1, its customer reviews tab; an executor with
        // CUSTOMER_REVIEWS gets index 2.
        viewPager.currentItem = when {
            profilePage == ProfilePage.PROFILE -> 0
            executor == null || profilePage == ProfilePage.EXECUTOR_REVIEWS -> 1
            profilePage == ProfilePage.CUSTOMER_REVIEWS -> 2
            else -> 0
        }

        // Clears listeners left by an earlier load so that repeated showProfileData calls do not
        // stack page listeners.
        viewPager.clearOnPageChangeListeners()

        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                updateFabsForPresenter()
            }
        })

        tabLayout.setupWithViewPager(viewPager)
        // The buttons follow the loaded profile (a foreign executor's shows the offer button).
        updateFabsForPresenter()

        // Root screens, and screens opened on the profile tab, start with the header expanded and
        // the scrims hidden.
        if (showBack() == false || profilePage == ProfilePage.PROFILE) {
            appbarLayout.setExpanded(true, true)
            collapsingToolbar.setScrimsShown(false)
        }
    }

    /**
     * Without a loaded profile this sends id 0 and an empty section list; request code 117 comes
     * back in onActivityResult.
     */
    override fun openOfferTask() {
        val executor = profile?.executor
        val profileId = profile?.id ?: 0L
        val sections = executor?.sections ?: ArrayList()
        startActivityForResult(
            OfferTaskActivity.createIntent(
                this,
                profileId,
                sections
            ),
            117
        )
    }

    /**
     * Uses the same index mapping as showProfileData, but with an animated page change.
     */
    override fun changePage(pageTyp: ProfilePage) {
        //определяем id таба на который нужно перейти
        val tab = when {
            pageTyp === ProfilePage.PROFILE -> 0
            profile?.executor == null || pageTyp === ProfilePage.EXECUTOR_REVIEWS -> 1
            pageTyp === ProfilePage.CUSTOMER_REVIEWS -> 2
            else -> 0
        }
        viewPager.setCurrentItem(tab, true)
    }

    /**
     * Page state may have changed while the screen was paused, so the buttons are recomputed here.
     */
    override fun onResume() {
        super.onResume()
        drawerController.syncState()
        updateFabsForPresenter()
    }

    /**
     * Returning true shows the menu. In back mode item 1 starts visible, and showProfileData later
     * sets its visibility from useUserId.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        val item = menu.getItem(1)
        if (showBack() == true) {
            menuItem = item
            menuItem?.isVisible = true
        } else {
            menuItem = item
        }
        return true
    }

    override fun showContent() {
        n0_2(19, this, null).h(R.id.content_layout)
    }

    /**
     * Switches to the error layout and reports the throwable; the retry button set in onCreate
     * calls loadProfile again.
     */
    override fun showError(throwable: Throwable) {
        n0_2(19, this, null).h(R.id.error)
        ErrorReporter.report(this, throwable)
    }

    override fun showSnackError(throwable: Throwable) {
        showSnackbar(throwable.message, errorMessageRes)
    }

    /**
     * Finds the current page through the "android:switcher:<viewPagerId>:<position>" tag, e.g.
     * "android:switcher:42:1" for page 1. The button's visibility always changes, but it is
     * attached to or collapsed with the fragment only when that page is a reviews fragment.
     */
    override fun setFilterVisible(visible: Boolean) {
        val fragment = pagerAdapter?.let {
            it.fragmentManager.findFragmentByTag("android:switcher:" + it.viewPagerId + ":" + viewPager.currentItem)
        }

        if (visible) {
            CodecHelpers.setVisible(filterOrder)
        } else {
            CodecHelpers.setInvisible(filterOrder)
        }
        if (fragment is BaseReviewsFragment<*>) {
            if (visible) {
                fragment.attachFab(filterOrder)
            } else {
                filterOrder.collapse()
            }
        }
    }

    /**
     * In back mode the burger is never shown; hideBurger below skips in the same way.
     */
    override fun showBurger() {
        //Если экран был открыт из другого экрана
        if (showBack() == true) return

        super.showBurger()
    }

    /**
     * Same tag lookup as setFilterVisible; the offer button is attached to or detached from the
     * page only when it is a ProfileTabFragment.
     */
    override fun setOfferVisible(visible: Boolean) {
        val fragment = pagerAdapter?.let {
            it.fragmentManager.findFragmentByTag("android:switcher:" + it.viewPagerId + ":" + viewPager.currentItem)
        }

        if (visible) {
            CodecHelpers.setVisible(offerTask)
        } else {
            CodecHelpers.setInvisible(offerTask)
        }
        if (fragment is ProfileTabFragment) {
            if (visible) {
                fragment.attachFab(offerTask)
            } else {
                fragment.detachFab(offerTask)
            }
        }
    }

    /**
     * The flag is true when the bar is fully collapsed, so its negation stores "expanded".
     * Example: offset equal to totalScrollRange saves false, and restoring collapses the bar.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(APPBAR_EXPANDED_KEY, !isAppbarExpanded)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        val isExpanded = savedInstanceState.getBoolean(APPBAR_EXPANDED_KEY, false)
        appbarLayout.setExpanded(isExpanded)
    }

    /**
     * The buttons are collapsed and the drawer released before super.onDestroy.
     */
    override fun onDestroy() {
        filterOrder.collapse()
        offerTask.collapse()
        drawerController.release()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that showBack() and the extras read the new one;
        // profilePage keeps its cached value.
        setIntent(intent)

        // A missing "USER_ID" extra or missing extras give -1, and useUserId becomes false when
        // SHOW_BACK is absent.
        presenter.userId = getIntent()?.extras?.getLong("USER_ID", -1) ?: -1
        presenter.useUserId = showBack() ?: false
        presenter.loadProfile()
    }

    override fun hideBurger() {
        if (showBack() == true) return
        super.hideBurger()
    }

    companion object Builder {
        /**
         * Bundle key for the app bar state written in onSaveInstanceState and read in
         * onRestoreInstanceState.
         */
        const val APPBAR_EXPANDED_KEY = "IS_APPBAR_EXPANDED"

        /** The profile screen of [userId] (-1: the user's own), with a back arrow instead of the burger when [showBack]. */
        fun createIntent(context: Context, showBack: Boolean = false, userId: Long = -1): Intent =
            ProfileIntentMapper.createIntent(context, showBack, userId)
    }
}
