package by.dorrinix.sm.feature.user_customer_tasks

import by.dorrinix.core.network.NetworkException2
import by.dorrinix.sm.core.backend.entity.services.task.Tasks

/** The loading markers the customer's task list starts its loads with: the first page and a next page. */
object LoadingStates {
    @JvmField
    val firstPage = NetworkException2<Tasks>(Tasks::class.java)

    @JvmField
    val nextPage = NetworkException2<Tasks>(Tasks::class.java)
}
