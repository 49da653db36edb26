/*
 * Hosts one lazily created MenuRecyclerView inside a FrameLayout and keeps the menu's data, style,
 * geometry and touch state in public fields. Menu data arrives as a MenuThemeJson through
 * setEditedMenuSticker or applyEditedSticker, which copy its values into these fields. Both then
 * call refreshMenuTheme, which builds a fresh MenuThemeJson snapshot with getEditedMenuSticker and
 * hands it to the MenuRecyclerView, so the list is always drawn from the view's current fields.
 * onTouchEvent moves the view with one finger and rotates it with two, using touchMode, the saved
 * matrices and pivotPoint, and reports progress through ItemSheetListener. menuItems must be set
 * before any refresh, because the snapshot iterates it.
 */
package unnamed;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The setMenu* forwarding methods act only when menuView exists; the constructor creates it
 * through getMainView, so they normally reach it.
 */
public final class StickerView extends FrameLayout {


    public static final int DEFAULT_VALUE = 0;
    /**
     * Scratch buffer for matrixValue; each call overwrites all nine entries and reads one back
     * straight away.
     */
    public final float[] matrixValues;
    /**
     * The 18-float arrays hold nine x,y pairs in the layout that fillBoundPoints writes.
     */
    public final float[] tempPoints;
    public final float[] tempPoint;
    public final float[] mappedPoints;
    public final float[] boundPoints;
    public final RectF tempRect;
    /**
     * Mapped centre of the view, captured on ACTION_DOWN and used as the pivot when two-finger
     * rotation turns touchMatrix.
     */
    public final PointF pivotPoint;
    /**
     * Copy of the view matrix taken on ACTION_DOWN; on cancel it is compared with the live matrix
     * to tell whether the gesture changed anything.
     */
    public final Matrix savedMatrix;
    /**
     * Working matrix seeded from savedMatrix on ACTION_DOWN and rotated during MOVE; getCurrentX
     * and getCurrentY read its translation, not the live getX/getY.
     */
    public final Matrix touchMatrix;
    public final float borderWidth;
    public final float maxHeight;
    /**
     * Device-scaled slop in pixels; a release closer than this to the down point on both axes can
     * count as a tap.
     */
    public final int touchSlop;
    public String titleFontPath;
    public String priceFontPath;
    public String descFontPath;
    public ItemSheetListener operationListener;
    /**
     * Inverted in onTouchEvent: dragging and rotating happen only while this is false, and while
     * it is true a MOVE with a listener only reports loading and returns false.
     */
    public boolean interactive = true;
    public int symbolAlignment;
    public float descFontSize;
    public float priceFontSize;
    public float titleFontSize;
    public int alignment;
    public String priceColor;
    public String descColor;
    public String titleColor;
    public String symbolColor;
    public String blendFilter;

    /**
     * Plain stored values; getEditedMenuSticker reads getRotation, getRotationX and getRotationY
     * instead of these fields.
     */
    public float angle;
    public float angleX;
    public float angleY;

    public Boolean isProLayoutFromTemplate;
    public Boolean manuallyAdd;


    /**
     * Gesture state: 0 idle, 1 one-finger drag after DOWN, 2 rotation after a second pointer, 4 a
     * recognised tap, reset to 0 within the same UP.
     */
    public int touchMode = 0;
    public float savedTitleFontSize;
    public float savedPriceFontSize;
    public float savedDescFontSize;
    public float defaultFontSize;
    public float downWidth;
    public float downRawX, downRawY;
    public float downBoundX, downBoundY;
    public float maxFontSize;
    /**
     * Divisor for raw screen coordinates during a drag; with zoom 2 a 100 px finger move shifts
     * the view by 50.
     */
    public float zoom;
    /**
     * Set on DOWN as getX minus rawX/zoom so the view keeps its offset from the finger: getX 200,
     * rawX 500, zoom 2 gives -50, and a later rawX of 600 gives x = 300 - 50 = 250.
     */
    public float offsetDX, offsetDY;
    public float startAngle;
    public float cornerDistance;
    public float centerDistance;
    public float edgeDistance;
    public float downX, downY;
    public float nameSpacing;
    public float nameHeightSpacing;
    public float itemSpacing;
    public float startX, startY;
    public int minWidth;

    public int menuId;

    public int opacity;

    public int menuLayout;

    /**
     * Uptime of the previous ACTION_UP, written on every release; a tap needs another release less
     * than 350 ms later.
     */
    public long lastTapTime;
    public boolean inCurrentStickerArea;

