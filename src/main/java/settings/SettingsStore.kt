package settings

/**
 * The account part's settings store, one per app (registered by the auth module). It holds nothing the first commit
 * reads.
 */
class SettingsStore
