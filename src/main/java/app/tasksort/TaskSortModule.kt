/*
 * Koin module that, within each TaskSectionSortFragment scope, creates one
 * TaskSectionSortPresenter and resolves its constructor dependency from the container.
 */
package app.tasksort

import by.dorrinix.sm.feature.tasks_section_filter.task_section_sort.TaskSectionSortFragment
import by.dorrinix.sm.feature.tasks_section_filter.task_section_sort.TaskSectionSortPresenter
import org.koin.core.module.Module
import org.koin.dsl.module

object TaskSortModule {

    val module: Module = module {
        scope<TaskSectionSortFragment> {
            scoped { TaskSectionSortPresenter(get()) }
        }
    }

}
