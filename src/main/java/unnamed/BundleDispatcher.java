/*
 * Serves two roles, chosen by constructor. With a Binding source, invoke adds this offset and
 * these flags into per-key totals of a stats accumulator. With a Session source, accept marshals a
 * sync message into Bundle bytes, sends them through the session's sender, then sends metadata
 * with a computed timestamp. Each method casts source to its own type, so calling one on an
 * instance built for the other throws ClassCastException.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public final class BundleDispatcher implements ObjectCallback, Invoker {
    public final Object source;
    public final long offset;
    public final int flags;

    public BundleDispatcher(Binding binding, int flags, long offset, long unused) {
        this.source = binding;
        this.flags = flags;
        this.offset = offset;
    }

    @Override // unnamed.Invoker
    public void invoke(Object obj) {
        StatsAccumulator2 statsAccumulator2 = (StatsAccumulator2) obj;
        // Throws NullPointerException here if obj is null, before any total is touched.
        statsAccumulator2.getClass();
        Binding binding = (Binding) this.source;
        Scope scope = binding.scope;
        if (scope != null) {
            String key = statsAccumulator2.keyResolver.resolveKey(binding.container, scope);
            HashMap hashMap = statsAccumulator2.offsetTotals;
            Long l = (Long) hashMap.get(key);
            HashMap hashMap2 = statsAccumulator2.flagTotals;
            Long l2 = (Long) hashMap2.get(key);
            // An absent key counts from 0, so offset 5 stores 5 on a new key and 15 on a stored
            // 10; a binding with a null scope adds nothing.
            hashMap.put(key, Long.valueOf((l == null ? 0L : l.longValue()) + this.offset));
            hashMap2.put(key, Long.valueOf((l2 == null ? 0L : l2.longValue()) + this.flags));
        }
    }

    @Override // unnamed.ObjectCallback
    public void accept(final Object obj) {
        SyncMessage syncMessage = (SyncMessage) obj;
        Session session = (Session) this.source;
        AppUtils2.checkStateNotNull(session.current);
        Collection collection = syncMessage.entries;
        long j = syncMessage.duration;
        ParcelableConverter parcelableConverter = new ParcelableConverter(3);
        ArrayList v = new ArrayList(collection.size());
        for (Object obj2 : collection) {
            v.add((Bundle) parcelableConverter.apply(obj2));
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("c", v);
        bundle.putLong("d", j);
        // The Parcel only turns the Bundle into bytes and is recycled once they are read out; that
        // one array fills the session buffer and gives the sent length.
        Parcel obtain = Parcel.obtain();
        obtain.writeBundle(bundle);
        byte[] marshall = obtain.marshall();
        obtain.recycle();
        ByteBuffer2 byteBuffer2 = session.buffer;
        byteBuffer2.getClass();
        byteBuffer2.reset(marshall.length, marshall);
        int length = marshall.length;
        Sender sender = session.sender;
        sender.sendData(byteBuffer2, length, 0);
        // With no start time, the session offset must still be Long.MAX_VALUE and this.offset is
        // sent; otherwise start time plus this.offset while that holds, else start time plus the
        // session offset, e.g. offset 1000 and start 200 give 1200, but a session offset of 50
        // gives 250.
        long j2 = syncMessage.startTime;
        long j3 = this.offset;
        // -9223372036854775807L marks a message without its own start time
        if (j2 == -9223372036854775807L) {
            AppUtils2.checkState(session.current.timeOffset == Long.MAX_VALUE);
        } else {
            long j4 = session.current.timeOffset;
            j3 = j4 == Long.MAX_VALUE ? j3 + j2 : j2 + j4;
        }
        // Bit 1 is always set on top of the stored flags.
        sender.sendMetadata(j3, this.flags | 1, marshall.length, 0, null);
    }

    public BundleDispatcher(Session session, long offset, int flags) {
        this.source = session;
        this.offset = offset;
        this.flags = flags;
    }
}
