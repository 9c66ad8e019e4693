// Stand-in for the billing side of the backend: the payment gateway at https://paygate.api.<domain>
// (PaygateApi: payment methods, cards, card payments, preferred method), the orders service at
// https://subscriptions.api.<domain> (SubscriptionsApi /orders) and the account calls on
// https://user.api.<domain> (sm UserApi: pay an order from the account, legal info; payment
// UserApi: invoices). It answers unpaid: every order and payment starts "pending" and only
// BackendState.markPaid, a test's own call, sets one paid. The gateway's RSA key pair reads the
// card data the app encrypts (begateway CSE); the paygate app's remote config publishes its public
// half (publicKey).
package standin.backend

import java.math.BigDecimal
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.Date
import javax.crypto.Cipher

class PaymentHosts(private val state: BackendState, private val auth: AuthHost) {

    companion object {
        private val keys by lazy { KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair() }

        /** The gateway's public key (X.509, Base64), as the app's card encryption reads it. */
        val publicKey: String get() = Base64.getEncoder().encodeToString(keys.public.encoded)
    }

    /** A CVV the app encrypted with [publicKey] ("$begatewaycsejs_1_0_0$" and the RSA cipher text in Base64), read with the private half. */
    private fun decryptCvv(encrypted: String): String = try {
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, keys.private) }
        String(cipher.doFinal(Base64.getDecoder().decode(encrypted.removePrefix("\$begatewaycsejs_1_0_0\$"))), Charsets.UTF_8)
    } catch (e: Exception) {
        fail(422, "Неверные данные карты")
    }

    /** user.api: the account and invoice calls; everything else there is the auth UserApi. */
    fun handleUserApi(request: StandInRequest): StandInResponse {
        synchronized(state) {
            request.match("POST", "/users/{id}/account/payment")?.let {
                val user = owner(request, it)
                val entity = request.json().obj("entity") ?: fail(422, "Нет заказа")
                val order = state.orders.firstOrNull { o -> o.id == entity.string("id") && o.userId == user.id } ?: fail(404, "Заказ не найден")
                // The account pays only what its balance covers (the responds at their section's price); the payment
                // then waits unpaid like a card's.
                val cost = (order.items as? List<*>).orEmpty().sumOf { item ->
                    val line = item as? Map<*, *>
                    (state.respondPrices[(line?.get("section_id") as? Number)?.toInt()]?.toBigDecimal() ?: BigDecimal.ZERO) *
                        ((line?.get("qty") as? Number)?.toInt() ?: 0).toBigDecimal()
                }
                if (user.accountBalance.toBigDecimal() < cost) fail(400, "Недостаточно средств на счёте")
                val payment = BackendState.Payment(state.newToken(), user.id, request.json())
                state.payments.add(payment)
                return StandInResponse.json(mapOf("id" to payment.id, "order_id" to order.id, "status" to payment.status))
            }
            request.match("POST", "/legal-info")?.let {
                val user = auth.authorized(request)
                val body = request.json()
                if (!validIban(body.string("iban"))) validation("iban", "Некорректный IBAN")
                if (body.string("address").isNullOrBlank()) validation("address", "Укажите адрес")
                state.requisites[user.id] = body
                return StandInResponse.json(emptyMap<String, Any?>())
            }
            request.match("POST", "/users/{id}/invoices")?.let {
                val user = owner(request, it)
                val price = request.json()
                val amount = price.string("amount")?.toBigDecimalOrNull() ?: fail(422, "Укажите сумму")
                if (amount.signum() <= 0) fail(422, "Сумма должна быть больше нуля")
                val number = "INV-${state.nextId()}"
                val invoice = mapOf(
                    "number" to number,
                    "cost" to mapOf("amount" to price.string("amount"), "currency" to (price.string("currency") ?: "BYN")),
                    "created_at" to Json.date(Date()),
                    "download_url" to "https://user.api.${StandInBackend.domain}/users/${user.id}/invoices/$number.pdf",
                    "user_id" to user.id,
                    "status" to "pending"
                )
                state.invoices.add(invoice)
                return StandInResponse.json(invoice)
            }
        }
        return auth.handle(request)
    }

    /**
     * The standard IBAN check: two letters, two check digits, then the account; a Belarusian one has 28 characters.
     * With the first four moved to the end and each letter read as 10..35, the number leaves 1 mod 97.
     */
    private fun validIban(iban: String?): Boolean {
        if (iban == null || !iban.matches(Regex("[A-Z]{2}[0-9]{2}[A-Z0-9]{11,30}")) || (iban.startsWith("BY") && iban.length != 28)) return false
        val digits = (iban.drop(4) + iban.take(4)).map { Character.getNumericValue(it) }.joinToString("")
        return digits.toBigInteger().mod(BigInteger.valueOf(97)) == BigInteger.ONE
    }

    private fun owner(request: StandInRequest, path: Map<String, String>): BackendState.User {
        val user = auth.authorized(request)
        if (path.getValue("id").toLongOrNull() != user.id) fail(403, "Forbidden")
        return user
    }

    fun handlePaygate(request: StandInRequest): StandInResponse = synchronized(state) {
        val user = auth.authorized(request)
        request.match("GET", "/payment-methods")?.let { return StandInResponse.json(paymentMethods(user, request.query("purpose").orEmpty())) }
        request.match("POST", "/payment-methods/prefer")?.let {
            val body = request.json()
            if (body.string("name") == null) fail(422, "Выберите способ оплаты")
            state.preferredPaymentMethods[user.id] = body
            return StandInResponse.json(emptyMap<String, Any?>())
        }
        request.match("GET", "/cards")?.let { return StandInResponse.json(state.cards.filter { c -> c.userId == user.id }.map(::cardJson)) }
        request.match("POST", "/cards")?.let {
            val card = request.json().obj("encrypted_card") ?: fail(422, "Нет данных карты")
            val added = BackendState.Card(
                state.newToken(), user.id, card.string("number")?.takeIf { number -> number.all { it.isDigit() || it == ' ' } }?.filter(Char::isDigit)?.takeLast(4),
                card.long("exp_month")?.toInt(), card.long("exp_year")?.toInt()
            )
            state.cards.add(added)
            return StandInResponse.json(mapOf("id" to added.id))
        }
        request.match("POST", "/payments/card")?.let {
            val body = request.json()
            val cardId = body.obj("card")?.string("id")
            if (state.cards.none { c -> c.id == cardId && c.userId == user.id }) fail(404, "Карта не найдена")
            body.obj("card")?.string("verification_value")?.let(::decryptCvv)
            return StandInResponse.json(mapOf("id" to startPayment(user, body).id))
        }
        request.match("POST", "/payments/new-card")?.let {
            val body = request.json()
            if (body.obj("card")?.string("number").isNullOrEmpty()) fail(422, "Введите номер карты")
            return StandInResponse.json(mapOf("id" to startPayment(user, body).id))
        }
        fail(404, "Not found: $request")
    }

    private fun startPayment(user: BackendState.User, body: Map<String, Any?>): BackendState.Payment {
        if (body.obj("entity")?.string("id").isNullOrEmpty()) fail(422, "Нет предмета оплаты")
        return BackendState.Payment(state.newToken(), user.id, body).also { state.payments.add(it) }
    }

    private fun cardJson(card: BackendState.Card) = mapOf(
        "id" to card.id, "brand" to "visa", "sub_brand" to null, "type" to "regular", "product" to null,
        "first_1" to "4", "last_4" to card.last4, "exp_month" to card.expMonth, "exp_year" to card.expYear,
        "is_expired" to false, "verification_value_required" to false,
        "is_last_used" to (state.payments.lastOrNull { it.userId == card.userId }?.request?.obj("card")?.string("id") == card.id)
    )

    private fun paymentMethods(user: BackendState.User, purpose: String): List<Map<String, Any?>> {
        val preferred = state.preferredPaymentMethods[user.id]
        fun isPreferred(name: String, sourceId: String? = null) =
            preferred != null && preferred.string("purpose") == purpose && preferred.string("name") == name &&
                (sourceId == null || preferred.string("source_id") == sourceId)
        val limits = mapOf("min" to "1.00", "max" to "5000.00")
        val methods = mutableListOf<Map<String, Any?>>()
        state.cards.filter { it.userId == user.id }.forEach { card ->
            methods.add(
                mapOf(
                    "name" to "card", "title" to "Карта •••• ${card.last4.orEmpty()}", "description" to "Банковская карта",
                    "is_preferred" to isPreferred("card", card.id), "fields" to cardJson(card), "limits" to limits
                )
            )
        }
        methods.add(mapOf("name" to "new_card", "title" to "Новая карта", "description" to "Оплата новой картой", "is_preferred" to isPreferred("new_card"), "fields" to null, "limits" to limits))
        // The user's own account, with its balance, in every list (the app takes it from the user.account one).
        methods.add(
            mapOf(
                "name" to "account", "title" to "Счёт", "description" to "Оплата со счёта", "is_preferred" to isPreferred("account"),
                "fields" to mapOf("balance" to mapOf("amount" to user.accountBalance, "currency" to "BYN")), "limits" to limits
            )
        )
        methods.add(mapOf("name" to "erip", "title" to "ЕРИП", "description" to "Оплата через ЕРИП", "is_preferred" to isPreferred("erip"), "fields" to null, "limits" to limits))
        return methods
    }

    fun handleSubscriptions(request: StandInRequest): StandInResponse = synchronized(state) {
        val user = auth.authorized(request)
        request.match("POST", "/orders")?.let {
            val body = request.json()
            if (body.list("subscriptions").isNullOrEmpty()) fail(422, "Выберите подписку")
            val order = BackendState.Order(state.newToken(), user.id, body)
            state.orders.add(order)
            return StandInResponse.json(orderJson(order))
        }
        request.match("GET", "/orders/{id}")?.let {
            val order = state.orders.firstOrNull { o -> o.id == it.getValue("id") && o.userId == user.id } ?: fail(404, "Заказ не найден")
            return StandInResponse.json(orderJson(order))
        }
        fail(404, "Not found: $request")
    }

    private fun orderJson(order: BackendState.Order) = mapOf(
        "id" to order.id, "status" to order.status, "created_at" to Json.date(order.createdAt), "updated_at" to Json.date(order.updatedAt)
    )
}
