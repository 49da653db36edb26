package unnamed;

import androidx.core.content.ContextCompat;

import androidx.core.view.WindowInsetsCompat;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.AudioAttributes;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_EditActivity_v2;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivityTab;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivityTab;

import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * One class stands in for many callback and holder roles. `type` picks the branch each method
 * takes and fixes what `value` must hold, so a method called on an instance whose `value` is a
 * different class fails with a ClassCastException.
 */
public final class MultiTypeHandler implements InsetsHandler, ModelLoaderFactory, TypefaceLoader, DialogButtonCallback, ResultHandler, FileCallback, ListenerHost, ItemSelectionListener, TagClickListener, CancelListener, OnFinishedListener, RenderCallback, Refreshable {

    public final int type;
    public Object value;



    /**
     * Holds the type 15 bitmap pool. It is created lazily by getBitmapPool and shared by the
     * static bitmap methods.
     */
    public static MultiTypeHandler bitmapPoolHolder;
    /**
     * Holds the type 0 instance built by getInstance.
     */
    public static MultiTypeHandler instance;

    /**
     * Generic constructor. The caller must pass a `value` that matches what the branches for
     * `type` cast it to.
     */
    public MultiTypeHandler(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    @Override
    public void onItemClick(int i, String stringName) {
        switch (type) {
            default: {
            }
        }

    }

    @Override
    public void onItemClick(View view, int i) {
        switch (type) {
            default: {
            }
            break;

        }

    }

    /**
     * Type 18 forwards a selection to a SelectionFragment. Every other type treats the item as a
     * template tap on a SampleImageListFragment (kind 21).
     */
    @Override
    public void onItemClick(int position, Object item) {
        switch (type) {
            case 18: {
                Objects.toString(item);
                SelectableItem selectableItem = (SelectableItem) item;
                SelectionFragment selectionFragment = (SelectionFragment) value;
                selectionFragment.selectedItem = selectableItem;
                selectionFragment.onSelectionChanged();
                return;
            }
            default: {
                MenuTemplate template;
                Bundle bundle;
                String catalogName;
                try {
                    // Anything other than a MenuTemplate is ignored.
                    if (item == null || !(item instanceof MenuTemplate)) {
                        return;
                    }
                    item.toString();
                    template = (MenuTemplate) item;
                    bundle = new Bundle();
                    catalogName = template.getCatalogName();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
                SampleImageListFragment fragment = (SampleImageListFragment) value;
                try {
                    // The template's own category wins and also becomes the fragment's current
                    // one. Otherwise the fragment's current category is reported, if it has one.
                    if (catalogName != null && !template.getCatalogName().isEmpty()) {
                        bundle.putString("category_name", template.getCatalogName());
                        fragment.categoryName = template.getCatalogName();
                    } else {
                        String currentCategory = fragment.categoryName;
                        if (currentCategory != null && !currentCategory.isEmpty()) {
                            bundle.putString("category_name", fragment.categoryName);
                        }
                    }
                    if (template.getJsonId() != null) {
                        bundle.putString("template_id", "" + template.getJsonId());
                    }
                    if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                        bundle.putString("template_name", template.getTemplateName());
                    }
                    bundle.putString("is_from", fragment.comeFrom);
                    if (template.getIsFree() != null) {
                        // is_pro is 1 exactly when the free flag is 0.
                        bundle.putString("is_pro", "" + (template.getIsFree().intValue() == 0 ? 1 : 0));
                    }
                    bundle.putString("template_type", "menu");
                    AnalyticsLogger.getInstance().logEvent("template_tap", bundle);
                    template.setCategoryName(fragment.categoryName);
                    // Locked templates for users without a purchase never open directly. A
                    // multi-page template shows its preview, and a single-page one goes through
                    // the pro flow.
                    if (template.getIsFree().intValue() == 0 && !AppSettings.getInstance().isPurchaseAdFree()) {
                        if (template.getTotalPages().intValue() > 1) {
                            fragment.template = template;
                            fragment.openTemplate();
                            return;
                        }
                        FragmentActivity fragmentActivity = fragment.getActivity();
                        if (AppUtils.isContextAlive(fragmentActivity)) {
                            Bundle proBundle = new Bundle();
                            if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                                proBundle.putString("category_name", template.getCatalogName());
                                fragment.categoryName = template.getCatalogName();
                            } else {
                                String currentCategory = fragment.categoryName;
                                if (currentCategory != null && !currentCategory.isEmpty()) {
                                    proBundle.putString("category_name", fragment.categoryName);
                                }
                            }
                            if (template.getJsonId() != null) {
                                proBundle.putString("template_id", "" + template.getJsonId());
                            }
                            if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                                proBundle.putString("template_name", template.getTemplateName());
                            }
                            proBundle.putString("is_from", fragment.comeFrom);
                            if (template.getIsFree() != null) {
                                proBundle.putString("is_pro", "" + (template.getIsFree().intValue() != 0 ? 0 : 1));
                            }
                            proBundle.putString("come_from", "pro_template");
                            proBundle.putString("template_type", "menu");
                            proBundle.putInt("is_offline", template.getIsOffline());
                            proBundle.putString("json_obj", GsonHelper.getGson().toJson(template, MenuTemplate.class));
                            proBundle.putString("multiple_images_obj", template.getMultipleImages());
                            proBundle.putString("multiple_img_sequence", template.getPagesSequence());
                            proBundle.putString("sample_img", template.getSampleImg());
                            proBundle.putFloat("sample_width", template.getWidth());
                            proBundle.putFloat("sample_height", template.getHeight());
                            proBundle.putInt("is_free_template", template.getIsFree());
                            // The bundle carries the full template as JSON, so the callback can
                            // open it after the pro flow.
                            ProFeatureLauncher.getInstance().launch(fragmentActivity, proBundle, new MultiTypeCallback(this, 11, template, false));
                        }
                        return;
                    }
                    // Free or purchased templates are stored on the fragment and opened only by
                    // the two home activity types. Any other host does nothing.
                    fragment.template = template;
                    if (AppUtils.isContextAlive(fragment.activity)) {
                        Activity hostActivity = fragment.activity;
                        if (hostActivity instanceof MM_HomeCardMainActivity) {
                            ((MM_HomeCardMainActivity) hostActivity).handleCardClick();
                            return;
                        }
                        if (hostActivity instanceof MM_HomeCardMainActivityTab) {
                            ((MM_HomeCardMainActivityTab) hostActivity).handleCardClick();
                            return;
                        }
                    }
                    return;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                return;
            }
        }
    }


