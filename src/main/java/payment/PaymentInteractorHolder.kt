package payment

import by.dorrinix.payment.core.entity.payment.PaymentItemAccount
import by.dorrinix.payment.core.entity.payment.PaymentItemCard
import by.dorrinix.payment.core.entity.payment.PaymentItemDefault
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import paymentconfig.PaymentConfig
import java.util.Date

/**
 * Process-wide settings of the payment module. The Application sets config once in onCreate;
 * the repositories read the domain from it when they are built.
 */
object PaymentInteractorHolder {

    @JvmStatic
    lateinit var config: PaymentConfig

    /**
     * The Moshi the payment backend parses with: dates, and the payment methods told apart by
     * their "name" label. "new_card", "erip", "ipay" and "cashless" all decode into
     * PaymentItemDefault.
     */
    @JvmStatic
    fun moshi(): Moshi = Moshi.Builder()
        .add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe())
        .add(
            PolymorphicJsonAdapterFactory.of(PaymentItem::class.java, "name")
                .withSubtype(PaymentItemCard::class.java, "card")
                .withSubtype(PaymentItemAccount::class.java, "account")
                .withSubtype(PaymentItemDefault::class.java, "new_card")
                .withSubtype(PaymentItemDefault::class.java, "erip")
                .withSubtype(PaymentItemDefault::class.java, "ipay")
                .withSubtype(PaymentItemDefault::class.java, "cashless")
        )
        .build()
}