    {
        blendFilter = "Normal";
        defaultFontSize = 14;
        downWidth = 0;
        downRawX = 0;
        downRawY = 0;
        downBoundX = 0;
        downBoundY = 0;
        maxFontSize = 0;
        zoom = 1;
        offsetDX = 0;
        offsetDY = 0;
        startAngle = 0;
        cornerDistance = 0;
        centerDistance = 0;
        edgeDistance = 0;
        downX = 0;
        downY = 0;
        nameSpacing = 0;
        nameHeightSpacing = 0;
        itemSpacing = 0;
        minWidth = 0;
        menuId = -1;
        opacity = 100;
        menuLayout = 0;
        lastTapTime = 0;
        inCurrentStickerArea = false;
        symbolAlignment = 1;
        descFontSize = (27);
        priceFontSize = (27);
        titleFontSize = (27);
        alignment = 1;
        priceColor = AppUtils.colorToHex(Color.BLACK);
        descColor = AppUtils.colorToHex(Color.BLACK);
        titleColor = AppUtils.colorToHex(Color.BLACK);
        symbolColor = AppUtils.colorToHex(Color.BLACK);
        angle = 0;
        angleX = 0;
        angleY = 0;
        isProLayoutFromTemplate = true;
        manuallyAdd = false;
    }

    /**
     * Null until setMenuItem; getEditedMenuItem loops over it, so any refresh before it is set
     * throws NullPointerException.
     */
    public ArrayList<MenuItemData> menuItems;
    public MenuRecyclerView menuView;

    /**
     * Adds the menu view at full size and queues a MenuLayoutUpdater with View.post, so that work
     * runs later on the UI thread rather than inside the constructor.
     */
    public StickerView(Context context) {
        super(context);
        new Rect();
        matrixValues = new float[9];
        tempPoints = new float[18];
        tempPoint = new float[2];
        mappedPoints = new float[18];
        boundPoints = new float[18];
        tempRect = new RectF();
        pivotPoint = new PointF();
        savedMatrix = new Matrix();
        touchMatrix = new Matrix();
        borderWidth = 6;
        maxHeight = 260;
        // Read once per instance, so the tap threshold follows the density of the context used to
        // build the view.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(getMainView(), layoutParams);
        post(new MenuLayoutUpdater(0, this));
        int width = getWidth();

        Matrix matrix = new Matrix();
        Camera camera = new Camera();

    }

    /**
     * Euclidean distance computed in double: (0,0) to (3,4) gives 5.
     */
    public static float distance(float x, float y, float x2, float y2) {
        double d0 = (double) (x - x2);
        double d1 = (double) (y - y2);
        return (float) Math.sqrt((d1 * d1) + (d0 * d0));
    }

    /**
     * Angle in degrees, from -180 to 180, of the point seen from (cx, cy); y grows downward, so
     * positive values turn clockwise on screen, and (1,1) from (0,0) gives 45.
     */
    public static float angleBetween(float pointX, float pointY, float cx, float cy) {
        return (float) Math.toDegrees(Math.atan2((double) (pointY - cy), (double) (pointX - cx)));
    }

    /**
     * Angle of pointer 0 seen from pointer 1; returns 0 for a null event or fewer than two
     * pointers, so rotation never reads a missing pointer.
     */
    public static float pointerAngle(MotionEvent motionEvent) {
        if (motionEvent == null || motionEvent.getPointerCount() < 2) {
            return 0;
        }
        return angleBetween(motionEvent.getX(0), motionEvent.getY(0), motionEvent.getX(1), motionEvent.getY(1));
    }

    /**
     * Writes nine unrotated local points as x,y pairs: the four corners (top-left, top-right,
     * bottom-left, bottom-right), then the top, left, right and bottom midpoints, then the centre
     * at indices 16 and 17.
     */
    public final void fillBoundPoints(float[] boundPoints) {
        boundPoints[0] = 0;
        boundPoints[1] = 0;
        boundPoints[2] = getWidth();
        boundPoints[3] = 0;
        boundPoints[4] = 0;
        boundPoints[5] = getHeight();
        boundPoints[6] = getWidth();
        boundPoints[7] = getHeight();
        boundPoints[8] = getWidth() / 2f;
        boundPoints[9] = 0;
        boundPoints[10] = 0;
        boundPoints[11] = getHeight() / 2f;
        boundPoints[12] = getWidth();
        boundPoints[13] = getHeight() / 2f;
        boundPoints[14] = getWidth() / 2f;
        boundPoints[15] = getHeight();
        boundPoints[16] = getWidth() / 2f;
        boundPoints[17] = getHeight() / 2f;
    }

    /**
     * Index 1 is MSKEW_X (-sin·scale) and index 0 is MSCALE_X (cos·scale), so negating atan2 gives
     * the rotation: at 30° the values -0.5 and 0.866 give atan2 = -30, returned as 30.
     */
    public final float angleOf(Matrix matrix) {
        return (float) Math.toDegrees(-Math.atan2((double) matrixValue(matrix, 1), (double) matrixValue(matrix, 0)));
    }

    /**
     * Combines MSCALE_X and MSKEW_Y, which removes rotation: scale 2 turned 90° has entries 0 and
     * 2, giving 2.
     */
    public final float scaleOf(Matrix matrix) {
        return (float) (Math.sqrt(Math.pow((double) matrixValue(matrix, 0), 2) + Math.pow((double) matrixValue(matrix, 3), 2)));
    }

