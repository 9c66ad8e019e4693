/*
 * Handles complaint network results for a MyTasksInteractor. As a Consumer it stores each
 * NetworkSuccess body in complainHolder. As a Function it clears that data and turns a not-found
 * error into a ComplainsNotCreatedException result.
 */
package by.dorrinix.sm.core.interactor

import by.dorrinix.core.exception.NotFoundException
import by.dorrinix.sm.core.backend.entity.services.add_complain.ComplainData
import by.dorrinix.sm.core.exception.backend.ComplainsNotCreatedException
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

class ComplainsResultHandler(val owner: MyTasksInteractor) : Consumer<Any>, Function<Any, Any> {
    override fun accept(obj: Any) {
        obj as NetworkResult<*>
        if (obj is NetworkSuccess<*>) {
            owner.authApi.complainHolder.complainData = obj.body as ComplainData
        }
    }

    override fun apply(obj: Any): Any {
        obj as NetworkResult<*>
        // Any other result, whether success or another error, passes through unchanged.
        return if (obj is ErrorResult<*> && obj.error is NotFoundException) {
            owner.authApi.complainHolder.complainData = null
            ErrorResult<ComplainData>(ComplainsNotCreatedException(), ComplainData::class.java)
        } else obj
    }
}
