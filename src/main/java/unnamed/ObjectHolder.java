/*
 * Serves as one adapter class for many unrelated callbacks, with kind choosing the branch and
 * delegate holding the object each branch casts to and acts on. As kind 0, it holds a lazily
 * built, process-wide Volley request queue reached through getInstance and addRequest. Wrapping an
 * InputStream, it reads big-endian 16-bit values, single bytes and full buffers, and skips bytes.
 * Other kinds forward UI events to fragments, dialogs and an activity: insets padding, font list
 * refreshes, bottom-top button visibility, gradient choice, dialog buttons and posted index
 * selections.
 */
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

public final class ObjectHolder implements InsetsHandler, HeaderReader, FileCallback, Builder, ItemSelectionListener, ShareCallback, DialogButtonCallback, ResultCallback5, OfferDismissCallback {
    /**
     * Shared instance made by getInstance; once it is set, later calls return it and ignore their
     * context.
     */
    public static ObjectHolder instance;
    public static Context appContext;
    /**
     * Picks the branch in the methods that switch on it; the int-only constructor also uses it to
     * build delegates for a few kinds.
     */
    public final int kind;
    /**
     * Its type depends on the role: a RequestQueue, an InputStream, an ImageRequest, or the
     * fragment, dialog or activity a callback drives. Each method casts it, so a wrong type throws
     * ClassCastException.
     */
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
        // Only kinds 12, 17 and 19 build their own delegate. Any other kind leaves delegate
        // null until it is set, as getInstance does for kind 0.
        switch (i) {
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

    /**
     * The gradient is stored on the fragment before applyGradient is called, and obj must be a
     * GradientInfo or null.
     */
    @Override
    public final void onItemClick(int i, Object obj) {
        Objects.toString(obj);
        ((GradientPickerFragment) this.delegate).selectedGradient = (GradientInfo) obj;
        ((GradientPickerFragment) this.delegate).applyGradient();
    }

    /**
     * Synchronized so concurrent first calls build only one instance. appContext is assigned
     * before getRequestQueue, which reads it, and since kind 0 creates no delegate, that call
     * builds a fresh queue.
     */
    public static synchronized ObjectHolder getInstance(Context context) {
        if (instance == null) {
            ObjectHolder objectHolder = new ObjectHolder(0);
            appContext = context;
            objectHolder.delegate = objectHolder.getRequestQueue();
            instance = objectHolder;
        }
        return instance;
    }

    /**
     * hierarchical is passed to obtain before selectionMode, so obtainCollectionInfo(3, 2, 1,
     * true) calls obtain(3, 2, true, 1).
     */
    public static ObjectHolder obtainCollectionInfo(int rowCount, int columnCount, int selectionMode, boolean hierarchical) {
        return new ObjectHolder(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, hierarchical, selectionMode), 1);
    }

