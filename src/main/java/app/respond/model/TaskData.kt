/*
 * Bundles a TaskFull with an optional profile, forbidden-respond reason and RespondInfo;
 * data-class equality compares all four.
 */
package app.respond.model

import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull

data class TaskData(
    val taskFull: TaskFull,
    val profile: Profile?,
    val forbiddenRespondTaskReason: ForbiddenTaskReason?,
    val respondInfo: RespondInfo?
)
