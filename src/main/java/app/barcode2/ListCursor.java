/*
 * Walks an ImmutableList forward and backward from a start position and allows no changes. next
 * and previous each move one step and return the element they cross. nextIndex and previousIndex
 * report the positions on either side of the cursor.
 */
package app.barcode2;

import com.google.common.collect.ImmutableList;

import app.util.Preconditions;

import com.google.common.collect.UnmodifiableListIterator;

import java.util.NoSuchElementException;

/**
 * Two-way cursor over an ImmutableList. cursor sits between elements and ranges from 0 to size.
 */
public final class ListCursor extends UnmodifiableListIterator {
    public int cursor;
    /**
     * size is read once in the constructor; the list is immutable, so it cannot change under the
     * cursor.
     */
    public final int size;
    public final ImmutableList list;

    public ListCursor(ImmutableList list, int index) {
        int size = list.size();
        // index may equal size, which starts the cursor after the last element; for a list of 3,
        // index 3 makes hasNext false, and previous returns the element at 2.
        if (index >= 0 && index <= size) {
            this.size = size;
            this.cursor = index;
            this.list = list;
            return;
        } else {
            throw new IndexOutOfBoundsException(Preconditions.badPositionIndex(index, size, "index"));
        }
    }

    @Override
    public final boolean hasNext() {
        return this.cursor < size;
    }

    @Override
    public final boolean hasPrevious() {
        return this.cursor > 0;
    }

    @Override
    public final Object next() {
        if (hasNext()) {
            int i = this.cursor;
            this.cursor = i + 1;
            return this.list.get(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int nextIndex() {
        return this.cursor;
    }

    @Override
    public final Object previous() {
        if (hasPrevious()) {
            // The cursor moves before the read, so next followed by previous returns the same
            // element twice.
            int i = this.cursor - 1;
            this.cursor = i;
            return this.list.get(i);
        }
        throw new NoSuchElementException();
    }

    @Override
    public final int previousIndex() {
        // Returns -1 when the cursor is at 0, as the ListIterator contract expects at the start.
        return this.cursor - 1;
    }
}
