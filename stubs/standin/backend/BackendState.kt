// Stand-in for the backend's storage: the users, sessions, tasks, proposals, comments, filters,
// reviews, orders and payments the stand-in hosts work on, held in memory for one JVM. Tests seed
// and inspect it through StandInBackend.state. Billing records start unpaid; only markPaid (a
// test's own call) sets them paid.
package standin.backend

import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicLong

class BackendState {
    class User(
        val id: Long,
        var email: String,
        var password: String,
        var name: String,
        var phone: String? = null,
        var isSmsValidated: Boolean = false,
        var avatar: String? = null,
        val createdAt: Date = Date()
    ) {
        /** Two-factor sign-in: while set, a login also needs the code sent to this phone. */
        var twoFactorPhone: String? = null
        /** The last two-factor code sent; a test reads it as the user would read the SMS. */
        var twoFactorCode: String? = null
        /** How many more codes may be asked for while one is pending. */
        var twoFactorTries: Int = 0
        var firstName: String? = null
        var lastName: String? = null
        var description: String? = null
        var legalInfo: Map<String, Any?>? = null
        /** Executor side of the profile: null while the user has none. */
        var executorSections: MutableList<Int>? = null
        var executorRegions: MutableList<Long> = mutableListOf()
        var executorStatus: String = "active"
        /** A premium executor: the catalog shows the offer button on his row. */
        var isPremium: Boolean = false
        var freeResponds: Int = 0
        var paidResponds: Int = 0
        /** The balance of the user's account: none until a test sets it (nothing here tops it up). */
        var accountBalance: String = "0.00"
        val pushTokens = mutableListOf<Map<String, Any?>>()
        /** The ids of the site rules this user accepted. */
        val acceptedSiteRules = mutableSetOf<String>()
        /** The backend told this user once that a section is for adults only (428 guard.adult_only). */
        var adultOnlyAnswered = false
    }

    class Session(val accessToken: String, val refreshToken: String, val userId: Long)

    class Task(
        val id: Long,
        val profileId: Long,
        var sectionId: Int?,
        var title: String?,
        var description: String?,
        var price: Map<String, Any?>?,
        var location: Map<String, Any?>?,
        var contact: Map<String, Any?>?,
        var deadline: Date,
        var images: List<Any?>,
        var documents: List<Any?>,
        val createdAt: Date = Date()
    ) {
        var status: String = "active"
        var finalPrice: Map<String, Any?>? = null
        var executorId: Long? = null
        var deletedBy: String? = null
        /** Executors this task was offered to (POST /offers). */
        val offeredTo = mutableSetOf<Long>()
        /** Profiles that have seen this task in a filter or the offers list. */
        val seenBy = mutableSetOf<Long>()
    }

    class Proposal(
        val id: Long,
        val taskId: Long,
        val executorId: Long,
        var comment: String?,
        var price: Map<String, Any?>?,
        val createdAt: Date = Date()
    ) {
        var status: String = "active"
        var updatedAt: Date = createdAt
        var isSeen: Boolean = false
        var deleted: Boolean = false
    }

    class Comment(val id: Long, val taskId: Long, val proposalId: Long, val authorId: Long, val text: String, val createdAt: Date = Date()) {
        val seenBy = mutableSetOf<Long>()
    }

    class Filter(val id: Long, val profileId: Long, var sections: List<Int>, var regions: List<Long>, var notificationsEnabled: Boolean, val createdAt: Date = Date())

    class Review(
        val id: Long,
        val taskId: Long,
        val profileId: Long,
        val role: String,
        val authorId: Long,
        val text: String,
        val rating: Map<String, Any?>,
        val createdAt: Date = Date()
    )

    /** A billing order (s.api /orders for responds, subscriptions.api /orders): unpaid until a test marks it paid. */
    class Order(val id: String, val userId: Long, val items: Any?, val createdAt: Date = Date()) {
        var status: String = "pending"
        var updatedAt: Date = createdAt
    }

    /** A card payment started on the payment gateway: it stays unpaid until a test marks it paid. */
    class Payment(val id: String, val userId: Long, val request: Map<String, Any?>, val createdAt: Date = Date()) {
        var status: String = "pending"
    }

    class Card(val id: String, val userId: Long, val last4: String?, val expMonth: Int?, val expYear: Int?)

    class Upload(val id: String, val userId: Long, val fileName: String?, val bytes: ByteArray) {
        var status: String = "uploaded"
    }

    /** Where the backend's realtime events go: (channel, event name, data); StandInBackend wires it to the websocket. */
    var events: (String, String, Any?) -> Unit = { _, _, _ -> }

    private val ids = AtomicLong(1000)
    fun nextId(): Long = ids.incrementAndGet()
    fun newToken(): String = UUID.randomUUID().toString().replace("-", "")

    val users = mutableListOf<User>()
    val sessions = mutableListOf<Session>()
    /** Pending e-mail registrations: id -> (user waiting for the key, key). */
    val registrations = LinkedHashMap<String, Pair<User, String>>()
    /** Pending password resets: id -> (user, key). */
    val passwordResets = LinkedHashMap<String, Pair<User, String>>()
    /** Pending phone checks: id -> (user, phone, code). */
    val smsValidations = LinkedHashMap<String, Triple<User, String, String>>()

    val tasks = mutableListOf<Task>()
    val proposals = mutableListOf<Proposal>()
    val comments = mutableListOf<Comment>()
    val filters = mutableListOf<Filter>()
    val reviews = mutableListOf<Review>()
    val complaints = mutableListOf<Map<String, Any?>>()
    val developerReviews = mutableListOf<Map<String, Any?>>()
    val orders = mutableListOf<Order>()
    val payments = mutableListOf<Payment>()
    val cards = mutableListOf<Card>()
    val invoices = mutableListOf<Map<String, Any?>>()
    val preferredPaymentMethods = LinkedHashMap<Long, Map<String, Any?>>()
    val requisites = LinkedHashMap<Long, Map<String, Any?>>()
    val uploads = mutableListOf<Upload>()

