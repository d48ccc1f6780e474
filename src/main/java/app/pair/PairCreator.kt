package app.pair

import kotlin.Pair
import kotlin.to

/** Two-argument function that pairs its arguments. */
object PairCreator : kotlin.jvm.internal.Lambda<Pair<Any?, Any?>>(2), (Any?, Any?) -> Pair<Any?, Any?>{
    /**
     * Forwards p1 then p2 in order, nulls included, without checks.
     */
    override fun invoke(p1: Any?, p2: Any?): Pair<Any?, Any?> = p1 to p2
}
