/*
 * Base screen for picking regions. It inflates a ViewAnimator holding a progress view, a message
 * item with a retry button and the regions list, then flips between them as the presenter reports
 * progress, errors or loaded regions. The subclass supplies the presenter. Retry taps and changes
 * to the list both go back through that presenter, while a RegionsController fills the list from
 * the presenter's data.
 */
package regions.ui

import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.region.Region
import filterregion.TaskCloseView
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ViewAnimator
import androidx.compose.foundation.gestures.n0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui.filter.TitleFlag
import by.dorrinix.sm.feature.base.controller.regions.RegionsController
import by.dorrinix.sm.feature.base_filter.base_filter_region.BaseFilterRegionPresenter
import errors.showErrorDialog
import eventbus.EventBus
import listbinding.ListBinding
import listener.RegionsListener
import messages.MessageItemBinding
import app.ui.base.MvpFragment
import viewbinding.RegionsBinding

abstract class BaseRegionsFragment<T : TaskCloseView> : MvpFragment(), TaskCloseView,
    RegionsListener {

  abstract fun provideRegionsPresenter(): BaseFilterRegionPresenter<T>
  var binding: RegionsBinding? = null
  lateinit var recyclerView: RecyclerView
  lateinit var controller: RegionsController

  // Each state switches the view animator to the child with the given id
  override fun showProgress() {
    n0_2(19, null, this).h(R.id.progress)
  }

  override fun showError(throwable: Throwable) {
    n0_2(19, null, this).h(R.id.list_message_item)
    showErrorDialog(throwable)
  }

  override fun showRegions(regions: List<Region>, checkedRegions: List<Region>) {
    n0_2(19, null, this).h(R.id.regions)
    // controller is lateinit, so this must run only after onViewCreated has created it.
    controller.setRegions(regions, checkedRegions)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val view = inflater.inflate(R.layout.fragment_form_list, container, false)
    val animator = view as ViewAnimator
    // Holds the first missing child. It stays list_message_item when the message view is absent
    // and becomes regions when only the list is absent, so the exception names that id.
    var missingId = R.id.list_message_item
    val messageView = ViewBindings.findChildViewById<View>(view, R.id.list_message_item)
    if (messageView != null) {
      val messageItem = MessageItemBinding.bind(messageView)
      val listView = ViewBindings.findChildViewById<View>(view, R.id.regions)
      if (listView != null) {
        val regionsList = listView as RecyclerView
        val list = ListBinding(regionsList, regionsList, 2)
        binding = RegionsBinding(animator, messageItem, list, 27)
        return animator
      }
      missingId = R.id.regions
    }
    val resourceName = view.resources.getResourceName(missingId)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    // Relies on onCreateView having set binding; once onDestroyView clears it, the !! here throws.
    recyclerView = (binding!!.list as ListBinding).list
    ((binding!!.messageItem as MessageItemBinding).retryBtn as Button).setOnClickListener { provideRegionsPresenter().loadRegions() }
    val layoutManager = LinearLayoutManager(view.context)
    controller = RegionsController()
    controller.onRegionsListener = this
    recyclerView.layoutManager = layoutManager
    recyclerView.adapter = controller.adapter
    // Posts the filter-location title to the event bus each time the view is created.
    EventBus.events.onNext(TitleFlag(getString(R.string.filter_location), true))
  }

  override fun onRegionListChanged(regionList: List<Region>) {
    provideRegionsPresenter().onRegionsLoaded(regionList)
  }

  override fun onDestroyView() {
    // Drops the binding so the destroyed view hierarchy is not kept past the view's lifetime.
    binding = null
    super.onDestroyView()
  }
}
