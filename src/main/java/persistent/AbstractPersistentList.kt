/*
 * Supplies shared behavior for persistent lists by building bulk and lookup operations from a few
 * primitives. indexOf drives membership and single removal, a builder handles bulk appends, and
 * listIterator(index) drives iteration.
 */
package persistent

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

internal abstract class AbstractPersistentList<out E> : PersistentList<E>, AbstractList<E>() {
    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> =
        super<PersistentList>.subList(fromIndex, toIndex)

    override fun addAll(elements: Collection<@UnsafeVariance E>): PersistentList<E> =
        builder().apply {
            addAll(elements)
        }.build()

    override fun contains(element: @UnsafeVariance E): Boolean = indexOf(element) != -1

    override fun containsAll(elements: Collection<@UnsafeVariance E>): Boolean =
        elements.all { contains(it) }

    override fun iterator(): Iterator<E> = listIterator()
    override fun listIterator(): ListIterator<E> = listIterator(0)
    override fun remove(element: @UnsafeVariance E): PersistentList<E> {
        val index = indexOf(element)
        // Only the first matching element is removed, and when none matches the same list is
        // returned unchanged.
        return if (index != -1) this.removeAt(index) else this
    }

    override fun removeAll(elements: Collection<@UnsafeVariance E>): PersistentList<E> =
        this.removeAll { it in elements }
}
