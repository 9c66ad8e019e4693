package by.dorrinix.authentication.feature.password_new

/**
 * Emits null on twoAuthFlow. It suspends, so callers must run it in a coroutine.
 */
suspend fun FlowEmitEffect(viewModel: PasswordNewViewModel) {
    viewModel.twoAuthFlow.emit(null)
}
