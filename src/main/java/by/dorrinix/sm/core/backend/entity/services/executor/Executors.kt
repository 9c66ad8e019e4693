/*
 * Holds one page of executor profiles from JSON: profiles is required, while total and page may be
 * absent or null.
 */
package by.dorrinix.sm.core.backend.entity.services.executor

import by.dorrinix.sm.core.backend.entity.Page

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Executors(
    @param:Json(name = "profiles") internal val executors: List<ExecutorProfile>,
    @param:Json(name = "total") internal val total: Int?,
    @param:Json(name = "page") internal val page: Page?,
)
