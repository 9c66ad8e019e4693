package by.dorrinix.sm.core.interactor;

import android.net.Uri;

import java.util.Map;

import by.dorrinix.authentication.core.backend.BackendErrorMapper2;
import by.dorrinix.sm.core.backend.api.ServicesApi;
import by.dorrinix.sm.core.backend.entity.url.UrlInfo;
import by.dorrinix.sm.core.backend.entity.url.UrlInfoRequest;
import by.dorrinix.sm.core.model.AuthSessionStore;
import io.reactivex.rxjava3.core.Observable;
import routing.UrlMethodMapping;

/**
 * Asks the backend where a link the app was opened with leads (POST /links/parse).
 */
public final class NavigationInteractor {
    public final ServicesApi servicesApi;
    public final AuthSessionStore sessionStore;
    public final BackendErrorMapper2 errorMapper;

    public NavigationInteractor(ServicesApi servicesApi, AuthSessionStore sessionStore, BackendErrorMapper2 errorMapper) {
        this.servicesApi = servicesApi;
        this.sessionStore = sessionStore;
        this.errorMapper = errorMapper;
    }

    /**
     * The link's screen, or the failure mapped to the app's exception.
     */
    public Observable<UrlMethodMapping> parseLink(Uri uri) {
        return ((Observable<?>) sessionStore.getAccessToken())
                .flatMap(token -> servicesApi.linksParse(String.format("Bearer %s", token), new UrlInfoRequest(uri))
                        .onErrorResumeNext(error -> Observable.error(errorMapper.mapToException(error))))
                .map(NavigationInteractor::toMapping);
    }

    /**
     * A task link (case 4) and another user's profile link (case 6) carry the id in their data; the other links
     * lead to a screen of their own.
     */
    static UrlMethodMapping toMapping(UrlInfo info) {
        long id = -1L;
        switch (UrlTypeSwitchMap.$SwitchMap$by$onliner$sm$core$backend$entity$url$UrlType[info.getType().ordinal()]) {
            case 4:
            case 6:
                Map<String, Object> data = info.getData();
                Object value = data != null ? data.get("id") : null;
                if (value instanceof Number) {
                    id = ((Number) value).longValue();
                } else if (value != null) {
                    id = Long.parseLong(value.toString());
                }
                break;
            default:
                break;
        }
        return new UrlMethodMapping(info.getType(), id);
    }
}
