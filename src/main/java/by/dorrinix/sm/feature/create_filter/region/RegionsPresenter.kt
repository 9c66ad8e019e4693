/*
 * Loads the regions for the region picker and sends the outcome to the view through
 * RegionsResultConsumer objects, whose mode picks their role: 0 on subscribe, 1 for load results,
 * 2 for connectivity events. On first attach it starts a load and listens for connectivity. The
 * consumer reloads after a reconnect only if the failed flag is set. regionList and failed are
 * state the consumer reads and writes. loadDisposable keeps the current load's observer so the
 * next load handles it first.
 */
package by.dorrinix.sm.feature.create_filter.region

import androidx.datastore.preferences.protobuf.q0_2
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.interactor.RegionsInteractor
import by.dorrinix.sm.core.model.ConnectivityObserver
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import app.state.SelectionState
import io.reactivex.rxjava3.internal.observers.DisposableLambdaObserver
import io.reactivex.rxjava3.internal.observers.k
import moxy.InjectViewState
import schedulers.SchedulerProvider

@InjectViewState
class RegionsPresenter(
    val schedulerProvider: SchedulerProvider,
    val regionInteractor: RegionsInteractor,
    val regionsSource: ConnectivityObserver,
    val filterState: SelectionState
) : BaseMvpPresenter<RegionView>() {

    val regionList = ArrayList<Region>()
    var failed = false
    /**
     * Null until the first load subscribes; replaced on each later call to loadRegions.
     */
    var loadDisposable : k? =null

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()

        loadRegions()

        // Reloads the regions once the previous load has failed.
        val events = regionsSource.observeConnectivity()
        val observer = k(RegionsResultConsumer(this, 2), sb.b_2.e)
        events.p(observer)
        addDestroyDisposable(observer)
    }

    fun loadRegions() {
        val disposable = loadDisposable
        if (disposable != null) {
            rb.a_2.b(disposable)
        }
        val results = regionInteractor.loadRegions()
            .k(ListMapper.valueMapper)
            .m(ListMapper.errorMapper)
            .o(nb.e_2.i(ListSupplier.instance))
        val observable = results.r(schedulerProvider.io()).l(mb.b_2.a())
        val onSubscribe = RegionsResultConsumer(this, 0)
        val onDispose = sb.b_2.c
        val observer = k(RegionsResultConsumer(this, 1), sb.b_2.e)
        try {
            // The mode-0 consumer runs at subscription and clears failed, so a reload started
            // after an error is no longer treated as failed while it is in flight.
            observable.p(DisposableLambdaObserver(observer, onSubscribe, onDispose))
        } catch (e: NullPointerException) {
            throw e
        } catch (e: Throwable) {
            // Non-fatal errors are reported to the error handler and rethrown wrapped in an NPE.
            Ob.a_2.G(e)
            q0_2.x(e)
            val npe = NullPointerException("Actually not, but can't throw other exceptions due to RS")
            npe.initCause(e)
            throw npe
        }
        loadDisposable = observer
    }
}
