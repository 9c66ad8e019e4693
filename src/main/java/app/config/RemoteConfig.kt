package app.config

/**
 * The sm part's remote settings, one per app (the main module's singleton). The payment interactor holds it; no
 * setting is read from it yet.
 */
class RemoteConfig
