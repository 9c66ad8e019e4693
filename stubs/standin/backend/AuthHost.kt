// Stand-in for the account service at https://user.<domain> (and the same calls on
// https://user.api.<domain>): the auth UserApi (login, registration, e-mail keys, password reset,
// SMS validation, social sign-in, captcha, token refresh, /me, logout) and PusherApi at
// https://pusher.<domain>. Sign-in checks the users held in BackendState; a wrong password is refused. Signed-in
// requests must have accepted BackendState's site rules (428 guard.accept_site_rules until one carries
// X-Onliner-Site-Rules: true); while a captcha app key is set, a registration needs a captcha token (428
// guard.captcha_required until one carries a token POST /captcha/{id} issued).
package standin.backend

/**
 * Answers the account and push endpoints against the shared BackendState, keeping only the
 * social-account links and pending social sessions itself. Each handler either returns a
 * StandInResponse or leaves by throwing StandInFailure, directly or through fail, validation and
 * invalidGrant, so an error body with its status code replaces the normal result.
 */
class AuthHost(private val state: BackendState) {

    /**
     * Every request holds the lock on state for its whole run, so its reads and writes of users,
     * sessions and pending maps cannot interleave with another request locking the same object.
     * Routes are tried in order and the first match returns; a request that matches none ends in a
     * 404.
     */
    fun handle(request: StandInRequest): StandInResponse = synchronized(state) {
        request.match("POST", "/login")?.let { return login(request.json(), request.header("X-Onliner-Secret")) }
        request.match("POST", "/registration")?.let {
            // The captcha check comes before any field is read, and it spends the token even when
            // register then fails validation, so a retry after a validation error needs a new
            // token from POST /captcha/{id}.
            captchaPassed(request)
            return register(request.json())
        }
        request.match("POST", "/registration/{id}")?.let { return confirmRegistration(it.getValue("id"), request.json()) }
        request.match("POST", "/reset-password")?.let { return resetPassword(request.json()) }
        request.match("GET", "/reset-password/{id}")?.let {
            // An unknown reset id gives 404; a known one only has its id echoed, and the pending
            // entry is kept.
            if (state.passwordResets[it.getValue("id")] == null) fail(404, "Ссылка устарела")
            return StandInResponse.json(mapOf("id" to it.getValue("id")))
        }
        request.match("POST", "/reset-password/{id}")?.let { return confirmResetPassword(it.getValue("id"), request.json()) }
        request.match("POST", "/token/refresh")?.let { return refresh(request.json()) }
        // Goes through authorized, so the site-rules guard applies here as well as the token
        // check.
        request.match("GET", "/me")?.let { return StandInResponse.json(userJson(authorized(request))) }
        request.match("POST", "/logout")?.let {
            val token = request.token
            // Every session with this access token is dropped, and a 401 follows only when none
            // matched. Logout skips authorized, so it works before the site rules are accepted.
            if (state.sessions.removeAll { s -> s.accessToken == token }) return StandInResponse.json(emptyMap<String, Any?>())
            fail(401, "Unauthorized")
        }
        request.match("POST", "/sms-validation")?.let { return requestSmsCode(authorized(request), request.json()) }
        request.match("POST", "/sms-validation/{id}")?.let { return confirmSmsCode(it.getValue("id"), authorized(request), request.json()) }
        request.match("POST", "/social/auth")?.let { return socialAuth(request.json()) }
        request.match("POST", "/social/login")?.let { return socialLogin(request.json()) }
        request.match("POST", "/social/register")?.let { return socialRegister(request.json()) }
        request.match("POST", "/captcha/{id}")?.let {
            // Any non-empty secret passes and the path id is not checked. The issued token is
            // stored for one use by captchaPassed.
            if (request.json().string("secret").isNullOrEmpty()) fail(422, "Пройдите проверку")
            return StandInResponse.json(mapOf("token" to state.newToken().also { state.captchaTokens.add(it) }))
        }
        fail(404, "Not found: $request")
    }

