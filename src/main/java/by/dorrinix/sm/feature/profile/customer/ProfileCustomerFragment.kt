/*
 * Shows a customer's profile as an Epoxy list inside a swipe-to-refresh layout, driven through
 * CustomerProfileView by ProfileCustomerPresenter, which Moxy gets from Koin via providePresenter.
 * onCreateView inflates the binding, and onViewCreated wires the RecyclerView to a
 * CustomerProfileController and the refresh layout to this fragment. The presenter then switches
 * between progress, error and content views and passes loaded data on to the controller.
 */
package by.dorrinix.sm.feature.profile.customer

import android.content.Intent
import tab.ProfileTabFragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.n0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import args.ArgumentDelegate
import base.BaseMvpFragment
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.profile.ProfileStubOne
import by.dorrinix.sm.feature.profile.customer.controller.CustomerProfileController
import by.dorrinix.sm.feature.webview.WebViewActivity
import by.dorrinix.sm.ui.widget.OnlinerExtendedFabButton
import customerprofile.ProfileData
import app.profile.SectionDividerDecoration as ProfileItemDecoration
import databinding.ProfileCustomerBinding
import events.EventBus
import extensions.toast
import app.profile.status.PremiumClickListener
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject
import app.state.CatalogState

class ProfileCustomerFragment : BaseMvpFragment(), CustomerProfileView, View.OnClickListener, PremiumClickListener,
    SwipeRefreshLayout.OnRefreshListener, ProfileTabFragment {

    /**
     * Moxy fills this with whatever providePresenter returns, so it is the Koin-injected instance
     * and is not built here.
     */
    @InjectPresenter
    lateinit var presenter: ProfileCustomerPresenter

    val injectedPresenter: ProfileCustomerPresenter by inject()
    private val catalogState: CatalogState by inject()

    @ProvidePresenter
    fun providePresenter(): ProfileCustomerPresenter = injectedPresenter

    /**
     * Set only between onCreateView and onDestroyView; onViewCreated reads it with !!, so it
     * relies on onCreateView having run first.
     */
    private var binding: ProfileCustomerBinding? = null

    lateinit var recyclerView: RecyclerView
    lateinit var refreshLayout: SwipeRefreshLayout
    lateinit var controller: CustomerProfileController

    val userId: Long? by ArgumentDelegate(this, PROFILE_ID)
    val isForeign: Boolean? by ArgumentDelegate(this, IS_FOREIGN)

    companion object {
        private const val PROFILE_ID = "PROFILE_ID"
        private const val IS_FOREIGN = "IS_FOREIGN"
    }

    override fun getTitleResId(): Int {
        return R.string.profile_customer_title
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ProfileCustomerBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    /**
     * The binding is dropped so the fragment keeps no reference to the destroyed views, and scroll
     * listeners, including any a FAB added, are removed.
     */
    override fun onDestroyView() {
        binding = null
        recyclerView.clearOnScrollListeners()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        recyclerView = binding!!.recyclerView
        refreshLayout = binding!!.refreshLayout
        binding!!.errorLayout.reloadButton.setOnClickListener { presenter.loadProfile(silent = false) }

        context?.let {
            val layoutManager = LinearLayoutManager(context)
            recyclerView.layoutManager = layoutManager

            // showProfile hands data straight to this controller, so it has to exist before the
            // presenter delivers the first profile.
            controller = CustomerProfileController(isForeign = isForeign).apply {
                setCustomerReviewClickListener(this@ProfileCustomerFragment)
                setBecomeClickListener(this@ProfileCustomerFragment)
                recyclerView.adapter = adapter
            }

            recyclerView.addItemDecoration(ProfileItemDecoration(it))
        }

        context?.let {
            refreshLayout.apply {
                setOnRefreshListener(this@ProfileCustomerFragment)
                setColorSchemeColors(it.getColor(R.color.primary_500))
                setDistanceToTriggerSync(120)
            }
        }
    }

    /**
     * The presenter calls this at the start of each non-silent load, and here it switches to the
     * progress view.
     */
    override fun showContent() {
        // switches the visible state view to the one with the given id
        n0_2(19, null, this).h(R.id.progress)
    }

    /**
     * Shows the error layout with its reload button, ends any refresh spinner and reports the
     * throwable in a toast.
     */
    override fun showError(throwable: Throwable) {
        n0_2(19, null, this).h(R.id.error_layout)
        refreshLayout.isRefreshing = false
        toast(throwable)
    }

    /**
     * Reached when the review item is clicked; it only posts a ProfileStubOne event on the bus.
     */
    override fun onClick(v: View?) {
        EventBus.subject.onNext(ProfileStubOne())
    }

    /**
     * Used for both first loads and silent refreshes, so it also ends the pull-to-refresh spinner
     * before handing the data to the controller.
     */
    override fun showProfile(profileCustomerData: ProfileData) {
        n0_2(19, null, this).h(R.id.refresh_layout)
        refreshLayout.isRefreshing = false
        controller.setProfileCustomerData(profileCustomerData)
    }

    override fun attachFab(onlinerExtendedFabButton: OnlinerExtendedFabButton) {
        // Earlier scroll listeners are removed first, so none of them stays on the list alongside
        // the FAB.
        recyclerView.clearOnScrollListeners()
        onlinerExtendedFabButton.attachToRecyclerView(recyclerView)
    }

    override fun detachFab(onlinerExtendedFabButton: OnlinerExtendedFabButton) {
        onlinerExtendedFabButton.detachFromRecyclerView()
    }

    override fun openCreateProfile() {
        context?.let {
            val intent = Intent(it, WebViewActivity::class.java)
            intent.putExtra("url", "https://service.example/profiles/create")
            startActivity(intent)
        }
    }
    /**
     * Pull-to-refresh loads silently: the list stays visible, errors are not shown, and the
     * spinner stops on the next showProfile.
     */
    override fun onRefresh() {
        presenter.loadProfile(silent = true)
    }

}
