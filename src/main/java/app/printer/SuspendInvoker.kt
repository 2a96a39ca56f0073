package app.printer

import K3.o_2

/**
 * Returns whatever source.r() yields, as Any?.
 */
internal suspend fun suspendInvoker(source: o_2): Any? = source.r()