    public final void refresh() {
        ((LookExpensivePurchaseDialog) this.delegate).dismissDialog();
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Pads the dialog's bottom bar and returns the insets unchanged. (Kind 9, CoordinatorLayout's
        // own insets listener, is the library's and no caller builds it.)
        switch (this.kind) {
            default:
                Insets f = insets.getInsets(130);
                AddPageDialogFragment addPageDialogFragment = (AddPageDialogFragment) this.delegate;
                if (addPageDialogFragment.rootView.findViewById(R.id.llBottom) != null) {
                    // Only the bottom padding follows the insets, clamped at zero, and the other
                    // three sides are set to 0. Nothing is padded when the layout has no llBottom.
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
        // Kind 27 refreshes the font selector, and every other kind refreshes TextFontListFragment.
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
                TextFontListFragment textFontListFragment = (TextFontListFragment) this.delegate;
                androidx.recyclerview.widget.RecyclerView.Adapter fontListAdapter = textFontListFragment.fontListAdapter;
                if (fontListAdapter != null) {
                    fontListAdapter.notifyDataSetChanged();
                }
                textFontListFragment.fetchFonts(true);
                break;
        }
    }

    /**
     * Builds the queue on first use. If no queue exists and getInstance never ran, appContext is
     * null and this throws NullPointerException.
     */
    public final void addRequest(Request request) {
        getRequestQueue().add(request);
    }

    @Override
    public final void onButtonClick(DialogInterface dialogInterface, int i) {
        // -2 and -1 are DialogInterface.BUTTON_NEGATIVE and BUTTON_POSITIVE. Negative only
        // cancels, positive cancels and then launches the intent below, and any other value does
        // nothing.
        if (i != -2) {
            if (i == -1) {
                if (dialogInterface != null) {
                    dialogInterface.cancel();
                }
                MM_EditActivity_v2Tab activity = (MM_EditActivity_v2Tab) this.delegate;
                activity.getClass();
                try {
                    // The launch is skipped when the activity is no longer alive, and any
                    // throwable from it is printed and swallowed.
                    if (AppUtils.isContextAlive(activity)) {
                        // Open this app's system settings page
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                        // The outcome comes back to the activity's onActivityResult with request
                        // code 123.
                        activity.startActivityForResult(intent, 123);
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        } else if (dialogInterface != null) {
            dialogInterface.cancel();
        }
    }

    public final RequestQueue getRequestQueue() {
        // Creates the queue once from the application context, then returns that same queue on
        // every later call.
        if (((RequestQueue) this.delegate) == null) {
            this.delegate = Volley.newRequestQueue(appContext.getApplicationContext());
        }
        return (RequestQueue) this.delegate;
    }

    @Override
    public final ImageRequest build() {
        ImageRequest imageRequest = (ImageRequest) this.delegate;
        // A null delegate yields a new ImageRequest that is not stored, so each such call returns
        // a different object.
        return imageRequest == null ? new ImageRequest() : imageRequest;
    }

    @Override
    public final void onReset2() {
    }

    @Override
    public final void onToggled(boolean visible) {
        // Kind 23 toggles the template list's button, kind 24 does nothing, and other kinds toggle
        // the sample list's button.
        switch (this.kind) {
            case 23:
                TemplateListFragment templateListFragment = (TemplateListFragment) this.delegate;
                if (visible) {
                    View view = templateListFragment.bottomTopImage;
                    // Visibility changes only when it differs, and a missing view is ignored.
                    if (view != null && view.getVisibility() != View.VISIBLE) {
                        templateListFragment.bottomTopImage.setVisibility(View.VISIBLE);
                    }
                } else {
                    View view2 = templateListFragment.bottomTopImage;
                    if (view2 != null && view2.getVisibility() != View.GONE) {
                        templateListFragment.bottomTopImage.setVisibility(View.GONE);
                    }
                }
                break;
            case 24:
                break;
            default:
                SampleImageListFragment sampleImageListFragment = (SampleImageListFragment) this.delegate;
                if (visible) {
                    // This branch dereferences bottomTopButton directly, so the view must be bound
                    // before the callback fires.
                    if (sampleImageListFragment.bottomTopButton.getVisibility() != View.VISIBLE) {
                        sampleImageListFragment.bottomTopButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    if (sampleImageListFragment.bottomTopButton.getVisibility() != View.GONE) {
                        sampleImageListFragment.bottomTopButton.setVisibility(View.GONE);
                    }
                }
                break;
        }
    }

    @Override
    public final void onResult2() {
    }

    @Override
    public final void onIndexSelected(int i) {
        // Each branch queues a PendingTask through View.post with the index, a task code and this,
        // so the work runs later on the UI thread rather than inside this call.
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

    @Override
    public final int getUInt16() throws IOException {
        // The value is big-endian because Java evaluates the left getUInt8 first: bytes 0x12 then
        // 0x34 give 0x1234, which is 4660.
        return (getUInt8() << 8) | getUInt8();
    }

    @Override
    public final short getUInt8() throws IOException {
        // InputStream.read returns 0 to 255, or -1 at the end. A -1 becomes EndOfStreamException,
        // so the returned short is never negative.
        int read = ((InputStream) this.delegate).read();
        if (read == -1) {
            throw new EndOfStreamException();
        }
        return (short) read;
    }

    @Override
    public final int read(byte[] buffer, int length) throws IOException {
        int total = 0;
        int read = 0;
        // Short reads are added up until length bytes arrive or the stream ends.
        while (total < length) {
            read = ((InputStream) this.delegate).read(buffer, total, length - total);
            if (read == -1) {
                break;
            }
            total += read;
        }
        // This throws only when nothing was read. A partial read returns its count, and length of 0
        // returns 0.
        if (total == 0 && read == -1) {
            throw new EndOfStreamException();
        }
        return total;
    }

    @Override
    public final long skip(long j) throws IOException {
        // A negative count skips nothing and leaves the stream untouched.
        if (j < 0) {
            return 0L;
        }
        long j2 = j;
        while (j2 > 0) {
            long skip = ((InputStream) this.delegate).skip(j2);
            // When skip makes no progress, reading one byte tells the end of the stream apart from
            // a stream that merely would not skip, and a byte that is read counts as one skipped.
            if (skip <= 0) {
                if (((InputStream) this.delegate).read() == -1) {
                    break;
                }
                j2--;
            } else {
                j2 -= skip;
            }
        }
        // Returns how many bytes were actually passed: asking for 10 with 4 left returns 4.
        return j - j2;
    }
}
