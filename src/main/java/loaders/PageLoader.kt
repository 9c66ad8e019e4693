package loaders

import by.dorrinix.sm.core.backend.entity.services.chat.Messages
import by.dorrinix.sm.feature.chat.ChatPresenter
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The chat's next page: page [page] of [presenter]'s chat, requested with the access token the session stream
 * gives. [kind] is the merged callback's number at its one caller (8, the chat page) and picks nothing else.
 */
class PageLoader(
    private val page: Int,
    @Suppress("unused") private val kind: Int,
    private val presenter: ChatPresenter
) : Function<String, ObservableSource<Messages>> {

    override fun apply(token: String): ObservableSource<Messages> = presenter.channel.fetchMessages(token, page)
}
