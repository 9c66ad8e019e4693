// Stand-in for three small read-mostly services: the home page at https://api.<domain>
// (ServicesApiNew GET /s.api/pages/main, from the sections and questions held in BackendState),
// the town search at https://geo.api.<domain> (GeoApi /towns) and the developer reviews at
// https://review.api.<domain> (ReviewApi POST /applications/reviews, kept in BackendState).
package standin.backend

class CatalogHosts(private val state: BackendState, private val auth: AuthHost, private val domain: () -> String) {

    fun handlePages(request: StandInRequest): StandInResponse = synchronized(state) {
        request.match("GET", "/s.api/pages/main") ?: fail(404, "Not found: $request")
        return StandInResponse.json(
            mapOf(
                "sections" to state.sections.map { (id, name) ->
                    mapOf("id" to id, "slug" to "section-$id", "name" to name, "images" to mapOf("sm@x1" to "https://${domain()}/images/sections/$id.png"))
                },
                "faq" to state.faq.map { (title, text) -> mapOf("title" to title, "description" to text) }
            )
        )
    }

    fun handleGeo(request: StandInRequest): StandInResponse = synchronized(state) {
        request.match("GET", "/towns") ?: fail(404, "Not found: $request")
        val name = request.query("name").orEmpty()
        val limit = request.query("limit")?.toIntOrNull() ?: 20
        val page = request.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val found = state.towns.filter { it.value.first.startsWith(name, ignoreCase = true) }
        val type = mapOf("id" to "city", "short_name" to "г.", "full_name" to "город")
        return StandInResponse.json(
            mapOf(
                "towns" to found.entries.drop((page - 1) * limit).take(limit).map { (id, town) ->
                    mapOf(
                        "id" to id, "name" to town.first, "type" to type, "village_council" to null,
                        "is_district_center" to false, "is_region_center" to true, "district" to null,
                        "region" to mapOf("id" to town.second, "name" to state.regions[town.second].orEmpty(), "type" to mapOf("id" to "region", "short_name" to "обл.", "full_name" to "область"))
                    )
                },
                "total" to found.size,
                "page" to mapOf("current" to page, "last" to maxOf(1, (found.size + limit - 1) / limit), "limit" to limit, "items" to found.size)
            )
        )
    }

    fun handleReview(request: StandInRequest): StandInResponse = synchronized(state) {
        request.match("POST", "/applications/reviews") ?: fail(404, "Not found: $request")
        val user = auth.authorized(request)
        val body = request.json()
        if (body.string("text").isNullOrBlank()) fail(422, "Напишите отзыв")
        state.developerReviews.add(body + ("user_id" to user.id))
        return StandInResponse.json(emptyMap<String, Any?>(), 201)
    }
}
