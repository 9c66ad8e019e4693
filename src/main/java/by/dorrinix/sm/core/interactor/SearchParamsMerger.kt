/*
 * Combines two incoming lists with the search parameter map into a filter object, with kind
 * choosing the result. For kind 0, "sections" are matched against the second list and "regions"
 * against the first, giving an ExecutorFilter. Any other kind does the same, also matches "status"
 * against every TaskStatus value and resolves "order", giving a DefaultCallback. Each match goes
 * through SearchResultsInteractor.filterMatching with a ServiceFactory built from its own number.
 */
package by.dorrinix.sm.core.interactor

import by.dorrinix.payment.feature.payment_timeout.ServiceFactory
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import app.filter2.ExecutorFilter
import io.reactivex.rxjava3.functions.BiFunction
import sorting.SectionKind
import taskfilter.DefaultCallback

class SearchParamsMerger(
    val params: Map<String, Any?>,
    val helper: SearchResultsInteractor,
    val kind: Int
) : BiFunction<Any?, Any?, Any?> {

  override fun apply(value: Any?, value2: Any?): Any? {
      return when (kind) {
          0 -> {
              val list = value as List<*>
              val list2 = value2 as List<*>
              // A key that is absent or whose value is not a List gives a new empty list instead
              // of an error.
              val intersect1 = if (params!!.containsKey("sections") && params["sections"] is List<*>) {
                  // Sections are matched against value2 and regions against value, so the caller's
                  // argument order decides which list each filter sees.
                  SearchResultsInteractor.filterMatching(helper, params["sections"] as List<*>, list2, ServiceFactory(2))
              } else {
                  ArrayList()
              }
              val intersect2 = if (params.containsKey("regions") && params["regions"] is List<*>) {
                  SearchResultsInteractor.filterMatching(helper, params["regions"] as List<*>, list, ServiceFactory(3))
              } else {
                  ArrayList()
              }
              ExecutorFilter(intersect1, intersect2)
          }
          else -> {
              val list3 = value as List<*>
              val list4 = value2 as List<*>
              val intersect3 = if (params!!.containsKey("sections") && params["sections"] is List<*>) {
                  SearchResultsInteractor.filterMatching(helper, params["sections"] as List<*>, list4, ServiceFactory(4))
              } else {
                  ArrayList()
              }
              val intersect4 = if (params.containsKey("regions") && params["regions"] is List<*>) {
                  SearchResultsInteractor.filterMatching(helper, params["regions"] as List<*>, list3, ServiceFactory(5))
              } else {
                  ArrayList()
              }
              val intersect5 = if (params.containsKey("status") && params["status"] is List<*>) {
                  // Status values are matched against all TaskStatus entries rather than an
                  // incoming list, so kind 1 builds three filters from two inputs.
                  SearchResultsInteractor.filterMatching(helper, params["status"] as List<*>, TaskStatus.entries, ServiceFactory(6))
              } else {
                  ArrayList()
              }
              // An order value that is not a String, such as a list, also gets
              // DefaultCallback.defaultOrder, the same as a missing key.
              val order = if (params.containsKey("order") && params["order"] is String) {
                  val key = params["order"] as String
                  // Unknown keys fall back to the default order
                  SectionKind.all.firstOrNull { it.key == key } ?: DefaultCallback.defaultOrder
              } else {
                  DefaultCallback.defaultOrder
              }
              DefaultCallback(intersect3, intersect4, intersect5, order)
          }
      }
  }
}
