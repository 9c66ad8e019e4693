/*
 * Supplies Moxy with a new ChatViewState every time getViewState is called.
 */
package by.dorrinix.sm.feature.chat

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `ChatPresenter$$ViewStateProvider` : ViewStateProvider()  {

    override fun getViewState(): MvpViewState<out MvpView> {
        return ChatViewState()
    }
}
