/*
 * Reads a tensor file into a CustomerReviewsView engine, then loads or downloads each rule through
 * that engine. The same class also serves as a click handler and a transformer over its data
 * field. In load, the whole file is read, a little-endian header length and a JSON map from tensor
 * name to shape are parsed, and the float data is sliced per name in sorted order. Names are then
 * renamed through CustomerReviewsView.aliases, the engine is built, and each rule either starts a
 * FileDownloader or loads its local file through a UrlMethodMapping. Any failure along the way
 * leaves no engine, and then no rule is touched.
 */
package app.offertask.rules

import android.view.View
import app.binding.BuyRespondsStateBinding
import app.core.Charsets
import app.download.FileDownloader
import app.download.FileLoader
import app.guard.ReflectionGuard
import app.mapping.UrlMethodMapping
import app.transform.Transformer
import by.dorrinix.sm.feature.offer_task.controller.OfferTaskController
import com.airbnb.epoxy.N_2
import com.airbnb.epoxy.v_2
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import offer.epoxy.ComplainHolder
import offer.epoxy.OfferTaskModel
import org.json.JSONObject

/**
 * data must be an ArrayList of ParcelLeaf when load runs and an OfferTaskController when f runs,
 * and transform returns it whatever it holds.
 */
class CompiledRulesLoader(
    @JvmField val data: Any // list of rules, or the OfferTaskController
) : FileLoader, N_2, Transformer {

    override fun load(file: File) {
        val leafs = data as ArrayList<ParcelLeaf>

        val compileEngine = CustomerReviewsView.aliases

        // File layout: little-endian header length, JSON header of tensor shapes, then the float data
        val tensors = if (!ReflectionGuard.isDisabled(TypeCallable::class.java)) {
            // Exceptions while parsing yield null quietly, while other Throwables such as Errors
            // are first handed to ReflectionGuard.
            try {
                run parse@{
                    val raf = FileInputStream(file)

                    // available() sizes the buffer, and if fewer bytes arrive, readFully throws
                    // EOFException, which the Exception catch turns into null.
                    val fileSize = raf.available()

                    // Read the entire file into memory
                    val bis = DataInputStream(raf)
                    val buffer = ByteArray(fileSize)
                    bis.readFully(buffer)
                    bis.close()

                    // A file shorter than 4 bytes cannot hold the header length.
                    if (fileSize < 4) {
                        null
                    } else {
                        // Read header length from first 4 bytes (Little Endian)
                        val headerLenBuf = ByteBuffer.wrap(buffer, 0, 4)
                        headerLenBuf.order(ByteOrder.LITTLE_ENDIAN)
                        // Bytes 10 00 00 00 read as 16, so the JSON spans bytes 4 to 19 and tensor
                        // data starts at byte 20.
                        val headerLen = headerLenBuf.getInt()

                        val jsonStart = 4
                        val jsonEnd = jsonStart + headerLen

                        // A header length that runs past the end of the file gives null instead of
                        // a read beyond the buffer.
                        if (fileSize < jsonEnd) {
                            null
                        } else {
                            // Parse JSON Header
                            val jsonStr = String(buffer, jsonStart, headerLen, Charsets.DEFAULT)
                            val jsonObj = JSONObject(jsonStr)

                            val keys = jsonObj.names()

                            // Tensor data is stored in sorted key order
                            val sortedKeys = ArrayList<String?>()
                            for (i in 0 until keys.length()) {
                                sortedKeys.add(keys.getString(i))
                            }
                            // Sorting uses String order, so "b", "a10", "a2" become "a10", "a2",
                            // "b", and the data in the file has to be laid out in that order
                            // because the offsets are cumulative.
                            if (sortedKeys.size > 1) {
                                sortedKeys.sortBy { it }
                            }

                            val dataMap = HashMap<String, AnalyticsTracker>()

                            // Each tensor's bytes follow the previous tensor's with no padding
                            // between them.
                            var currentDataOffset = jsonEnd

                            for (key in sortedKeys) {
                                if (key == null) continue
                                val shapeJson = jsonObj.getJSONArray(key)
                                val shape = IntArray(shapeJson.length())
                                // The element count is the product of the shape: an empty shape
                                // gives 1, and [2, 3] gives 6 floats, or 24 bytes.
                                var count = 1
                                for (j in shape.indices) {
                                    shape[j] = shapeJson.getInt(j)
                                    count *= shape[j]
                                }

                                val byteSize = count * 4
                                // Data running past the end of the file invalidates the whole file
                                if (currentDataOffset + byteSize > fileSize) return@parse null

                                // wrap with an offset sets the position to currentDataOffset, and
                                // asFloatBuffer starts its view at that position.
                                val subBuffer = ByteBuffer.wrap(buffer, currentDataOffset, byteSize)
                                // The order must be set before asFloatBuffer, because the float
                                // view keeps the byte order it was created with.
                                subBuffer.order(ByteOrder.LITTLE_ENDIAN)

                                // Interpret the bytes as 32-bit floats
                                val floatBuffer = subBuffer.asFloatBuffer()
                                val tensor = AnalyticsTracker(shape)
                                // Exactly count floats are copied into the tensor's array.
                                floatBuffer.get(tensor.floats, 0, count)

                                dataMap[key] = tensor
                                currentDataOffset += byteSize
                            }

                            dataMap
                        }
                    }
                }
            } catch (e: Exception) {
                null
            } catch (e: Throwable) {
                ReflectionGuard.handleThrowable(TypeCallable::class.java, e)
                null
            }
        } else {
            null
        }

        // Replace tensor names that have an alias; an alias without a value discards all tensors
        val renamedTensors = if (tensors != null) {
            run rename@{
                val result = HashMap<String, AnalyticsTracker>()
                // The alias map is read behind the same guard pattern, and a failure there means
                // names are kept as they are.
                val aliases: Map<String, String?>? = if (!ReflectionGuard.isDisabled(CustomerReviewsView::class.java)) {
                    try {
                        CustomerReviewsView.aliases
                    } catch (e: Throwable) {
                        ReflectionGuard.handleThrowable(CustomerReviewsView::class.java, e)
                        null
                    }
                } else {
                    null
                }
                for ((name, tensor) in tensors) {
                    var key = name
                    // A name mapped to null discards every tensor, so no engine is built, while
                    // names absent from the map keep their own names. If two names map to the same
                    // key, the one visited last in HashMap order wins.
                    if (aliases != null && aliases.containsKey(name)) {
                        key = aliases[name] ?: return@rename null
                    }
                    result[key] = tensor
                }
                result
            }
        } else {
            null
        }

        val engine = if (renamedTensors != null) {
            try {
                // An Exception from construction leaves engine null, and then no rule is
                // processed.
                CustomerReviewsView(renamedTensors)
            } catch (e: Exception) {
                null
            }
        } else null

        if (engine != null) {
            for (rule in leafs) {
                // A rule named "promo" with version 3 is stored as "promo_3_rule".
                val localName = "${rule.name}_${rule.version}_rule"
                val url = rule.url
                // The same mapping object is either passed to the downloader or loaded directly,
                // so both paths share it.
                val rulesResult = UrlMethodMapping(14, rule, engine)
                val f1 = File(TypeCallable.CALLABLE_TASK_FILTER(), localName)

                // Download the rule file when it has a url and is not stored yet
                if (url != null && !f1.exists()) {
                    val downloader = FileDownloader(url, f1, rulesResult)
                    downloader.execute()
                } else {
                    // A rule without a url reaches load even when its local file does not exist.
                    rulesResult.load(f1)
                }
            }
        }
    }

    /**
     * Casts data, model and parent to their concrete types before forwarding, so a mismatch throws
     * ClassCastException.
     */
    override fun f(model: v_2, parent: Any, clickedView: View, position: Int) {
        OfferTaskController.onTaskClick(data as OfferTaskController, model as OfferTaskModel, parent as ComplainHolder, clickedView, position)
    }

    /**
     * The input is ignored.
     */
    override fun transform(input: BuyRespondsStateBinding): Any {
        return data
    }
}
