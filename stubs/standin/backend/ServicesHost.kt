// Stand-in for the services marketplace API at https://s.api.<domain> (the app's ServicesApi):
// tasks, proposals, offers, chat comments, filters (subscriptions), reviews, profiles, catalog
// (sections, regions), counters, complaints, respond prices and respond orders, all worked on the
// in-memory BackendState. A created task is then listed and can be closed; a proposal sent shows
// on the task; a saved filter is listed. Respond orders start unpaid. A user's first task list of
// a section marked adults-only is answered 428 guard.adult_only (once per user).
package standin.backend

import java.util.Date

/**
 * Serves the marketplace API from the in-memory BackendState: handle holds the state's lock for
 * the whole request, and route tries each method and path pattern in turn, answering with the
 * first that matches and 404 otherwise. Catalog, regions, dictionaries, public profiles and their
 * reviews come before the login check; every later route needs auth.authorized. Handlers change
 * the state's records, and the JSON builders recompute counts, permissions and unread figures from
 * the state on each call. Most routes under /profiles/{id} use the logged-in viewer and ignore the
 * path id; only the routes that name a filterId compare it.
 */
class ServicesHost(private val state: BackendState, private val auth: AuthHost, private val domain: () -> String) {

    fun handle(request: StandInRequest): StandInResponse = synchronized(state) { route(request) }

    private fun ok() = StandInResponse.json(emptyMap<String, Any?>())