    /**
     * Picks the initial `value` from `type`: 6 starts with no list, 7 with an insertion-ordered
     * map, 9 with a state holder, 13 with a byte pool, and any other type with a ThreadPools.
     */
    public MultiTypeHandler(int type, byte unused) {
        this.type = type;
        switch (type) {
            default: {
                value = new ThreadPools();
                break;
            }
            // Left null on purpose. insertSorted and addAllFrom create the list on first use, and
            // toString returns an empty string until then.
            case 6: {
                value = null;
                break;
            }
            case 7: {
                value = new LinkedHashMap<>();
                break;
            }
            // Starts in InitialState, which updateState always lets a new state replace.
            case 9: {
                value = new StateReference(InitialState.INSTANCE);
                break;
            }
            case 13: {
                value = new ByteArrayPool();
                break;
            }


        }

    }

    /**
     * Type 15 holds a bitmap pool capped at maxSize bytes.
     */
    public MultiTypeHandler(int maxSize) {
        this.type = 15;
        this.value = new BitmapPoolImpl(maxSize);
    }

    public MultiTypeHandler(AudioSettings audioSettings) {
        this.type = 3;
        // Usage 1 is the media usage constant of AudioAttributes. No flags are set.
        AudioAttributes.Builder builder = new AudioAttributes.Builder().setContentType(audioSettings.contentType).setFlags(0).setUsage(1);
        int sdkInt = Build.VERSION.SDK_INT;
        // The capture policy and spatialization builder calls exist only from API 29 and 32, so
        // each is gated on its level.
        if (sdkInt >= 29) {
            AudioApi29.applyCapturePolicy(builder);
        }
        if (sdkInt >= 32) {
            AudioApi32.applySpatializationBehavior(builder);
            AudioApi32.applyContentSpatialized(builder);
        }
        this.value = builder.build();
    }

    /**
     * Type 16 holds the initializer array that create searches. The array must not be null.
     */
    public MultiTypeHandler(ViewModelInitializer[] initializers) {
        this.type = 16;
        Preconditions2.checkNotNull(initializers, "initializers");
        this.value = initializers;
    }

    /**
     * Type 10 wraps the bytes without copying, reads them big-endian and makes only the first
     * `limit` bytes visible to getShortAt.
     */
    public MultiTypeHandler(byte[] bytes, int limit) {
        this.type = 10;
        // limit is called through Buffer so the call binds to the Buffer method, which also exists
        // on runtimes where ByteBuffer does not override it.
        this.value = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(limit);
    }

    @Override
    public void onItemChecked(int itemCount, Boolean isSelected) {
        switch (type) {
            default:
                break;
        }
    }

    @Override
    public void refresh() {
        switch (type) {
            default: {
                ((QrCodeBottomSheet) value).fetchQrList();
            }
        }
    }

    @Override
    public void onItemSelected(CategoryResponse categoryResponse) {
        switch (type) {
            default: {
                String tag = MM_MarketingTemplateMainActivityTab.TAG;
                MM_MarketingTemplateMainActivityTab activity = (MM_MarketingTemplateMainActivityTab) value;
                activity.updateErrorView();
                activity.loadCategories(categoryResponse);
                break;
            }
        }
    }

