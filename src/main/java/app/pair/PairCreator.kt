package app.pair

import M8.V_2
import M8.r0_2

/** Two-argument function that pairs its arguments. */
object PairCreator : l9.N_2<V_2<Any?, Any?>>(2), k9.p_2<Any?, Any?, V_2<Any?, Any?>>{
    /**
     * Forwards p1 then p2 in order, nulls included, without checks.
     */
    override fun c0(p1: Any?, p2: Any?): V_2<Any?, Any?> = r0_2.a(p1, p2)
}
