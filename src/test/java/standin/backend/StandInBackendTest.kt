package standin.backend

import android.app.Application
import android.content.Context
import by.dorrinix.authentication.core.backend.PusherApi
import by.dorrinix.authentication.core.backend.UserApi as AuthUserApi
import by.dorrinix.authentication.core.backend.body.LoginBody
import by.dorrinix.authentication.core.moshi.UserCredentialsAdapter
import by.dorrinix.authentication.core.moshi.UserRefreshCredentialsAdapter
import by.dorrinix.authentication.core.moshi.UserSocialCredentialsAdapter
import by.dorrinix.authentication.core.backend.body.DeleteTokenBody
import by.dorrinix.authentication.core.backend.body.PushTokenBody
import by.dorrinix.centrifuge.core.backend.NotificationsApi
import by.dorrinix.payment.core.backend.PaygateApi
import by.dorrinix.payment.core.backend.SubscriptionsApi
import by.dorrinix.payment.core.entity.card.CreditCardBody
import by.dorrinix.payment.core.entity.payment.Payment
import by.dorrinix.payment.core.entity.payment.PaymentCard
import by.dorrinix.payment.core.entity.payment.PaymentEntity
import by.dorrinix.payment.core.backend.UserApi
import by.dorrinix.sm.core.backend.api.UserApi as ServicesUserApi
import by.dorrinix.payment.core.entity.payment.Price
import by.dorrinix.payment.core.entity.subscriptions.OrderStatus
import by.dorrinix.payment.core.entity.subscriptions.request.OrderRequest
import by.dorrinix.sm.core.backend.api.GeoApi
import by.dorrinix.sm.core.backend.api.ReviewApi
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.backend.api.ServicesApiNew
import by.dorrinix.sm.core.backend.entity.review.DeveloperReview
import by.dorrinix.sm.core.backend.entity.services.filter.CreateTaskFilter
import by.dorrinix.sm.core.backend.entity.services.requisites.RequisitesBody
import by.dorrinix.sm.core.moshi.adapter.CategoriesAdapter
import by.dorrinix.sm.core.moshi.adapter.ProposalsWithTasksAdapter
import by.dorrinix.sm.core.moshi.adapter.TaskWithProposalAdapter
import by.dorrinix.sm.core.moshi.adapter.UriAdapter
import by.dorrinix.uploader.core.backend.UploadApi
import by.dorrinix.uploader.core.entity.upload.Image
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.HttpException
import retrofit2.Retrofit
import java.util.Date
import retrofit2.converter.moshi.MoshiConverterFactory