    /**
     * Applies a state change under these rules. A ReplaceableState or InitialState is always
     * replaced. A LeveledState is replaced only by a strictly higher level. A TerminalState never
     * changes. Any other current state throws.
     */
    public void updateState(State newState) {
        Preconditions2.checkNotNull(newState, "newState");
        StateReference stateRef;
        Object currentValue;
        Object nextValue;
        // Retry until the swap succeeds against a concurrent update.
        do {
            stateRef = (StateReference) this.value;
            currentValue = stateRef.getValue();
            State currentState = (State) currentValue;
            nextValue = currentState;
            if (!(nextValue instanceof ReplaceableState) && !Preconditions2.areEqual(nextValue, InitialState.INSTANCE)) {
                if (!(nextValue instanceof LeveledState)) {
                    if (!(nextValue instanceof TerminalState)) {
                        throw new UnexpectedStateException();
                    }
                } else {
                    // Equal levels keep the current state. For example, level 2 followed by level
                    // 2 stays as is, and level 2 followed by level 3 moves to 3.
                    int currentLevel = currentState.level;
                    if (newState.level > currentLevel) {
                        nextValue = newState;
                    }
                }
            } else {
                nextValue = newState;
            }
            // Nulls are swapped for the shared marker before the compare, so the compareAndSet
            // call never receives a null.
            NullMarker sentinel = CommonUtils.NULL_MARKER;
            if (currentValue == null) {
                currentValue = sentinel;
            }
            if (nextValue == null) {
                nextValue = sentinel;
            }
        } while (!stateRef.compareAndSet(currentValue, nextValue));
    }

    @Override
    public void onButtonClick(DialogInterface dialogInterface, int whichButton) {
        switch (type) {
            default: {
                // Only the positive button opens the rating dialog.
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    RatioSizeDialog ratioSizeDialog = (RatioSizeDialog) value;
                    if (AppUtils.isContextAlive(ratioSizeDialog.context)) {
                        try {
                            FragmentActivity fragmentActivity = ratioSizeDialog.getActivity();
                            if (AppUtils.isContextAlive(fragmentActivity)) {
                                RateDialogBuilder rateDialogBuilder = new RateDialogBuilder(fragmentActivity);
                                rateDialogBuilder.icon = ContextCompat.getDrawable(fragmentActivity, R.drawable.ob_rate_us_app_logo_with_shadow);
                                rateDialogBuilder.title = ratioSizeDialog.getString(R.string.app_name);
                                rateDialogBuilder.cancelable = false;
                                rateDialogBuilder.cancelOnTouchOutside = true;
                                rateDialogBuilder.storeUrl = "http://play.google.com/store/apps/details?id=" + fragmentActivity.getPackageName();
                                rateDialogBuilder.listener = new PageBinder(14, ratioSizeDialog, fragmentActivity);
                                RateDialog rateDialog = rateDialogBuilder.build();
                                if (rateDialog.getWindow() != null)
                                    rateDialog.getWindow().getAttributes().windowAnimations = R.style.WidgetDialogAnimation;
                                rateDialog.show(AnimationType.LOTTIE);
                                rateDialog.setOnKeyListener(new BackKeyListener3(rateDialog, 2));
                                if (AppUtils.isContextAlive(fragmentActivity) && AppUtils.isTablet(fragmentActivity)) {
                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                    WindowManager.LayoutParams layoutParamsMain = new WindowManager.LayoutParams();
                                    Display display = null;
                                    if (AppUtils.isContextAlive(fragmentActivity) && fragmentActivity.getWindowManager() != null && fragmentActivity.getWindowManager().getDefaultDisplay() != null) {
                                        display = fragmentActivity.getWindowManager().getDefaultDisplay();
                                    }
                                    Window window = rateDialog.getWindow();
                                    if (display != null && window != null && window.getAttributes() != null) {
                                        display.getMetrics(displayMetrics);
                                        layoutParamsMain.copyFrom(window.getAttributes());
                                        // This block runs only on tablets. Landscape gives 0.3 of
                                        // the screen width, and portrait gives 0.5.
                                        float widthModifier = 0.9F;
                                        if (AppUtils.isTablet(fragmentActivity)) {
                                            if (AppUtils.isLandscape(fragmentActivity)) {
                                                widthModifier = 0.3F;
                                            } else {
                                                widthModifier = 0.5F;
                                            }
                                        }
                                        // On a landscape tablet 1600 px wide, the dialog is 0.3 ×
                                        // 1600 = 480 px wide.
                                        layoutParamsMain.width = (int) (widthModifier * (float) displayMetrics.widthPixels);
                                        window.setAttributes(layoutParamsMain);
                                    }
                                }
                            }
                        } catch (Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    }
                }
            }
            break;

            case 17: {
                AboutUsFragment aboutUsFragment = (AboutUsFragment) value;
                // Neutral only dismisses. Negative and positive both clear the HTTP cache and mark
                // it cleared, then turn API caching on (negative) or off (positive).
                if (whichButton == DialogInterface.BUTTON_NEUTRAL) {
                    if (dialogInterface != null) {
                        dialogInterface.dismiss();
                    }
                } else if (whichButton == DialogInterface.BUTTON_NEGATIVE) {
                    if (AppUtils.isContextAlive(aboutUsFragment.baseActivity)) {
                        ObjectHolder.getInstance(aboutUsFragment.baseActivity.getApplicationContext()).getRequestQueue().getCache().clear();
                        AppSettings appSettings = AppSettings.getInstance();
                        ((SharedPreferences.Editor) appSettings.editor).putBoolean("is_cache_cleared", true);
                        ((SharedPreferences.Editor) appSettings.editor).apply();
                        AppSettings appSettings2 = AppSettings.getInstance();
                        ((SharedPreferences.Editor) appSettings2.editor).putBoolean("is_api_caching_enabled", true);
                        ((SharedPreferences.Editor) appSettings2.editor).apply();
                    } else {
                        String str = AboutUsFragment.TAG;
                    }
                } else if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    if (AppUtils.isContextAlive(aboutUsFragment.baseActivity)) {
                        ObjectHolder.getInstance(aboutUsFragment.baseActivity.getApplicationContext()).getRequestQueue().getCache().clear();
                        AppSettings appSettings3 = AppSettings.getInstance();
                        ((SharedPreferences.Editor) appSettings3.editor).putBoolean("is_cache_cleared", true);
                        ((SharedPreferences.Editor) appSettings3.editor).apply();
                        AppSettings appSettings4 = AppSettings.getInstance();
                        ((SharedPreferences.Editor) appSettings4.editor).putBoolean("is_api_caching_enabled", false);
                        ((SharedPreferences.Editor) appSettings4.editor).apply();
                    } else {
                        String str2 = AboutUsFragment.TAG;
                    }
                }
                break;
            }

            case 22: {
                MM_EditActivity_v2 editActivity = (MM_EditActivity_v2) value;
                if (AppUtils.isContextAlive(editActivity) && whichButton == DialogInterface.BUTTON_POSITIVE) {
                    editActivity.finish();
                }
                break;
            }

            case 4: {
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    SignInSyncManager syncManager = (SignInSyncManager) value;
                    // The flag is set before signOut runs, so it is already true during sign-out.
                    syncManager.pendingSignIn = true;
                    syncManager.signOut();
                }
                break;
            }

