/*
 * Holds the three views of a contacts row, each found by resource id through a delegate from
 * bind(). Each getter reads its delegate with the matching KProperty from the companion's
 * properties array and casts the View to its concrete type. The internal properties at the end
 * only forward to these getters.
 */
package app.profile.status

import android.widget.ImageView
import android.widget.LinearLayout
import android.view.View
import by.dorrinix.sm.ui.widget.ExpandableTextView
import holders.BaseViewHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.jvm.internal.G_2
import kotlin.jvm.internal.x_2
import kotlin.reflect.KProperty

class ContactsViewHolder : BaseViewHolder() {
    /**
     * Each delegate pairs with the properties entry in the same position: userAbout 0,
     * executorsContactsImage 1, executorsContacts 2.
     */
    val userAboutDelegate: ReadOnlyProperty<BaseViewHolder, View> = bind(2131362857)
    val executorsContactsImageDelegate: ReadOnlyProperty<BaseViewHolder, View> = bind(2131362176)
    val executorsContactsDelegate: ReadOnlyProperty<BaseViewHolder, View> = bind(2131362175)

    companion object {
        // Built once for the class. The getters depend on this order, so reordering it hands the
        // wrong metadata to a delegate.
        val properties: Array<KProperty<*>>

        init {
            val userAboutReference = x_2(0, ContactsViewHolder::class.java, "userAbout", "getUserAbout\$app_huaweiRelease()Lby/dorrinix/sm/ui/widget/ExpandableTextView;")
            val factory = G_2.a
            properties = arrayOf<KProperty<*>>(
                factory.property1(userAboutReference),
                androidx.privacysandbox.ads.adservices.java.internal.a_2.l(ContactsViewHolder::class.java, "executorsContactsImage", "getExecutorsContactsImage\$app_huaweiRelease()Landroid/widget/ImageView;", 0, factory),
                androidx.privacysandbox.ads.adservices.java.internal.a_2.l(ContactsViewHolder::class.java, "executorsContacts", "getExecutorsContacts\$app_huaweiRelease()Landroid/widget/LinearLayout;", 0, factory)
            )
        }
    }

    fun getExecutorsContacts(): LinearLayout {
        // Index 2 is the executorsContacts entry. The cast throws if the bound view is not a
        // LinearLayout.
        return executorsContactsDelegate.getValue(this, properties[2]) as LinearLayout
    }

    /**
     * The view bound here must be an ExpandableTextView, or this cast fails.
     */
    fun getUserAbout(): ExpandableTextView {
        return userAboutDelegate.getValue(this, properties[0]) as ExpandableTextView
    }

    fun getExecutorsContactsImage(): ImageView {
        return executorsContactsImageDelegate.getValue(this, properties[1]) as ImageView
    }

    /** The same views as properties, the form CustomerAboutModel's bind code reads them in. */
    @get:JvmName("userAboutView")
    internal val userAbout: ExpandableTextView get() = getUserAbout()

    @get:JvmName("executorsContactsView")
    internal val executorsContacts: LinearLayout get() = getExecutorsContacts()

    @get:JvmName("executorsContactsImageView")
    internal val executorsContactsImage: ImageView get() = getExecutorsContactsImage()
}