    /**
     * The site rules every signed-in request must have accepted ("id", "detail", "links"); null while there are none.
     * A request carrying X-Onliner-Site-Rules: true accepts them for its user.
     */
    var siteRules: Map<String, Any?>? = null
    /** Sections for adults only: a user's first task list of one is answered 428 guard.adult_only, later ones pass. */
    val adultOnlySections = mutableSetOf<Int>()
    /** While set, a registration needs a passed captcha, checked with this app key (HMS SafetyDetect). */
    var captchaAppKey: String? = null
    /** Captcha tokens POST /captcha/{id} issued and no request has used yet. */
    val captchaTokens = mutableSetOf<String>()

    /** Reference data: category id -> (name, section ids); section id -> name; regions and towns. */
    val categories = LinkedHashMap<Int, Pair<String, List<Int>>>()
    val sections = LinkedHashMap<Int, String>()
    val regions = LinkedHashMap<Long, String>()
    val towns = LinkedHashMap<Long, Pair<String, Long>>()
    /** Questions and answers of the home page. */
    val faq = mutableListOf<Pair<String, String>>()
    /** Respond packages on sale: section id -> price per respond, in BYN. */
    val respondPrices = LinkedHashMap<Int, String>()

    init {
        seedCatalog()
    }

    private fun seedCatalog() {
        faq.add("Как создать задачу?" to "Нажмите «Создать задачу» и опишите, что нужно сделать.")
        categories[1] = "Ремонт и строительство" to listOf(11, 12)
        categories[2] = "Компьютерная помощь" to listOf(21)
        sections[11] = "Сантехника"
        sections[12] = "Электрика"
        sections[21] = "Ремонт компьютеров"
        regions[1] = "Минск"
        regions[2] = "Брестская область"
        towns[101] = "Минск" to 1L
        towns[102] = "Брест" to 2L
        sections.keys.forEach { respondPrices[it] = "1.50" }
    }

    /** Adds a user who can sign in with this e-mail and password (a user already holding the e-mail gets them). */
    @Synchronized
    fun addUser(email: String, password: String, name: String = email.substringBefore('@')): User {
        users.firstOrNull { it.email.equals(email, ignoreCase = true) }?.let {
            it.password = password
            it.name = name
            return it
        }
        return User(nextId(), email, password, name).also { users.add(it) }
    }

    /** Forgets everything held (a test's fresh start) and seeds the catalog again. */
    @Synchronized
    fun clear() {
        listOf(users, sessions, tasks, proposals, comments, filters, reviews, complaints, developerReviews, orders, payments, cards, invoices, uploads, faq)
            .forEach { it.clear() }
        listOf(registrations, passwordResets, smsValidations, preferredPaymentMethods, requisites, categories, sections, regions, towns, respondPrices)
            .forEach { it.clear() }
        siteRules = null
        captchaAppKey = null
        captchaTokens.clear()
        adultOnlySections.clear()
        seedCatalog()
    }

    /** Adds a user with an executor profile in these sections and regions (the app itself has no screen that makes one). */
    @Synchronized
    fun addExecutor(email: String, password: String, sections: List<Int>, regions: List<Long> = emptyList()): User =
        addUser(email, password).also {
            it.executorSections = sections.toMutableList()
            it.executorRegions = regions.toMutableList()
        }

    /** Opens a session for the user, as a sign-in does; a test may use its token directly. */
    @Synchronized
    fun signIn(user: User): Session = Session(newToken(), newToken(), user.id).also { sessions.add(it) }

    @Synchronized
    fun userByToken(token: String?): User? {
        val session = sessions.firstOrNull { it.accessToken == token } ?: return null
        return users.firstOrNull { it.id == session.userId }
    }

    fun user(id: Long): User? = users.firstOrNull { it.id == id }

    fun task(id: Long): Task? = tasks.firstOrNull { it.id == id }

    fun proposalsOf(task: Task): List<Proposal> = proposals.filter { it.taskId == task.id && !it.deleted }

    /**
     * Sets an order or a payment paid: for a test's own call only (the stand-in never pays by itself).
     * Paying a payment pays the order it names; a paid respond order adds its responds to the buyer.
     */
    @Synchronized
    fun markPaid(id: String) {
        payments.firstOrNull { it.id == id }?.let { payment ->
            payment.status = "successful"
            events("\$paygate.user.${payment.userId}", "card.payment.status.changed", mapOf("id" to payment.id, "status" to payment.status))
            val orderId = (payment.request["entity"] as? Map<*, *>)?.get("id")?.toString()
            orders.firstOrNull { it.id == orderId }?.let { markPaid(it.id) }
            return
        }
        val order = orders.firstOrNull { it.id == id } ?: throw IllegalArgumentException("no order or payment $id")
        if (order.status == "fully_paid") return
        order.status = "fully_paid"
        order.updatedAt = Date()
        val responds = (order.items as? List<*>).orEmpty().sumOf { ((it as? Map<*, *>)?.get("qty") as? Number)?.toInt() ?: 0 }
        user(order.userId)?.let { it.paidResponds += responds }
        // The buyer's own channel hears that the order is active (the app's realtime service reloads the profile).
        events("\$user.${order.userId}", "subscription.status_changed", mapOf("status" to "active", "entity_type" to "order", "entity_id" to order.id))
    }
}