    private fun route(r: StandInRequest): StandInResponse {
        r.match("GET", "/sections")?.let { return StandInResponse.json(sectionsJson()) }
        r.match("GET", "/search/sections")?.let { return StandInResponse.json(searchSections(r.query("query").orEmpty())) }
        r.match("GET", "/regions")?.let {
            return StandInResponse.json(state.regions.map { (id, name) -> mapOf("id" to id, "name" to name, "slug" to "region-$id") })
        }
        r.match("GET", "/dictionaries")?.let {
            return StandInResponse.json(
                mapOf(
                    "complaints" to mapOf(
                        // The app adds its own "other" reason (with a text field) after these.
                        "task" to listOf("Спам", "Мошенничество"),
                        "profile" to listOf("Оскорбления", "Мошенничество"),
                        "proposal" to listOf("Спам"),
                        "review" to listOf("Недостоверный отзыв")
                    )
                )
            )
        }
        r.match("GET", "/profiles")?.let { return StandInResponse.json(executors(r)) }
        r.match("GET", "/profiles/{id}")?.let {
            val user = state.user(it.getValue("id").toLong()) ?: fail(404, "Профиль не найден")
            return StandInResponse.json(profileJson(user))
        }
        r.match("GET", "/profiles/{id}/reviews")?.let { return StandInResponse.json(reviewsList(it.getValue("id").toLong(), r)) }

        val viewer = auth.authorized(r)
        r.match("GET", "/profile")?.let { return StandInResponse.json(profileJson(viewer)) }
        r.match("GET", "/counters")?.let { return StandInResponse.json(counters(viewer)) }
        r.match("POST", "/tasks")?.let { return StandInResponse.json(taskFullJson(createTask(viewer, r.json()), viewer)) }
        r.match("GET", "/tasks")?.let { return StandInResponse.json(taskList(viewer, r)) }
        r.match("GET", "/tasks/{id}")?.let { return StandInResponse.json(taskFullJson(task(it), viewer)) }
        r.match("PATCH", "/tasks/{id}")?.let { return StandInResponse.json(taskFullJson(editTask(viewer, task(it), r.json()), viewer)) }
        r.match("POST", "/tasks/{id}/delete")?.let {
            val task = ownTask(viewer, it)
            task.deletedBy = "user"
            return ok()
        }
        r.match("POST", "/tasks/{id}/accept")?.let { return StandInResponse.json(taskFullJson(accept(viewer, it, r.json()), viewer)) }
        r.match("POST", "/tasks/{id}/close")?.let { return StandInResponse.json(taskFullJson(close(viewer, it, r.json()), viewer)) }
        r.match("POST", "/tasks/{id}/reviews")?.let { return StandInResponse.json(review(viewer, task(it), r.json())) }
        r.match("GET", "/tasks/{id}/proposals")?.let {
            val task = task(it)
            val visible = state.proposalsOf(task).filter { p -> task.profileId == viewer.id || p.executorId == viewer.id }
            val (items, page) = paged(visible, r)
            return StandInResponse.json(mapOf("proposals" to items.map { p -> proposalJson(p, viewer) }, "total" to visible.size, "page" to page))
        }
        r.match("POST", "/tasks/{id}/proposals")?.let { return StandInResponse.json(proposalJson(createProposal(viewer, task(it), r.json()), viewer)) }
        r.match("GET", "/tasks/{id}/proposals/{proposalId}")?.let {
            return StandInResponse.json(proposalJson(proposal(it.getValue("id"), it.getValue("proposalId")), viewer, withTask = true))
        }
        r.match("PATCH", "/tasks/{id}/proposals/{proposalId}")?.let {
            val proposal = ownProposal(viewer, it.getValue("id"), it.getValue("proposalId"))
            val body = r.json()
            body.obj("price")?.let { price -> proposal.price = price }
            if (body.containsKey("comment")) proposal.comment = body.string("comment")
            proposal.updatedAt = Date()
            return StandInResponse.json(proposalJson(proposal, viewer))
        }
        r.match("POST", "/tasks/{id}/proposals/{proposalId}/delete")?.let {
            ownProposal(viewer, it.getValue("id"), it.getValue("proposalId")).deleted = true
            return ok()
        }
        r.match("GET", "/tasks/{id}/proposals/{proposalId}/comments")?.let {
            val proposal = chatProposal(viewer, it)
            val thread = state.comments.filter { c -> c.proposalId == proposal.id }
            val (items, page) = paged(thread, r)
            return StandInResponse.json(mapOf("comments" to items.map(::commentJson), "page" to page, "total" to thread.size))
        }
        r.match("POST", "/tasks/{id}/proposals/{proposalId}/comments")?.let {
            val proposal = chatProposal(viewer, it)
            val text = r.json().string("text")
            if (text.isNullOrBlank()) fail(422, "Введите сообщение")
            val comment = BackendState.Comment(state.nextId(), proposal.taskId, proposal.id, viewer.id, text)
            comment.seenBy.add(viewer.id)
            state.comments.add(comment)
            // Both sides of the chat hear of it on their user channel; the author's other screens too.
            listOfNotNull(proposal.executorId, state.task(proposal.taskId)?.profileId).distinct().forEach { party ->
                state.events("\$sm.user.$party", "proposal.comment.created", commentJson(comment))
            }
            return StandInResponse.json(commentJson(comment))
        }
        r.match("POST", "/tasks/{id}/proposals/{proposalId}/comments/mark-seen")?.let {
            val proposal = chatProposal(viewer, it)
            state.comments.filter { c -> c.proposalId == proposal.id }.forEach { c -> c.seenBy.add(viewer.id) }
            return ok()
        }
        r.match("POST", "/offers")?.let {
            val body = r.json()
            val task = state.task(body.long("task_id") ?: -1) ?: fail(404, "Задача не найдена")
            if (task.profileId != viewer.id) fail(403, "Это не ваша задача")
            val executor = state.user(body.long("profile_id") ?: -1) ?: fail(404, "Профиль не найден")
            if (!task.offeredTo.add(executor.id)) fail(422, "Задача уже предложена")
            return ok()
        }
        r.match("GET", "/profiles/{id}/offers")?.let {
            val offers = state.tasks.filter { t -> viewer.id in t.offeredTo && t.deletedBy == null }.sortedByDescending { t -> t.id }
            return StandInResponse.json(cursorTasks(offers, viewer, r))
        }
        r.match("POST", "/profiles/{id}/offers/mark-seen")?.let {
            r.json().list("tasks_ids").orEmpty().forEach { id -> state.task((id as Number).toLong())?.seenBy?.add(viewer.id) }
            return ok()
        }
        r.match("GET", "/profiles/{id}/tasks")?.let {
            val executorId = r.query("profile_id")?.toLongOrNull()
            val own = state.tasks.filter { t -> t.profileId == viewer.id && t.status == "active" && t.deletedBy == null && executorId !in t.offeredTo }
            val (items, page) = paged(own, r)
            return StandInResponse.json(mapOf("tasks" to items.map { t -> taskFullJson(t, viewer) }, "total" to own.size, "page" to page))
        }
        r.match("POST", "/profiles/{id}/mark-proposals-seen")?.let {
            r.json().list("proposals_ids").orEmpty().forEach { id ->
                state.proposals.firstOrNull { p -> p.id == (id as Number).toLong() && state.task(p.taskId)?.profileId == viewer.id }?.isSeen = true
            }
            return ok()
        }
        r.match("GET", "/profiles/{id}/proposals")?.let {
            val status = r.query("status")
            val mine = state.proposals.filter { p -> p.executorId == viewer.id && !p.deleted && (status == null || status == phase(p)) }
                .sortedByDescending { p -> p.id }
            val (items, page) = paged(mine, r)
            return StandInResponse.json(mapOf("proposals" to items.map { p -> proposalJson(p, viewer, withTask = true) }, "total" to mine.size, "page" to page))
        }
        r.match("GET", "/profiles/{id}/proposals-balance")?.let { return StandInResponse.json(respondBalance(viewer)) }
        r.match("GET", "/proposal-prices")?.let {
            return StandInResponse.json(
                mapOf(
                    "items" to state.respondPrices.keys.map { sectionBalance(viewer, it) },
                    "discounts" to listOf(mapOf("qty" to 10, "discount" to 10), mapOf("qty" to 30, "discount" to 20))
                )
            )
        }
        r.match("POST", "/orders")?.let {
            val items = r.json().list("items").orEmpty()
            if (items.isEmpty()) fail(422, "Выберите пакет откликов")
            val order = BackendState.Order(state.newToken(), viewer.id, items)
            state.orders.add(order)
            return StandInResponse.json(orderJson(order))
        }
        r.match("GET", "/profiles/{id}/filters")?.let {
            return StandInResponse.json(state.filters.filter { f -> f.profileId == viewer.id }.map(::filterJson))
        }
        r.match("POST", "/profiles/{id}/filters")?.let {
            val body = r.json()
            val sections = body.list("sections").orEmpty().map { s -> (s as Number).toInt() }
            val regions = body.list("regions").orEmpty().map { s -> (s as Number).toLong() }
            if (sections.isEmpty()) fail(422, "Выберите раздел")
            val filter = BackendState.Filter(state.nextId(), viewer.id, sections, regions, body.bool("notifications_enabled") ?: true)
            state.filters.add(filter)
            return StandInResponse.json(filterJson(filter))
        }
        r.match("DELETE", "/profiles/{id}/filters/{filterId}")?.let {
            if (!state.filters.remove(filter(viewer, it))) fail(404, "Подписка не найдена")
            return ok()
        }
        r.match("POST", "/profiles/{id}/filters/{filterId}/toggle-notifications")?.let {
            val filter = filter(viewer, it)
            filter.notificationsEnabled = !filter.notificationsEnabled
            return StandInResponse.json(filterJson(filter))
        }
        r.match("GET", "/profiles/{id}/filters/{filterId}/tasks")?.let {
            val filter = filter(viewer, it)
            return StandInResponse.json(cursorTasks(state.tasks.filter { t -> matches(filter, t) }.sortedByDescending { t -> t.id }, viewer, r))
        }
        r.match("POST", "/profiles/{id}/filters/{filterId}/mark-tasks-seen")?.let {
            filter(viewer, it)
            r.json().list("tasks_ids").orEmpty().forEach { id -> state.task((id as Number).toLong())?.seenBy?.add(viewer.id) }
            return ok()
        }
        r.match("POST", "/complaints")?.let {
            val body = r.json()
            if (body.string("text").isNullOrBlank()) fail(422, "Опишите жалобу")
            state.complaints.add(body + ("profile_id" to viewer.id))
            return ok()
        }
        r.match("POST", "/links/parse")?.let { return StandInResponse.json(parseLink(r.json().string("url").orEmpty())) }
        fail(404, "Not found: $r")
    }

