/*
 * Orders comparable values descending by swapping operands, and reversed() returns NaturalOrder.
 */
package sorting

import java.util.Comparator

object ReverseOrder: Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = b.compareTo(a)
    override fun reversed(): Comparator<Comparable<Any>> = NaturalOrder
}
