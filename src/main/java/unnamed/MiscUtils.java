/*
 * A collection of independent static helpers. They cover colour strings and hex text, closing and
 * copying streams, list and hash helpers, XML parser checks, RecyclerView centering and scrolling,
 * Android context checks, Java-to-Kotlin type name lookup, coroutine-context merging and walking a
 * linked chain of segments. There is little shared state. setSuppressLayoutCompat reads and clears
 * the canUseFastPath flag, and findSegment compares the next link against CLOSED_SENTINEL.
 * isContextValid is the common guard for postScrollTo, isLandscape and isTablet, so an invalid
 * context makes each of them do nothing or return false.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class MiscUtils implements SharedUtility {
    /**
     * Marker stored in a segment's next link to show the chain is closed; findSegment compares
     * against it by identity and returns it as is.
     */
    public static final LogSink CLOSED_SENTINEL = new LogSink("CLOSED");
    /**
     * Uppercase digit table indexed by a 4-bit nibble value (0 to 15); writeHexByte writes entries
     * from it as raw bytes.
     */
    public static final byte[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
    public static final byte[] NUL_TERMINATED_1 = {(byte) '0', (byte) '1', (byte) '5', 0};
    public static final byte[] NUL_TERMINATED_2 = {(byte) '0', (byte) '1', (byte) '0', 0};
    public static final byte[] NUL_TERMINATED_3 = {(byte) '0', (byte) '0', (byte) '9', 0};
    public static final byte[] NUL_TERMINATED_4 = {(byte) '0', (byte) '0', (byte) '5', 0};
    public static final byte[] NUL_TERMINATED_5 = {(byte) '0', (byte) '0', (byte) '1', 0};
    public static final byte[] NUL_TERMINATED_6 = {(byte) '0', (byte) '0', (byte) '1', 0};
    public static final byte[] NUL_TERMINATED_7 = {(byte) '0', (byte) '0', (byte) '2', 0};

    /**
     * Only forwards to DrawableTints; any per-version handling lives there, not here.
     */
    public static void setDrawableTintList(Drawable drawable, ColorStateList tint) {
        DrawableTints.setTintList(drawable, tint);
    }

    public static void setDrawableTintMode(Drawable drawable, PorterDuff.Mode tintMode) {
        DrawableTints.setTintMode(drawable, tintMode);
    }

    // Maps a Java class name to the simple name of the matching Kotlin type, or null.
    public static String toKotlinSimpleName(String str) {
        // The switch dispatches on String.hashCode() as a fast first filter, then each case
        // confirms with equals(), because different strings can share a hash. A name that misses
        // either test falls through to null, and a null argument throws NullPointerException at
        // the hashCode() call.
        switch (str.hashCode()) {
            case -2061550653:
                return str.equals("kotlin.jvm.internal.DoubleCompanionObject") ? "Companion" : null;
            case -2056817302:
                return str.equals("java.lang.Integer") ? "Int" : null;
            case -2034166429:
                return str.equals("java.lang.Cloneable") ? "Cloneable" : null;
            case -1979556166:
                return str.equals("java.lang.annotation.Annotation") ? "Annotation" : null;
            case -1571515090:
                return str.equals("java.lang.Comparable") ? "Comparable" : null;
            case -1383349348:
                return str.equals("java.util.Map") ? "Map" : null;
            case -1383343454:
                return str.equals("java.util.Set") ? "Set" : null;
            case -1325958191:
                return str.equals("double") ? "Double" : null;
            case -1182275604:
                return str.equals("kotlin.jvm.internal.ByteCompanionObject") ? "Companion" : null;
            case -1062240117:
                return str.equals("java.lang.CharSequence") ? "CharSequence" : null;
            case -688322466:
                return str.equals("java.util.Collection") ? "Collection" : null;
            case -527879800:
                return str.equals("java.lang.Float") ? "Float" : null;
            case -515992664:
                return str.equals("java.lang.Short") ? "Short" : null;
            case -246476834:
                return str.equals("kotlin.jvm.internal.CharCompanionObject") ? "Companion" : null;
            case -207262728:
                return str.equals("kotlin.jvm.internal.LongCompanionObject") ? "Companion" : null;
            case -165139126:
                return str.equals("java.util.Map$Entry") ? "Entry" : null;
            case 104431:
                return str.equals("int") ? "Int" : null;
            case 3039496:
                return str.equals("byte") ? "Byte" : null;
            case 3052374:
                return str.equals("char") ? "Char" : null;
            case 3327612:
                return str.equals("long") ? "Long" : null;
            case 64711720:
                return str.equals("boolean") ? "Boolean" : null;
            case 65821278:
                return str.equals("java.util.List") ? "List" : null;
            case 77230534:
                return str.equals("kotlin.jvm.internal.ShortCompanionObject") ? "Companion" : null;
            case 97526364:
                return str.equals("float") ? "Float" : null;
            case 109413500:
                return str.equals("short") ? "Short" : null;
            case 155276373:
                return str.equals("java.lang.Character") ? "Char" : null;
            case 226173651:
                return str.equals("kotlin.jvm.internal.EnumCompanionObject") ? "Companion" : null;
            case 344809556:
                return str.equals("java.lang.Boolean") ? "Boolean" : null;
            case 398507100:
                return str.equals("java.lang.Byte") ? "Byte" : null;
            case 398585941:
                return str.equals("java.lang.Enum") ? "Enum" : null;
            case 398795216:
                return str.equals("java.lang.Long") ? "Long" : null;
            case 482629606:
                return str.equals("kotlin.jvm.internal.FloatCompanionObject") ? "Companion" : null;
            case 499831342:
                return str.equals("java.util.Iterator") ? "Iterator" : null;
            case 577341676:
                return str.equals("java.util.ListIterator") ? "ListIterator" : null;
            case 599019395:
                return str.equals("kotlin.jvm.internal.StringCompanionObject") ? "Companion" : null;
            case 761287205:
                return str.equals("java.lang.Double") ? "Double" : null;
            case 1052881309:
                return str.equals("java.lang.Number") ? "Number" : null;
            case 1063877011:
                return str.equals("java.lang.Object") ? "Any" : null;
            case 1195259493:
                return str.equals("java.lang.String") ? "String" : null;
            case 1275614662:
                return str.equals("java.lang.Iterable") ? "Iterable" : null;
            case 1383693018:
                return str.equals("kotlin.jvm.internal.BooleanCompanionObject") ? "Companion" : null;
            case 1630335596:
                return str.equals("java.lang.Throwable") ? "Throwable" : null;
            case 1877171123:
                return str.equals("kotlin.jvm.internal.IntCompanionObject") ? "Companion" : null;
            case -1811142716:
                return str.equals("hh") ? "Function10" : null;
            case -1811142715:
                return str.equals("hh") ? "Function11" : null;
            case -1811142714:
                return str.equals("dA") ? "Function12" : null;
            case -1811142713:
                return str.equals("hh") ? "Function13" : null;
            case -1811142712:
                return str.equals("hh") ? "Function14" : null;
            case -1811142711:
                return str.equals("hh") ? "Function15" : null;
            case -1811142710:
                return str.equals("hh") ? "Function16" : null;
            case -1811142709:
                return str.equals("hh") ? "Function17" : null;
            case -1811142708:
                return str.equals("hh") ? "Function18" : null;
            case -1811142707:
                return str.equals("hh") ? "Function19" : null;
            case -1811142685:
                return str.equals("hh") ? "Function20" : null;
            case -1811142684:
                return str.equals("hh") ? "Function21" : null;
            case -1811142683:
                return str.equals("fA") ? "Function22" : null;
            case 80123371:
                return str.equals("bA") ? "Function0" : null;
            case 80123372:
                return str.equals("cA") ? "Function1" : null;
            case 80123373:
                return str.equals("gA") ? "Function2" : null;
            case 80123374:
                return str.equals("hA") ? "Function3" : null;
            case 80123375:
                return str.equals("iA") ? "Function4" : null;
            case 80123376:
                return str.equals("hh") ? "Function5" : null;
            case 80123377:
                return str.equals("jA") ? "Function6" : null;
            case 80123378:
                return str.equals("hh") ? "Function7" : null;
            case 80123379:
                return str.equals("hh") ? "Function8" : null;
            case 80123380:
                return str.equals("hh") ? "Function9" : null;
            default:
                return null;
        }
    }

    /**
     * When SDK_INT is below 29, the call is only attempted while canUseFastPath is still true.
     * After the first NoSuchMethodError clears the flag, later calls on those versions return
     * without doing anything.
     */
    public static void setSuppressLayoutCompat(
            final ViewGroup viewGroup,
            final boolean suppress
            ) {
        // From API 29 onward the call goes straight through with no catch, so the flag is neither
        // read nor changed.
        if (Build.VERSION.SDK_INT >= 29) {
            SuppressLayoutApi.suppressLayout(viewGroup, suppress);
        } else if (canUseFastPath) {
            try {
                SuppressLayoutApi.suppressLayout(viewGroup, suppress);
            } catch (NoSuchMethodError e) {
                // Remembers the failure for the whole process so the missing method is not looked
                // up and caught again on every call.
                canUseFastPath = false;
            }
        }
    }

    /**
     * Shared, mutable process-wide flag; only setSuppressLayoutCompat sets it to false, and
     * nothing shown resets it to true.
     */
    public static boolean canUseFastPath = true;
    /**
     * Builds a CSS-style rgba string; alpha is scaled from 0..255 to 0..1 with three decimals. For
     * example, 0x80FF0000 gives alpha 128/255 = 0.502, so the result is "rgba(255,0,0,0.502)".
     * Locale.US keeps the decimal separator a period whatever the device locale is.
     */
    public static String colorToRgbaString(int color) {
        return String.format(
                Locale.US,
                "rgba(%d,%d,%d,%.3f)",
                Color.red(color),
                Color.green(color),
                Color.blue(color),
                (Color.alpha(color) / ((double) 255))
        );
    }

    /**
     * The cast means any CancelableJob that is not a CancelableJobImpl fails with
     * ClassCastException; null is passed as the cancel cause.
     */
    public static void disposeQuietly(CancelableJob job) {
        ((CancelableJobImpl) job).cancel(null);
    }

    /**
     * Removes only one layer: if the inner drawable is itself a WrappingDrawable, it is returned
     * still wrapped. Any other drawable, and null, is returned unchanged.
     */
    public static Drawable unwrapDrawable(Drawable drawable) {
        if (drawable instanceof WrappingDrawable) {
            return ((WrappingDrawable) drawable).getWrappedDrawable();
        }
        return drawable;
    }

    /**
     * Looks for the nearest DebugProbe among the caller frames of completion and stores context
     * and value on it. It returns null when completion is not a StackFrameContinuation, or when
     * the context has no entry under ContinuationInterceptorKey.KEY.
     */
    public static final DebugProbe updateProbeContext(CoroutineContinuation completion, ContinuationHandle context, Object value) {
        if (!(completion instanceof StackFrameContinuation)) return null;
        if (context.get(ContinuationInterceptorKey.KEY) == null) return null;
        DebugProbe result = null;
        StackFrameContinuation current = (StackFrameContinuation) completion;
        // The walk stops without a result at a DispatchedFrame or at the end of the chain. The
        // starting frame is checked only as a DispatchedFrame, never as a DebugProbe, because the
        // first probe test runs after moving to the caller.
        while (!(current instanceof DispatchedFrame)) {
            current = current.getCallerFrame();
            if (current == null) break;
            if (current instanceof DebugProbe) {
                result = (DebugProbe) current;
                break;
            }
        }
        // Context and value are saved only on the probe that was found, so a null result means
        // nothing was recorded.
        if (result != null) {
            result.saveContext(context, value);
        }
        return result;
    }

    /**
     * Null or empty input becomes white. Shorter input is left-padded with 'f' to six digits and a
     * leading '#' is ensured. For example, "abc" becomes "fffabc" and then "#fffabc". Longer input
     * is not cut, so "#12345678" comes back unchanged.
     */
    public static String normalizeRgbHex(String s) {
        if(s == null || s.isEmpty()) {
            s = "#ffffff";
        }
        // Only one leading '#' is stripped before the length is measured, so the '#' does not
        // count toward the six digits.
        if(s.startsWith("#")) {
            s = s.substring(1);
        }

        if(s.length() < 6) {
            StringBuilder r = new StringBuilder(s);
            while(r.length() < 6) {
                r.insert(0, "f");
            }
            s = r.toString();
        }

        if(!s.startsWith("#")) {
            s = "#" + s;
        }

        return s;
    }

    /**
     * Same steps as normalizeRgbHex but with eight digits, so a missing alpha pair is filled with
     * 'f'. For example, "123456" becomes "ff123456" and then "#ff123456". Null or empty input
     * becomes opaque white.
     */
    public static String normalizeArgbHex(String s) {
        if(s == null || s.isEmpty()) {
            s = "#ffffffff";
        }
        if(s.startsWith("#")) {
            s = s.substring(1);
        }

        if(s.length() < 8) {
            StringBuilder r = new StringBuilder(s);
            while(r.length() < 8) {
                r.insert(0, "f");
            }
            s = r.toString();
        }

        if(!s.startsWith("#")) {
            s = "#" + s;
        }

        return s;
    }

    /**
     * Keeps only the last six characters, so an ARGB string such as "ff112233" becomes "112233"
     * with its alpha dropped. Null becomes the empty string, and strings of six characters or
     * fewer are returned unchanged. A leading '#' is not treated specially; it is counted and cut
     * like any other character.
     */
    public static String truncateHexColor(String str){
        if (str != null){
            while (str.length() > 6) {
                str = str.substring(1);
            }
        }else{
            str = "";
        }

        return str;
    }

    /**
     * Turns a null descriptor into a checked FileAccessException whose message includes the path;
     * a non-null descriptor passes through silently.
     */
    public static void checkFileDescriptor(
            String filePath, ParcelFileDescriptor fileDescriptor) throws FileAccessException {
        if (fileDescriptor == null) {
            throw new FileAccessException(Texts.concat("Could not read file descriptor from file at path = ",
                    filePath));
        }
    }

    /**
     * ArrayList.remove(Object) drops only the first element equal to needle. A list left empty is
     * returned as null, so callers can hold null instead of an empty list. A null list is returned
     * as null.
     */
    public static ArrayList removeFromList(Object needle, ArrayList haystack) {
        if (haystack != null) {
            haystack.remove(needle);
            if (haystack.isEmpty()) {
                return null;
            }
        }
        return haystack;
    }

    /**
     * The scroll runs later through View.post on the view's message queue, not during this call.
     * Any Throwable thrown while scheduling is caught and printed. An invalid context or a null
     * RecyclerView makes the call do nothing.
     */
    public static void postScrollTo(final ActivityContext context, final RecyclerView rv, final int position) {
        try {
            if (!isContextValid(context)) return;
            if (rv == null) return;
            rv.post(new ScrollRunnable2(rv, position, 1));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the byte as two uppercase ASCII hex digits, high nibble first. Masking with 0xFF
     * first keeps negative bytes from sign-extending. For example, b = -1 becomes 0xFF and writes
     * 'F','F', while b = 0x3A writes '3','A'.
     */
    public static void writeHexByte(byte b, OutputStream stream) throws IOException {
        int unsigned = b & 0xFF;
        stream.write(HEX_DIGITS[(unsigned & 0xF0) >> 4]);
        stream.write(HEX_DIGITS[unsigned & 0x0F]);
    }

    /**
     * A null list is replaced with a new ArrayList, so callers must keep the returned reference.
     * Duplicates are detected with equals() through contains(), so each equal value is stored
     * once.
     */
    public static ArrayList addUnique(Object value, ArrayList list) {
        if (list == null) list = new ArrayList();

        if (!list.contains(value)) {
            list.add(value);
        }

        return list;
    }

    /**
     * Produces lowercase hex, unlike writeHexByte's uppercase table. With %02x, Formatter treats a
     * negative Byte as unsigned, so -1 gives "ff". An empty array gives "" and a null array throws
     * NullPointerException.
     */
    public static String bytesToHex(byte[] buffer) {
        StringBuilder builder = new StringBuilder(buffer.length * 2);
        for (int i = 0; i < buffer.length; ++i) {
            builder.append(String.format("%02x", buffer[i]));
        }
        return builder.toString();
    }

    /**
     * A null result is rejected by Preconditions2.requireNonNull, inside the try. So that failure,
     * a ClassCastException from the cast and any exception from call() are all passed to
     * ThrowableWrapper.wrapOrThrow, and whatever it returns is thrown.
     */
    public static TaskScheduler invokeSchedulerCallable(Callable callable) {
        try {
            Object result = callable.call();
            Preconditions2.requireNonNull(result, "Scheduler Callable result can't be null");
            return (TaskScheduler) result;
        } catch (Throwable t) {
            throw ThrowableWrapper.wrapOrThrow(t);
        }
    }

    // Maps a Java class name to the fully qualified name of the matching Kotlin type, or null.
    public static String toKotlinFullName(String str) {
        // Uses the same hash-then-equals dispatch and the same keys as toKotlinSimpleName, but
        // returns package-qualified names; for example, "java.util.Map$Entry" gives
        // "kotlin.collections.Map.Entry".
        switch (str.hashCode()) {
            case -2061550653:
                return str.equals("kotlin.jvm.internal.DoubleCompanionObject") ? "kotlin.Double.Companion" : null;
            case -2056817302:
                return str.equals("java.lang.Integer") ? "kotlin.Int" : null;
            case -2034166429:
                return str.equals("java.lang.Cloneable") ? "kotlin.Cloneable" : null;
            case -1979556166:
                return str.equals("java.lang.annotation.Annotation") ? "kotlin.Annotation" : null;
            case -1571515090:
                return str.equals("java.lang.Comparable") ? "kotlin.Comparable" : null;
            case -1383349348:
                return str.equals("java.util.Map") ? "kotlin.collections.Map" : null;
            case -1383343454:
                return str.equals("java.util.Set") ? "kotlin.collections.Set" : null;
            case -1325958191:
                return str.equals("double") ? "kotlin.Double" : null;
            case -1182275604:
                return str.equals("kotlin.jvm.internal.ByteCompanionObject") ? "kotlin.Byte.Companion" : null;
            case -1062240117:
                return str.equals("java.lang.CharSequence") ? "kotlin.CharSequence" : null;
            case -688322466:
                return str.equals("java.util.Collection") ? "kotlin.collections.Collection" : null;
            case -527879800:
                return str.equals("java.lang.Float") ? "kotlin.Float" : null;
            case -515992664:
                return str.equals("java.lang.Short") ? "kotlin.Short" : null;
            case -246476834:
                return str.equals("kotlin.jvm.internal.CharCompanionObject") ? "kotlin.Char.Companion" : null;
            case -207262728:
                return str.equals("kotlin.jvm.internal.LongCompanionObject") ? "kotlin.Long.Companion" : null;
            case -165139126:
                return str.equals("java.util.Map$Entry") ? "kotlin.collections.Map.Entry" : null;
            case 104431:
                return str.equals("int") ? "kotlin.Int" : null;
            case 3039496:
                return str.equals("byte") ? "kotlin.Byte" : null;
            case 3052374:
                return str.equals("char") ? "kotlin.Char" : null;
            case 3327612:
                return str.equals("long") ? "kotlin.Long" : null;
            case 64711720:
                return str.equals("boolean") ? "kotlin.Boolean" : null;
            case 65821278:
                return str.equals("java.util.List") ? "kotlin.collections.List" : null;
            case 77230534:
                return str.equals("kotlin.jvm.internal.ShortCompanionObject") ? "kotlin.Short.Companion" : null;
            case 97526364:
                return str.equals("float") ? "kotlin.Float" : null;
            case 109413500:
                return str.equals("short") ? "kotlin.Short" : null;
            case 155276373:
                return str.equals("java.lang.Character") ? "kotlin.Char" : null;
            case 226173651:
                return str.equals("kotlin.jvm.internal.EnumCompanionObject") ? "kotlin.Enum.Companion" : null;
            case 344809556:
                return str.equals("java.lang.Boolean") ? "kotlin.Boolean" : null;
            case 398507100:
                return str.equals("java.lang.Byte") ? "kotlin.Byte" : null;
            case 398585941:
                return str.equals("java.lang.Enum") ? "kotlin.Enum" : null;
            case 398795216:
                return str.equals("java.lang.Long") ? "kotlin.Long" : null;
            case 482629606:
                return str.equals("kotlin.jvm.internal.FloatCompanionObject") ? "kotlin.Float.Companion" : null;
            case 499831342:
                return str.equals("java.util.Iterator") ? "kotlin.collections.Iterator" : null;
            case 577341676:
                return str.equals("java.util.ListIterator") ? "kotlin.collections.ListIterator" : null;
            case 599019395:
                return str.equals("kotlin.jvm.internal.StringCompanionObject") ? "kotlin.String.Companion" : null;
            case 761287205:
                return str.equals("java.lang.Double") ? "kotlin.Double" : null;
            case 1052881309:
                return str.equals("java.lang.Number") ? "kotlin.Number" : null;
            case 1063877011:
                return str.equals("java.lang.Object") ? "kotlin.Any" : null;
            case 1195259493:
                return str.equals("java.lang.String") ? "kotlin.String" : null;
            case 1275614662:
                return str.equals("java.lang.Iterable") ? "kotlin.collections.Iterable" : null;
            case 1383693018:
                return str.equals("kotlin.jvm.internal.BooleanCompanionObject") ? "kotlin.Boolean.Companion" : null;
            case 1630335596:
                return str.equals("java.lang.Throwable") ? "kotlin.Throwable" : null;
            case 1877171123:
                return str.equals("kotlin.jvm.internal.IntCompanionObject") ? "kotlin.Int.Companion" : null;
            case -1811142716:
                return str.equals("hh") ? "kotlin.Function10" : null;
            case -1811142715:
                return str.equals("hh") ? "kotlin.Function11" : null;
            case -1811142714:
                return str.equals("dA") ? "kotlin.Function12" : null;
            case -1811142713:
                return str.equals("hh") ? "kotlin.Function13" : null;
            case -1811142712:
                return str.equals("hh") ? "kotlin.Function14" : null;
            case -1811142711:
                return str.equals("hh") ? "kotlin.Function15" : null;
            case -1811142710:
                return str.equals("hh") ? "kotlin.Function16" : null;
            case -1811142709:
                return str.equals("hh") ? "kotlin.Function17" : null;
            case -1811142708:
                return str.equals("hh") ? "kotlin.Function18" : null;
            case -1811142707:
                return str.equals("hh") ? "kotlin.Function19" : null;
            case -1811142685:
                return str.equals("hh") ? "kotlin.Function20" : null;
            case -1811142684:
                return str.equals("hh") ? "kotlin.Function21" : null;
            case -1811142683:
                return str.equals("fA") ? "kotlin.Function22" : null;
            case 80123371:
                return str.equals("bA") ? "kotlin.Function0" : null;
            case 80123372:
                return str.equals("cA") ? "kotlin.Function1" : null;
            case 80123373:
                return str.equals("gA") ? "kotlin.Function2" : null;
            case 80123374:
                return str.equals("hA") ? "kotlin.Function3" : null;
            case 80123375:
                return str.equals("iA") ? "kotlin.Function4" : null;
            case 80123376:
                return str.equals("hh") ? "kotlin.Function5" : null;
            case 80123377:
                return str.equals("jA") ? "kotlin.Function6" : null;
            case 80123378:
                return str.equals("hh") ? "kotlin.Function7" : null;
            case 80123379:
                return str.equals("hh") ? "kotlin.Function8" : null;
            case 80123380:
                return str.equals("hh") ? "kotlin.Function9" : null;
            default:
                return null;
        }
    }

    /**
     * A null argument is ignored. An IOException from close() is rethrown as the checked
     * FileAccessException, which keeps the original as its cause.
     */
    public static void closeOrThrow(Closeable closeable) throws FileAccessException {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                throw new FileAccessException(e);
            }
        }
    }

    /**
     * Unchecked exceptions from close() still propagate, while checked exceptions are swallowed; a
     * null argument is ignored.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * An int[] is widened element by element into a new long[] of the same length. A long[] is
     * returned as the very same array, not a copy, so writes to the result change the caller's
     * array. Any other type, and null, gives null.
     */
    public static long[] toLongArray(Serializable array) {
        if (array instanceof int[]) {
            int[] input = (int[]) array;
            long[] output = new long[input.length];
            for (int i = 0; i < input.length; i++) {
                output[i] = (long) input[i];
            }
            return output;
        } else if (array instanceof long[]) {
            long[] input = (long[]) array;
            return input;
        }

        return null;
    }

    /**
     * Copies exactly socketLength bytes in chunks of at most 8192 (2 << 12). For example, 10000
     * bytes are read as 8192 then 1808. Each read must return the full chunk it asked for; a short
     * read or end of input throws IOException instead of retrying. A zero or negative length
     * copies nothing.
     */
    public static void copyBytes(ByteOrderedInput inputSource, EndianOutputStream outputStream, int socketLength) throws IOException {
        var buffer = new byte[2 << 12];

        while (socketLength > 0) {
            var bytesToWriteForChunk = Math.min(socketLength, buffer.length);
            var bytesWrittenForChunk = inputSource.read(buffer, 0, bytesToWriteForChunk);

            if (bytesWrittenForChunk != bytesToWriteForChunk) {
                throw new IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.");
            }

            // The remaining count drops by the bytes just read; since those must equal the chunk
            // size, the loop ends exactly at zero.
            socketLength -= bytesWrittenForChunk;
            outputStream.write(buffer, 0, bytesWrittenForChunk);
        }
    }

    /**
     * Copies until read() returns -1 using an 8192-byte buffer. Neither stream is flushed or
     * closed here, so the caller keeps ownership of both.
     */
    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        int read;
        byte[] buffer = new byte[8192];

        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    /**
     * Returns the signed distance from the parent's centre to the child's centre along the
     * helper's axis; a negative value means the child's centre is before the parent's. For
     * example, decorated start 100 and size 200 give a child centre of 200. With clipping,
     * start-after-padding 20 and total space 600 give a parent centre of 320, so the result is
     * -120.
     */
    public static int computeCenterOffset(LinearLayoutManager manager, View view, androidx.recyclerview.widget.OrientationHelper layoutHelper) {
        int childMidpoint = layoutHelper.getDecoratedStart(view) + (layoutHelper.getDecoratedMeasurement(view) / 2);

        int parentMidpoint;
        if (manager.getClipToPadding()) {
            int childContentSize = layoutHelper.getTotalSpace();
            int childContentStart = layoutHelper.getStartAfterPadding();
            parentMidpoint = childContentStart + (childContentSize / 2);
        } else {
            // Without clipToPadding the padding is part of the visible area, so the centre is half
            // of the full end position, measured from zero.
            parentMidpoint = layoutHelper.getEnd() / 2;
        }

        return childMidpoint - parentMidpoint;
    }

    // Walks to the first live segment whose id is at least the given one, linking new segments as needed.
    public static final Object findSegment(SegmentBase segmentBase, long id, Wrapper wrapper) {
        // The loop leaves on the first segment that has id at least the target and is not removed.
        // It returns CLOSED_SENTINEL instead if a closed link is met first.
        while (segmentBase.id < id || segmentBase.isRemoved()) {
            Object nextOrClosed = SegmentAllocator.NEXT_UPDATER.get(segmentBase);
            if (nextOrClosed == CLOSED_SENTINEL) return CLOSED_SENTINEL;

            SegmentBase next = (SegmentBase) nextOrClosed;
            if (next == null) {
                // The candidate successor is created by the factory with the next id and the
                // current segment. It is discarded if another thread links a different one first.
                next = (SegmentBase) wrapper.invoke(segmentBase.id + 1L, segmentBase);
                boolean linked = false;
                AtomicReferenceFieldUpdater updater;
                do {
                    updater = SegmentAllocator.NEXT_UPDATER;
                    // The compare-and-set only succeeds while the link is still null, so exactly
                    // one thread's new segment becomes the successor.
                    if (updater.compareAndSet(segmentBase, null, next)) {
                        if (segmentBase.isRemoved()) {
                            // If the current segment was marked removed before it had a successor,
                            // remove() is called again now that the link exists.
                            segmentBase.remove();
                        }
                        linked = true;
                        break;
                    }
                } while (updater.get(segmentBase) == null);
                if (!linked) {
                    // Another segment was linked first; read the next reference again.
                    continue;
                }
            }
            segmentBase = next;
        }
        return segmentBase;
    }

    public static void closeOutputStream(OutputStream outStream) throws FileAccessException {
        try {
            if (outStream != null) {
                outStream.close();
            }
        } catch (IOException e) {
            throw new FileAccessException(e);
        }
    }

    /**
     * Null gives false. An Activity counts as valid only while it is neither destroyed nor
     * finishing. Any other Context is treated as valid without further checks.
     */
    public static boolean isContextValid(Context context) {
        if (context == null) return false;

        if (context instanceof Activity) {
            final Activity activity = (Activity) context;
            return !activity.isDestroyed() && !activity.isFinishing();
        }
        return true;
    }

    /**
     * Merges the scope's context with the given one, then adds DefaultDispatchers.DEFAULT unless
     * the merged context is already that object or has an element under AppLogger.KEY.
     */
    public static final ContinuationHandle newContextWithDefault(ContextOwner scope, ContinuationHandle coroutineContext) {
        ContinuationHandle combined = mergeCoroutineContexts(scope.getCoroutineContext(), coroutineContext, true);
        return combined != DefaultDispatchers.DEFAULT && combined.get(AppLogger.KEY) == null ? combined.plus(DefaultDispatchers.DEFAULT) : combined;
    }

    /**
     * Null is replaced with a NullPointerException carrying an explanatory message. The exception
     * types listed below are delivered as they are, and every other throwable is wrapped in
     * UndeliveredErrorException.
     */
    public static void reportUnhandledError(Throwable t) {
        if (t == null) {
            t = new NullPointerException(
                    "onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(t instanceof MissingHandlerException) && !(t instanceof OverflowException) && !(t instanceof IllegalStateException) && !(t instanceof NullPointerException) && !(t instanceof IllegalArgumentException) && !(t instanceof MultipleErrorsException)) {
            t = new UndeliveredErrorException(t);
        }

        // The trace is printed before the handler is called, so it is still logged even if the
        // handler ends the process.
        t.printStackTrace();

        final Thread currentThread = Thread.currentThread();
        // Thread.getUncaughtExceptionHandler falls back to the thread's ThreadGroup when no
        // handler was set, so the error is delivered on the calling thread.
        final Thread.UncaughtExceptionHandler ueh = currentThread.getUncaughtExceptionHandler();
        //Send the Exception to the thread's UncaughtExceptionHandler.
        ueh.uncaughtException(currentThread, t);
    }

    /**
     * Each context is first folded with FoldFunction(2) into a single Boolean. When both give
     * false, the two are simply joined with plus. Otherwise the first is folded from EmptyContext
     * with FoldFunction(3). The second is folded with FoldFunction(4) only when its own test was
     * true. The two results are then joined, with the first on the left.
     */
    public static final ContinuationHandle mergeCoroutineContexts(ContinuationHandle coroutineContext, ContinuationHandle coroutineContext2, boolean hasDefaultDispatcher) {
        boolean matchesIn1 = (Boolean) coroutineContext.fold(false, new FoldFunction(2));
        boolean matchesIn2 = (Boolean) coroutineContext2.fold(false, new FoldFunction(2));
        if (!matchesIn1 && !matchesIn2) {
            return coroutineContext.plus(coroutineContext2);
        }

        // ObjectHolder is a mutable box for the second context, so that the conditional refold
        // below can replace it in place.
        ObjectHolder objectRef = new ObjectHolder();
        objectRef.element = coroutineContext2;

        ContinuationHandle empty = EmptyContext.INSTANCE;
        ContinuationHandle folded = (ContinuationHandle) coroutineContext.fold(empty, new FoldFunction(3));

        if (matchesIn2) {
            objectRef.element = ((ContinuationHandle) objectRef.element).fold(empty, new FoldFunction(4));
        }

        return folded.plus((ContinuationHandle) objectRef.element);
    }

    /**
     * Scans attributes in order and returns the value of the first whose name equals attrName
     * exactly. It returns null when none matches or when there are no attributes.
     */
    public static String getAttributeValueByName(XmlPullParser parser, String attrName) {
        int attrCount = parser.getAttributeCount();
        for (int i = 0; i < attrCount; i++) {
            if (parser.getAttributeName(i).equals(attrName)) {
                return parser.getAttributeValue(i);
            }
        }
        return null;
    }

    /**
     * Descriptors whose inner descriptor is inline are returned unchanged; all others are wrapped
     * in a new SerializedWrapper on each call.
     */
    public static final SerializableDescriptor wrapIfNotInline(SerializableDescriptor serializableDescriptor) {
        Preconditions2.checkNotNullParameter(serializableDescriptor, "<this>");
        if (serializableDescriptor.getDescriptor().isInline()) {
            return serializableDescriptor;
        }
        return new SerializedWrapper(serializableDescriptor);
    }

    /**
     * Folds one more value into a running hash with multiplier 37, and null counts as 0. For
     * example, combineHash(17, "a") is 17 * 37 + 97 = 726. Overflow wraps silently as int
     * arithmetic.
     */
    public static int combineHash(int previouseHash, Object currentHash) {
        return (previouseHash * 37) + (currentHash != null ? currentHash.hashCode() : 0);
    }

    public static boolean isEndTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
        // The event type is tested first so that getName() is only compared on a tag event. For
        // other events getName() may return null, and the && short-circuit avoids calling equals
        // on it.
        return parser.getEventType() == XmlPullParser.END_TAG
                && parser.getName().equals(name);
    }

    /**
     * An invalid context, null resources or null configuration each make the answer false rather
     * than throwing.
     */
    public static boolean isLandscape(ActivityContext context) {
        if (!MiscUtils.isContextValid(context)) return false;

        return context.getResources() != null &&
                context.getResources().getConfiguration() != null &&
                context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isStartTagNamed(XmlPullParser parser, String name) throws XmlPullParserException {
        // Same guard as isEndTagNamed but for START_TAG; name matching is exact and
        // case-sensitive.
        return parser.getEventType() == XmlPullParser.START_TAG
                && parser.getName().equals(name);
    }

    /**
     * Reads a boolean resource, so the answer depends on the resource qualifiers the system picks.
     * An invalid context or null resources give false, and Resources.getBoolean throws
     * NotFoundException if the id cannot be resolved.
     */
    public static boolean isTablet(ActivityContext context) {
        if (!MiscUtils.isContextValid(context)) return false;

        return context.getResources() != null && context.getResources().getBoolean(Resources2.isTablet);
    }

    /**
     * Only forwards a single colour tint to DrawableTints, alongside setDrawableTintList and
     * setDrawableTintMode above.
     */
    public static void setDrawableTintColor(Drawable drawable, int color) {
        DrawableTints.setTint(drawable, color);
    }
}
