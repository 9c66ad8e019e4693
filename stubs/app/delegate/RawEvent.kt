// Stand-in: Play services measurement's raw event row under the word name app.delegate.RawEvent: its row id, metadata
// fingerprint, whether it is realtime, and the event.
package app.delegate

import com.google.android.gms.internal.measurement.X0_2

class RawEvent(
    @JvmField val rowId: Long,
    @JvmField val metadataFingerprint: Long,
    @JvmField val realtime: Boolean,
    @JvmField val event: X0_2,
)
