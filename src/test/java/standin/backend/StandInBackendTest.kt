/*
 * Creates a user and a session in StandInBackend's state, then calls one endpoint per host through
 * the clients the app itself exposes. Those clients are AuthBackend and its createApi, the
 * Koin-bound APIs, RepositoryHolder's payment repositories, UploadBackend and
 * NotificationsBackend. Each answer is checked through the app's parsed types. Calls that change
 * data are also checked against StandInBackend.state. One access token is shared by every call:
 * the payment repositories take it raw, and the other clients get it in a Bearer header.
 */
package standin.backend

import app.repository.RepositoryHolder
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.core.backend.AuthBackend
import by.dorrinix.authentication.core.backend.UserApi as AuthUserApi
import by.dorrinix.authentication.core.backend.body.LoginBody
import by.dorrinix.authentication.core.backend.body.PushTokenBody
import by.dorrinix.centrifuge.core.backend.NotificationsBackend
import by.dorrinix.payment.core.entity.payment.PaymentMethodType
import by.dorrinix.sm.core.backend.api.GeoApi
import by.dorrinix.sm.core.backend.api.ReviewApi
import by.dorrinix.sm.core.backend.api.ServicesApi
import by.dorrinix.sm.core.backend.api.ServicesApiNew
import by.dorrinix.sm.core.backend.api.UserApi as ServicesUserApi
import by.dorrinix.sm.core.backend.entity.review.DeveloperReview
import by.dorrinix.sm.core.backend.entity.services.requisites.RequisitesBody
import by.dorrinix.uploader.core.backend.UploadBackend
import by.dorrinix.uploader.core.entity.upload.Image
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The backend stand-in: one round trip per host of StandInBackend's table, each through the client the
 * app builds for it (the app's Koin APIs, and the auth, payment, upload and realtime backends the Application sets
 * up), so every answer is read by the app's own interface and converters.
 */
@RunWith(RobolectricTestRunner::class)
class StandInBackendTest {

    /**
     * Looks up a binding by class in the already running global Koin context, with no qualifier.
     */
    private inline fun <reified T : Any> koin(): T = GlobalContext.get().get(T::class)

    @Test
    fun everyHostAnswersTheAppsOwnClient() = runBlocking {
        val application = RuntimeEnvironment.getApplication()
        // The stored domain must already equal StandInBackend.domain, because the app's clients
        // build their host names from it.
        assertEquals(StandInBackend.domain, application.getSharedPreferences("DOMAIN_PREFERENCES", 0).getString("DOMAIN", null))
        val user = StandInBackend.state.addUser("hosts@example.test", "secret1")
        // The session is created in state directly rather than through login, and its access token
        // authorises every later call.
        val token = StandInBackend.state.signIn(user).accessToken
        val bearer = "Bearer $token"

        // Account: user.api (the auth UserApi), user (the host the first commit gave it), pusher.
        val auth = AuthBackend(AuthConfig.requireConfig().networkClient, kotlinx.coroutines.Dispatchers.IO, by.dorrinix.authentication.core.backend.BackendErrorMapper2())
        assertEquals(user.email, auth.userApi.getUser(bearer).email)
        // Logging in with the stored password creates a session, and the next check ties its token
        // to this user.
        val credentials = AuthBackend.createApi("user", auth.networkClient, AuthUserApi::class.java).login(LoginBody(user.email, "secret1"))
        assertTrue(StandInBackend.state.sessions.any { it.accessToken == credentials.accessToken && it.userId == user.id })
        auth.pusherApi.pushNotificationToken(bearer, PushTokenBody("device-1", "fcm-token"))
        // The push token is stored on the user record as a map under the token key.
        assertEquals(listOf("fcm-token"), user.pushTokens.map { it["token"] })

        // The marketplace: s.api, api, geo.api, review.api and the sm UserApi on user.api.
        assertEquals(StandInBackend.state.regions.values.toList(), koin<ServicesApi>().regions().blockingFirst().map { it.name })
        assertEquals(StandInBackend.state.sections.keys.toList(), koin<ServicesApiNew>().getMainPages().sections.map { it.id })
        // The search is expected to return exactly one town, Брест.
        assertEquals(listOf("Брест"), koin<GeoApi>().towns("Бр", 20, 1).blockingFirst().towns.map { it.name })
        assertTrue(koin<ReviewApi>().sendDeveloperReview(bearer, DeveloperReview(user.email, "Works well")).blockingFirst().isSuccessful)
        koin<ServicesUserApi>().updateUserRequisites(bearer, RequisitesBody("Minsk, Main 1", "BY13NBRB3600900000002Z00AB00", "TESTBY2X")).blockingAwait()
        // After blockingAwait completes, the IBAN is read back from the user's requisites entry.
        assertEquals("BY13NBRB3600900000002Z00AB00", StandInBackend.state.requisites[user.id]?.get("iban"))

        // Billing: paygate.api, subscriptions.api and the invoices on user.api.
        val payments = RepositoryHolder.instance!!
        // The payment repositories take the raw token and return flows, and first() takes a single
        // emission.
        val methods = payments.accountRepository.fetchUserPaymentMethods(token).first()
        // The order of the methods is part of the expectation: NEW_CARD, ACCOUNT, ERIP.
        assertEquals(listOf(PaymentMethodType.NEW_CARD, PaymentMethodType.ACCOUNT, PaymentMethodType.ERIP), methods.map { it.name })
        val order = payments.invoiceRepository.createOrder(token, 7L).first()
        // The created order must be stored as pending, matched on both its id and the user.
        assertEquals("pending", StandInBackend.state.orders.single { it.id == order.id && it.userId == user.id }.status)
        // The amount is sent with a decimal comma, and the returned cost must read 25.00.
        assertEquals("25.00", payments.transactionRepository.createInvoice(user.id, token, "25,00").first().cost?.amount)

        // Photos: upload.api.
        val photo = byteArrayOf(1, 2, 3, 4)
        // Two multipart parts are sent, an empty JSON metadata part and a photo file part. The
        // stored upload's bytes must equal the four sent.
        val uploaded = koin<UploadBackend>().service.uploadImage(
            bearer,
            MultipartBody.Part.createFormData("metadata", "{}"),
            MultipartBody.Part.createFormData("photo", "photo.jpg", photo.toRequestBody())
        )
        assertEquals(Image.Status.UPLOADED, uploaded.status)
        assertTrue(StandInBackend.state.uploads.single { it.id == uploaded.id }.bytes.contentEquals(photo))

        // Realtime: notifications.
        assertEquals(user.id.toString(), NotificationsBackend.instance!!.api.token(bearer).user)
    }
}
