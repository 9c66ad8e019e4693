/*
 * Shows a message from the launching intent under the "KEY_MESSAGE" extra, with a try-again button
 * below it. Closing this screen finishes more than this one activity.
 */
package by.dorrinix.sm.feature.update_app

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ScrollView
import android.widget.TextView
import app.ui.base.BaseActivity
import by.dorrinix.sm.R
import com.google.android.material.datepicker.j_2
import views.ViewFinder

class UpdateAppActivity : BaseActivity() {
    lateinit var serverMessageView: TextView

    /**
     * finishAffinity also finishes the activities below this one in the task that share its
     * affinity.
     */
    override fun closeScreen() {
        finishAffinity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = layoutInflater.inflate(R.layout.activity_update_app, null, false)

        // Every view of the layout is required; a missing one fails with its resource name
        fun requireChild(id: Int): View {
            val child: View? = ViewFinder.findChildViewById(root, id)
            return child ?: throw NullPointerException(
                "Missing required view with ID: " + root.resources.getResourceName(id)
            )
        }

        val messageView = requireChild(R.id.message) as TextView
        val tryAgainButton = requireChild(R.id.tryAgain) as Button
        setContentView(root as ScrollView)
        serverMessageView = messageView

        tryAgainButton.apply {
            setOnClickListener(j_2(2, this@UpdateAppActivity))
        }

        serverMessageView.apply {
            // If the extra is absent, getStringExtra returns null and the TextView shows empty
            // text.
            text = intent.getStringExtra("KEY_MESSAGE")
        }
    }
}
