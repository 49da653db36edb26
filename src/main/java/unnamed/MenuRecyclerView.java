/*
 * Shows a menu theme as a vertical list of items that the user cannot touch. It keeps the menu's
 * position, size, scale and density as plain values for other code to read back. setMenuTheme
 * creates the adapter, and setMenuThemeWithoutSetAdapter later refreshes that same adapter in
 * place.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class MenuRecyclerView extends RecyclerView {
    public MenuStickerAdapter adapter;
    public float density;
    public int menuHeight;
    public float menuScaleX;
    public float menuScaleY;
    public MenuThemeJson menuTheme;
    public int menuWidth;
    public float menuXpos;
    public float menuYpos;

    public MenuRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // Returning false without calling super means neither this list nor its children receive
        // touches, so it never scrolls or reacts to taps and the gesture goes back to the parent.
        return false;
    }

    public float getDensity() {
        return this.density;
    }

    /**
     * Counts the adapter's items list directly, and returns 0 before setMenuTheme has created an
     * adapter.
     */
    public int getItemCount() {
        MenuStickerAdapter menuAdapter = this.adapter;
        if (menuAdapter != null) {
            return menuAdapter.items.size();
        }
        return 0;
    }

    public int getMenuHeight() {
        return this.menuHeight;
    }

    public float getMenuScaleX() {
        return this.menuScaleX;
    }

    public float getMenuScaleY() {
        return this.menuScaleY;
    }

    public MenuThemeJson getMenuTheme() {
        return this.menuTheme;
    }

    public int getMenuWidth() {
        return this.menuWidth;
    }

    public float getMenuXpos() {
        return this.menuXpos;
    }

    public float getMenuYpos() {
        return this.menuYpos;
    }

    public void setDensity(float density) {
        this.density = density;
    }

    public void setMenuHeight(int menuHeight) {
        this.menuHeight = menuHeight;
    }

    public void setMenuTheme(MenuThemeJson menuThemeJson) {
        // Every call replaces the layout manager with a vertical one and builds a
        // new adapter, dropping the old one.
        this.menuTheme = menuThemeJson;
        getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        setLayoutManager(linearLayoutManager);
        this.adapter = new MenuStickerAdapter(getContext(), this.menuTheme);
        setAdapter(this.adapter);
    }

    public void setMenuThemeWithoutSetAdapter(MenuThemeJson menuThemeJson) {
        MenuStickerAdapter menuAdapter = this.adapter;
        // Does nothing until setMenuTheme has created the adapter, or when given null. Otherwise
        // it swaps the data in the existing adapter and redraws without replacing the layout
        // manager or the adapter.
        if (menuAdapter == null || menuThemeJson == null) {
            return;
        }
        this.menuTheme = menuThemeJson;
        menuAdapter.menuData = menuThemeJson;
        menuAdapter.layoutStyle = menuThemeJson.getLayout();
        this.adapter.items = this.menuTheme.getItems();
        this.adapter.style = this.menuTheme.getStyle();
        this.adapter.notifyDataSetChanged();
    }

    public void setMenuWidth(int menuWidth) {
        this.menuWidth = menuWidth;
    }

    @Override
    public void setScaleX(float scaleX) {
        // Only stores the value and does not call super, so the view itself is never visually
        // scaled; getMenuScaleX returns what was stored, and setScaleY works the same way.
        this.menuScaleX = scaleX;
    }

    @Override
    public void setScaleY(float scaleY) {
        this.menuScaleY = scaleY;
    }

    public void setXpos(float xpos) {
        this.menuXpos = xpos;
    }

    public void setYpos(float ypos) {
        this.menuYpos = ypos;
    }

    @Override
    public MenuStickerAdapter getAdapter() {
        return this.adapter;
    }
}
