package by.dorrinix.sm.feature.splash

import app.ui.base.BaseActivity

/**
 * A definition of the app's Koin graph, resolved from the screen's scope on first use.
 */
inline fun <reified T : Any> BaseActivity.getViewModel(): Lazy<T> = lazy { scope.get<T>() }
