package by.dorrinix.core.network

/** The error handler that drops the error (handleErrors' default action), one shared instance. */
object NoOpErrorLambda : suspend (Throwable) -> Unit {
    override suspend fun invoke(error: Throwable) = Unit
}
