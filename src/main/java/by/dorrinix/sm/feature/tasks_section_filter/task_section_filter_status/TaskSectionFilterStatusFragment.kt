/*
 * Shows task statuses as checkable rows in a vertical list and keeps the checks in step with the
 * shared filter. onCreateView inflates a layout whose root must be a RecyclerView and wraps it in
 * binding. onViewCreated then wires the list to a TasksSectionFilterStatusController and posts the
 * section title on the event bus. When its first view attaches, the presenter calls setStatuses,
 * which fills the controller. The controller reaches back through this fragment to write toggled
 * statuses into the presenter's filterStore.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.MvpFragment
import bus.EventBus
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_status.controller.TasksSectionFilterStatusController
import app.list.decoration.ListDividerDecoration
import decoration.StatusesChangeListener
import app.ui.filter.TitleFlag
import interop.RecyclerBinding
import moxy.presenter.InjectPresenter
import by.dorrinix.sm.feature.task_close.ProvidersDispatcher

class TaskSectionFilterStatusFragment : MvpFragment(), TaskStatusFilterView,
    StatusesChangeListener {

    private var binding: RecyclerBinding? = null

    /**
     * Built at most once, on first access and under a lock, by the provider dispatcher.
     */
    val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProvidersDispatcher(6, this).invoke() as TaskSectionFilterStatusPresenter }

    private lateinit var controller: TasksSectionFilterStatusController
    private lateinit var recyclerView: RecyclerView

    @InjectPresenter
    lateinit var presenter: TaskSectionFilterStatusPresenter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Valid only after onCreateView has set binding, and the fragment lifecycle runs that
        // first.
        recyclerView = binding!!.recyclerView
        recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        controller = TasksSectionFilterStatusController()
        recyclerView.adapter = controller.adapter
        context?.let { ListDividerDecoration(it) }?.let { recyclerView.addItemDecoration(it) }
        controller.setOnStatusesChangeListener(this)

        val titleFlag = TitleFlag(getString(R.string.section_title_status), true)
        EventBus.subject.onNext(titleFlag)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_task_section_filter_status, container, false)
            ?: throw NullPointerException("rootView")
        val recycler = rootView as RecyclerView
        binding = RecyclerBinding(recycler, recycler, 0)
        return recycler
    }

    override fun onDestroyView() {
        // Drops the reference to the destroyed view; the next onCreateView builds a new binding.
        binding = null
        super.onDestroyView()
    }

    override fun setStatuses(checkedStatuses: List<TaskStatus>) {
        // Names are matched to TaskStatus.values() by index, so the task_status array must list
        // them in the enum's order.
        controller.setTaskStatusList(
            taskStatuses = TaskStatus.values().toList(),
            taskStatusName = resources.getStringArray(R.array.task_status).toList(),
            // A replayed command holds the statuses seeded at first attach; the shared filter holds
            // the current selection.
            checkedStatuses = presenter.filterStore.filter.statuses
        )
    }


}