    /**
     * Index follows android.graphics.Matrix order: 0 MSCALE_X, 1 MSKEW_X, 2 MTRANS_X, 3 MSKEW_Y, 4
     * MSCALE_Y, 5 MTRANS_Y.
     */
    public final float matrixValue(Matrix matrix, int index) {
        float[] values = matrixValues;
        matrix.getValues(values);
        return values[index];
    }


    public boolean getIsProLayoutFromTemplate() {
        return isProLayoutFromTemplate;
    }

    public void setIsProLayoutFromTemplate(boolean z) {
        isProLayoutFromTemplate = z;
    }

    public boolean getManuallyAdd() {
        return manuallyAdd;
    }

    public void setManuallyAdd(boolean z) {
        manuallyAdd = z;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int i) {
        alignment = i;
    }

    public String getSymbolColor() {
        return symbolColor;
    }

    public void setSymbolColor(String str) {
        symbolColor = str;
    }

    public int getSymbolAlignment() {
        return symbolAlignment;
    }

    public void setSymbolAlignment(int i) {
        symbolAlignment = i;
    }

    public float getDescFontSize() {
        return descFontSize;
    }

    public void setDescFontSize(float f) {
        descFontSize = f;
    }

    public float getPriceFontSize() {
        return priceFontSize;
    }

    public void setPriceFontSize(float f) {
        priceFontSize = f;
    }

    public float getTitleFontSize() {
        return titleFontSize;
    }

    public void setTitleFontSize(float f) {
        titleFontSize = f;
    }

    public String getDescColor() {
        return descColor;
    }

    public void setDescColor(String str) {
        descColor = str;
    }

    public String getPriceColor() {
        return priceColor;
    }

