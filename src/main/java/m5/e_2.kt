/*
 * Static a() builds d_2(false). Field a holds u("NO_OWNER").
 */
@file:JvmName("e_2")

package m5

import app.fold.u

public fun a(): d_2 = d_2(false)

@JvmField
public val a: u = u("NO_OWNER")
