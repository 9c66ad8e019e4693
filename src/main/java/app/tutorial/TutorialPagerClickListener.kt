/*
 * Handles the back and next buttons of the tutorial pager. Action 0 moves one page back, and any
 * other action moves one page forward. On the last page, a forward click records that the tutorial
 * was shown, restarts the app at the splash screen in a new task, and closes the tutorial.
 */
package app.tutorial

import by.dorrinix.sm.core.moshi.adapter.UriAdapter
import by.dorrinix.sm.feature.splash.SplashActivity
import by.dorrinix.sm.feature.tutorial.TutorialActivity

import json.AdapterBuilder

import dates.DateAdapter

import android.content.Context
import android.content.Intent
import android.view.View

import com.squareup.moshi.G_2

import java.util.Date

class TutorialPagerClickListener(val activity: TutorialActivity, val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.apply {
            when (action) {
                0 -> {
                    pages.currentItem = pages.currentItem - 1
                }
                else -> {
                    val adapter = pages.adapter
                    // When no adapter is attached, a forward click does nothing.
                    if (adapter != null) {
                        // Example: with 3 pages, indices 0 and 1 advance, while on index 2 the
                        // check 3 < 3 fails, so the tutorial completes.
                        if (pages.currentItem + 1 < adapter.count) {
                            pages.currentItem = pages.currentItem + 1
                        } else {
                            val preferences = this.getSharedPreferences("tutorial_pref", Context.MODE_PRIVATE)
                            // The JSON converter is built but not used here
                            val builder = AdapterBuilder(2)
                            builder.addAdapter(UriAdapter())
                            builder.addTypeAdapter(Date::class.java, DateAdapter(0))
                            G_2(builder)
                            // commit() writes the flag synchronously, so it is stored before the
                            // splash activity is started.
                            preferences
                                    .edit()
                                    .putBoolean("KEY_IS_SHOWED_TUTORIAL_EXECUTOR", true)
                                    .commit()
                            val splashIntent = Intent(this, SplashActivity::class.java)
                            splashIntent.apply {
                                // CLEAR_TASK together with NEW_TASK empties the existing task, so
                                // Back cannot return to the tutorial.
                                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                            }
                            startActivity(splashIntent)
                            finish()
                        }
                    }
                }
            }
        }
    }
}
