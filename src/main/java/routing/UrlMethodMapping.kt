package routing

import by.dorrinix.sm.core.backend.entity.url.UrlType

/**
 * Where a link leads, as the backend parsed it: the kind of screen and, for a task or a profile, its id
 * (-1 when the link names none).
 */
data class UrlMethodMapping(
    val type: UrlType,
    val id: Long,
)