    public void setPriceColor(String str) {
        priceColor = str;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(String str) {
        titleColor = str;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float f) {
        angle = f;
    }

    public float getAngleX() {
        return angleX;
    }

    public void setAngleX(float f) {
        angleX = f;
    }

    public float getAngleY() {
        return angleY;
    }

    public void setAngleY(float f) {
        angleY = f;
    }

    /**
     * Stored under a resource-id key, so it does not touch the plain setTag slot; the cast fails
     * if something else stores a non-String under the same key.
     */
    public String getStickerTag() {
        return (String) getTag(com.menu.maker.R.id.sticker_tag);
    }

    public void setStickerTag(String str) {
        setTag(com.menu.maker.R.id.sticker_tag, str);
    }

    public void setInCurrentStickerArea(boolean z) {
        inCurrentStickerArea = z;
    }

    /** Marks the block as the selected one (View selected state) and redraws it. */
    public final void setHighlighted(boolean highlighted) {
        setSelected(highlighted);
        invalidate();
    }

    public void setCurrentZoom(float f) {
        zoom = f;
    }

    public String getStickerBlendFilter() {
        return blendFilter;
    }

    public void setStickerBlendFilter(String blendFilterName) {
        blendFilter = blendFilterName;
    }

    /**
     * Also writes minWidth as a side effect, which is why saveTouchState calls it without using
     * the result.
     */
    public int getMenuMinWidth() {
        minWidth = 50;
        return 50;
    }

    public void setDensity(float density) {
        if (menuView != null) {
            menuView.setDensity(density);
        }
    }

    public void setMenuXpos(float menuXPos) {
        if (menuView != null) {
            menuView.setXpos(menuXPos);
        }
    }

    public void setMenuYpos(float menuYPos) {
        if (menuView != null) {
            menuView.setYpos(menuYPos);
        }
    }

    public void setMenuWidth(int menuWidth) {
        if (menuView != null) {
            menuView.setMenuWidth(menuWidth);
        }
    }

    public void setMenuScaleY(float scaleY) {
        if (menuView != null) {
            menuView.setScaleY(scaleY);
        }
    }

    public void setMenuScaleX(float scaleX) {
        if (menuView != null) {
            menuView.setScaleX(scaleX);
        }
    }

    /**
     * Stores the value only; menuView sees it at the next refreshMenuTheme.
     */
    public void setMenuIconPosition(int symbolAlignment) {
        setSymbolAlignment(symbolAlignment);
    }

    public void setMenuHeight(int menuHeight) {
        if (menuView != null) {
            menuView.setMenuHeight(menuHeight);
        }
    }

    /**
     * Unboxes id, layout, opacity and both flags, so a null in any of them throws; position, size
     * and rotation are left as they are, and the closing refresh redraws from the new fields.
     */
    public void setEditedMenuSticker(MenuThemeJson menuSticker) {
        setMenuId(menuSticker.getId().intValue());

        setEditedMenuStyle(menuSticker.getStyle());
        setMenuItem(menuSticker.getItems());
        setMenuLayout(menuSticker.getLayout().intValue());
        setNameSpacing(menuSticker.getNameSpace());
        setNameHeightSpacing(menuSticker.getNameHeight());
        setItemSpacing(menuSticker.getItemsSpace());
        setOpacity(menuSticker.getOpacity().intValue());
        setStickerBlendFilter(menuSticker.getBlendFilter());
        setIsProLayoutFromTemplate(menuSticker.getIsProLayoutFromTemplate().booleanValue());
        setManuallyAdd(menuSticker.getIsManuallyAdd().booleanValue());
        refreshMenuTheme();
    }

    /**
     * The defaults are written only when the view is first built; later calls return the same
     * instance unchanged.
     */
    public MenuRecyclerView getMainView() {
        if (menuView == null) {
            MenuRecyclerView view = new MenuRecyclerView(getContext(), null);
            view.menuXpos = 0f;
            view.menuYpos = 0f;
            view.menuScaleY = 1f;
            view.menuScaleX = 1f;
            view.menuWidth = 0;
            view.menuHeight = 0;
            menuView = view;
        }
        return menuView;
    }

    /**
     * Builds a new snapshot on every call, so it needs menuItems set and reflects the current
     * size, position and rotation.
     */
    public final void refreshMenuTheme() {
        getMainView().setMenuTheme(getEditedMenuSticker());
    }

    /**
     * Uses the same snapshot as refreshMenuTheme and differs only in the MenuRecyclerView method
     * it calls.
     */
    public final void refreshMenuThemeNoAdapter() {
        getMainView().setMenuThemeWithoutSetAdapter(getEditedMenuSticker());
    }

    public int getMenuId() {
        return menuId;
    }

    public void setMenuId(int id) {
        menuId = id;
    }

    /**
     * MTRANS_X of touchMatrix, a copy of the view matrix from the last DOWN, so it can lag behind
     * setX during a drag.
     */
    public float getCurrentX() {
        return matrixValue(touchMatrix, 2);
    }

    public float getCurrentY() {
        return matrixValue(touchMatrix, 5);
    }

    /**
     * Scale from the view matrix times the laid-out width; at scale 1 this equals getWidth, and it
     * is 0 before layout.
     */
    public float getCurrentWidth() {
        return scaleOf(getMatrix()) * getWidth();
    }

    public float getCurrentHeight() {
        return scaleOf(getMatrix()) * getHeight();
    }

    public float getCurrentScale() {
        return scaleOf(getMatrix());
    }

    public float getCurrentScaleX() {
        Matrix matrix = getMatrix();
        return (float) (Math.sqrt(Math.pow((double) matrixValue(matrix, 0), 2) + Math.pow((double) matrixValue(matrix, 3), 2)));
    }

    /**
     * Uses MSCALE_Y and MSKEW_X, the y-axis column, so a rotated matrix with y scale 1.5 still
     * returns 1.5.
     */
    public float getCurrentScaleY() {
        Matrix matrix = getMatrix();
        return (float) (Math.sqrt(Math.pow((double) matrixValue(matrix, 4), 2) + Math.pow((double) matrixValue(matrix, 1), 2)));
    }

    public float getCurrentZoom() {
        return zoom;
    }

    public float getCurrentAngle() {
        return angleOf(getMatrix());
    }

    public ItemSheetListener getOnStickerOperationListener() {
        return operationListener;
    }

    public void setOnStickerOperationListener(ItemSheetListener onStickerOperationListener) {
        operationListener = onStickerOperationListener;
    }

    /**
     * A new array on each call, so callers can keep or change it without affecting later calls.
     */
    public float[] getBoundPoints() {
        float[] points = new float[18];
        fillBoundPoints(points);
        return points;
    }

    public ArrayList<MenuItemData> getMenuItem() {
        return menuItems;
    }

    public void setMenuItem(ArrayList<MenuItemData> arrayList) {
        menuItems = arrayList;
    }

    public int getMenuLayout() {
        return menuLayout;
    }

    public void setMenuLayout(int layout) {
        menuLayout = layout;
    }

    public float getNameSpacing() {
        return nameSpacing;
    }

    public void setNameSpacing(float namespacing) {
        nameSpacing = namespacing;
    }

    public float getNameHeightSpacing() {
        return nameHeightSpacing;
    }

    public void setNameHeightSpacing(float namespacing) {
        nameHeightSpacing = namespacing;
    }

    public float getItemSpacing() {
        return itemSpacing;
    }

    public void setItemSpacing(float itemspacing) {
        itemSpacing = itemspacing;
    }

    public int getOpacity() {
        return opacity;
    }

    public void setOpacity(int opacityValue) {
        opacity = opacityValue;
    }

    // whichSet: 0 = title, 1 = price, 2 = description
    public final void setFontSizeFor(int sizePer, int whichSet) {
        // Any other whichSet value changes nothing; the int size is widened to float.
        if (whichSet == 0) {
            setTitleFontSize(sizePer);
        } else if (whichSet == 1) {
            setPriceFontSize(sizePer);
        } else if (whichSet == 2) {
            setDescFontSize(sizePer);
        }
    }

    // whichSet: 0 = title, 1 = price, 2 = description
    public final void setFontPathFor(int whichSet, String path) {
        // Any other whichSet value leaves all three paths as they were.
        if (whichSet == 0) {
            setTitleFontPath(path);
        } else if (whichSet == 1) {
            setPriceFontPath(path);
        } else if (whichSet == 2) {
            setDescFontPath(path);
        }
    }

    /**
     * Changes how onTouchEvent treats MOVE and POINTER_DOWN; invalidate redraws straight away.
     */
    public final void setInteractive(boolean v) {
        interactive = v;
        invalidate();
    }

    /**
     * Halves the current laid-out size, so it has an effect only after layout has given the view a
     * width and height.
     */
    public final void centerPivot() {
        setPivotX(getWidth() / 2f);
        setPivotY(getHeight() / 2f);
    }

    /**
     * Captures gesture-start values: mapped top-left corner and centre, the largest of the three
     * font sizes, and the three sizes themselves; all three distances get the same corner-to-touch
     * value.
     */
    public final void saveTouchState(MotionEvent motionEvent) {
        int height = getHeight();
        downWidth = getWidth();
        downRawX = motionEvent.getRawX();

        downRawY = motionEvent.getRawY();
        // Each call maps the bound points again; indices 0,1 are the top-left corner and 16,17 the
        // centre.
        downBoundX = getMappedBoundPoints()[0];
        downBoundY = getMappedBoundPoints()[1];
        pivotPoint.x = getMappedBoundPoints()[16];
        pivotPoint.y = getMappedBoundPoints()[17];
        distance(downBoundX, downBoundY, motionEvent.getX(), motionEvent.getY());
        maxFontSize = Math.max(getTitleFontSize(), Math.max(getPriceFontSize(), getDescFontSize()));
        cornerDistance = distance(downBoundX, downBoundY, motionEvent.getX(), motionEvent.getY());
        centerDistance = distance(downBoundX, downBoundY, motionEvent.getX(), motionEvent.getY());
        edgeDistance = distance(downBoundX, downBoundY, motionEvent.getX(), motionEvent.getY());
        savedTitleFontSize = getTitleFontSize();
        savedPriceFontSize = getPriceFontSize();
        savedDescFontSize = getDescFontSize();
        getMenuMinWidth();
    }

    // Handles dragging, two-finger rotation and tap callbacks.

    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        // Action codes are MotionEvent's: 0 DOWN, 1 UP, 2 MOVE, 3 CANCEL, 5 POINTER_DOWN, 6
        // POINTER_UP; returning true keeps the rest of the stream coming to this view.
        int actionMasked = motionEvent.getActionMasked();

        PointF pointF = pivotPoint;
        Matrix matrix = touchMatrix;
        Matrix matrix2 = savedMatrix;
        switch (actionMasked) {
            // Records the start position for the release checks, the drag offset, and copies of
            // the current matrix before any movement changes it.
            case 0:
                startX = getX();
                startY = getY();
                SystemClock.uptimeMillis();
                touchMode = 1;
                offsetDX = getX() - motionEvent.getRawX() / zoom;
                offsetDY = getY() - motionEvent.getRawY() / zoom;
                downX = motionEvent.getX();
                downY = motionEvent.getY();
                Objects.toString(getMatrix());
                matrix2.reset();
                matrix2.set(getMatrix());
                matrix.reset();
                matrix.set(matrix2);
                downBoundX = getMappedBoundPoints()[0];
                downBoundY = getMappedBoundPoints()[1];
                pointF.x = getMappedBoundPoints()[16];
                pointF.y = getMappedBoundPoints()[17];
                distance(downBoundX, downBoundY, downX, downY);
                cornerDistance = distance(downBoundX, downBoundY, downX, downY);
                centerDistance = distance(downBoundX, downBoundY, downX, downY);
                edgeDistance = distance(downBoundX, downBoundY, downX, downY);
                // Only a baseline; a second finger replaces it in POINTER_DOWN before rotation,
                // which runs only in mode 2, ever reads it.
                startAngle = angleBetween(pointF.x, pointF.y, downX, downY);
                invalidate();
                break;
            // A tap needs mode 1 still set, movement under the slop on both axes and under 350 ms
            // since the last release: down at x 100 and up at 105 with a 16 px slop passes.
            case 1:
                long uptimeMillis = SystemClock.uptimeMillis();
                // A short, still touch soon after the previous release counts as a tap
                if (touchMode == 1 && Math.abs(motionEvent.getX() - downX) < touchSlop && Math.abs(motionEvent.getY() - downY) < touchSlop && uptimeMillis - lastTapTime < 350) {
                    // Mode 4 makes the removal check below fail, so a tap never also reports
                    // onItemRemoved.
                    touchMode = 4;
                    if (operationListener != null) {
                        operationListener.onItemSelected(this);
                    }
                }
                // Reported only when x and y both differ from their DOWN values; a purely
                // horizontal or vertical drag does not call onItemRemoved.
                if (touchMode == 1 && !interactive && operationListener != null) {
                    if (startX != getX() && startY != getY()) {
                        operationListener.onItemRemoved(this);
                    }
                }
                // lastTapTime is updated even for a non-tap release, so the next tap is timed from
                // this release.
                touchMode = 0;
                lastTapTime = uptimeMillis;
                ItemSheetListener onStickerOperationListener = operationListener;
                if (onStickerOperationListener != null) {
                    onStickerOperationListener.setButtonsEnabled(false, false);
                }
                invalidate();
                break;
            // Without a listener nothing moves; with one, interactive=true only reports loading
            // and stops, and otherwise the listener is told to stop loading and cancel before the
            // view is rotated or dragged.
            case 2:

                boolean isInteractive = interactive;
                if (operationListener != null) {
                    if (isInteractive) {
                        operationListener.setLoading(true);
                        return false;
                    } else {

                        operationListener.setLoading(false);
                        operationListener.onCancel();
                        int mode = touchMode;
                        if (mode == 2) {

                            // Turns touchMatrix by the current finger angle minus startAngle about
                            // the centre saved on DOWN, then copies the matrix's angle into the
                            // view rotation.
                            matrix.postRotate(pointerAngle(motionEvent) - startAngle, pointF.x, pointF.y);
                            setRotation(angleOf(matrix));
                        } else if (mode == 1) {
                            // Raw screen coordinates divided by zoom plus the offset saved on DOWN
                            // keep the finger on the same spot of the view.
                            setX(motionEvent.getRawX() / zoom + offsetDX);
                            setY(motionEvent.getRawY() / zoom + offsetDY);
                            if (operationListener != null) {
                                // Buttons are enabled only while dragging; UP, CANCEL and
                                // POINTER_UP turn both off again.
                                operationListener.setButtonsEnabled(true, false);
                            }

                            break;
                        }

                        break;
                    }
                }
                break;
            // Removal needs a drag in progress inside the current sticker area, a matrix that
            // differs from the DOWN copy, and both coordinates changed; returning false tells the
            // parent the view did not take the cancel.
            case 3:
                boolean inArea = inCurrentStickerArea;
                if (touchMode == 1 && inArea) {
                    if (operationListener != null && !matrix2.equals(getMatrix()) && startY != getY() && startX != getX()) {
                        operationListener.onItemRemoved(this);
                    }
                    ItemSheetListener onStickerOperationListener2 = operationListener;
                    if (onStickerOperationListener2 != null) {
                        onStickerOperationListener2.onDismiss();
                    }
                }
                ItemSheetListener onStickerOperationListener3 = operationListener;
                if (onStickerOperationListener3 != null) {
                    onStickerOperationListener3.setButtonsEnabled(false, false);
                }
                touchMode = 0;
                return false;
            // A second finger starts rotation only while not interactive; the baseline is the
            // angle between the two pointers.
            case 5:
                if (!interactive) {
                    if (motionEvent.getPointerCount() >= 2) {
                        distance(motionEvent.getX(0), motionEvent.getY(0), motionEvent.getX(1), motionEvent.getY(1));
                    }
                    startAngle = pointerAngle(motionEvent);
                    touchMode = 2;

                }
                break;
            // Ending a rotation reports onItemUpdated; mode 0 then makes later MOVEs of the
            // remaining finger do nothing until a new DOWN.
            case 6:
                if (touchMode == 2) {
                    ItemSheetListener itemSheetListener = operationListener;
                    if (itemSheetListener != null) {
                        itemSheetListener.onItemUpdated(this);
                    }
                }
                touchMode = 0;

                ItemSheetListener onStickerOperationListener4 = operationListener;
                if (onStickerOperationListener4 != null) {
                    onStickerOperationListener4.setButtonsEnabled(false, false);
                }
                invalidate();
                break;
        }
        return true;
    }

