// Stand-in: okhttp-tls's explicit-box codec (DerAdapter.withExplicitBox's content codec), which R8 merged under the
// name create_task.step_two.StepTwoCallback (kind 18, the only one called): the content is one element written by
// [adapter]; [forceConstructed], when set, overrides the constructed bit of the enclosing element.
package by.dorrinix.sm.feature.create_task.step_two

import encoding.DerWriter
import json.Adapter
import json.ItemAdapter
import json.JsonReader
import output.JsonWriter

class StepTwoCallback(
    @JvmField val kind: Int,
    @JvmField val adapter: ItemAdapter,
    @JvmField val forceConstructed: Boolean?,
) : Adapter {

    override fun readList(reader: JsonReader): Any? = adapter.read(reader)

    override fun writeList(writer: JsonWriter, value: Any?) {
        adapter.write(writer, value)
        if (forceConstructed != null) (writer as DerWriter).constructed = forceConstructed
    }
}
