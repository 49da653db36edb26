/*
 * Holds the root dictionary of a PDF page tree and hands it to PageIterator for iteration; a lone
 * Page given as the root is first wrapped in a one-kid node. The static helper finds an
 * inheritable attribute by climbing Parent links through nodes of type Pages.
 */
package unnamed;

import java.util.HashSet;
import java.util.Iterator;

public final class PageTree implements RootProvider, Iterable {
    public final PdfDictionary root;


    public final ExportCallback resolver;


    /**
     * Create a new page tree
     *
     * @param root     the root of the tree
     * @param resolver the resolver
     */
    public PageTree(final PdfDictionary root, final ExportCallback resolver) {
        super();
        new HashSet<>();
        if (root == null)
            throw new IllegalArgumentException("page tree root cannot be null");
        // A root that is not typed Page is stored as given; a null root has already been rejected
        // above.
        if (!PdfName.PAGE.equals(root.getName(PdfName.TYPE))) {
            this.root = root;
        } else {
            // A single page as root is wrapped in a new node holding it as its only kid
            final PdfArray kids = new PdfArray();
            kids.add(root);
            final PdfDictionary newRoot = new PdfDictionary();
            newRoot.put(PdfName.KIDS, kids);
            newRoot.putInt(PdfName.COUNT, 1);
            this.root = newRoot;
        }
        this.resolver = resolver;
    }


    /**
     * Recursive: returns the key's value from startDict, otherwise from the nearest ancestor of
     * type Pages that holds it, otherwise null. startDict itself must not be null.
     */
    public static BinaryValue findInheritable(final PdfName key,
                                              final PdfDictionary startDict) {
        final PdfDictionary dictionary = startDict;
        final BinaryValue value = dictionary.getObject(key);
        if (value != null)
            return value;
        // Yields the DEFAULT name when Parent is absent, which fails the dictionary test below and
        // ends the climb.
        final BinaryValue parent = dictionary.getObjectOrDefault(PdfName.PARENT, PdfName.DEFAULT);

        // Only parents typed Pages are searched; e.g. for Page → Pages → Pages, the key is looked
        // for at each level in that order until it is found.
        if (parent instanceof PdfDictionary && PdfName.PAGES
                .equals(((PdfDictionary) parent)
                        .getObject(PdfName.TYPE))) {

            final PdfDictionary parentDictionary = (PdfDictionary) parent;
            return findInheritable(key, parentDictionary);
        }

        return null;
    }


    @Override
    public final BinaryValue getRoot() {
        return root;
    }


    @Override
    public final Iterator iterator() {
        // Iteration starts at the stored root, which is the wrapper node when a lone page was
        // given.
        return new PageIterator(this, this.root);
    }

}