    /**
     * Zeroes rotationX and rotationY before mapping so getMatrix holds only the flat transform;
     * they must be restored after mapPoints or the view would stay untilted.
     */
    public float[] getMappedBoundPoints() {
        float[] mapped = new float[18];
        float[] boundPoints = getBoundPoints();
        float rotX = getRotationX();
        float rotY = getRotationY();
        setRotationX(0);
        setRotationY(0);
        getMatrix().mapPoints(mapped, boundPoints);
        setRotationX(rotX);

        setRotationY(rotY);
        return mapped;
    }

    /**
     * Measures with an exact width so the measured size reflects the content laid out at that
     * width, then requests a new layout pass.
     */
    public final void setLayoutWidth(float f) {
        if (getLayoutParams() != null) {
            getWidth();
            getHeight();
            int widthW = (int) f;
            getLayoutParams().width = widthW;

            int heightSpec = View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST);
            getLayoutParams().height = Math.round(heightSpec);
            int measureWidth = View.MeasureSpec.makeMeasureSpec(widthW, View.MeasureSpec.EXACTLY);
            measure(measureWidth, heightSpec);
            int measuredWidth = getMeasuredWidth();
            int measuredHeight = getMeasuredHeight();


            requestLayout();
            postInvalidate();
        }
    }

    /**
     * Like setLayoutWidth but without measuring; the size changes only after the requested layout
     * runs, and postInvalidate can be called off the UI thread.
     */
    public final void applyWidth(float newWidth) {
        if (getLayoutParams() != null) {
            getLayoutParams().width = (int) newWidth;

            int heightSpec = View.MeasureSpec.makeMeasureSpec(536870911, View.MeasureSpec.AT_MOST);
            getLayoutParams().height = Math.round(heightSpec);

            requestLayout();
            postInvalidate();
        }
    }

    /**
     * INVISIBLE keeps the view's space in the layout, unlike GONE.
     */
    public void setVisible(boolean z) {
        if (z) {
            setVisibility(View.VISIBLE);
        } else {
            setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For a sticker not yet re-edited, geometry and text sizes are scaled by the parent width
     * ratio; re-edited stickers use their values as they are, then both paths copy the remaining
     * fields and refresh.
     */
    public final void applyEditedSticker(MenuThemeJson sticker, float newParentWidth, float existingParentWidth) {
        Objects.toString(sticker);

        if (!sticker.getReEdited().booleanValue()) {

            // New width 1080 and old 540 give 2, so x 100 becomes 200 and a title size of 27
            // becomes 54; an old width of 0 yields infinite or NaN values.
            float percent = newParentWidth / existingParentWidth;
            setMenuXpos(sticker.getXPos() * percent);
            setMenuYpos(sticker.getYPos() * percent);
            setX(sticker.getXPos() * percent);
            setY(sticker.getYPos() * percent);
            setMenuWidth((int) (sticker.getWidth() * percent));
            setMenuHeight((int) (sticker.getHeight() * percent));
            // The cast binds before the multiply, so width 100.7 at ratio 2 gives 200 here while
            // setMenuWidth above gets (int) 201.4 = 201.
            applyWidth((int) sticker.getWidth() * percent);
            setDescFontSize(sticker.getStyle().getDescFontSize() * percent);
            setPriceFontSize(sticker.getStyle().getPriceFontSize() * percent);
            setTitleFontSize(sticker.getStyle().getTitleFontSize() * percent);
            // Spacings are rounded to whole pixels, font sizes are not, and nameSpace is never
            // scaled: 10.4 at ratio 2 gives 21.
            setNameHeightSpacing((float) Math.round(sticker.getNameHeight() * percent));
            setItemSpacing((float) Math.round(sticker.getItemsSpace() * percent));
        } else {

            // Snapshots from getEditedMenuSticker carry reEdited TRUE and absolute values, so they
            // come back unscaled.
            setMenuXpos(sticker.getXPos());
            setMenuYpos(sticker.getYPos());
            setX(sticker.getXPos());
            setY(sticker.getYPos());
            setMenuWidth((int) (sticker.getWidth()));
            setMenuHeight((int) (sticker.getHeight()));
            applyWidth((int) sticker.getWidth());
            setDescFontSize(sticker.getStyle().getDescFontSize());
            setPriceFontSize(sticker.getStyle().getPriceFontSize());
            setTitleFontSize(sticker.getStyle().getTitleFontSize());
            setNameHeightSpacing(sticker.getNameHeight());
            setItemSpacing(sticker.getItemsSpace());

        }
        Boolean manuallyAdd = sticker.getIsManuallyAdd();

        setManuallyAdd(manuallyAdd.booleanValue());
        // Unboxes the three angles, so a null angle in the sticker throws.
        setRotation(sticker.getAngle().floatValue());
        setRotationX(sticker.getAngleX().floatValue());
        setRotationY(sticker.getAngleY().floatValue());
        setMenuId(sticker.getId().intValue());
        setSymbolAlignment(sticker.getStyle().getSymbolAlignment());
        setPriceColor(sticker.getStyle().getPriceColor());
        setAlignment(sticker.getStyle().getAlignment());
        setDescColor(sticker.getStyle().getDescColor());
        setTitleFontPath(sticker.getStyle().getTitleFontPath());

        setTitleColor(sticker.getStyle().getTitleColor());
        setPriceFontPath(sticker.getStyle().getPriceFontPath());
        setSymbolColor(sticker.getStyle().getSymbolColor());
        setDescFontPath(sticker.getStyle().getDescFontPath());
        setMenuItem(sticker.getItems());
        setMenuLayout(sticker.getLayout().intValue());
        setNameSpacing(sticker.getNameSpace());
        setOpacity(sticker.getOpacity().intValue());
        setIsProLayoutFromTemplate(sticker.getIsProLayoutFromTemplate().booleanValue());
        setManuallyAdd(sticker.getIsManuallyAdd().booleanValue());
        setStickerBlendFilter(sticker.getBlendFilter());
        // Runs only after every field is set, so the menu view is drawn once with the complete
        // state.
        refreshMenuTheme();
        MenuThemeJson editedStickerJson = getEditedMenuSticker();
        if (editedStickerJson != null) {
            // Rotation is cleared while the pivot moves to the sticker's centre, then restored;
            // the sticker's size is used because the view may not have been laid out yet.
            float angle = getRotation();
            setRotation(0);
            float width1 = sticker.getWidth();
            float height1 = sticker.getHeight();
            float width2 = getWidth();
            float height2 = getHeight();
            setPivotX(sticker.getWidth() / 2f);
            setPivotY(sticker.getHeight() / 2f);
            setRotation(angle);
            // The snapshot's position is the getX/getY just set from the sticker, so the view ends
            // where the sticker says.
            setX(editedStickerJson.getXPos());
            setY(editedStickerJson.getYPos());
        }

    }

    /**
     * Copies twelve style values but does not refresh; callers such as setEditedMenuSticker
     * refresh afterwards.
     */
    public void setEditedMenuStyle(MenuStyle style) {
        setSymbolAlignment(style.getSymbolAlignment());
        setDescFontSize(style.getDescFontSize());
        setPriceFontSize(style.getPriceFontSize());
        setTitleFontSize(style.getTitleFontSize());
        setPriceColor(style.getPriceColor());
        setAlignment(style.getAlignment());
        setDescColor(style.getDescColor());
        setTitleFontPath(style.getTitleFontPath());
        setTitleColor(style.getTitleColor());
        setPriceFontPath(style.getPriceFontPath());
        setSymbolColor(style.getSymbolColor());
        setDescFontPath(style.getDescFontPath());
    }

    /**
     * Marks the snapshot reEdited, so passing it back to applyEditedSticker skips the scaling
     * path; the nine matrix values come from getMatrix, including any 3D tilt.
     */
    public MenuThemeJson getEditedMenuSticker() {

        MenuThemeJson sticker = new MenuThemeJson();
        sticker.setId(Integer.valueOf(getMenuId()));
        sticker.setWidth(Float.valueOf(getWidth()));
        sticker.setHeight(Float.valueOf(getHeight()));
        sticker.setXPos(Float.valueOf(getX()));
        sticker.setYPos(Float.valueOf(getY()));
        sticker.setAngle(getRotation());
        sticker.setAngleX(getRotationX());
        sticker.setAngleY(getRotationY());
        sticker.setItems(getEditedMenuItem());
        sticker.setStyle(getEditedMenuStyle());
        sticker.setLayout(Integer.valueOf(getMenuLayout()));
        sticker.setNameSpace(getNameSpacing());
        sticker.setNameHeight(getNameHeightSpacing());
        sticker.setItemsSpace(getItemSpacing());
        sticker.setOpacity(Integer.valueOf(getOpacity()));
        sticker.setBlendFilter(getStickerBlendFilter());
        sticker.setReEdited(Boolean.TRUE);
        sticker.setIsProLayoutFromTemplate(getIsProLayoutFromTemplate());
        sticker.setIsManuallyAdd(getManuallyAdd());
        float[] matrixHolder = new float[9];
        getMatrix().getValues(matrixHolder);
        sticker.setValues(matrixHolder);
        return sticker;
    }

    /**
     * Builds new MenuItemData objects so the snapshot does not share items with this view. menuItems
     * must be set first, because a null list throws NullPointerException in the loop.
     */
    public ArrayList<MenuItemData> getEditedMenuItem() {
        ArrayList<MenuItemData> items = new ArrayList<>();
        for (MenuItemData menuItemData : getMenuItem()) {
            // A copy keeps the title, symbol, three prices and description, in the original list
            // order.
            MenuItemData scaledItem = new MenuItemData();
            scaledItem.setTitle(menuItemData.getTitle());
            scaledItem.setSymbol(menuItemData.getSymbol());

            scaledItem.setPrice1(menuItemData.getPrice1());

            scaledItem.setPrice2(menuItemData.getPrice2());
            scaledItem.setPrice3(menuItemData.getPrice3());
            scaledItem.setDescription(menuItemData.getDescription());
            items.add(scaledItem);
        }
        return items;
    }

    /**
     * Reads the same twelve fields that setEditedMenuStyle writes, so a style passes through both
     * unchanged.
     */
    public MenuStyle getEditedMenuStyle() {
        MenuStyle style = new MenuStyle();
        style.setSymbolAlignment(getSymbolAlignment());
        style.setDescFontSize(getDescFontSize());
        style.setPriceFontSize(getPriceFontSize());
        style.setTitleFontSize(getTitleFontSize());
        style.setPriceColor(getPriceColor());
        style.setAlignment(getAlignment());
        style.setDescColor(getDescColor());
        style.setTitleFontPath(getTitleFontPath());
        style.setTitleColor(getTitleColor());
        style.setPriceFontPath(getPriceFontPath());
        style.setSymbolColor(getSymbolColor());
        style.setDescFontPath(getDescFontPath());
        return style;
    }

    /**
     * The font paths have no initial value and stay null until a style or setFontPathFor sets
     * them.
     */
    public String getPriceFontPath() {
        return priceFontPath;
    }

    public void setPriceFontPath(String path) {
        priceFontPath = path;
    }

    public String getDescFontPath() {
        return descFontPath;
    }

    public void setDescFontPath(String font) {
        descFontPath = font;
    }

    public String getTitleFontPath() {
        return titleFontPath;
    }

    public void setTitleFontPath(String path) {
        titleFontPath = path;
    }

}
