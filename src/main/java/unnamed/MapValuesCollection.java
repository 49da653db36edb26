/*
 * A live Collection view of a MapBuilder's values. Size, emptiness, membership, iteration, clear
 * and single-value removal all go straight to the backing builder, so the view always shows its
 * current contents. Adding is refused, because a value alone has no key to be stored under.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

public final class MapValuesCollection extends AbstractCollection implements Collection {

    public final MapBuilder backing;

    public MapValuesCollection(MapBuilder backing){
        super();
        Preconditions2.checkNotNull(backing, "backing");
        this.backing = backing;
    }

    @Override
    public final boolean add(Object e){
        throw new UnsupportedOperationException();
    }

    @Override
    public final boolean addAll(Collection elements){
        Preconditions2.checkNotNull(elements, "elements");
        // The null check runs before the refusal, so a null argument fails there and not with
        // UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    @Override
    public final void clear(){
        backing.clear();
    }

    @Override
    public final boolean contains(Object element){
        return backing.containsValue(element);
    }

    @Override
    public final boolean isEmpty(){
        return backing.isEmpty();
    }

    @Override
    public final Iterator iterator(){
        return backing.valuesIterator$kotlin_stdlib();
    }

    @Override
    public final boolean remove(Object element){
        return backing.removeValue$kotlin_stdlib(element);
    }

    @Override
    public final boolean removeAll(Collection elements){
        Preconditions2.checkNotNull(elements, "elements");
        // Checking mutability up front makes a read-only builder fail even when no element matches
        // and the inherited iterator loop would remove nothing.
        backing.checkIsMutable$kotlin_stdlib();
        return super.removeAll(elements);
    }

    @Override
    public final boolean retainAll(Collection elements){
        Preconditions2.checkNotNull(elements, "elements");
        // Same up-front mutability check as removeAll, before AbstractCollection removes
        // non-matching values through this view's iterator.
        backing.checkIsMutable$kotlin_stdlib();
        return super.retainAll(elements);
    }

    @Override
    public final int size(){
        return backing.size();
    }
}