    // --- tasks ---

    private fun task(path: Map<String, String>): BackendState.Task =
        state.task(path.getValue("id").toLong()) ?: fail(404, "Задача не найдена", "task.not_found")

    private fun ownTask(viewer: BackendState.User, path: Map<String, String>): BackendState.Task {
        val task = task(path)
        if (task.profileId != viewer.id) fail(403, "Это не ваша задача")
        return task
    }

    private fun createTask(viewer: BackendState.User, body: Map<String, Any?>): BackendState.Task {
        val sectionId = body.long("section_id")?.toInt()
        if (sectionId == null || sectionId !in state.sections) fail(422, "Выберите раздел")
        if (body.string("title").isNullOrBlank()) fail(422, "Введите название задачи")
        val task = BackendState.Task(
            state.nextId(), viewer.id, sectionId, body.string("title"), body.string("description"), body.obj("price"),
            body.obj("location"), body.obj("contact"), parseDeadline(body.string("deadline")),
            body.list("images").orEmpty(), body.list("attachment").orEmpty()
        )
        state.tasks.add(task)
        return task
    }

    private fun editTask(viewer: BackendState.User, task: BackendState.Task, body: Map<String, Any?>): BackendState.Task {
        if (task.profileId != viewer.id) fail(403, "Это не ваша задача")
        if (task.status != "active") fail(422, "Задачу нельзя изменить")
        body.long("section_id")?.let { task.sectionId = it.toInt() }
        body.string("title")?.let { task.title = it }
        if (body.containsKey("description")) task.description = body.string("description")
        if (body.containsKey("price")) task.price = body.obj("price")
        body.obj("location")?.let { task.location = it }
        body.obj("contact")?.let { task.contact = it }
        body.string("deadline")?.let { task.deadline = parseDeadline(it) }
        body.list("images")?.let { task.images = it }
        body.list("attachment")?.let { task.documents = it }
        return task
    }

