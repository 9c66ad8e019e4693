package app.createtask

import by.dorrinix.sm.feature.create_task.CreateTaskActivity
import by.dorrinix.sm.feature.create_task.CreateTaskPresenter
import by.dorrinix.sm.feature.create_task.step_two.CreateTaskStepTwoFragment
import by.dorrinix.sm.feature.create_task.step_two.CreateTaskStepTwoPresenter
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
    // The form step's presenter, as app.di4.ServiceDefinitions kind 25 builds it.
    scope<CreateTaskStepTwoFragment> {
        scoped { params -> app.di4.ServiceDefinitions(25).invoke(this, params) as CreateTaskStepTwoPresenter }
    }
}