    /** PusherApi: the push token of a device, kept with the signed-in user. */
    fun handlePusher(request: StandInRequest): StandInResponse = synchronized(state) {
        // The caller is authorized before the path is matched, so an unknown pusher path from a
        // caller who is not signed in gives 401 rather than 404.
        val user = authorized(request)
        val body = request.json()
        request.match("POST", "/mobile/subscribe")?.let {
            // An entry with the same uuid is replaced, keeping one push token per device. A body
            // with no uuid matches every stored entry that also has none.
            user.pushTokens.removeAll { it["uuid"] == body["uuid"] }
            user.pushTokens.add(body)
            return StandInResponse.json(body)
        }
        request.match("POST", "/mobile/unsubscribe")?.let {
            user.pushTokens.removeAll { it["uuid"] == body["uuid"] }
            return StandInResponse.json(emptyMap<String, Any?>())
        }
        fail(404, "Not found: $request")
    }

    /**
     * While site rules are set, a user who has not accepted their id must send the header once.
     * That request records the id in acceptedSiteRules, so later requests pass without the header.
     * A rules map with no id is keyed as the string "null".
     */
    fun authorized(request: StandInRequest): BackendState.User {
        val user = state.userByToken(request.token) ?: fail(401, "Unauthorized")
        val rules = state.siteRules ?: return user
        val id = rules["id"].toString()
        if (id in user.acceptedSiteRules) return user
        if (request.header("X-Onliner-Site-Rules") != "true") throw StandInFailure(
            StandInResponse.json(
                mapOf("id" to id, "title" to "guard.accept_site_rules", "detail" to rules["detail"], "meta" to mapOf("type" to "rules", "links" to rules["links"])),
                428
            )
        )
        user.acceptedSiteRules.add(id)
        return user
    }

    /** While the backend asks for a captcha, a request passes with a token POST /captcha/{id} issued (used once). */
    private fun captchaPassed(request: StandInRequest) {
        val key = state.captchaAppKey ?: return
        // remove returns true only for a stored token, so each issued token passes exactly once. A
        // missing header gives null, which is not true, and falls through to the 428.
        if (request.header("X-Onliner-Captcha")?.let { state.captchaTokens.remove(it) } == true) return
        // The captcha_id is a fresh token that is stored nowhere, and POST /captcha/{id} never
        // checks it.
        throw StandInFailure(
            StandInResponse.json(
                mapOf(
                    "id" to "captcha", "title" to "guard.captcha_required", "detail" to "Пройдите проверку",
                    "meta" to mapOf("type" to "hms", "captcha_id" to state.newToken(), "params" to mapOf("key" to key))
                ),
                428
            )
        )
    }

    /**
     * Unknown login and wrong password get the same 400, so the reply does not tell which one
     * failed.
     */
    private fun invalidGrant(): Nothing = throw StandInFailure(
        StandInResponse.json(mapOf("errors" to listOf(mapOf("key" to "invalid_grant", "message" to "Неверный логин или пароль"))), 400)
    )

    /**
     * Each call opens a new session through state.signIn. The expires_in of 3600 is a fixed number
     * written into the body.
     */
    private fun credentials(user: BackendState.User): StandInResponse {
        val session = state.signIn(user)
        return StandInResponse.json(
            mapOf("access_token" to session.accessToken, "refresh_token" to session.refreshToken, "expires_in" to 3600)
        )
    }

    private fun userJson(user: BackendState.User) = mapOf(
        "id" to user.id,
        "name" to user.name,
        "avatar" to user.avatar,
        "email" to user.email,
        "is_sms_validated" to user.isSmsValidated,
        "phone" to user.phone
    )

    /**
     * A login matches a user's e-mail ignoring case or, exactly, a phone that is set. A null login
     * matches no one, and the first match in users wins.
     */
    private fun userByLogin(login: String?): BackendState.User? =
        state.users.firstOrNull { it.email.equals(login, ignoreCase = true) || (it.phone != null && it.phone == login) }

