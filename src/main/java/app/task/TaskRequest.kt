/*
 * Plays two unrelated roles, chosen by kind. As a ResultMapper it sends an authorized request with
 * a bearer token: a proposal deletion for kind 2 and a task offer for any other kind. loadComments
 * fetches chat comments page by page. Built from an N0_2, it maps play times onto a repeating
 * cycle, reading startMicros as the cycle length and durationMicros as the offset, and forwards g
 * and o to the wrapped program. Each path casts obj to the type it needs, so a path used on an
 * object built for another throws ClassCastException.
 */
package app.task

import androidx.compose.animation.core.L0_2
import androidx.compose.animation.core.N0_2
import androidx.compose.animation.core.U_2
import androidx.compose.animation.core.s_2
import app.util.AppUtils
import by.dorrinix.sm.core.backend.entity.services.task.OfferTaskBody
import by.dorrinix.sm.core.interactor.ComplainListInteractor
import by.dorrinix.sm.core.interactor.TaskUpdateInteractor
import functions.ResultMapper

class TaskRequest(obj: Any, offsetMicros: Long, offsetMicros2: Long, kind: Int) : L0_2, ResultMapper
{

    /** Constructs the request that loads the comments of [chat]. */
    constructor(chat: ChatChannelRepository, offsetStartMicros: Long, offsetDurationMicros: Long) : this(
        chat,
        offsetStartMicros,
        offsetDurationMicros,
        0
    )

    /** Wraps [program] and repeats it, starting from the given offset. */
    constructor(program: N0_2, offsetDurationMicros: Long) : this(
        program,
        (program.p() + program.i()) * 1000000L,
        offsetDurationMicros * 1000000L,
        1
    )

    val obj = obj
    // 0: chat comments, 1: repeated program, 2: proposal deletion, anything else: task offer
    val kind = kind
    val startMicros = offsetMicros
    val durationMicros = offsetMicros2

    // Works only when obj is a ChatChannelRepository, as the first secondary constructor sets it.
    // The call receives startMicros and durationMicros as its two numeric arguments, then a fixed
    // 100 and the page, which defaults to 1.
    fun loadComments(accessToken: String, page: Int = 1) =
        ( obj as ChatChannelRepository )
            .commentsClient
            .let { client ->
                AppUtils.mapSingleErrors(
                    client.servicesApi.comments(
                        String.format("Bearer %s", accessToken),
                        startMicros,
                        durationMicros,
                        100,
                        page
                    ),
                    client.authBackend
                )
            }

    // token must be a String, and it is sent as "Bearer <token>". Any kind other than 2 needs obj
    // to be a TaskUpdateInteractor.
    override fun apply(token: Any): Any {
        return when (kind) {
            2 -> ( obj as ComplainListInteractor )
                .complainApi
                .let { client ->
                    AppUtils.mapSingleErrors(
                        client.servicesApi.deleteProposal(
                            String.format("Bearer %s", token as String),
                            startMicros,
                            durationMicros
                        ),
                        client.authBackend.errorMapper
                    )
                }
                .d()
            else -> ( obj as TaskUpdateInteractor )
                .taskApi
                .let { client ->
                    AppUtils.mapSingleErrors(
                        client.servicesApi.offerTask(
                            String.format("Bearer %s", token as String),
                            OfferTaskBody(startMicros, durationMicros)
                        ),
                        client.authBackend.errorMapper
                    )
                }
                .d()
        }
    }

    override fun a(): Boolean = true

    /**
     * Maps a play time onto the current cycle of the wrapped program.
     */
    fun cycleOffset(startUs: Long): Long
    {
        // Example: cycle 3,000,000, offset 1,000,000 and startUs 7,500,000 give an elapsed time of
        // 8,500,000, two whole cycles and a remainder of 2,500,000.
        val elapsedUs = startUs + durationMicros
        if (elapsedUs <= 0)
            return 0

        // A cycle length of 0 makes the division throw ArithmeticException.
        val durationUs = startMicros

        val programInstances = elapsedUs / durationUs
        val restartMode = U_2.Restart

        val clampedElapsedUs = elapsedUs - programInstances * durationUs

        return clampedElapsedUs
    }

    /**
     * Picks the spec passed on to the wrapped program once the first cycle is over.
     */
    fun selectSpec(
        startUs: Long,
        preGapSpec: s_2,
        inGapSpec: s_2,
        postGapSpec: s_2
    ): s_2
    {
        // Returns its third argument while startUs + offset stays at or below the cycle length.
        // Past that, it asks the wrapped program's g at cycle − offset with its second, fourth and
        // third arguments. With a cycle of 3,000,000 and an offset of 1,000,000, startUs 1,500,000
        // returns the third argument, and startUs 2,500,000 calls g at 2,000,000.
        val offsetUs = durationMicros
        val cycleUs = startMicros

        if (startUs + offsetUs > cycleUs)
        {
            return ( obj as N0_2 ).g(cycleUs - offsetUs, preGapSpec, postGapSpec, inGapSpec)
        }
        return inGapSpec
    }

    // Passes postGapSpec and inGapSpec to selectSpec in swapped positions, so within the first
    // cycle the last argument here is this call's postGapSpec.
    override fun g(startUs: Long, preGapSpec: s_2, inGapSpec: s_2, postGapSpec: s_2): s_2 =
        ( obj as N0_2 ).g(
            cycleOffset(startUs),
            preGapSpec,
            inGapSpec,
            selectSpec(
                startUs,
                preGapSpec,
                postGapSpec,
                inGapSpec,
            )
        )

    // Works like g, but the results go to the wrapped program's o.
    override fun o(startUs: Long, preGapSpec: s_2, inGapSpec: s_2, postGapSpec: s_2): s_2 =
        ( obj as N0_2 ).o(
            cycleOffset(startUs),
            preGapSpec,
            inGapSpec,
            selectSpec(
                startUs,
                preGapSpec,
                postGapSpec,
                inGapSpec,
            )
        )

    // With a positive offset, Long.MAX_VALUE plus the offset wraps to a negative sum. cycleOffset
    // then returns 0, and selectSpec returns its third argument, which is this call's postGapSpec.
    override fun n(preGapSpec: s_2, inGapSpec: s_2, postGapSpec: s_2): s_2 =
        g(Long.MAX_VALUE, preGapSpec, inGapSpec, postGapSpec)

    // Reports Long.MAX_VALUE whatever specs are given.
    override fun m(preGapSpec: s_2, inGapSpec: s_2, postGapSpec: s_2): Long =
        Long.MAX_VALUE
}
