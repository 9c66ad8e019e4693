// Stand-in for a minified library name: a one-method library interface that clears its holder, under the invented
// name city.CityInteractor.
package city

interface CityInteractor {
    fun clear()
}
