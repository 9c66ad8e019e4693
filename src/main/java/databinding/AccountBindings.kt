package databinding

import android.view.View

/* Shared by the account screens' hand-written view bindings. */

/** The view with [id] under this one, or the NullPointerException a generated binding throws naming it. */
internal fun <T : View> View.requiredView(id: Int): T = findViewById(id)
    ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
