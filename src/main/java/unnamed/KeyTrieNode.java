package unnamed;

import android.util.SparseArray;

public final class KeyTrieNode {

    public final SparseArray children;  // maps code point to child node
    public DG0 value;

    public KeyTrieNode(int childCount) {
        children = new SparseArray<>(childCount);
    }

    /**
     * Adds the nodes for the code points of {@code string} from index {@code parent}
     * to index {@code index} and stores {@code string} in the last one.
     */
    public final void insert(DG0 string, int parent, int index) {
        int codePoint = string.a(parent);
        KeyTrieNode child = (children == null) ? null : (KeyTrieNode) children.get(codePoint);
        if(child == null) {
            child = new KeyTrieNode(1);
            children.put(string.a(parent), child);
        }
        // When index is not greater than parent, the string is stored in this child and the
        // recursion stops.
        if(index > parent) {
            child.insert(string, parent + 1, index);
        }
        else {
            child.value = string;
        }
    }
}
