package app.city

/**
 * The screen a town row reports its tap to; the row's click handler hands the tapped town to that screen's
 * presenter.
 */
interface CityClickListener