            case 23: {
                if (whichButton == DialogInterface.BUTTON_POSITIVE) {
                    ((EraserFragment) value).resetToOriginal();
                }
                break;
            }
        }
    }

    @Override
    public void dispatchResult(Object resultData) {
        // FragmentManager's own result dispatch to the fragment that launched the request (its
        // private launched-fragments queue); androidx.fragment does that itself and nothing in the
        // program registers this kind.
    }

    @Override
    public void onItemChanged(ItemChange itemChange) {

    }

    /**
     * Keeps the list ordered by sortKey and inserts the entry after every entry with an equal key,
     * so ties keep arrival order. With keys 1,3,3,5, a new 3 goes in at index 3, before the 5. If
     * no larger key exists, the entry is appended.
     */
    public void insertSorted(SortedEntry entry) {
        switch (type) {
            default: {
                if (((LinkedList) value) == null) {
                    value = new LinkedList();
                }
                ListIterator<SortedEntry> iter = ((LinkedList) value).listIterator();
                while (iter.hasNext()) {
                    int nextIndex = iter.nextIndex();
                    SortedEntry existing = iter.next();
                    if (existing.info.sortKey <= entry.info.sortKey) {
                        continue;
                    }
                    ((LinkedList) value).add(nextIndex, entry);
                    return;
                }
                ((LinkedList) value).add(entry);
            }
            break;
        }
    }

    @Override
    public void onFinished() {
        switch (type) {
            default: {
                MM_IntroActivityTab.openHomeScreen((MM_IntroActivityTab) value);
                break;
            }
            case 25: {
                String tag = MM_HomeCardMainActivity.TAG;
                ((MM_HomeCardMainActivity) value).showTestimonialOrNext();
                break;
            }
        }
    }


    @Override
    public void onReset2() {
        switch (this.type) {
            default: {

                return;
            }
        }
    }

    /**
     * Throws IllegalArgumentException when no initializer matches the class.
     */
    @Override
    public ModelInstance create(Class modelClass, ExtrasBundle extras) {
        ViewModelInitializer[] initializers = (ViewModelInitializer[]) value;
        ModelInstance created = null;

        // The last initializer registered for the class wins.
        for (ViewModelInitializer initializer : initializers) {
            // A later match whose result is not a ModelInstance resets the result to null, and
            // that also ends in the exception.
            if (initializer.modelClass.equals(modelClass)) {
                Object modelObject = initializer.initializerMethod.invoke((Object) extras);
                created = (modelObject instanceof ModelInstance) ? (ModelInstance) modelObject : null;
            }
        }
        if (created == null) {
            throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
        }
        return created;
    }

    @Override
    public TypefaceSource createTypeface(AssetManager manager, String path) {
        return new AssetTypefaceSource(manager, path, 0);
    }

    /**
     * Indexes the item by its first key only. An item with no keys is ignored.
     */
    public void putByKey(KeyedItem keyedItem) {
        long[] keys = keyedItem.keys;
        if (keys.length > 0) {
            LinkedHashMap<Long, KeyedItem> map = (LinkedHashMap<Long, KeyedItem>) value;
            // The first item stored for a key wins, and later items with the same first key are
            // dropped.
            if (!map.containsKey(keys[0])) {
                map.put(keyedItem.keys[0], keyedItem);
            }
        }
    }

    /**
     * An empty tag is ignored.
     */
    @Override
    public void onTagSelected(String tagName) {
        if (!tagName.isEmpty()) {
            // Kind 20: a tag chip of the template search sheet searches for that tag.
            ((SearchTemplateSheet) value).performSearch(tagName);
        }
    }

    /**
     * When an element whose tag flags have bit 4 set is followed by a document node or by an
     * element without that bit, a single space separates them. No space is added if the text
     * already ends in whitespace.
     */
    @Override
    public void onNodeStart(int startOffset, HtmlLink node) {
        switch (type) {
            default: {
                if (node instanceof HtmlElement) {
                    HtmlElement element = (HtmlElement) node;
                    HtmlLink next = node.getNextSibling();
                    int flags = element.tagInfo.flags;
                    if ((flags & 4) != 0) {
                        if (next instanceof DocumentNode || ((next instanceof HtmlElement) && (((HtmlElement) next).tagInfo.flags & 4) == 0)) {
                            StringBuilder sb = (StringBuilder) value;
                            if (!DocumentNode.endsWithWhitespace(sb)) {
                                sb.append(' ');
                            }
                        }
                    }
                }
                break;
            }
        }

    }

    /**
     * Document nodes contribute their text. Elements with bit 4 set, and br, contribute one space,
     * but never at the start of the output and never after existing whitespace.
     */
    @Override
    public void onNodeEnd(int i, HtmlLink node) {
        switch (type) {
            default: {
                StringBuilder sb = (StringBuilder) value;
                if (node instanceof DocumentNode) {
                    HtmlElement.appendDocumentNode(sb, (DocumentNode) node);
                } else if (node instanceof HtmlElement) {
                    HtmlElement element = (HtmlElement) node;
                    if (sb.length() <= 0) {
                        break;
                    }
                    if ((!(((element.tagInfo.flags & 4) != 0)) && !(element.isTag("br")))) {
                        break;
                    }
                    if (DocumentNode.endsWithWhitespace(sb)) {
                        break;
                    }
                    sb.append(' ');
                }
                break;
            }
        }

    }

    /**
     * Moves the action mode view below the system insets and keeps a status guard view sized to
     * the top inset behind it. When the guard is shown and the mode is not overlaid, the top inset
     * is consumed so content is not pushed down twice.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        int originalTop = insets.getSystemWindowInsetTop();
        ReceiverHost host = (ReceiverHost) value;
        int newTop = insets.getSystemWindowInsetTop();
        View actionModeView = host.actionModeView;
        boolean showStatusGuard;
        if (actionModeView != null && actionModeView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams modeLp = (ViewGroup.MarginLayoutParams) host.actionModeView.getLayoutParams();
            boolean layoutChanged = true;
            if (host.actionModeView.isShown()) {
                // The two rects are allocated once and reused on every pass.
                if (host.tempRect1 == null) {
                    host.tempRect1 = new Rect();
                    host.tempRect2 = new Rect();
                }
                Rect insetsRect = host.tempRect1;
                Rect localInsets = host.tempRect2;
                insetsRect.set(insets.getSystemWindowInsetLeft(), insets.getSystemWindowInsetTop(), insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom());
                ViewGroup subDecor = host.subDecor;
                if (Build.VERSION.SDK_INT >= 29) {
                    boolean methodFetched = FitSystemWindowsHelper.methodFetched;
                    FitSystemWindowsApi29.computeFitSystemWindows(subDecor, insetsRect, localInsets);
                } else {
                    // Older platforms only expose this through reflection.
                    if (!FitSystemWindowsHelper.methodFetched) {
                        // The flag is set before the lookup, so a missing method is looked up only
                        // once and a null method afterwards skips the call.
                        FitSystemWindowsHelper.methodFetched = true;

                        try {
                            Class[] types = new Class[]{Rect.class, Rect.class};
                            FitSystemWindowsHelper.computeFitSystemWindowsMethod = View.class.getDeclaredMethod("computeFitSystemWindows", types);
                            if (!FitSystemWindowsHelper.computeFitSystemWindowsMethod.isAccessible()) {
                                FitSystemWindowsHelper.computeFitSystemWindowsMethod.setAccessible(true);
                            }
                        } catch (NoSuchMethodException ignored) {
                        }
                    }
                    Method method = FitSystemWindowsHelper.computeFitSystemWindowsMethod;

                    if (method != null) {
                        try {
                            method.invoke(subDecor, insetsRect, localInsets);
                        } catch (Exception ignored) {
                        }
                    }
                }
                // After the call, insetsRect holds the insets that subDecor passes on to its
                // children. The margins below use those values.
                int top = insetsRect.top;
                int left = insetsRect.left;
                int right = insetsRect.right;
                ViewGroup subDecorView = host.subDecor;
                WindowInsetsCompat rootInsets = RootInsetsHelper.getRootWindowInsets(subDecorView);
                int rootLeft;
                if (rootInsets == null) {
                    rootLeft = 0;
                } else {
                    rootLeft = rootInsets.getSystemWindowInsetLeft();
                }
                int rootRight;
                if (rootInsets == null) {
                    rootRight = 0;
                } else {
                    rootRight = rootInsets.getSystemWindowInsetRight();
                }

                // Layout params are reassigned only when a margin changed, which avoids a needless
                // relayout.
                if (modeLp.topMargin == top && modeLp.leftMargin == left && modeLp.rightMargin == right) {
                    layoutChanged = false;
                } else {
                    modeLp.topMargin = top;
                    modeLp.leftMargin = left;
                    modeLp.rightMargin = right;
                    layoutChanged = true;
                }

                Context context = host.context;
                // The guard is created on the first positive top inset with its height equal to
                // the top margin. It starts GONE and is shown by the visibility update at the end.
                if (top > 0 && host.statusGuard == null) {
                    host.statusGuard = new View(context);
                    host.statusGuard.setVisibility(View.GONE);
                    FrameLayout.LayoutParams guardLp = new FrameLayout.LayoutParams(-1, modeLp.topMargin, Gravity.TOP | Gravity.LEFT);
                    guardLp.leftMargin = rootLeft;
                    guardLp.rightMargin = rootRight;
                    host.subDecor.addView(host.statusGuard, -1, guardLp);
                } else {
                    View guard = host.statusGuard;
                    if (guard != null) {
                        ViewGroup.MarginLayoutParams guardLp = (ViewGroup.MarginLayoutParams) guard.getLayoutParams();
                        int height = guardLp.height;
                        int topMargin = modeLp.topMargin;
                        if (height != topMargin || guardLp.leftMargin != rootLeft || guardLp.rightMargin != rootRight) {
                            guardLp.height = topMargin;
                            guardLp.leftMargin = rootLeft;
                            guardLp.rightMargin = rootRight;
                            host.statusGuard.setLayoutParams(guardLp);
                        }
                    }
                }

                View guard = host.statusGuard;
                showStatusGuard = guard != null;
                // The colour is chosen only while the guard is not yet visible. It follows the
                // light status bar flag, so dark icons get the light guard colour.
                if (showStatusGuard && guard.getVisibility() != View.VISIBLE) {
                    View statusGuard = host.statusGuard;
                    statusGuard.setBackgroundColor((statusGuard.getWindowSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0
                            ? ContextCompat.getColor(context, androidx.appcompat.R.color.abc_decor_view_status_guard_light)
                            : ContextCompat.getColor(context, androidx.appcompat.R.color.abc_decor_view_status_guard));
                }

                if (!host.overlayActionMode && showStatusGuard) {
                    newTop = 0;
                }
            } else if (modeLp.topMargin != 0) {
                modeLp.topMargin = 0;
                showStatusGuard = false;
            } else {
                showStatusGuard = false;
                layoutChanged = false;
            }
            if (layoutChanged) {
                host.actionModeView.setLayoutParams(modeLp);
            }
        } else {
            showStatusGuard = false;
        }

        View guard = host.statusGuard;
        if (guard != null) {
            guard.setVisibility(showStatusGuard ? View.VISIBLE : View.GONE);
        }

        // The insets are rebuilt only when the top value changed. Otherwise the same object is
        // passed on.
        return androidx.core.view.ViewCompat.onApplyWindowInsets(v, originalTop != newTop ? insets.replaceSystemWindowInsets(insets.getSystemWindowInsetLeft(), newTop, insets.getSystemWindowInsetRight(), insets.getSystemWindowInsetBottom()) : insets);
    }


    /**
     * Hides the loading view, stops loading and shows the error message anchored in the activity
     * layout.
     */
    @Override
    public void onError(String error) {
        String tag = MM_MarketingTemplateMainActivityTab.TAG;
        MM_MarketingTemplateMainActivityTab activity = (MM_MarketingTemplateMainActivityTab) value;
        View loadingView = activity.progressIndicator;
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
        activity.updateErrorView();
        AppUtils.showErrorMessage(activity, activity.backButton, activity.anchorLayout, error);
    }

    /**
     * Reads descriptors as tag, length and body. Each caption service descriptor replaces the
     * result list. If none is present, the list held in `value` is returned unchanged.
     */
    public List parseCaptions(CaptionPacket captionPacket) {
        ByteBuffer2 buffer = new ByteBuffer2((byte[]) captionPacket.data);
        List formats = (List) value;

        while (buffer.remaining() > 0) {
            int descriptorTag = buffer.readUnsignedByte();
            int descriptorLength = buffer.readUnsignedByte();
            int descriptorEnd = buffer.position + descriptorLength;
            // Caption service descriptor
            if (descriptorTag == 134) {
                ArrayList captionFormats = new ArrayList<>();
                formats = captionFormats;
                // Only the low 5 bits count services, so the most that can be listed is 31.
                int serviceCount = buffer.readUnsignedByte() & 0x1f;

                for (int serviceIndex = 0; serviceIndex < serviceCount; serviceIndex++) {
                    String language = buffer.readString(3, StandardCharsets.UTF_8);
                    int captionTypeByte = buffer.readUnsignedByte();
                    // Bit 7 marks a digital service. For example, 0xC3 gives a digital service
                    // with channel 0xC3 & 0x3F = 3.
                    boolean isDigital = (captionTypeByte & 0x80) != 0;

                    int accessibilityChannel;
                    String mimeType;
                    if (isDigital) {
                        accessibilityChannel = captionTypeByte & 0x3f;
                        mimeType = "application/cea-708";
                    } else {
                        mimeType = "application/cea-608";
                        // Line-21 services are always reported on channel 1.
                        accessibilityChannel = 1;
                    }

                    byte flagsByte = (byte) buffer.readUnsignedByte();
                    // The byte after the flags is skipped unread.
                    buffer.skip(1);
                    List initData;
                    if (isDigital) {
                        // For digital services, bit 6 of the flags byte becomes a one-byte init
                        // data value of 1 or 0.
                        boolean easyReader = (flagsByte & 0x40) != 0;
                        byte[] empty = ByteConstants.EMPTY;
                        initData = Collections.singletonList(easyReader ? new byte[]{1} : new byte[]{0});
                    } else {
                        initData = null;
                    }

                    FormatBuilder formatBuilder = new FormatBuilder();
                    formatBuilder.sampleMimeType = androidx.media3.common.MimeTypes.normalizeMimeType(mimeType);
                    formatBuilder.label = language;
                    formatBuilder.accessibilityChannel = accessibilityChannel;
                    formatBuilder.initData = initData;
                    captionFormats.add(new ItemKey(formatBuilder));
                }
            }

            // Jumping to the declared end skips unknown descriptors and any bytes of a known one
            // that were not read.
            buffer.seekTo(descriptorEnd);
        }

        return formats;
    }



    @Override
    public ModelLoader createFactory(AppSettings appSettings) {
        return new AssetModelLoader(0, (AssetManager) this.value, this);
    }

    /**
     * Merges the other list entry by entry through insertSorted, so the result stays ordered by
     * sortKey. A null list on the other side adds nothing.
     */
    public void addAllFrom(MultiTypeHandler list) {
        switch (type) {
            default: {
                LinkedList otherList = (LinkedList) list.value;
                if (otherList == null) {
                    break;
                }

                if (((LinkedList) this.value) == null) {
                    value = new LinkedList();
                }
                Iterator iterator = otherList.iterator();
                while (iterator.hasNext()) {
                    SortedEntry entry = (SortedEntry) iterator.next();
                    insertSorted(entry);
                }
                break;

            }
        }
    }

    public State getState() {
        return (State) ((StateReference) this.value).getValue();
    }

    @Override
    public String toString() {
        switch (type) {
            default: {
                return super.toString();
            }
            // Prints one entry per line, each followed by a newline, or an empty string while no
            // list exists.
            case 6: {
                if (((LinkedList) this.value) == null) {
                    return "";
                } else {
                    StringBuilder builder = new StringBuilder();
                    Iterator iterator = ((LinkedList) value).iterator();

                    while (iterator.hasNext()) {
                        SortedEntry entry = (SortedEntry) iterator.next();
                        builder.append(entry.toString()).append('\n');
                    }

                    return builder.toString();
                }

            }
        }
    }

    /**
     * Reads a big-endian short at an absolute index, without moving the position. If fewer than 2
     * bytes remain from the index, it returns -1. With a limit of 10, index 8 reads bytes 8 and 9,
     * and index 9 returns -1. A stored 0xFFFF also reads as -1.
     */
    public short getShortAt(int index) {
        ByteBuffer buffer = (ByteBuffer) this.value;
        short result;
        if (buffer.remaining() - index >= 2) {
            result = buffer.getShort(index);
        } else {
            result = -1;
        }

        return result;
    }

    @Override
    public void runInBackground() {
        FontListFragment2 fontListFragment2 = (FontListFragment2) value;
        try {
            // A URL found in fontUrls resets the selection to category 0 with no font selected.
            if (fontListFragment2.fontUrls != null && fontListFragment2.fontUrls.size() > 0 && FontSelection.fontUrl != null && !FontSelection.fontUrl.isEmpty() && fontListFragment2.fontUrls.contains(FontSelection.fontUrl)) {
                FontSelection.categoryIndex = 0;
                FontSelection.fontIndex = -1;
                FontListFragment2.selectedFontUrl = "";
            } else if (fontListFragment2.fontItems != null && fontListFragment2.typefaceCache != null && fontListFragment2.fontItems.size() > 0) {
                for (int i1 = 0; i1 < fontListFragment2.fontItems.size(); i1++) {
                    if (fontListFragment2.fontItems.get(i1) != null && ((FontFamily) fontListFragment2.fontItems.get(i1)).getFontList() != null && ((FontFamily) fontListFragment2.fontItems.get(i1)).getFontList().size() > 0) {
                        for (int j1 = 0; j1 < ((FontFamily) fontListFragment2.fontItems.get(i1)).getFontList().size(); j1++) {
                            if (FontSelection.fontUrl.equals(((FontFile) ((FontFamily) fontListFragment2.fontItems.get(i1)).getFontList().get(j1)).getFontUrl())) {
                                FontSelection.categoryIndex = i1;
                                FontSelection.fontIndex = j1;
                                FontListFragment2.selectedFontUrl = FontSelection.fontUrl;
                                // Only the inner loop is left, so when the URL appears in several
                                // families the last family searched wins.
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    /**
     * Throws for a null or recycled bitmap. A mutable bitmap with an allowed config and a size
     * within maxSize is pooled. Every other bitmap is recycled at once.
     */
    public static void releaseBitmap(Bitmap bitmap) {
        BitmapPoolImpl pool = (BitmapPoolImpl) getBitmapPool().value;
        synchronized (pool) {
            if (bitmap == null) {
                throw new NullPointerException("Bitmap must not be null");
            }

            if (bitmap.isRecycled()) {
                throw new IllegalStateException("Cannot pool recycled bitmap");
            }

            if (bitmap.isMutable()) {
                if (CommonUtils.getBitmapByteSize(bitmap) <= pool.maxSize && pool.allowedConfigs.contains(bitmap.getConfig())) {
                    int size = CommonUtils.getBitmapByteSize(bitmap);
                    pool.strategy.put(bitmap);
                    pool.currentSize += size;
                    if (Log.isLoggable("ZK", 2)) {
                        BitmapLog.describe(CommonUtils.getBitmapByteSize(bitmap), bitmap.getConfig());
                    }

                    if (Log.isLoggable("ZK", 2)) {
                        Objects.toString(pool.strategy);
                    }

                    // The size is added first and the pool is trimmed afterwards, so the pool can
                    // briefly exceed maxSize before older entries are evicted.
                    pool.trimToSize(pool.maxSize);
                    return;
                }
            }

            if (Log.isLoggable("ZK", 2)) {
                BitmapLog.describe(CommonUtils.getBitmapByteSize(bitmap), bitmap.getConfig());
                bitmap.isMutable();
                pool.allowedConfigs.contains(bitmap.getConfig());
            }

            bitmap.recycle();
        }
    }

    public static void clearBitmapPool() {
        ((BitmapPoolImpl) getBitmapPool().value).trimToSize(0);
    }

    /**
     * Reuses a pooled bitmap when one fits, or else allocates a new one. A null config means the
     * pool default.
     */
    public static Bitmap obtainBitmap(int width, int height, Bitmap.Config config) {
        BitmapPoolImpl pool = (BitmapPoolImpl) MultiTypeHandler.getBitmapPool().value;
        Bitmap bitmap;
        synchronized (pool) {
            bitmap = pool.strategy.get(width, height, config != null ? config : BitmapPoolImpl.defaultConfig);
            if (bitmap == null) {
                if (Log.isLoggable("ZK", 3)) {
                    BitmapLog.describe(CommonUtils.computeBitmapByteSize(width, height, config), config);
                }
            } else {
                int currentSize = pool.currentSize;

                pool.currentSize = currentSize - CommonUtils.getBitmapByteSize(bitmap);
                // A reused bitmap gets its alpha and premultiplied flags restored and is cleared
                // to transparent, so none of its previous content or state leaks to the caller.
                bitmap.setHasAlpha(true);
                bitmap.setPremultiplied(true);
            }

            if (Log.isLoggable("ZK", 2)) {
                BitmapLog.describe(CommonUtils.computeBitmapByteSize(width, height, config), config);
            }

            if (Log.isLoggable("ZK", 2)) {
                Objects.toString(pool.strategy);
            }

        }

        // Erasing and allocating happen outside the lock so other threads are not held up by pixel
        // work.
        if (bitmap != null) {
            bitmap.eraseColor(0);
        } else {
            bitmap = Bitmap.createBitmap(width, height, config != null ? config : BitmapPoolImpl.defaultConfig);
        }
        return bitmap;
    }


    /**
     * Type 0 falls to the constructor's default branch, so the shared instance holds a
     * ThreadPools.
     */
    public static MultiTypeHandler getInstance() {
        if (instance == null) {
            synchronized (MultiTypeHandler.class) {
                if (instance == null) {
                    instance = new MultiTypeHandler(0, (byte) 0);
                }
            }
        }
        return instance;
    }

    /**
     * 6291456 bytes is 6 × 1024 × 1024, so the pool holds 6 MiB.
     */
    public static MultiTypeHandler getBitmapPool() {
        MultiTypeHandler result = bitmapPoolHolder;
        if (result == null) {
            bitmapPoolHolder = result = new MultiTypeHandler(6291456);
        }

        return result;
    }

    @Override
    public void onTagItemClick(int index, String item) {
        // Index -1 and empty text are ignored. Kind 20: the template search sheet searches the tag.
        if (index != -1) {
            if (!item.isEmpty())
                ((SearchTemplateSheet) value).performSearch(item);
        }
    }

    private void onLabelChanged(int actionId, String label) {
    }

    private void onCleared() {
    }

    private void onViewAttached(int actionId, View view) {
    }

    private void onTextUpdated(int pos, String text) {
    }

    private void onEnabledChanged(int actionId, Boolean enabled) {
    }

    private void onFlagChanged(int actionId, Boolean hasError) {
    }

    private void onDismissed() {
    }

    private void onViewRemoved(int actionId, View view) {
    }
}
