/*
 * Builds a SemaphoreSegment from the given id and previous segment, always passing 0 as third
 * argument.
 */
package app.coroutines.sync

internal object SemaphoreSegmentCreator :
    Function2<@ParameterName(name = "id") Long, @ParameterName(name = "prev") SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment = SemaphoreSegment(id, prev, 0)
}
