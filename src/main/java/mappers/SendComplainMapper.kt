package mappers

import android.net.Uri
import app.util.AppUtils
import by.dorrinix.sm.core.backend.entity.services.add_complain.Complain
import by.dorrinix.sm.core.interactor.ResultMapper
import by.dorrinix.sm.core.interactor.TaskStatusInteractor
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * Sends a complaint, [text] about [link], with the access token the session stream gives (POST /complaints): true once
 * the answer is a 2xx one, else the request's error as the app words it. [kind] is the merged callback's number at its
 * one caller (2, the complaint screen) and picks nothing else.
 */
class SendComplainMapper(
    private val interactor: TaskStatusInteractor,
    private val link: Uri?,
    private val text: String?,
    @Suppress("unused") private val kind: Int
) : Function<Any, ObservableSource<Any>> {

    override fun apply(token: Any): ObservableSource<Any> {
        val dependencies = interactor.profileRepository
        val request = dependencies.servicesApi.sendComplain(String.format("Bearer %s", token), Complain(link, text))
        return AppUtils.mapSingleErrors(request, dependencies.authBackend)
            .doOnSuccess(ResultMapper.httpResponseChecker)
            .map<Any> { true }
            .toObservable()
    }
}
