// Stand-in for Play Billing's internal zzai (not served here): the billing library's shaded immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

/**
 * An immutable list: zzj copies a collection, zzk is the empty list.
 */
public final class zzai<E> extends AbstractList<E> {

    private static final zzai<Object> EMPTY = new zzai<>(new Object[0]);

    private final Object[] elements;

    private zzai(Object[] elements) {
        this.elements = elements;
    }

    public static <E> zzai<E> zzj(Collection<? extends E> collection) {
        return new zzai<>(collection.toArray());
    }

    @SuppressWarnings("unchecked")
    public static <E> zzai<E> zzk() {
        return (zzai<E>) EMPTY;
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) elements[index];
    }

    @Override
    public int size() {
        return elements.length;
    }
}
