package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.graphics.Insets;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.net.Uri;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity_v2Tab;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

/**
 * The kind field picks which interface role is live and which type the delegate is cast to.
 * Calling a method set up for a different kind fails with ClassCastException.
 */
public final class ObjectHolder implements MessageFactory, TypefaceLoader, InsetsHandler, HeaderReader, ItemClickListener, FileCallback, Builder, ItemActionListener, ItemSelectionListener, ShareCallback, DialogButtonCallback, ResultCallback5, ResultCallback2 {
    public static ObjectHolder instance;
    public static Context appContext;
    public final int kind;
    public Object delegate;
    /**
     * The value held when this serves as a plain mutable reference.
     */
    public Object element;

    public ObjectHolder(Object delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final void onItemClick(View v, int i) {
    }

    /**
     * A plain mutable reference: only element is used.
     */
    public ObjectHolder() {
        this.kind = -1;
    }

    public ObjectHolder(int i) {
        this.kind = i;
        // Only kinds 10, 12, 17 and 19 build their own delegate. Any other kind leaves delegate
        // null until it is set, as getInstance does for kind 0.
        switch (i) {
            case 10:
                this.delegate = new StringCallback(10);
                break;
            case 12:
                this.delegate = new ConcurrentHashMap(16);
                break;
            case 17:
                this.delegate = new CallbackAdapter();
                break;
            case 19:
                this.delegate = new HashMap();
                new HashMap();
                break;
        }
    }

    private final void updateState(boolean z) {
    }

    @Override
    public final void onItemClick(int i, String str) {
    }

    @Override
    public final void onItemClick(int i, Object obj) {
        Objects.toString(obj);
        ((GradientEditor) this.delegate).gradientInfo = (GradientInfo) obj;
        ((GradientEditor) this.delegate).applyGradient();
    }

    public ObjectHolder(ProtoOutput output) {
        this.kind = 7;
        NullChecks.checkNotNull(output, "output");
        this.delegate = output;
        // The output points back at this holder, so writeGroup's schema.writeTo(message,
        // output.writer) writes nested fields through these methods.
        output.writer = this;
    }

    /**
     * Synchronized lazy singleton. Only the first caller's context is kept; contexts passed later
     * are ignored.
     */
    public static synchronized ObjectHolder getInstance(Context context) {
        if (instance == null) {
            ObjectHolder objectHolder = new ObjectHolder(0);
            // appContext must be set before getRequestQueue runs, because that method reads it.
            appContext = context;
            objectHolder.delegate = objectHolder.getRequestQueue();
            instance = objectHolder;
        }
        return instance;
    }

    public static ObjectHolder obtainCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        // obtain takes hierarchical before selectionMode, so the arguments are reordered here.
        return new ObjectHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 1);
    }

    @Override
    public final void refresh() {
        ((LookExpensivePurchaseDialog) this.delegate).dismissDialog();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Kind 9 forwards the insets to the CoordinatorLayout. Every other kind pads the dialog's
        // bottom bar and returns the insets unchanged.
        switch (this.kind) {
            case 9:
                return ((CoordinatorLayout) this.delegate).setWindowInsets(insets);
            default:
                Insets f = insets.getInsets(130);
                AddPageDialogFragment addPageDialogFragment = (AddPageDialogFragment) this.delegate;
                if (addPageDialogFragment.rootView.findViewById(R.id.llBottom) != null) {
                    // Only bottom padding is set, and Math.max keeps it from going negative.
                    addPageDialogFragment.rootView.findViewById(R.id.llBottom).setPadding(0, 0, 0, Math.max(f.bottom, 0));
                }
                return insets;
        }
    }

    @Override
    public final void onItemChecked(int i, Boolean bool) {
    }

    @Override
    public final void onResult(Object o) {
        // Kind 27 refreshes the font selector, and every other kind refreshes FontListFragment2.
        // The Boolean cast fails on null or non-Boolean input, and its value is otherwise unused.
        switch (this.kind) {
            case 27:
                ((Boolean) o).getClass();
                FontFamilyAdapter fontFamilyAdapter = ((FontSelectorFragment) this.delegate).fontAdapter;
                if (fontFamilyAdapter != null) {
                    FontFamilyAdapter.refresh(fontFamilyAdapter);
                }
                break;
            default:
                ((Boolean) o).getClass();
                FontListFragment2 fontListFragment2 = (FontListFragment2) this.delegate;
                androidx.recyclerview.widget.RecyclerView.Adapter fontListAdapter = fontListFragment2.fontListAdapter;
                if (fontListAdapter != null) {
                    fontListAdapter.notifyDataSetChanged();
                }
                // Fonts are fetched again even when no adapter exists yet.
                fontListFragment2.fetchFonts(true);
                break;
        }
    }

    public final void addRequest(Request request) {
        getRequestQueue().add(request);
    }

    @Override
    public final void onButtonClick(DialogInterface dialogInterface, int i) {
        // -2 is DialogInterface.BUTTON_NEGATIVE and only cancels. -1 is BUTTON_POSITIVE, which
        // cancels and then opens the settings page. Other buttons do nothing.
        if (i != -2) {
            if (i == -1) {
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                MM_EditActivity_v2Tab activity = (MM_EditActivity_v2Tab) this.delegate;
                activity.getClass();
                try {
                    if (AppUtils.isContextAlive(activity)) {
                        // Open this app's system settings page
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        // The result comes back to the activity's onActivityResult with request
                        // code 123.
                        activity.startActivityForResult(intent, 123);
                    }
                } catch (Throwable th) {
                    // A failure to open settings is only logged.
                    th.printStackTrace();
                }
            }
        } else if (dialogInterface != null) {
            dialogInterface.cancel();
        }
    }

    public final RequestQueue getRequestQueue() {
        if (((RequestQueue) this.delegate) == null) {
            // The application context is used, so the queue does not hold on to an activity.
            // appContext must already be set.
            this.delegate = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return (RequestQueue) this.delegate;
    }

    @Override
    public final ImageRequest build() {
        ImageRequest imageRequest = (ImageRequest) this.delegate;
        // With no stored request, each call returns a new, separate ImageRequest.
        return imageRequest == null ? new ImageRequest() : imageRequest;
    }

    @Override
    public final void dispatchResult(Object obj) {
        // FragmentManager's own result dispatch to the fragment that launched the request (its
        // private launched-fragments queue); androidx.fragment does that itself and nothing in the
        // program registers this kind.
    }

    @Override
    public final void onReset2() {
    }

    @Override
    public final Object createMessage() {
        return new FilterBinding((FilterSource) ((android.util.Pair) this.delegate).first, (GpuFilterChain) ((android.util.Pair) this.delegate).second);
    }

    @Override
    public final void onToggled(boolean z) {
        // Kind 23 toggles the template list's button, kind 24 does nothing, and other kinds toggle
        // the sample list's button. The values 0 and 8 are View.VISIBLE and View.GONE.
        switch (this.kind) {
            case 23:
                TemplateListFragment templateListFragment = (TemplateListFragment) this.delegate;
                if (z) {
                    View view = templateListFragment.bottomTopImage;
                    if (view != null && view.getVisibility() != 0) {
                        templateListFragment.bottomTopImage.setVisibility(0);
                    }
                } else {
                    View view2 = templateListFragment.bottomTopImage;
                    if (view2 != null && view2.getVisibility() != 8) {
                        templateListFragment.bottomTopImage.setVisibility(8);
                    }
                }
                break;
            case 24:
                break;
            default:
                SampleImageListFragment sampleImageListFragment = (SampleImageListFragment) this.delegate;
                if (z) {
                    // Unlike kind 23, this button is not null-checked.
                    if (sampleImageListFragment.bottomTopButton.getVisibility() != 0) {
                        sampleImageListFragment.bottomTopButton.setVisibility(0);
                    }
                } else {
                    if (sampleImageListFragment.bottomTopButton.getVisibility() != 8) {
                        sampleImageListFragment.bottomTopButton.setVisibility(8);
                    }
                }
                break;
        }
    }

    @Override
    public final void onResult2() {
        HomeActivityHolder holder = (HomeActivityHolder) this.delegate;
        MM_HomeCardMainActivity activity = holder.activity;
        activity.hideProgressBarForBillingValidator();
        // Which activity callback runs depends on whether notification permission was already
        // asked.
        if (!AppSettings.getInstance().isNotificationPermissionAsked()) {
            holder.activity.onPermissionNotAsked();
        } else {
            holder.activity.onPermissionAsked();
        }
    }

    public final void writeBool(int i, boolean z) throws IOException {
        ((ProtoOutput) this.delegate).writeBool(i, z);
    }

    @Override
    public final void onIndexSelected(int i) {
        // Posting defers the work until the RecyclerView has handled pending layout.
        switch (this.kind) {
            case 23:
                ((TemplateListFragment) this.delegate).recyclerView.post(new PendingTask(i, 3, this));
                return;
            case 24:
                ((SearchTemplateSheet) this.delegate).tagsRecyclerView.post(new PendingTask(i, 5, this));
                return;
            default:
                ((SampleImageListFragment) this.delegate).imageList.post(new PendingTask(i, 6, this));
                return;
        }
    }

    public final void writeBytes(int i, ByteStrings byteStrings) throws IOException {
        ((ProtoOutput) this.delegate).writeBytes(i, byteStrings);
    }

    public final void writeDouble(int i, double d) throws IOException {
        ProtoOutput output = (ProtoOutput) this.delegate;
        output.getClass();
        // Raw bits keep NaN payloads. For example, 1.0 is written as fixed64 0x3FF0000000000000.
        output.writeFixed64(i, Double.doubleToRawLongBits(d));
    }

    public final void writeEnum(int i, int i2) throws IOException {
        ((ProtoOutput) this.delegate).writeInt32(i, i2);
    }

    public final void writeFixed32(int i, int i2) throws IOException {
        ((ProtoOutput) this.delegate).writeFixed32(i, i2);
    }

    public final void writeFixed64(int i, long j) throws IOException {
        ((ProtoOutput) this.delegate).writeFixed64(i, j);
    }

    public final void writeFloat(int i, float f) throws IOException {
        ProtoOutput output = (ProtoOutput) this.delegate;
        output.getClass();
        output.writeFixed32(i, Float.floatToRawIntBits(f));
    }

    public final void writeGroup(int i, Object obj, MessageSchema schema) throws IOException {
        ProtoMessage message = (ProtoMessage) obj;
        ProtoOutput output = (ProtoOutput) this.delegate;
        // Wire types 3 and 4 mark the start and end of a group
        output.writeTag(i, 3);
        // Nested fields go through output.writer, which the ProtoOutput constructor set to this
        // holder.
        schema.writeTo(message, output.writer);
        output.writeTag(i, 4);
    }

    public final void writeInt32(int i, int i2) throws IOException {
        ((ProtoOutput) this.delegate).writeInt32(i, i2);
    }

    /**
     * int64 and uint64 share one varint form, so a negative value takes 10 bytes.
     */
    public final void writeInt64(int i, long j) throws IOException {
        ((ProtoOutput) this.delegate).writeUInt64(i, j);
    }

    /**
     * sfixed32 uses the same bit layout as fixed32. Only the interpretation differs.
     */
    public final void writeSFixed32(int i, int i2) throws IOException {
        ((ProtoOutput) this.delegate).writeFixed32(i, i2);
    }

    public final void writeSFixed64(int i, long j) throws IOException {
        ((ProtoOutput) this.delegate).writeFixed64(i, j);
    }

    // ZigZag encoding
    public final void writeSInt32(int i, int i2) throws IOException {
        ((ProtoOutput) this.delegate).writeUInt32(i, (i2 >> 31) ^ (i2 << 1));
    }

    // ZigZag encoding
    public final void writeSInt64(int i, long j) throws IOException {
        ((ProtoOutput) this.delegate).writeUInt64(i, (j >> 63) ^ (j << 1));
    }

    public final void writeMessage(int i, Object obj, MessageSchema schema) throws IOException {
        ((ProtoOutput) this.delegate).writeMessage(i, (ProtoMessage) obj, schema);
    }

    public final void writeUInt32(int i, int i2) throws IOException {
        ((ProtoOutput) this.delegate).writeUInt32(i, i2);
    }

    public final void writeUInt64(int i, long j) throws IOException {
        ((ProtoOutput) this.delegate).writeUInt64(i, j);
    }

    @Override
    public final int getUInt16() throws IOException {
        // Big-endian: Java evaluates the left operand first, so bytes 0x12, 0x34 give 0x1234.
        return (getUInt8() << 8) | getUInt8();
    }

    @Override
    public final short getUInt8() throws IOException {
        int read = ((InputStream) this.delegate).read();
        // End of stream throws instead of returning -1.
        if (read == -1) {
            throw new java.io.EOFException();
        }
        return (short) read;
    }

    @Override
    public final AssetFetcher createTypeface(AssetManager assetManager, String str) {
        return new AssetStreamFetcher(assetManager, str, 1);
    }

    public final Object lookup(SerialDescriptor descriptor, StringCallback key) {
        Preconditions2.checkNotNull(descriptor, "descriptor");
        // This is a two-level map from descriptor to key to value. A missing entry at either level
        // returns null.
        Map map = (Map) ((ConcurrentHashMap) this.delegate).get(descriptor);
        Object obj = null;
        Object obj2 = map != null ? map.get(key) : null;
        if (obj2 != null) {
            obj = obj2;
        }
        return obj;
    }

    @Override
    public final int read(byte[] bArr, int i) throws IOException {
        int i2 = 0;
        int read = 0;
        // Short reads are added up until i bytes arrive or the stream ends.
        while (i2 < i) {
            read = ((InputStream) this.delegate).read(bArr, i2, i - i2);
            if (read == -1) {
                break;
            }
            i2 += read;
        }
        // This throws only when nothing was read. A partial read returns its count, and i of 0
        // returns 0.
        if (i2 == 0 && read == -1) {
            throw new java.io.EOFException();
        }
        return i2;
    }

    @Override
    public final long skip(long j) throws IOException {
        // A negative count skips nothing.
        if (j < 0) {
            return 0L;
        }
        long j2 = j;
        while (j2 > 0) {
            long skip = ((InputStream) this.delegate).skip(j2);
            // InputStream.skip may return 0 before the end. Reading one byte tells "no progress"
            // apart from end of stream.
            if (skip <= 0) {
                if (((InputStream) this.delegate).read() == -1) {
                    break;
                }
                j2--;
            } else {
                j2 -= skip;
            }
        }
        // This is the number actually skipped. For example, asking for 10 with 4 bytes left
        // returns 4.
        return j - j2;
    }
}
