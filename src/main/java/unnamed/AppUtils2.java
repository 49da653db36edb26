/*
 * Groups static helpers that do not share mutable state: UTF-8 decoders that check lead and
 * continuation bytes and then write UTF-16 chars into a caller's array, color string parsing,
 * mapping Volley errors to user messages, Opus packet timing and header building, precondition
 * checks, and a few Android window, file and reflection helpers. The decoders do not work out the
 * sequence length themselves: the caller must pick the right decoder from the lead byte and pass
 * the bytes in order. Each decoder throws InvalidEncodingException before it writes anything when
 * a byte fails a check. The decoders share isMalformed, and the two logging helpers read the
 * BgRemoverConfig singleton.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.gson.Gson;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Objects;
import java.util.ServiceConfigurationError;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.logging.Logger;

public abstract class AppUtils2 {

    /**
     * One shared zero-length array, so callers that need an empty CoroutineContinuation array can
     * reuse it instead of allocating one each time.
     */
    public static final CoroutineContinuation[] EMPTY_CONTINUATIONS = new CoroutineContinuation[0];
    public static final String[] INTERPOLATOR_NAMES = {"standard", "accelerate", "decelerate", "linear"};

    /**
     * Writes exactly one char at charIndex. The lead-byte test is a signed comparison: (byte) 0xC2
     * is -62, so every byte from 0x80 to 0xC1 (-128 to -63) is rejected, including the overlong
     * leads 0xC0 and 0xC1. Nothing checks an upper bound on the lead, so the caller must route
     * only two-byte leads here. Example: C3 A9 gives (0x03 << 6) | 0x29 = 0xE9.
     */
    public static void decodeTwoByteUtf8(byte leadByte, byte continuationByte1, char[] chars,
                                  int charIndex) throws InvalidEncodingException {
        // Illegal leading byte.
        if (leadByte < (byte) 0xC2) {
            throw InvalidEncodingException.invalidUtf8();
        }
        // The second byte must be a continuation byte (10xxxxxx).
        if (isMalformed(continuationByte1)) {
            throw InvalidEncodingException.invalidUtf8();
        }
        chars[charIndex] = (char) ((leadByte & 0x1F) << 6 | (continuationByte1 & 0x3F));
    }

    /**
     * Writes one char at charIndex; the caller must already know the lead byte starts a three-byte
     * sequence. With lead 0xE0, second bytes 0x80 to 0x9F are rejected; with lead 0xED, second
     * bytes 0xA0 to 0xBF are rejected. Example: E2 82 AC gives (0x2 << 12) | (0x02 << 6) | 0x2C =
     * 0x20AC.
     */
    public static void decodeThreeByteUtf8(
                                    byte leadByte,
                                    byte continuationByte1,
                                    byte continuationByte2,
                                    char[] chars,
                                    int charIndex)
            throws InvalidEncodingException {
        if (isMalformed(continuationByte1)
                // overlong? 5 most significant bits must not all be zero
                // check for illegal surrogate codepoints
                || (leadByte == (byte) 0xE0 && continuationByte1 < (byte) 0xA0)
                || (leadByte == (byte) 0xED && continuationByte1 >= (byte) 0xA0)
                || isMalformed(continuationByte2)) {
            throw InvalidEncodingException.invalidUtf8();
        }
        chars[charIndex] =
                (char)
                        ((leadByte & 0x0F) << 12
                                | (continuationByte1 & 0x3F) << 6
                                | (continuationByte2 & 0x3F));
    }

    /**
     * Signed test: continuation bytes 0x80 to 0xBF are -128 to -65, the only values not greater
     * than (byte) 0xBF. As a result, any ASCII byte (0 to 127) and any lead byte from 0xC0 up
     * count as malformed here.
     */
    public static boolean isMalformed(byte value) {
        return value > (byte) 0xBF;
    }

    /**
     * A byte with its top bit clear is non-negative, so 0x00 to 0x7F pass and every multi-byte
     * lead or continuation byte fails.
     */
    public static boolean isAscii(byte value) {
        return value >= 0;
    }

    /**
     * Wraps the name in backticks; ("users", "INSERT") gives
     * `room_table_modification_trigger_users_INSERT`. Either argument being null fails the
     * precondition.
     */
    public static String triggerName(String tableName, String triggerType) {
        Preconditions2.checkNotNullParameter(tableName, "tableName");
        Preconditions2.checkNotNullParameter(triggerType, "triggerType");
        return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`";
    }

    /**
     * Accepts "#RRGGBB" or "#AARRGGBB", the same hex without '#', a negative decimal int
     * (optionally written after '#'), or "0". Everything else, including null, empty, "#fff" or a
     * positive decimal, yields white.
     */
    public static int parseColor(String colorCode) {
        if (colorCode != null && !colorCode.isEmpty()) {
            // replace removes every '#', so "#-16777216" becomes "-16777216" and is read as a
            // decimal color int by the next check.
            if (colorCode.startsWith("#-")) {
                colorCode = colorCode.replace("#", "");
            }
            if (colorCode.startsWith("#") && colorCode.matches("^#([a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")) {
                return Color.parseColor(colorCode);
            }
            // Only a leading minus sign matches. "-1.5" passes the pattern but makes parseInt
            // throw, which yields white.
            if (colorCode.matches("^-\\d*\\.?\\d+$")) {
                try {
                    return Integer.parseInt(colorCode);
                } catch (NumberFormatException e) {
                    return Color.parseColor("#ffffff");
                }
            }
            if (!colorCode.startsWith("#")) {
                // "0" is returned as the int 0 instead of being treated as hex.
                if (colorCode.equals("0")) {
                    return Integer.parseInt(colorCode);
                }
                // Bare hex such as "ff0000" gets a '#' prefix; lengths other than 6 or 8 digits
                // fail the pattern and fall through to white.
                String concat = "#".concat(colorCode);
                if (concat.matches("^#([a-fA-F0-9]{6}|[a-fA-F0-9]{8})$")) {
                    try {
                        return Color.parseColor(concat);
                    } catch (NumberFormatException e) {
                        return Color.parseColor("#ffffff");
                    }
                }
            }
        }
        return Color.parseColor("#ffffff");
    }

    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static void setDecorFitsSystemWindows(Window window, boolean decorFitsSystemWindows) {
        // From API 30 the call goes to WindowInsetsHelper; on older versions, the same flag bits
        // on the decor view are toggled directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            WindowInsetsHelper.setDecorFitting(window, decorFitsSystemWindows);
            return;
        }
        View decorView = window.getDecorView();
        int systemUiVisibility = decorView.getSystemUiVisibility();
        // -1793 is the bitwise complement of 1792, so true clears exactly the bits that false sets.
        decorView.setSystemUiVisibility(decorFitsSystemWindows ? systemUiVisibility & -1793 : systemUiVisibility | 1792);
    }

    /**
     * Puts a backslash before a double quote, a backslash or a carriage return only, so a"b
     * becomes a\"b; other characters, including newline, are copied unchanged.
     */
    public static String escapeString(String str) {
        if (str == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char c = str.charAt(i);
            if (c == '\"' || c == '\\' || c == '\r') {
                sb.append("\\");
            }
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Rounds half away from zero to µs, ms or s and left-pads the result to six characters. The
     * 999500 thresholds send values that would round to 1000 into the next unit: 999499 gives "999
     * µs" but 999500 gives "  1 ms". Negative values subtract before dividing, so -1500 becomes -2
     * µs. " s " carries a trailing space to keep the same width as " ms".
     */
    public static final String formatDuration(long nanos) {
        return String.format("%6s", Arrays.copyOf(new Object[]{nanos <= -999500000 ? ViewHelpers.appendLongThenString(new StringBuilder(), (nanos - 500000000) / 1000000000, " s ") : nanos <= -999500 ? ViewHelpers.appendLongThenString(new StringBuilder(), (nanos - 500000) / 1000000, " ms") : nanos <= 0 ? ViewHelpers.appendLongThenString(new StringBuilder(), (nanos - 500) / 1000, " µs") : nanos < 999500 ? ViewHelpers.appendLongThenString(new StringBuilder(), (nanos + 500) / 1000, " µs") : nanos < 999500000 ? ViewHelpers.appendLongThenString(new StringBuilder(), (nanos + 500000) / 1000000, " ms") : ViewHelpers.appendLongThenString(new StringBuilder(), (nanos + 500000000) / 1000000000, " s ")}, 1));
    }

    /**
     * Looks up the platform method by reflection and returns an empty set when the class or method
     * is absent, when it returns null, when any element is not an int[], or when anything throws.
     */
    public static Set getEmojiConsistencySet() {
        try {
            Object result = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet").invoke(null);
            if (result == null) {
                return Collections.emptySet();
            }
            Set set = (Set) result;
            Iterator iterator = set.iterator();
            while (iterator.hasNext()) {
                // Only a set made entirely of code point arrays is accepted
                if (!(iterator.next() instanceof int[])) {
                    return Collections.emptySet();
                }
            }
            return set;
        } catch (Throwable th) {
            return Collections.emptySet();
        }
    }

    /**
     * The checks run in order: timeout first, then server or auth errors, then network errors. A
     * non-network error that is not a NoConnectionError returns its own getMessage().
     */
    public static String getVolleyErrorMessage(Object errorObject) {
        if (errorObject instanceof TimeoutError) {
            return "Application is unable to connect with server.";
        }
        if (errorObject instanceof ServerError ? true : errorObject instanceof AuthFailureError) {
            VolleyError volleyError = (VolleyError) errorObject;
            Objects.toString(volleyError.networkResponse);
            NetworkResponse networkResponse = volleyError.networkResponse;
            if (networkResponse != null) {
                int statusCode = networkResponse.statusCode;
                // Only for these status codes is the body decoded with Gson into a map; a String
                // under "error" becomes the message. A parse failure or a missing key falls back
                // to the generic server message.
                if (statusCode == 401 || statusCode == 404 || statusCode == 422) {
                    try {
                        HashMap map = (HashMap) new Gson().fromJson(new String(volleyError.networkResponse.data), new ErrorMapType().getType());
                        if (map != null && map.containsKey("error")) {
                            return (String) map.get("error");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return "Application is unable to connect with server.";
        }
        if (!(errorObject instanceof NetworkError)) {
            return errorObject instanceof NoConnectionError ? "Application is unable to connect with internet." : ((VolleyError) errorObject).getMessage();
        }
        return "Application is unable to connect with internet.";
    }

    /**
     * Returns the packet duration in microseconds: the frame count comes from the low two bits of
     * b, and the per-frame length comes from b >> 3. Example: b = 0xFC gives config 31 and one
     * frame of 2500 << 3 = 20000. b = 0x03 with b2 = 0x04 gives four frames of 10000, which is
     * 40000.
     */
    public static long getOpusPacketDuration(byte b, byte b2) {
        int i = b & 255;
        int i2 = b & 3;
        // Code 0 means one frame and codes 1 and 2 mean two; code 3 reads the count from the low
        // six bits of b2.
        int frameCount = i2 != 0 ? i2 != 1 ? i2 != 2 ? b2 & 63 : 2 : 2 : 1;
        int i3 = i >> 3;
        int i4 = i3 & 3;
        // frame count times the frame duration in microseconds taken from the TOC byte
        return (long) frameCount * (i3 >= 16 ? 2500 << i4 : i3 >= 12 ? 10000 << (i3 & 1) : i4 == 3 ? 60000 : 10000 << i4);
    }

    /**
     * str2 must be non-null because isEmpty is called on it. When str is non-empty, a null
     * listener throws NullPointerException. click_from is added only when labelA is set.
     */
    public static void logAnalyticsEvent(String str, String str2, BackgroundChangeListener backgroundChangeListener) {
        Bundle bundle = new Bundle();
        if (BgRemoverConfig.getInstance().labelA != null && !BgRemoverConfig.getInstance().labelA.isEmpty()) {
            bundle.putString("click_from", BgRemoverConfig.getInstance().labelA);
        }
        if (!str2.isEmpty()) {
            bundle.putString("extra_parameter_2", str2.toLowerCase());
        }
        if (!str.isEmpty()) {
            Objects.requireNonNull(backgroundChangeListener);
        }
        bundle.toString();
    }

    /**
     * The three keys are filled only when labelB is non-empty; the two flags are fixed at "0". A
     * null listener always throws.
     */
    public static void logUserEvent(String str, BackgroundChangeListener backgroundChangeListener) {
        Bundle bundle = new Bundle();
        String str2 = BgRemoverConfig.getInstance().labelB;
        if (str2 != null && !str2.isEmpty()) {
            Objects.requireNonNull(BgRemoverConfig.getInstance());
            Objects.requireNonNull(BgRemoverConfig.getInstance());
            bundle.putString("is_pro_user", "0");
            bundle.putString("app_open_count", "0");
            bundle.putString("is_from", str2);
        }
        Objects.requireNonNull(backgroundChangeListener);
    }

    /**
     * Returns the smallest bit width whose bound exceeds the size. The bounds are exclusive, so
     * 8191 returns 15 and 40000 returns 16. Any value from 262143 up throws
     * IllegalArgumentException.
     */
    public static int bitsForSize(int i) {
        int i2 = 13;
        if (i < 8191) {
            return 13;
        }
        if (i < 32767) {
            return 15;
        }
        if (i < 65535) {
            return 16;
        }
        if (i < 262143) {
            i2 = 18;
        } else {
            throw new IllegalArgumentException(ViewHelpers.concatIntBetween(i, "Can't represent a size of ", " in Constraints"));
        }
        return i2;
    }

    /**
     * T is inferred by the caller, and the cast is unchecked after erasure, so a checked Throwable
     * escapes without being declared. The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * bArr must hold at least 12 bytes. Bytes 10 (low) and 11 (high) form a sample count, which is
     * converted to nanoseconds at 48000 Hz. Example: 0x38, 0x01 gives 312 samples, so 312 *
     * 1000000000 / 48000 = 6500000. The list holds the original array, then that value and the
     * fixed 80000000, each as eight bytes in native order.
     */
    public static ArrayList buildOpusHeaders(byte[] bArr) {
        long j = (long) ((bArr[11] & 0xff) << 8);
        long j2 = (long) 48000;
        ArrayList arrayList = new ArrayList(3);
        arrayList.add(bArr);
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong((((long) (bArr[10] & 0xff)) | j) * 1000000000 / j2).array());
        arrayList.add(ByteBuffer.allocate(8).order(ByteOrder.nativeOrder()).putLong(80000000L).array());
        return arrayList;
    }

    public static void checkArgument(boolean z) {
        if (!z) {
            throw new IllegalArgumentException();
        }
    }

    /**
     * String.valueOf turns a null message into "null" instead of leaving it absent.
     */
    public static void checkArgumentWithMessage(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException(String.valueOf(errorMessage));
        }
    }

    /**
     * Valid indices are 0 to size - 1, so with size 0 every index throws.
     */
    public static void checkElementIndex(int index, int size) {
        if (0 > index || index >= size) {
            throw new IndexOutOfBoundsException();
        }
    }

    public static void checkState(boolean z) {
        if (!z) {
            throw new IllegalStateException();
        }
    }

    public static void checkStateWithMessage(boolean expression, String errorMessage) {
        if (!expression) {
            throw new IllegalStateException(String.valueOf(errorMessage));
        }
    }

    public static void checkStateNotNull(Object reference) {
        if (reference == null) {
            throw new IllegalStateException();
        }
    }

    /**
     * Unlike the checkArgument and checkState variants, the message is passed as-is, so a null str
     * gives an exception with no message.
     */
    public static void checkStateNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            throw new IllegalStateException(str);
        }
    }

    /**
     * @param providerClass The provider class to instantiate
     * @param service       The class that identifies the provider's type
     * @return A correctly constructed provider
     */
    public static Object newServiceInstance(
            Class providerClass, Class service) {
        // asSubclass throws when providerClass is not a subtype of service. That failure, a
        // missing public no-arg constructor, or a constructor that throws are all wrapped in
        // ServiceConfigurationError, with the original exception as the cause.
        try {
            return providerClass.asSubclass(service).getConstructor().newInstance();
        } catch (Exception e) {
            throw new ServiceConfigurationError(
                    "Provider " + providerClass.getName() + " could not be instantiated.", e);
        }
    }

    /**
     * Writes two chars, at charIndex and charIndex + 1, so both slots must exist. Example: F0 9F
     * 98 80 gives code point 0x1F600. Its high surrogate is 0x7D + 0xD7C0 = 0xD83D, and its low
     * surrogate is 0x200 + 0xDC00 = 0xDE00.
     */
    public static void decodeFourByteUtf8(byte leadByte,
                                                                               byte continuationByte1,
                                                                               byte continuationByte2,
                                                                               byte continuationByte3,
                                                                               char[] resultArr,
                                                                               int charIndex) throws InvalidEncodingException {
        // The shift test keeps code points between 0x10000 and 0x10FFFF. For lead F0, -16 << 28 is
        // 0, so a second byte of 0x90 (-112 + 112 = 0) passes and 0x8F gives -1 >> 30 = -1, which
        // is rejected. For lead F4, the sum is 0x40000000 with 0x90, so >> 30 is 1 and the bytes
        // are rejected.
        if (isMalformed(continuationByte1)||
                (leadByte << 28) + (continuationByte1 + 112) >> 30 != 0 || isMalformed(continuationByte2) || isMalformed(continuationByte3)) {
            throw InvalidEncodingException.invalidUtf8();
        }
        int codePoint = ((leadByte & 0x07) << 18)
                | ((continuationByte1 & 0x3F) << 12)
                | ((continuationByte2 & 0x3F) << 6)
                | (continuationByte3 & 0x3F);

        // Split the code point into a high and a low UTF-16 surrogate.
        resultArr[charIndex] = (char) ((codePoint >>> 10) + (0xD800 - (0x01_0000 >>> 10)));
        resultArr[charIndex + 1] = (char) ((codePoint & 0x03FF) + 0xDC00);

    }


    /**
     * Always resolves against the application context's files directory, so "prefs" maps to
     * <filesDir>/datastore/prefs whatever kind of context is passed.
     */
    public static final File getDataStoreFile(
            Context context, String str) {
        Preconditions2.checkNotNullParameter(context, "<this>");
        Preconditions2.checkNotNullParameter(str, "fileName");
        return new File(context.getApplicationContext().getFilesDir(), "datastore/".concat(str));
    }
}
