package app.createtask

import by.dorrinix.sm.feature.create_task.CreateTaskActivity
import by.dorrinix.sm.feature.create_task.CreateTaskPresenter
import org.koin.dsl.module

val createTaskModule = module {
    scope<CreateTaskActivity> {
        // Resolving this requires parameters at positions 0, 1 and 2. The other two arguments come
        // from the container.
        scoped { parametersHolder ->
            CreateTaskPresenter(
                parametersHolder.get(0),
                parametersHolder.get(1),
                get(),
                parametersHolder.get(2),
                get()
            )
        }
    }
}