    /**
     * With twoFactorPhone set, sign-in takes two calls. The first has no secret and gets a code
     * plus a 428; the second must send that code as X-Onliner-Secret.
     */
    private fun login(body: Map<String, Any?>, secret: String?): StandInResponse {
        val user = userByLogin(body.string("login")) ?: invalidGrant()
        if (user.password != body.string("password")) invalidGrant()
        val phone = user.twoFactorPhone ?: return credentials(user)
        val code = user.twoFactorCode
        // A call that has a secret but no pending code also lands here and starts a new code.
        if (secret == null || code == null) {
            // Asked again with no code while one is pending: a new one is sent and one try fewer is left.
            if (code != null && user.twoFactorTries < 1) fail(429, "Слишком много попыток", "guard.too_many_attempts")
            // Trace from no pending code: tries becomes 3, then each repeat without a secret gives
            // 2, 1 and 0. The fifth call sees 0 < 1 and gets 429. Each repeat also replaces the
            // code, so an earlier code no longer works.
            user.twoFactorTries = if (code == null) 3 else user.twoFactorTries - 1
            // For a non-negative id this gives 1000 to 9999. For example, nextId 12345 gives 12345
            // % 9000 = 3345, and 3345 + 1000 = 4345.
            user.twoFactorCode = (1000 + state.nextId() % 9000).toString()
            throw StandInFailure(
                StandInResponse.json(
                    mapOf(
                        "id" to "guard.secret_required", "title" to "Подтвердите вход", "detail" to "Код отправлен на $phone",
                        "meta" to mapOf("type" to "sms", "tries" to user.twoFactorTries, "interval" to 60, "phone" to phone)
                    ),
                    428
                )
            )
        }
        // A wrong code leaves the pending code and the tries count as they were; the attempts
        // value of 2 in the body is fixed.
        if (secret != code) throw StandInFailure(
            StandInResponse.json(
                mapOf("id" to "guard.secret_invalid", "title" to "Неверный код", "detail" to "Неверный код", "meta" to mapOf("type" to "sms", "attempts" to 2)),
                412
            )
        )
        // Clearing the code means the next password sign-in asks for a new one.
        user.twoFactorCode = null
        return credentials(user)
    }

    private fun checkNewPassword(password: String?, repeat: String?) {
        // An empty password is reported before a mismatch. A missing repeat_password with a set
        // password counts as a mismatch.
        if (password.isNullOrEmpty()) validation("password", "Введите пароль")
        if (password != repeat) validation("repeat_password", "Пароли не совпадают")
    }

    private fun register(body: Map<String, Any?>): StandInResponse {
        val email = body.string("email")
        if (email.isNullOrEmpty() || !email.contains('@')) validation("email", "Некорректный e-mail")
        // Only confirmed users are checked here; pending registrations sit in state.registrations
        // and are not searched.
        if (userByLogin(email) != null) validation("email", "Этот e-mail уже зарегистрирован")
        checkNewPassword(body.string("password"), body.string("repeat_password"))
        val id = state.newToken()
        // The !! cannot fail, because checkNewPassword has already rejected a null or empty
        // password. The display name is the part of the e-mail before '@'.
        val user = BackendState.User(state.nextId(), email, body.string("password")!!, email.substringBefore('@'))
        // The confirmation key is the first 6 characters of a fresh token.
        state.registrations[id] = user to state.newToken().take(6)
        return StandInResponse.json(mapOf("id" to id))
    }

    private fun confirmRegistration(id: String, body: Map<String, Any?>): StandInResponse {
        // The key must match exactly, and an absent key fails too. A wrong key keeps the entry, so
        // the link can be retried; success removes it, so it works only once.
        val (user, key) = state.registrations[id] ?: fail(404, "Ссылка устарела")
        if (body.string("key") != key) fail(404, "Неверный ключ")
        state.registrations.remove(id)
        state.users.add(user)
        return credentials(user)
    }

    private fun resetPassword(body: Map<String, Any?>): StandInResponse {
        val user = userByLogin(body.string("login")) ?: validation("login", "Пользователь не найден")
        val id = state.newToken()
        state.passwordResets[id] = user to state.newToken().take(6)
        return StandInResponse.json(mapOf("id" to id, "email" to user.email))
    }

    private fun confirmResetPassword(id: String, body: Map<String, Any?>): StandInResponse {
        val (user, key) = state.passwordResets[id] ?: fail(404, "Ссылка устарела")
        // Unlike registration, the key is optional here: when it is absent no check is made, and
        // when it is present it must match.
        if (body.string("key") != null && body.string("key") != key) fail(404, "Неверный ключ")
        checkNewPassword(body.string("password"), body.string("repeat_password"))
        user.password = body.string("password")!!
        state.passwordResets.remove(id)
        return credentials(user)
    }

