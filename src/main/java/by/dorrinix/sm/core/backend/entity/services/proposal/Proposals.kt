/*
 * One page of proposals from a listing response, with the total count and page data, plus a check
 * on who executes the first entry.
 */
package by.dorrinix.sm.core.backend.entity.services.proposal

import by.dorrinix.sm.core.backend.entity.Page
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Proposals(
    @Json(name = "proposals") val proposals: List<Proposal>,
    @Json(name = "total") val total: Int,
    @Json(name = "page") val page: Page
) {
    /**
     * True only when currentUserId equals the executor id of the first proposal; a null user, an
     * empty list or a first proposal without an executor gives false.
     */
    fun isFirstProposalExecutor(currentUserId: Long?): Boolean {
        if (currentUserId == null || proposals.isEmpty()) return false
        return currentUserId == proposals[0].executor?.id
    }
}
