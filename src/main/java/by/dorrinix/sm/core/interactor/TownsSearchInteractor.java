/*
 * Searches towns through the geo API with the query str, a fixed 20 and i, using auth-backend
 * error mapping. The chain then takes, in order, ResultMapper.townsMapper,
 * ResultMapper.townsErrorMapper, an nb.e_2 built from NetworkRequestFactory.townsLoader, and a
 * ResultMapper built from this interactor.
 */
package by.dorrinix.sm.core.interactor;

import app.util.AppUtils;
import by.dorrinix.sm.core.model.GeoDependencies;

public final class TownsSearchInteractor {
    public final GeoDependencies townsRepository;

    public TownsSearchInteractor(GeoDependencies townsRepository) {
        this.townsRepository = townsRepository;
    }

    public final io.reactivex.rxjava3.internal.operators.observable.G_2 searchTowns(int i, String str) {
        GeoDependencies geoDependencies = this.townsRepository;
        return AppUtils.mapObservableErrors(geoDependencies.geoApi.towns(str, 20, i), geoDependencies.authBackend).k(ResultMapper.townsMapper).m(ResultMapper.townsErrorMapper).o(nb.e_2.i(NetworkRequestFactory.townsLoader)).k(new ResultMapper(27, this));
    }
}
