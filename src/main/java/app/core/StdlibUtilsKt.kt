package app.core

import java.io.PrintWriter
import java.io.StringWriter

/**
 * Flush before reading so the returned text holds the whole trace.
 */
public fun stackTraceToString(e: Throwable): String {
    val sw = StringWriter()
    val pw = PrintWriter(sw)
    e.printStackTrace(pw)
    pw.flush()
    return sw.toString()
}

/**
 * Returns an immutable map holding only the first entry of [map].
 */
internal fun <K, V> singletonMapOf(map: Map<K, V>): Map<K, V> {
    // [map] must not be empty, or next() throws NoSuchElementException. Which entry counts as
    // first follows the map's iteration order.
    val single = map.entries.iterator().next()
    return java.util.Collections.singletonMap(single.key, single.value)
}

/**
 * Returns the range from [start] up to, but not including, [endExclusive].
 */
fun exclusiveRange(start: Int, endExclusive: Int): IntRange {
    // nothing lies below Int.MIN_VALUE, so the range is empty
    if (endExclusive <= Int.MIN_VALUE) return IntRange.EMPTY
    // The guard above keeps this from underflowing. For example, exclusiveRange(2, 5) gives 2..4.
    return IntRange(start, endExclusive - 1)
}

// Grows a requested element count to a hash collection capacity for a 0.75 load factor.
fun nextCapacity(capacity: Int): Int {
    var newCapacity: Int = capacity
    if (newCapacity >= 0) {
        // Below 3 the count only grows by one: 0 gives 1, 2 gives 3. Negative counts are returned
        // unchanged.
        if (newCapacity < 3) {
            ++newCapacity
        } else if (newCapacity < 1073741824) {
            // For example, 12 gives 12 / 0.75 + 1 = 17.
            newCapacity = (newCapacity / 0.75F + 1.0F).toInt()
        } else {
            newCapacity = Int.MAX_VALUE
        }
    }
    return newCapacity
}

fun floorMod(x: Int, y: Int): Int {
    val r = x % y
    // a remainder whose sign differs from y's moves by y, so the result takes y's sign
    return if (r != 0 && (r xor y) < 0) r + y else r
}
