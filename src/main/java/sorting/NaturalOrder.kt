/*
 * Orders comparable values ascending, and reversed() returns the shared ReverseOrder object.
 */
package sorting

import java.util.Comparator

object NaturalOrder: Comparator<Comparable<Any>> {
    override fun compare(a: Comparable<Any>, b: Comparable<Any>): Int = a.compareTo(b)
    override fun reversed(): Comparator<Comparable<Any>> = ReverseOrder
}
