/*
 * Holds a PDF document's object index, trailer and the object streams it opens, and writes the
 * whole file through a BinaryWriter. writeTo emits the header, the root and info dictionaries,
 * every queued object, the encryption dictionary, then either a classic xref table or a
 * cross-reference stream, and finally the startxref footer. getOrCreateEntry fills objectIndex,
 * and newObjectStream registers each stream it makes. close releases those streams and the source,
 * threading any failure through closeAndCollect and rethrowing the result after it marks the
 * writer closed.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

public final class XrefStreamWriter extends BinaryValue implements Closeable {
    public final PdfSource source;
    /**
     * Maps a SortKey to its IndirectObject; filled by getOrCreateEntry, and any PdfObjectStream
     * values are closed by close.
     */
    public final HashMap objectIndex = new HashMap();
    public final HashMap objectMap = new HashMap();
    public PdfDictionary trailer;
    /**
     * Goes into the header line, so the default prints as %PDF-1.4.
     */
    public float pdfVersion = 1.4f;
    public long maxOffset;
    /**
     * Written into the trailer as PREV when a classic section follows the xref stream.
     */
    public long xrefOffset;
    /**
     * True selects the cross-reference stream path in writeTo; false writes a classic table and
     * trailer.
     */
    public boolean useObjectStreams;
    public final ArrayList objectStreams = new ArrayList();

    public XrefStreamWriter(PdfSource source) {
        this.source = source;
    }

    @Override
    public final void close() {
        // Makes a second close a no-op; finalize also checks closed.
        if (closed) return;

        // Each close result is passed into the next closeAndCollect call and the loops keep going,
        // so one failing stream does not stop the rest from being closed; the values are iterated
        // from a copy of the map.
        IOException exception = null;
        // close the streams held by indexed objects
        for(IndirectObject io : new ArrayList<IndirectObject>(objectIndex.values()))
            if(io.baseObject instanceof PdfObjectStream)
                exception = ExceptionUtils2.closeAndCollect(((PdfObjectStream) io.baseObject), exception);

        // close object streams that were created
        for(PdfObjectStream os : (ArrayList<PdfObjectStream>) objectStreams)
            exception = ExceptionUtils2.closeAndCollect(os, exception);

        // close the input stream
        if (source != null) {
            exception = ExceptionUtils2.closeAndCollect(source, exception);
        }

        // mark the file closed
        closed = true;

        // closed is set before the rethrow, so a failed close is not attempted again; sneakyThrow
        // lets a checked IOException leave a method that declares none.
        if (exception != null)
            throw sneakyThrow(exception);
    }


    @Override
    public final Object writeTo(BinaryWriter writer) throws IOException {

        // pdfVersion 1.4f becomes the header %PDF-1.4.
        String versionString = "%PDF-"+ pdfVersion;
        writer.out.write(versionString.getBytes(PdfCharsets.CHARSET));
        writer.out.newline();

        // Second header line, made from the two BINARY_COMMENT constants.
        writer.out.write(BinaryWriter.BINARY_COMMENT_1);
        writer.out.write(BinaryWriter.BINARY_COMMENT_2);
        writer.out.newline();

        // trailer has to be set before writeTo, since it is dereferenced here without a check.
        PdfDictionary xrefStream = trailer;

        PdfDictionary root = xrefStream.get(PdfName.ROOT);
        PdfDictionary info = xrefStream.get(PdfName.INFO);
        PdfDictionary encrypt = xrefStream.get(PdfName.ENCRYPT);
        // Root and info go first, and the loop below then drains pendingObjects, removing each
        // object from pendingSet as it is taken so the two stay in step.
        if (root != null) writer.writeDictionary(root);
        if (info != null) writer.writeDictionary(info);

        while (writer.pendingObjects.size()>0) {
            BinaryValue ib = (BinaryValue) writer.pendingObjects.removeFirst();
            writer.pendingSet.remove(ib);
            writer.writeObject(ib);
        }
        // The encryption dictionary follows everything queued so far, and the queue is drained
        // again for whatever was queued after it.
        if (encrypt != null) writer.writeDictionary(encrypt);
        while (writer.pendingObjects.size()>0) {
            BinaryValue ib = (BinaryValue) writer.pendingObjects.removeFirst();
            writer.pendingSet.remove(ib);
            writer.writeObject(ib);
        }

        // -1 stands for a missing trailer; this value later decides whether a classic section is
        // also written after the stream.
        long xrefStmOffset = this.trailer!=null?this.trailer.getLong(PdfName.XREF_STM):-1;
        // The entries collected in writer.entries become rows of a binary xref stream instead of a
        // text table.
        if (!useObjectStreams) {
            //old style xref table
            writer.writeXref();
            writer.writeTrailer(this);
        } else {
            //new style xref stream
            PdfObjectStream xref = newObjectStream();

            // Sorted by object number, so the rows come out in ascending order, matching the INDEX
            // runs built below.
            TreeMap xrefMap = new TreeMap();
            TreeSet xrefTimes = new TreeSet();
            for (ValueRange or : (ArrayList<ValueRange>) writer.entries) {
                xrefTimes.add(or.range.timestamp);
                // Immutable entries become compressed rows that name an object stream, and others
                // become uncompressed rows with a byte offset; both are keyed by range.timestamp.
                if (or.immutable) {
                    CompressedObjectRef coref = new CompressedObjectRef();
                    coref.index = or.range.index;
                    coref.objectStreamNumber = or.range.timestamp;
                    xrefMap.put(coref.objectStreamNumber, coref);
                }
                else {
                    UncompressedObjectRef uoref = new UncompressedObjectRef();
                    uoref.generation = or.range.index;
                    uoref.offset = or.start;
                    xrefMap.put(or.range.timestamp, uoref);
                }
            }

            PdfDictionary trailer = this.trailer;
            // With PREV removed first, the new stream dictionary gets no PREV from the old
            // trailer; only INFO, ROOT, ENCRYPT and ID are copied.
            trailer.remove(PdfName.PREV);
            //copy data from original trailer/xrefstream dict
            for(Map.Entry i : (Set<Map.Entry>) trailer.map.entrySet()) {
                PdfName name = (PdfName) i.getKey();
                if(PdfName.INFO.equals(name) || PdfName.ROOT.equals(name) || PdfName.ENCRYPT.equals(name) || PdfName.ID.equals(name)
                        || PdfName.PREV.equals(name))
                    xref.put(name, (BinaryValue) i.getValue());
            }


            // SIZE is the writer's object count plus 2, so 10 objects give 12.
            long size = writer.objectCount+2;

            // Taken before writeObject, so this is where the stream object starts, and the footer
            // prints it.
            writer.xrefOffset = writer.out.offset;
            xref.put(PdfName.TYPE, PdfName.XREF);

            if (size==-1) throw new IllegalArgumentException("size is not set in xrefstream");
            xref.put(PdfName.SIZE, PdfNumber.of(size));

            // pairs of first object number and run length
            LinkedList index = new LinkedList();
            {
                Long id = null, len = null;
                TreeSet xrefTimes2 = new TreeSet();
                // Object 0 is always included, matching the free row written first; numbers
                // {3,4,5,9} plus 0 give INDEX [0 1 3 3 9 1].
                xrefTimes2.add(0L);
                xrefTimes2.addAll(xrefTimes);

                for (Long i : (TreeSet<Long>) xrefTimes2) {
                    if (id == null) {
                        len = 1L;
                        id = i;
                        continue;
                    }
                    if (id + len == i) {
                        len++;
                        continue;
                    }
                    if (id+len < i) {
                        index.add(id);
                        index.add(len);
                        len = 1L;
                        id = i;
                        continue;
                    }
                }
                // The run still open when the loop ends is added here, so a document with only
                // object 0 gets INDEX [0 1].
                index.add(id);
                index.add(len);
            }

            PdfArray jsonIndex = new PdfArray();
            for (Object id : index) jsonIndex.add(PdfNumber.of((Long) id));
            xref.put(PdfName.INDEX, jsonIndex);

            // These are the largest values of the three row fields: type, offset or stream number,
            // and generation or index. The type maximum is 2 if any compressed entry exists,
            // otherwise 1. The generation maximum starts at 0xFFFF for the entry of object 0.
            long[] maxValues = new long[3];
            maxValues[2] = 0xFFFF;
            for (Object ob : xrefMap.values()) {
                if (ob instanceof CompressedObjectRef) {
                    CompressedObjectRef coref = (CompressedObjectRef) ob;
                    maxValues[0] = Math.max(maxValues[0], 2);
                    maxValues[1] = Math.max(maxValues[1], coref.objectStreamNumber);
                    maxValues[2] = Math.max(maxValues[2], coref.index);
                } else if (ob instanceof UncompressedObjectRef) {
                    UncompressedObjectRef uoref = (UncompressedObjectRef) ob;
                    maxValues[0] = Math.max(maxValues[0], 1);
                    maxValues[1] = Math.max(maxValues[1], uoref.offset);
                    maxValues[2] = Math.max(maxValues[2], uoref.generation);
                } else throw new RuntimeException("unexpected reference type");
            }

            // number of bytes needed for each field
            int[] maxBytes = new int[3];
            // Counts bytes by shifting right 8 until zero, which consumes maxValues: offset 70000
            // needs 3 bytes, 0xFFFF needs 2, a type maximum of 1 or 2 needs 1, and a maximum of 0
            // gives width 0.
            for (int i=0; i<3; i++) {
                while(maxValues[i] > 0) {
                    maxBytes[i]++;
                    maxValues[i] >>= 8;
                }
            }

            // W lists the three widths, for example [1 3 2].
            PdfArray w = new PdfArray();
            for (int i=0; i<3; i++) w.add(PdfNumber.of(maxBytes[i]));
            xref.put(PdfName.W, w);

            {
                PdfOutputStream os = xref.createStream(PdfName.FILTER);
                // entry for object 0
                DebugLog.writeField(os, 0L, maxBytes[0]);
                DebugLog.writeField(os, 0L, maxBytes[1]);
                // Type 0 with generation 0xFFFF, as PDF requires for the head of the free list.
                DebugLog.writeField(os, 0xFFFF, maxBytes[2]);

                // Rows follow xrefMap's ascending keys, the same numbers that INDEX describes.
                for (Object ob : xrefMap.values()) {
                    if (ob instanceof CompressedObjectRef) {
                        CompressedObjectRef coref = (CompressedObjectRef) ob;
                        DebugLog.writeField(os, 2L, maxBytes[0]);
                        DebugLog.writeField(os, coref.objectStreamNumber, maxBytes[1]);
                        DebugLog.writeField(os, coref.index, maxBytes[2]);
                    } else if (ob instanceof UncompressedObjectRef) {
                        UncompressedObjectRef uoref = (UncompressedObjectRef) ob;
                        DebugLog.writeField(os, 1L, maxBytes[0]);
                        DebugLog.writeField(os, uoref.offset, maxBytes[1]);
                        DebugLog.writeField(os, uoref.generation, maxBytes[2]);
                    } else throw new RuntimeException("unexpected reference type");
                }
                // Flushed and closed before writeObject so the stream data is complete when
                // written.
                os.flush();
                os.close();

                // every entry except these is flagged as modified
                for (PdfName name : (Set<PdfName>) xref.map.keySet())
                    if ( ! (PdfName.ROOT.equals(name) || PdfName.INFO.equals(name) ||
                            PdfName.PREV.equals(name) || PdfName.ENCRYPT.equals(name)) )
                        xref.getEntry(name).modified = true;

            }

            writer.writeObject(xref);

            // Inside this branch useObjectStreams is true, so this runs only when xrefStmOffset is
            // not -1; a classic table and trailer then follow the stream, with PREV set to
            // xrefOffset and XREF_STM replaced by the new stream's offset.
            if (!useObjectStreams || xrefStmOffset != -1) {
                // link the trailer to the previous xref section
                this.trailer.put(PdfName.PREV, PdfNumber.of(xrefOffset));
                if (xrefStmOffset != -1) {
                    this.trailer.remove(PdfName.XREF_STM);
                    this.trailer.put(PdfName.XREF_STM, PdfNumber.of(writer.xrefOffset));
                }
                writer.writeXref();
                writer.writeTrailer(this);
            }
        }

        // Footer: startxref, the value of writer.xrefOffset at this point, and the EOF marker,
        // each followed by a newline.
        writer.out.write(BinaryWriter.STARTXREF);
        writer.out.newline();
        writer.out.write(String.valueOf(writer.xrefOffset).getBytes(PdfCharsets.CHARSET));
        writer.out.newline();
        writer.out.write(BinaryWriter.EOF_MARKER);
        writer.out.newline();

        // Always returns null.
        return null;
    }

    @Override
    public final void finalize() {
        // Closes on collection if close was never called; the JVM ignores any exception thrown
        // from finalize.
        if (!closed) close();
    }

    // helper methods

    /**
     * Create a new object stream that is closed together with this document.
     * @return A new object stream
     */
    public final PdfObjectStream newObjectStream() {
        // Adding the stream to objectStreams is what lets close release it later.
        PdfObjectStream objectStream = new PdfObjectStream(source);
        objectStreams.add(objectStream);
        return objectStream;
    }

    /**
     * Get or create an internal entry in the master indexes.
     * @param index Index of the object to get or create
     */
    public final IndirectObject getOrCreateEntry(SortKey index) {
        // A null index never touches the map, so each call with null returns a fresh entry that is
        // not registered.
        IndirectObject entry = index!=null?(IndirectObject) this.objectIndex.get(index):null;

        if (entry == null) {
            entry = new IndirectObject( null);
            if (index!=null) {
                // The entry takes its object number from timestamp and its generation from index,
                // and is cached so the same key later returns the same object.
                entry.objectNumber = index.timestamp;
                entry.generation = index.index;
                this.objectIndex.put(index, entry);
            }
        }

        return entry;
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked exception escape without a throws clause; the
        // method never returns normally.
        throw (T) thrown;
    }

    /**
     * Set only by close.
     */
    public boolean closed = false;
}
