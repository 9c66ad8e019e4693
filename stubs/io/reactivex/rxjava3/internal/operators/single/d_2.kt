// Stand-in: an RxJava 3 Single operator's parent observer under the minified name
// io.reactivex.rxjava3.internal.operators.single.d_2: it holds the upstream's Disposable (an AtomicReference, as
// RxJava's operators do), which its inner observer sets once (MultiTypeHolder kind 26).
package io.reactivex.rxjava3.internal.operators.single

import io.reactivex.rxjava3.disposables.Disposable
import java.util.concurrent.atomic.AtomicReference

open class d_2 : AtomicReference<Disposable>()
