package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The "Theme" tab of the text editor and of the text color options: a row of text themes from
 * the text_theme/text_theme.json asset (TextThemeCatalog). Picking one (ItemClickListener3 kind
 * 7) sets textStyle; applyStyle gives that style to the selected text sticker of the open page.
 */
public class ThemeColorFragment extends BaseFragment2 {
    public static final String THEME_ASSET = "text_theme/text_theme.json";

    public MenuEditorFragment editorListener;
    public MenuEditorFragment editorFragment;
    public TextStickerData textStyle;
    public Context context;
    public ThemeNameHolder adapter;
    public final ArrayList<String> sampleImages = new ArrayList<>();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext(), LinearLayoutManager.HORIZONTAL, false));
        loadThemes();
        adapter = new ThemeNameHolder(new ImageLoader(inflater.getContext()), sampleImages);
        adapter.listener = new MultiEventListener(this, 7);
        list.setAdapter(adapter);
        return list;
    }

    /** Reads the sample image of every theme in the asset; a missing asset leaves the row empty. */
    private void loadThemes() {
        sampleImages.clear();
        try {
            TextThemeCatalog catalog = GsonProvider.getGson().fromJson(AssetReader.readAsset(context, THEME_ASSET), TextThemeCatalog.class);
            if (catalog != null && catalog.getTextThemes() != null) {
                for (MenuTemplate theme : catalog.getTextThemes()) {
                    if (theme != null && theme.getSampleImg() != null) {
                        sampleImages.add(theme.getSampleImg());
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /** Gives textStyle to the selected text sticker of the open page. Nothing happens without a style. */
    public final void applyStyle() {
        MenuEditorFragment editor = editorListener != null ? editorListener : editorFragment;
        if (textStyle == null || editor == null || !editor.hasEditorFragment()) {
            return;
        }
        ((EditorFragment) editor.getCurrentFragment()).updateTextSticker(textStyle);
    }

    /** Redraws the theme row so the chosen theme shows as selected. */
    public final void refreshPreview() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