/** One round trip per stand-in host, each through the app's own Retrofit interface. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StandInBackendTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    private fun <T> api(type: Class<T>, baseUrl: String): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient())
        .addCallAdapterFactory(xe.g_2())
        .addConverterFactory(MoshiConverterFactory.create(
                Moshi.Builder()
                    .add(UserSocialCredentialsAdapter()).add(UserRefreshCredentialsAdapter()).add(UserCredentialsAdapter())
                    .add(UriAdapter()).add(CategoriesAdapter()).add(TaskWithProposalAdapter()).add(ProposalsWithTasksAdapter())
                    .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).add(KotlinJsonAdapterFactory()).build()
            ))
        .build()
        .create(type)

    @Test
    fun startWritesTheDomainSettingTheAppReads() {
        val domain = StandInBackend.start(context)
        val stored = context.getSharedPreferences("DOMAIN_PREFERENCES", 0).getString("DOMAIN", "portal.example")
        assertEquals(domain, stored)
        assertTrue(domain.startsWith(StandInBackend.BASE_DOMAIN + ":"))
    }

    @Test
    fun mainPageComesFromTheApiHost() {
        val domain = StandInBackend.start(context)
        val pages = runBlocking { api(ServicesApiNew::class.java, "https://api.$domain/").getMainPages() }
        assertEquals(StandInBackend.state.sections.keys.toList(), pages.sections.map { it.id })
        assertEquals(StandInBackend.state.faq.size, pages.faq.size)
    }

    private fun signedIn(email: String): BackendState.User {
        val user = StandInBackend.state.addUser(email, "secret")
        return user
    }

    private fun bearer(user: BackendState.User) = "Bearer " + StandInBackend.state.signIn(user).accessToken

    @Test
    fun subscriptionOrderStaysUnpaidUntilTheTestPaysIt() {
        val domain = StandInBackend.start(context)
        val user = signedIn("orders@example.com")
        val api = api(SubscriptionsApi::class.java, "https://subscriptions.api.$domain")
        val order = runBlocking { api.createOrder(bearer(user), OrderRequest(listOf(7L))) }
        assertEquals(OrderStatus.PENDING, runBlocking { api.getOrderInformation(bearer(user), order.id) }.status)
        StandInBackend.state.markPaid(order.id)
        assertEquals(OrderStatus.FULLY_PAID, runBlocking { api.getOrderInformation(bearer(user), order.id) }.status)
    }

    @Test
    fun invoiceIsMadeForTheSignedInUserOnly() {
        val domain = StandInBackend.start(context)
        val user = signedIn("invoices@example.com")
        val api = api(UserApi::class.java, "https://user.api.$domain")
        val invoice = runBlocking { api.createInvoice(user.id, bearer(user), Price("25.00", "BYN")) }
        assertEquals("25.00", invoice.cost?.amount)
        val refused = runCatching { runBlocking { api.createInvoice(user.id + 1, bearer(user), Price("25.00", "BYN")) } }
        assertEquals(403, (refused.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun uploadedPhotoIsProcessedAtItsUrl() {
        val domain = StandInBackend.start(context)
        val user = signedIn("uploads@example.com")
        val api = api(UploadApi::class.java, "https://upload.api.$domain")
        val bytes = byteArrayOf(1, 2, 3, 4)
        val uploaded = runBlocking {
            api.uploadImage(
                bearer(user),
                MultipartBody.Part.createFormData("metadata", "{}"),
                MultipartBody.Part.createFormData("photo", "photo.jpg", bytes.toRequestBody())
            )
        }
        assertEquals(Image.Status.UPLOADED, uploaded.status)
        val processed = runBlocking { api.getImage(uploaded.url!!) }
        assertEquals(Image.Status.PROCESSED, processed.status)
        assertNotNull(processed.images)
        assertTrue(StandInBackend.state.uploads.single { it.id == processed.id }.bytes.contentEquals(bytes))
    }

    @Test
    fun savedFilterIsListedOnTheServicesHost() {
        val domain = StandInBackend.start(context)
        val executor = StandInBackend.state.addExecutor("filters@example.com", "secret", listOf(11))
        val api = api(ServicesApi::class.java, "https://s.api.$domain")
        val saved = api.createTaskFilter(bearer(executor), executor.id, CreateTaskFilter(true, listOf(11), listOf(1L))).blockingGet()
        assertEquals(listOf(saved.id), api.getTasksFilters(bearer(executor), executor.id).blockingGet().map { it.id })
        val refused = runCatching { api.getTasksFilters("Bearer wrong", executor.id).blockingGet() }
        assertEquals(401, (refused.exceptionOrNull() as HttpException).code())
    }

    @Test
    fun townsAreFoundByTheirNameOnTheGeoHost() {
        val domain = StandInBackend.start(context)
        val towns = api(GeoApi::class.java, "https://geo.api.$domain").towns("Бр", 20, 1).blockingFirst()
        assertEquals(listOf("Брест"), towns.towns.map { it.name })
    }

    @Test
    fun developerReviewIsKeptByTheReviewHost() {
        val domain = StandInBackend.start(context)
        val user = signedIn("reviewer@example.com")
        val response = api(ReviewApi::class.java, "https://review.api.$domain")
            .sendDeveloperReview(bearer(user), DeveloperReview("reviewer@example.com", "Works well")).blockingFirst()
        assertTrue(response.isSuccessful)
        assertTrue(StandInBackend.state.developerReviews.any { it["text"] == "Works well" && it["user_id"] == user.id })
    }

    @Test
    fun requisitesAreSavedOnTheUserApiHost() {
        val domain = StandInBackend.start(context)
        val user = signedIn("requisites@example.com")
        api(ServicesUserApi::class.java, "https://user.api.$domain")
            .updateUserRequisites(bearer(user), RequisitesBody("Minsk, Main 1", "BY00TEST", "TESTBY2X")).blockingAwait()
        assertEquals("BY00TEST", StandInBackend.state.requisites[user.id]?.get("iban"))
    }

    @Test
    fun pushTokenIsKeptUntilUnsubscribedOnThePusherHost() {
        val domain = StandInBackend.start(context)
        val user = signedIn("pusher@example.com")
        val api = api(PusherApi::class.java, "https://pusher.$domain")
        runBlocking { api.pushNotificationToken(bearer(user), PushTokenBody("device-1", "fcm-token")) }
        assertEquals(listOf("fcm-token"), user.pushTokens.map { it["token"] })
        assertTrue(runBlocking { api.deleteNotificationToken(bearer(user), DeleteTokenBody("device-1")) }.isSuccessful)
        assertTrue(user.pushTokens.isEmpty())
    }

    @Test
    fun cardPaymentOnThePaygateHostStaysPendingUntilTheTestPaysIt() {
        val domain = StandInBackend.start(context)
        val user = signedIn("paygate@example.com")
        val api = api(PaygateApi::class.java, "https://paygate.api.$domain")
        val card = runBlocking { api.linkCard(bearer(user), CreditCardBody(encryptedCard = PaymentCard(cardNumber = "4200 0000 0000 0000"))) }
        assertEquals(listOf("0000"), runBlocking { api.getCreditCards(bearer(user)) }.map { it.last4 })
        val orders = api(SubscriptionsApi::class.java, "https://subscriptions.api.$domain")
        val order = runBlocking { orders.createOrder(bearer(user), OrderRequest(listOf(3L))) }
        val entity = PaymentEntity(PaymentEntity.PaymentProject.SUBSCRIPTIONS, PaymentEntity.PaymentType.ORDER, order.id)
        val payment = runBlocking { api.paySubscriptionCard(bearer(user), Payment(entity, PaymentCard(cardId = card.paymentId))) }
        assertEquals("pending", StandInBackend.state.payments.single { it.id == payment.paymentId }.status)
        StandInBackend.state.markPaid(payment.paymentId)
        assertEquals("fully_paid", StandInBackend.state.orders.single { it.id == order.id }.status)
    }

    @Test
    fun realtimeTokenIsGivenToTheSignedInUserOnTheNotificationsHost() {
        val domain = StandInBackend.start(context)
        val user = signedIn("realtime-token@example.com")
        val response = runBlocking { api(NotificationsApi::class.java, "https://notifications.$domain").token(bearer(user)) }
        assertEquals(user.id.toString(), response.user)
        assertTrue(response.token.isNotEmpty())
    }

    @Test
    fun signInOnTheUserHostChecksThePassword() {
        val domain = StandInBackend.start(context)
        StandInBackend.state.addUser("sign-in@example.com", "right-password")
        val api = api(AuthUserApi::class.java, "https://user.api.$domain")
        val credentials = runBlocking { api.login(LoginBody("sign-in@example.com", "right-password")) }
        assertEquals("sign-in@example.com", runBlocking { api.getUser("Bearer " + credentials.accessToken) }.email)
        val refused = runCatching { runBlocking { api.login(LoginBody("sign-in@example.com", "wrong-password")) } }
        val error = refused.exceptionOrNull() as HttpException
        assertEquals(400, error.code())
        assertTrue(error.response()!!.errorBody()!!.string().contains("invalid_grant"))
    }
}