    private fun parseDeadline(text: String?): Date {
        if (text.isNullOrEmpty()) return Date(System.currentTimeMillis() + 7L * 24 * 3600 * 1000)
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSSXXX", "yyyy-MM-dd'T'HH:mm:ssXXX", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd", "dd.MM.yyyy")) {
            try {
                return java.text.SimpleDateFormat(pattern, java.util.Locale.US).parse(text)!!
            } catch (e: java.text.ParseException) {
                // next pattern
            }
        }
        fail(422, "Некорректный срок")
    }

    private fun accept(viewer: BackendState.User, path: Map<String, String>, body: Map<String, Any?>): BackendState.Task {
        val task = ownTask(viewer, path)
        if (task.status != "active") fail(422, "Исполнитель уже выбран")
        val proposal = state.proposalsOf(task).firstOrNull { it.id == body.long("proposal_id") } ?: fail(404, "Предложение не найдено")
        proposal.status = "accepted"
        task.status = "accepted"
        task.executorId = proposal.executorId
        task.finalPrice = proposal.price
        return task
    }

    private fun close(viewer: BackendState.User, path: Map<String, String>, body: Map<String, Any?>): BackendState.Task {
        val task = task(path)
        if (task.profileId != viewer.id && task.executorId != viewer.id) fail(403, "Это не ваша задача")
        if (task.status != "accepted" && task.status != "active") fail(422, "Задача уже закрыта")
        val status = body.string("status")
        task.status = if (status == "not_completed") "not_completed" else "completed"
        body.obj("price")?.let { task.finalPrice = it }
        return task
    }

    private fun review(viewer: BackendState.User, task: BackendState.Task, body: Map<String, Any?>): Map<String, Any?> {
        val about = body.long("profile_id") ?: fail(422, "Нет профиля")
        val role = when {
            viewer.id == task.profileId && about == task.executorId -> "executor"
            viewer.id == task.executorId && about == task.profileId -> "customer"
            else -> fail(403, "Нельзя оставить отзыв")
        }
        if (task.status != "completed" && task.status != "not_completed") fail(422, "Задача ещё не закрыта")
        if (state.reviews.any { it.taskId == task.id && it.authorId == viewer.id }) fail(422, "Отзыв уже оставлен")
        val text = body.string("review")
        if (text.isNullOrBlank()) fail(422, "Напишите отзыв")
        val review = BackendState.Review(state.nextId(), task.id, about, role, viewer.id, text, body.obj("rating").orEmpty())
        state.reviews.add(review)
        return reviewJson(review)
    }

    private fun taskList(viewer: BackendState.User, r: StandInRequest): Map<String, Any?> {
        val sections = r.queryAll("sections[]").mapNotNull { it.toIntOrNull() }
        if (!viewer.adultOnlyAnswered && sections.any { it in state.adultOnlySections }) {
            viewer.adultOnlyAnswered = true
            throw StandInFailure(
                StandInResponse.json(mapOf("id" to "adult_only", "title" to "guard.adult_only", "detail" to "Раздел только для взрослых"), 428)
            )
        }
        val regions = r.queryAll("regions[]").mapNotNull { it.toLongOrNull() }
        val statuses = r.queryAll("status[]")
        val mine = r.query("my_tasks") == "true"
        val found = state.tasks.filter { t ->
            (if (mine) t.profileId == viewer.id else t.deletedBy == null) &&
                (sections.isEmpty() || t.sectionId in sections) &&
                (regions.isEmpty() || regionOf(t) in regions) &&
                (statuses.isEmpty() || t.status in statuses)
        }.sortedByDescending { it.id }
        val (items, page) = paged(found, r)
        return mapOf(
            "tasks" to items.map { taskJson(it, viewer) },
            "total" to found.size,
            "page" to page,
            "proposals" to items.flatMap { t -> state.proposalsOf(t).filter { it.executorId == viewer.id } }.map { proposalJson(it, viewer) }
        )
    }

    /** Cursor-paged task lists (offers, a filter's tasks): the cursor is the index to go on from. */
    private fun cursorTasks(tasks: List<BackendState.Task>, viewer: BackendState.User, r: StandInRequest): Map<String, Any?> {
        val limit = r.query("limit")?.toIntOrNull() ?: 30
        val from = r.query("cursor")?.toIntOrNull() ?: 0
        val items = tasks.drop(from).take(limit)
        val next = if (from + limit < tasks.size) (from + limit).toString() else null
        return mapOf(
            "tasks" to items.map { taskJson(it, viewer) },
            "total" to tasks.size,
            "page" to mapOf("current" to from / limit + 1, "last" to (tasks.size + limit - 1) / limit, "limit" to limit, "items" to tasks.size, "cursor" to next),
            "proposals" to items.flatMap { t -> state.proposalsOf(t).filter { it.executorId == viewer.id } }.map { proposalJson(it, viewer) }
        )
    }

    private fun matches(filter: BackendState.Filter, task: BackendState.Task) =
        task.status == "active" && task.deletedBy == null && task.profileId != filter.profileId &&
            task.sectionId in filter.sections && (filter.regions.isEmpty() || regionOf(task) in filter.regions)

    private fun regionOf(task: BackendState.Task): Long? =
        task.location?.long("region_id") ?: task.location?.long("geo_town_id")?.let { state.towns[it]?.second }

    // --- proposals ---

    private fun proposal(taskId: String, proposalId: String): BackendState.Proposal =
        state.proposals.firstOrNull { it.id == proposalId.toLong() && it.taskId == taskId.toLong() && !it.deleted }
            ?: fail(404, "Предложение не найдено", "proposal.not_found")

    private fun ownProposal(viewer: BackendState.User, taskId: String, proposalId: String): BackendState.Proposal {
        val proposal = proposal(taskId, proposalId)
        if (proposal.executorId != viewer.id) fail(403, "Это не ваше предложение")
        if (proposal.status != "active") fail(422, "Предложение уже принято")
        return proposal
    }

    private fun chatProposal(viewer: BackendState.User, path: Map<String, String>): BackendState.Proposal {
        val proposal = proposal(path.getValue("id"), path.getValue("proposalId"))
        if (proposal.executorId != viewer.id && state.task(proposal.taskId)?.profileId != viewer.id) fail(403, "Нет доступа к переписке")
        return proposal
    }

    private fun createProposal(viewer: BackendState.User, task: BackendState.Task, body: Map<String, Any?>): BackendState.Proposal {
        if (task.profileId == viewer.id) fail(422, "Нельзя откликнуться на свою задачу")
        if (task.status != "active" || task.deletedBy != null) fail(422, "Задача уже не принимает предложения")
        if (state.proposalsOf(task).any { it.executorId == viewer.id }) fail(422, "Вы уже откликнулись")
        val proposal = BackendState.Proposal(state.nextId(), task.id, viewer.id, body.string("comment"), body.obj("price"))
        if (viewer.freeResponds > 0) viewer.freeResponds-- else if (viewer.paidResponds > 0) viewer.paidResponds--
        state.proposals.add(proposal)
        return proposal
    }

    /** The executor's view of a proposal: pending while the task is open, accepted, then closed. */
    private fun phase(proposal: BackendState.Proposal): String = when {
        proposal.status == "active" -> "pending"
        state.task(proposal.taskId)?.status == "accepted" -> "accepted"
        else -> "closed"
    }

    private fun filter(viewer: BackendState.User, path: Map<String, String>): BackendState.Filter {
        val filter = state.filters.firstOrNull { it.id == path.getValue("filterId").toLong() } ?: fail(404, "Подписка не найдена")
        if (filter.profileId != viewer.id || path.getValue("id").toLongOrNull() != viewer.id) fail(403, "Это не ваша подписка")
        return filter
    }

    // --- JSON in the app's entity field names ---

    private fun <T> paged(all: List<T>, r: StandInRequest): Pair<List<T>, Map<String, Any?>> {
        val limit = r.query("limit")?.toIntOrNull() ?: 30
        val current = r.query("page")?.toIntOrNull()?.coerceAtLeast(1) ?: 1
        val last = maxOf(1, (all.size + limit - 1) / limit)
        return all.drop((current - 1) * limit).take(limit) to
            mapOf("current" to current, "last" to last, "limit" to limit, "items" to all.size)
    }

    private fun priceJson(price: Map<String, Any?>?): Map<String, Any?>? {
        val amount = price?.string("amount") ?: return null
        return mapOf("amount" to amount, "currency" to (price.string("currency") ?: "BYN"))
    }

    private fun sectionJson(id: Int?): Map<String, Any?>? {
        val name = state.sections[id ?: return null] ?: return null
        val category = state.categories.entries.firstOrNull { id in it.value.second }?.key
        return mapOf(
            "id" to id, "category_id" to category, "name" to name, "meta_title" to name, "slug" to "section-$id",
            "need_documents" to false, "need_license" to false, "published" to true, "is_enabled" to true
        )
    }

    private fun sectionsJson() = mapOf(
        "sections" to state.sections.keys.map { sectionJson(it) },
        "categories" to state.categories.map { (id, category) -> mapOf("id" to id, "name" to category.first, "sections" to category.second) }
    )

    private fun searchSections(query: String) = mapOf(
        "groups" to state.categories.mapNotNull { (_, category) ->
            val items = category.second.filter { state.sections[it].orEmpty().contains(query, ignoreCase = true) }.map { sectionJson(it) }
            if (items.isEmpty()) null else mapOf("name" to category.first, "items" to items)
        }
    )

    private fun locationJson(location: Map<String, Any?>?): Map<String, Any?>? {
        location ?: return null
        val townId = location.long("geo_town_id")
        val town = townId?.let { state.towns[it] }
        val regionId = location.long("region_id") ?: town?.second
        return mapOf(
            "geo_town_id" to townId, "region_id" to regionId, "region" to regionId?.let { state.regions[it] },
            "district" to null, "town" to town?.first, "formatted_locality" to town?.first,
            "street_address" to location.string("street_address")
        )
    }

    private fun authorJson(user: BackendState.User?): Map<String, Any?>? {
        user ?: return null
        val received = state.reviews.filter { it.profileId == user.id && it.role == "customer" }
        return mapOf(
            "id" to user.id, "name" to user.name, "photo" to user.avatar, "cover" to null,
            "rating" to mapOf("votes" to received.size, "average" to average(received)),
            "url" to "https://s.api.${domain()}/profiles/${user.id}", "html_url" to "https://${domain()}/profiles/${user.id}",
            "created_at" to Json.date(user.createdAt)
        )
    }

    private fun average(reviews: List<BackendState.Review>): Double =
        if (reviews.isEmpty()) 0.0 else reviews.map { r -> r.rating.values.filterIsInstance<Number>().map { it.toDouble() }.average().takeIf { !it.isNaN() } ?: 0.0 }.average()

    private fun taskPermissions(task: BackendState.Task, viewer: BackendState.User?): Map<String, Any?> {
        val owner = viewer?.id == task.profileId
        val executor = viewer != null && viewer.id == task.executorId
        val closed = task.status == "completed" || task.status == "not_completed"
        val alive = task.deletedBy == null
        return mapOf(
            "close" to (alive && task.status == "accepted" && (owner || executor)),
            "accept" to (alive && owner && task.status == "active"),
            "review" to (alive && closed && (owner || executor) && state.reviews.none { it.taskId == task.id && it.authorId == viewer?.id }),
            "edit" to (alive && owner && task.status == "active"),
            "delete" to (alive && owner && task.status == "active"),
            "propose" to (alive && viewer != null && !owner && task.status == "active" && state.proposalsOf(task).none { it.executorId == viewer.id })
        )
    }

    /** Comments in these proposals' chats the viewer has not seen. */
    private fun unreadComments(proposals: List<BackendState.Proposal>, viewer: BackendState.User): Int =
        state.comments.count { c -> proposals.any { it.id == c.proposalId } && viewer.id !in c.seenBy }

    private fun taskUnread(task: BackendState.Task, viewer: BackendState.User?): Map<String, Any?>? {
        viewer ?: return null
        val chats = state.proposalsOf(task).filter { it.executorId == viewer.id || task.profileId == viewer.id }
        if (chats.isEmpty()) return null
        return mapOf("messages" to unreadComments(chats, viewer), "task_updated" to 0)
    }

    private fun deletedJson(task: BackendState.Task) = task.deletedBy?.let { mapOf("user_role" to it, "reason" to null) }

    private fun taskJson(task: BackendState.Task, viewer: BackendState.User?): Map<String, Any?> {
        val proposals = state.proposalsOf(task)
        return mapOf(
            "id" to task.id, "profile_id" to task.profileId, "title" to task.title, "description" to task.description,
            "section" to sectionJson(task.sectionId), "status" to task.status, "proposals_qty" to proposals.size,
            "quantity" to mapOf("proposals" to proposals.size), "deadline" to Json.date(task.deadline),
            "location" to locationJson(task.location), "deleted" to deletedJson(task), "unread" to taskUnread(task, viewer),
            "price" to priceJson(task.price), "final_price" to priceJson(task.finalPrice), "executor_id" to task.executorId,
            "contact" to task.contact, "author" to authorJson(state.user(task.profileId)),
            "permissions" to taskPermissions(task, viewer), "is_seen" to (viewer != null && viewer.id in task.seenBy)
        )
    }

    private fun taskFullJson(task: BackendState.Task, viewer: BackendState.User?): Map<String, Any?> {
        val proposals = state.proposalsOf(task)
        return mapOf(
            "id" to task.id, "profile_id" to task.profileId, "title" to task.title, "description" to task.description,
            "price" to priceJson(task.price), "status" to task.status,
            "final_price" to priceJson(task.finalPrice), "created_at" to Json.date(task.createdAt), "executor_id" to task.executorId,
            "section" to sectionJson(task.sectionId), "location" to locationJson(task.location), "contact" to task.contact,
            "deadline" to Json.date(task.deadline), "attachment" to task.documents, "images" to task.images,
            "deleted" to deletedJson(task), "html_url" to "https://${domain()}/tasks/${task.id}",
            "permissions" to taskPermissions(task, viewer), "unread" to taskUnread(task, viewer), "author" to authorJson(state.user(task.profileId)),
            "quantity" to mapOf("proposals" to proposals.size),
            "proposals_balance" to if (viewer != null && viewer.id != task.profileId && task.sectionId != null) sectionBalance(viewer, task.sectionId!!) else null
        )
    }

    private fun executorJson(user: BackendState.User?): Map<String, Any?>? {
        user ?: return null
        val received = state.reviews.filter { it.profileId == user.id && it.role == "executor" }
        return mapOf(
            "id" to user.id, "name" to user.name, "created_at" to Json.date(user.createdAt), "photo" to user.avatar,
            "rating" to executorRating(received), "completed_tasks_qty" to completedTasks(user),
            "phones" to listOfNotNull(user.phone), "is_premium" to user.isPremium, "portfolio" to emptyList<Any>()
        )
    }

    private fun completedTasks(user: BackendState.User) = state.tasks.count { it.executorId == user.id && it.status == "completed" }

    private fun executorRating(received: List<BackendState.Review>): Map<String, Any?> {
        fun rate(name: String) = received.mapNotNull { it.rating.long(name)?.toDouble() ?: (it.rating[name] as? Number)?.toDouble() }
            .takeIf { it.isNotEmpty() }?.average()
        return mapOf(
            "rates" to mapOf("politeness" to rate("politeness"), "punctuality" to rate("punctuality"), "quality" to rate("quality")),
            "votes" to received.size, "average_rate" to average(received)
        )
    }

    private fun proposalJson(proposal: BackendState.Proposal, viewer: BackendState.User?, withTask: Boolean = false): Map<String, Any?> {
        val task = state.task(proposal.taskId)
        val mine = viewer?.id == proposal.executorId
        val party = mine || viewer?.id == task?.profileId
        return mapOf(
            "id" to proposal.id, "task_id" to proposal.taskId, "comment" to proposal.comment, "status" to proposal.status,
            "executor" to executorJson(state.user(proposal.executorId)), "price" to priceJson(proposal.price),
            "permissions" to mapOf("comment" to party, "delete" to (mine && proposal.status == "active"), "edit" to (mine && proposal.status == "active")),
            "created_at" to Json.date(proposal.createdAt), "updated_at" to Json.date(proposal.updatedAt),
            "comments_qty" to state.comments.count { it.proposalId == proposal.id },
            "task" to if (withTask && task != null) taskJson(task, viewer) else null,
            "html_url" to "https://${domain()}/tasks/${proposal.taskId}#proposal-${proposal.id}",
            "unread" to if (party) mapOf("messages" to unreadComments(listOf(proposal), viewer!!), "task_updated" to 0) else null,
            "is_seen" to proposal.isSeen, "is_sticky" to false
        )
    }

    private fun commentJson(comment: BackendState.Comment) = mapOf(
        "id" to comment.id, "text" to comment.text,
        "author" to mapOf("id" to comment.authorId, "name" to state.user(comment.authorId)?.name),
        "created_at" to Json.date(comment.createdAt),
        "proposal" to mapOf("id" to comment.proposalId, "task_id" to comment.taskId)
    )

    private fun filterJson(filter: BackendState.Filter) = mapOf(
        "id" to filter.id, "name" to filter.sections.mapNotNull { state.sections[it] }.joinToString(", "),
        "created_at" to Json.date(filter.createdAt), "sections" to filter.sections, "regions" to filter.regions,
        "notifications_enabled" to filter.notificationsEnabled,
        "unread" to mapOf("tasks" to state.tasks.count { matches(filter, it) && filter.profileId !in it.seenBy })
    )

    private fun reviewJson(review: BackendState.Review): Map<String, Any?> {
        val task = state.task(review.taskId)
        return mapOf(
            "id" to review.id, "profile_id" to review.profileId, "profile_role" to review.role, "review" to review.text,
            "average_rating" to average(listOf(review)), "rating" to review.rating,
            "task" to mapOf(
                "id" to review.taskId, "title" to task?.title.orEmpty(),
                "url" to "https://s.api.${domain()}/tasks/${review.taskId}", "html_url" to "https://${domain()}/tasks/${review.taskId}"
            ),
            "author" to authorJson(state.user(review.authorId)), "created_at" to Json.date(review.createdAt),
            "permissions" to mapOf("delete" to false), "html_url" to null
        )
    }

    private fun reviewsList(profileId: Long, r: StandInRequest): Map<String, Any?> {
        val role = r.query("role")
        val found = state.reviews.filter { it.profileId == profileId && (role == null || it.role == role) }
            .let { list ->
                // The orders the app sends (ReviewFilterOption): by date or by the review's average rate; newest first by default.
                when (r.query("order")) {
                    "date_asc" -> list.sortedBy { x -> x.id }
                    "rating_desc" -> list.sortedByDescending { x -> average(listOf(x)) }
                    "rating_asc" -> list.sortedBy { x -> average(listOf(x)) }
                    else -> list.sortedByDescending { x -> x.id }
                }
            }
        val (items, page) = paged(found, r)
        return mapOf("reviews" to items.map(::reviewJson), "total" to found.size, "page" to page)
    }

    private fun profileJson(user: BackendState.User): Map<String, Any?> {
        val asCustomer = state.reviews.filter { it.profileId == user.id && it.role == "customer" }
        val asExecutor = state.reviews.filter { it.profileId == user.id && it.role == "executor" }
        val stars = (1..5).associate { star -> star.toString() to asCustomer.count { Math.round(average(listOf(it))).toInt() == star } }
        return mapOf(
            "id" to user.id, "first_name" to user.firstName, "middle_name" to null, "last_name" to user.lastName,
            "display_name" to user.name, "description" to user.description, "photo" to user.avatar, "cover" to null,
            "phones" to listOfNotNull(user.phone),
            "rating" to mapOf(
                "customer" to mapOf("rates" to mapOf("customer" to average(asCustomer)), "votes" to asCustomer.size, "average_rate" to average(asCustomer), "stars" to stars),
                "executor" to executorRating(asExecutor)
            ),
            "status" to "active",
            "status_info" to mapOf(
                "profile" to mapOf("status" to "active", "comment" to null, "created_at" to Json.date(user.createdAt)),
                "executor" to user.executorSections?.let { mapOf("status" to user.executorStatus, "comment" to null, "created_at" to Json.date(user.createdAt)) }
            ),
            "created_tasks_qty" to state.tasks.count { it.profileId == user.id },
            "created_at" to Json.date(user.createdAt),
            "url" to "https://s.api.${domain()}/profiles/${user.id}", "html_url" to "https://${domain()}/profiles/${user.id}",
            "executor" to user.executorSections?.let { sections ->
                mapOf(
                    "type" to "natural", "first_name" to user.firstName, "middle_name" to null, "last_name" to user.lastName,
                    "legal_info" to user.legalInfo, "documents" to emptyList<Any>(), "portfolio" to emptyList<Any>(),
                    "sections" to sections, "regions" to user.executorRegions, "status" to user.executorStatus,
                    "completed_tasks_qty" to completedTasks(user), "is_suspended" to false
                )
            },
            "user_html_url" to "https://${domain()}/users/${user.id}"
        )
    }

    private fun executors(r: StandInRequest): Map<String, Any?> {
        val sections = r.queryAll("sections[]").mapNotNull { it.removePrefix("section-").toIntOrNull() }
        val regions = r.queryAll("regions[]").mapNotNull { it.removePrefix("region-").toLongOrNull() }
        val found = state.users.filter { u ->
            val own = u.executorSections ?: return@filter false
            u.executorStatus == "active" && (sections.isEmpty() || own.any { it in sections }) &&
                (regions.isEmpty() || u.executorRegions.any { it in regions })
        }
        val (items, page) = paged(found, r)
        return mapOf(
            "profiles" to items.map { u ->
                mapOf(
                    "id" to u.id, "photo" to u.avatar, "display_name" to u.name, "description" to u.description,
                    "sections" to u.executorSections.orEmpty().mapNotNull { state.sections[it] },
                    "rating" to executorRating(state.reviews.filter { it.profileId == u.id && it.role == "executor" }),
                    "completed_tasks_qty" to completedTasks(u), "is_sticky" to false,
                    "url" to "https://s.api.${domain()}/profiles/${u.id}", "html_url" to "https://${domain()}/profiles/${u.id}",
                    "user_html_url" to "https://${domain()}/users/${u.id}", "is_premium" to u.isPremium, "portfolio" to emptyList<Any>()
                )
            },
            "total" to found.size, "page" to page
        )
    }

    private fun counters(viewer: BackendState.User): Map<String, Any?> {
        val ownTasks = state.tasks.filter { it.profileId == viewer.id && it.deletedBy == null }
        val mine = state.proposals.filter { it.executorId == viewer.id && !it.deleted }
        return mapOf(
            "customer" to mapOf(
                "tasks" to ownTasks.count { it.status == "active" || it.status == "accepted" },
                "proposals" to ownTasks.sumOf { t -> state.proposalsOf(t).count { !it.isSeen } }
            ),
            "executor" to mapOf(
                "filters" to state.filters.filter { it.profileId == viewer.id }.sumOf { f -> state.tasks.count { matches(f, it) && viewer.id !in it.seenBy } },
                "proposals" to mapOf(
                    "pending" to mine.count { it.status == "active" },
                    "accepted" to mine.count { it.status == "accepted" && state.task(it.taskId)?.status == "accepted" },
                    "closed" to mine.count { it.status == "accepted" && state.task(it.taskId)?.status.let { s -> s == "completed" || s == "not_completed" } }
                ),
                "offers" to state.tasks.count { viewer.id in it.offeredTo && viewer.id !in it.seenBy && it.deletedBy == null }
            )
        )
    }

    private fun sectionBalance(viewer: BackendState.User, sectionId: Int) = mapOf(
        "balance" to mapOf("free" to viewer.freeResponds, "paid" to viewer.paidResponds),
        "price" to state.respondPrices[sectionId]?.let { mapOf("amount" to it, "currency" to "BYN") },
        "permissions" to mapOf("buy" to (sectionId in state.respondPrices)),
        "section" to sectionJson(sectionId)
    )

    private fun respondBalance(viewer: BackendState.User) = mapOf(
        "items" to (viewer.executorSections ?: state.respondPrices.keys.toList()).map { sectionBalance(viewer, it) },
        "permissions" to mapOf("buy" to true)
    )

    private fun orderJson(order: BackendState.Order) = mapOf(
        "id" to order.id, "status" to order.status, "created_at" to Json.date(order.createdAt), "updated_at" to Json.date(order.updatedAt)
    )

    private fun parseLink(url: String): Map<String, Any?> {
        val path = url.substringAfter("://").substringAfter('/', "").substringBefore('?').trim('/')
        val parts = path.split('/')
        return when {
            parts.size == 2 && parts[0] == "tasks" && parts[1] == "create" -> mapOf("type" to "new_task", "data" to emptyMap<String, Any?>())
            parts.size == 2 && parts[0] == "tasks" -> mapOf("type" to "task", "data" to mapOf("id" to parts[1]))
            parts.size == 2 && parts[0] == "profiles" -> mapOf("type" to "any_profile", "data" to mapOf("id" to parts[1]))
            parts[0] == "profiles" -> mapOf("type" to "profiles", "data" to emptyMap<String, Any?>())
            parts[0] == "profile" -> mapOf("type" to "profile", "data" to emptyMap<String, Any?>())
            parts[0] == "my-tasks" -> mapOf("type" to "my_tasks", "data" to emptyMap<String, Any?>())
            parts[0] == "proposals-balance" -> mapOf("type" to "proposals_balance", "data" to emptyMap<String, Any?>())
            parts[0] == "tasks" || path.isEmpty() -> mapOf("type" to "main", "data" to emptyMap<String, Any?>())
            else -> fail(422, "Ссылка не распознана")
        }
    }
}
