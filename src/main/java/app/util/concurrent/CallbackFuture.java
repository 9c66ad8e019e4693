/*
 * Future whose result is supplied from outside by calling complete.
 */
package app.util.concurrent;

import state.ClearErrorState;

import java.util.concurrent.Future;

public interface CallbackFuture extends Future {
    void complete(ParcelNode node, ClearErrorState clearErrorState);
}
