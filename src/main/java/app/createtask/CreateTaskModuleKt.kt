package app.createtask

import by.dorrinix.sm.feature.create_task.CreateTaskActivity
import by.dorrinix.sm.feature.create_task.CreateTaskPresenter
import org.koin.dsl.module

val createTaskModule = module {
    scope<CreateTaskActivity> {
        // Both arguments come from the container.
        scoped {
            CreateTaskPresenter(
                get(),
                get()
            )
        }
    }
}
