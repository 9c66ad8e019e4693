package refresh

/** Told to load its content again (the realtime channel's reconnect, a pull to refresh). */
interface RefreshListener {
    fun onRefresh()
}
