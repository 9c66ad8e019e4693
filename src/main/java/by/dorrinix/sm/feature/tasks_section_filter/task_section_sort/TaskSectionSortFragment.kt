/*
 * Lists the available sort orders with the current one marked, and closes itself once an order is
 * picked. onCreateView inflates a layout whose root must be a RecyclerView. onViewCreated attaches
 * a TaskSectionSortController, registers this fragment as its order listener and posts the sort
 * section title on the event bus. A pick travels from the controller to onOrderChange and then to
 * the presenter. The presenter stores the order in the shared filter and calls finishScreen back
 * here.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.MvpFragment
import bus.EventBus
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.tasks_section_filter.task_section_sort.controller.TaskSectionSortController
import app.ui.filter.TitleFlag
import interop.RecyclerBinding
import moxy.presenter.InjectPresenter
import by.dorrinix.sm.feature.task_close.ProvidersDispatcher
import sorting.SectionKind
import sort.TaskOrderDividerDecoration
import sort.TaskOrderListener

class TaskSectionSortFragment : MvpFragment(), TaskSortView, TaskOrderListener {

    private var binding: RecyclerBinding? = null

    val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ProvidersDispatcher(7, this).invoke() as TaskSectionSortPresenter }

    private lateinit var controller: TaskSectionSortController
    private lateinit var recyclerView: RecyclerView

    @InjectPresenter
    lateinit var presenter: TaskSectionSortPresenter


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // binding is set by onCreateView, which runs before this.
        recyclerView = binding!!.recyclerView
        recyclerView.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        controller = TaskSectionSortController()
        controller.setTaskOrderListener(this)
        recyclerView.adapter = controller.adapter
        context?.let { TaskOrderDividerDecoration(it) }?.let { recyclerView.addItemDecoration(it) }

        val titleFlag = TitleFlag(getString(R.string.section_title_sort), true)
        EventBus.subject.onNext(titleFlag)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_task_section_sort, container, false)
            ?: throw NullPointerException("rootView")
        val recycler = rootView as RecyclerView
        binding = RecyclerBinding(recycler, recycler, 1)
        return recycler
    }

    override fun onDestroyView() {
        // Releases the destroyed view; onCreateView recreates binding next time.
        binding = null
        super.onDestroyView()
    }

    /**
     * Called by the presenter through the view state with every SectionKind and the filter's
     * current sort.
     */
    override fun setSortState(taskOrderList: List<SectionKind>, taskOrder: SectionKind) {
        // Falls back to an empty name list when the fragment has no context, such as after
        // detaching.
        val taskNameList =
            context?.let { context ->
                context.resources?.let { resources ->
                    resources.getStringArray(R.array.task_sort)
                        ?.toList()
                }
            } ?: mutableListOf()

        controller.setData(
            taskOrderList, taskNameList,
            taskOrder
        )
    }

    override fun onOrderChange(order: SectionKind) {
        presenter.onOrderChange(order)
    }

    override fun finishScreen() {
        // Pops the screen as a system back press would, and does nothing when the fragment has no
        // activity.
        activity?.onBackPressedDispatcher?.onBackPressed()
    }


}
