package by.dorrinix.sm.feature.start

import by.dorrinix.core.exception.UserBannedException
import by.dorrinix.sm.core.backend.entity.services.profile.ExecutorStatus
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.profile.ProfileStatus
import by.dorrinix.sm.core.exception.backend.ExecutorBannedException
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

/** The legacy start's checks of the loaded user: a banned user, or a banned executor, goes no further. */
object UserChecks {
    @JvmField
    val checkSession = Consumer<Profile> { if (it.status == ProfileStatus.BANNED) throw UserBannedException() }

    @JvmField
    val checkExecutor = Consumer<Profile> { if (it.statusInfo?.executor?.status == ExecutorStatus.BANNED) throw ExecutorBannedException() }
}

/** The loaded user as the legacy start's result: whether they are an executor. */
object StartResultMapper {
    @JvmField
    val toResult = Function<Profile, Boolean> { it.hasExecutor() }
}