    private fun refresh(body: Map<String, Any?>): StandInResponse {
        // The session is found by its refresh token.
        val old = state.sessions.firstOrNull { it.refreshToken == body.string("token") } ?: invalidGrant()
        state.sessions.remove(old)
        // The replacement keeps the same refresh token with a new access token. The refresh token
        // can therefore be used again, while the old session is gone from sessions, and the reply
        // carries no refresh_token.
        val session = BackendState.Session(state.newToken(), old.refreshToken, old.userId)
        state.sessions.add(session)
        return StandInResponse.json(mapOf("access_token" to session.accessToken, "expires_in" to 3600))
    }

    private fun requestSmsCode(user: BackendState.User, body: Map<String, Any?>): StandInResponse {
        val phone = body.string("phone")
        if (phone.isNullOrEmpty()) validation("phone", "Введите номер телефона")
        val id = state.newToken()
        // The code is kept only in smsValidations and never returned. The attempts and interval
        // values in the reply are fixed and not enforced here.
        val code = (1000 + state.nextId() % 9000).toString()
        state.smsValidations[id] = Triple(user, phone, code)
        return StandInResponse.json(mapOf("id" to id, "attempts" to 3, "interval" to 60))
    }

    private fun confirmSmsCode(id: String, user: BackendState.User, body: Map<String, Any?>): StandInResponse {
        val (owner, phone, code) = state.smsValidations[id] ?: fail(404, "Код устарел")
        // Only the user who asked for the code may confirm it.
        if (owner.id != user.id) fail(403, "Forbidden")
        // A wrong code keeps the pending entry, so the caller may try again with no limit.
        if (body.string("code") != code) throw StandInFailure(
            StandInResponse.json(mapOf("errors" to listOf(mapOf("key" to "invalid_code", "message" to "Неверный код"))), 400)
        )
        state.smsValidations.remove(id)
        user.phone = phone
        user.isSmsValidated = true
        return StandInResponse.json(emptyMap<String, Any?>())
    }

    /** Social accounts already joined to a user: "type:access token or code" -> user id. */
    val socialAccounts = LinkedHashMap<String, Long>()
    private val socialSessions = LinkedHashMap<String, String>()

    /**
     * Clears only the two social maps here; BackendState keeps its users and sessions.
     */
    fun clear() {
        socialAccounts.clear()
        socialSessions.clear()
    }

    /** A social sign-in's session waiting for an account, as POST /social/auth leaves one; a test seeds it. */
    fun socialSession(account: String): String = state.newToken().also { socialSessions[it] = account }

    private fun socialAuth(body: Map<String, Any?>): StandInResponse {
        // For example, type "google" with no access_token but auth_code "abc" gives "google:abc".
        // An account already joined signs its user in at once, and social_user's id is the text
        // after the first ':'.
        val account = body.string("type") + ":" + (body.string("access_token") ?: body.string("auth_code") ?: body.string("id_token"))
        socialAccounts[account]?.let { id -> return credentials(state.user(id)!!) }
        val sessionId = state.newToken()
        socialSessions[sessionId] = account
        return StandInResponse.json(
            mapOf(
                "session_id" to sessionId,
                "social_user" to mapOf("id" to account.substringAfter(':'), "name" to body.string("type"), "email" to null)
            )
        )
    }

    private fun socialLogin(body: Map<String, Any?>): StandInResponse {
        val account = socialSessions[body.string("session_id")] ?: fail(404, "Сессия устарела")
        val user = userByLogin(body.string("login")) ?: invalidGrant()
        if (user.password != body.string("password")) invalidGrant()
        // The social session is not removed after joining, so the same session_id can be used
        // again.
        socialAccounts[account] = user.id
        return credentials(user)
    }

    private fun socialRegister(body: Map<String, Any?>): StandInResponse {
        val account = socialSessions[body.string("session_id")] ?: fail(404, "Сессия устарела")
        val email = body.string("email")
        if (email.isNullOrEmpty() || !email.contains('@')) validation("email", "Некорректный e-mail")
        if (userByLogin(email) != null) validation("email", "Этот e-mail уже зарегистрирован")
        // The user is added to state directly, without the confirmation step that register
        // requires.
        val user = state.addUser(email, state.newToken())
        socialAccounts[account] = user.id
        return credentials(user)
    }
}
