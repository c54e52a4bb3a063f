/*
 * Callable-reference object for createSegment. h converts a numeric id and an optional previous
 * l_2 into a new l_2 that starts at 0. x is the single shared instance, declared with arity 2 and
 * owner k_2.
 */
package m5

import R4.p_2

class i_2(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    S4.j_2(arity, owner, name, signature, flags), p_2 {

    override fun h(id: Any?, prev: Any?): Any? {
        // Any id that is not a Number makes this cast throw ClassCastException.
        val longId = (id as Number).toLong()
        val segment = prev as l_2?
        // reading the field initializes k_2 before the segment is created
        k_2.a
        return l_2(longId, segment, 0)
    }

    companion object {
        @JvmField
        val x = i_2(
            2, k_2::class.java, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1
        )
    }
}
