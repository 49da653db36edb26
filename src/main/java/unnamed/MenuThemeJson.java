/*
 * Gson-serializable model of one menu layout: position, size, three rotation angles, menu items,
 * style, layout type, spacing, opacity, blend filter, a nine-float values array and several flags.
 * Each field carries @Expose and a @SerializedName key, so the JSON names can differ from the
 * field names, such as angleX stored as "angle_x". setAllValues copies another instance's values
 * into this one by reference. clone builds new copies of the items list, the style and the values
 * array.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

@SuppressWarnings("ALL")
public class MenuThemeJson implements Serializable, Cloneable{

    /**
     * Boxed fields such as id, layout, status, opacity, the angles and the flags can hold null,
     * unlike the primitive float fields, which default to 0.
     */
    @Expose
    @SerializedName("id")
    private Integer id;

    @Expose
    @SerializedName("width")
    private float width;

    @Expose
    @SerializedName("height")
    private float height;

    @Expose
    @SerializedName("xPos")
    private float xPos;

    @Expose
    @SerializedName("yPos")
    private float yPos;

    @Expose
    @SerializedName("angle")
    private Float angle = 0f;

    @Expose
    @SerializedName("angle_x")
    private Float angleX = 0f;

    @Expose
    @SerializedName("angle_y")
    private Float angleY = 0f;

    @Expose
    @SerializedName("menu_items")
    private ArrayList<MenuItemData> items = null;

    @Expose
    @SerializedName("menu_style")
    private MenuStyle style;

    @Expose
    @SerializedName("layoutType")
    private Integer layout;

    @Expose
    @SerializedName("name_space")
    private float nameSpace = 0;

    @Expose
    @SerializedName("items_space")
    private float itemsSpace = 0;

    @Expose
    @SerializedName("name_height")
    private float nameHeight = 0;

    /**
     * Defaults to 100 when no other value is set.
     */
    @Expose
    @SerializedName("opacity")
    private Integer opacity = 100;

    @Expose
    @SerializedName("blend_filter")
    private String blendFilter;

    /**
     * Starts as nine zeros; setValues can replace it with an array of any length.
     */
    @Expose
    @SerializedName("values")
    private float[] values = new float[9];

    @Expose
    @SerializedName("isReEdited")
    private Boolean isReEdited = false;

    @Expose
    @SerializedName("status")
    private Integer status;

    /**
     * Unlike the other two flags, this one defaults to true.
     */
    @Expose
    @SerializedName("isProLayoutFromTemplate")
    private Boolean isProLayoutFromTemplate = true;

    @Expose
    @SerializedName("isManuallyAdd")
    private Boolean isManuallyAdd = false;

    public MenuThemeJson() {
    }

    public MenuThemeJson(Integer id) {
        this.id = id;
    }

    /**
     * Only items, style and layout are set; every other field keeps its initializer value.
     */
    public MenuThemeJson(ArrayList<MenuItemData> items, MenuStyle style, Integer layout) {
        this.items = items;
        this.layout = layout;
        this.style = style;
    }

    public Float getAngle() {
        return angle;
    }

    public Float getAngleX() {
        return angleX;
    }

    public Float getAngleY() {
        return angleY;
    }

    public String getBlendFilter() {
        return blendFilter;
    }

    public float getHeight() {
        return height;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsManuallyAdd() {
        return isManuallyAdd;
    }

    public Boolean getIsProLayoutFromTemplate() {
        return isProLayoutFromTemplate;
    }

    public ArrayList<MenuItemData> getItems() {
        return items;
    }

    public float getItemsSpace() {
        return itemsSpace;
    }

    public Integer getLayout() {
        return layout;
    }

    public float getNameHeight() {
        return nameHeight;
    }

    public float getNameSpace() {
        return nameSpace;
    }

    public Integer getOpacity() {
        return opacity;
    }

    public Boolean getReEdited() {
        return isReEdited;
    }

    public Integer getStatus() {
        return status;
    }

    public MenuStyle getStyle() {
        return style;
    }

    public float[] getValues() {
        return values;
    }

    public float getWidth() {
        return width;
    }

    public float getXPos() {
        return xPos;
    }

    public float getYPos() {
        return yPos;
    }

    public void setAllValues(MenuThemeJson menuThemeJson) {
        // The string result is discarded. A null argument makes the next line throw
        // NullPointerException.
        Objects.toString(menuThemeJson);
        setId(menuThemeJson.getId());
        setXPos(menuThemeJson.getXPos());
        setYPos(menuThemeJson.getYPos());
        setHeight(menuThemeJson.getHeight());
        setWidth(menuThemeJson.getWidth());
        // Unboxing the Float throws NullPointerException if the source angle is null. A NaN angle
        // is stored as 0, so NaN never reaches this object.
        double angleX1 = menuThemeJson.getAngleX();
        if (Double.isNaN(angleX1)) {
            angleX1 = 0;
        }
        setAngleX((float) angleX1);
        double angleY1 = menuThemeJson.getAngleY();
        if (Double.isNaN(angleY1)) {
            angleY1 = 0;
        }

        setAngleY((float) angleY1);
        double angle1 = menuThemeJson.getAngle();
        if (Double.isNaN(angle1)) {
            angle1 = 0;
        }

        setAngle((float) angle1);
        // Items, style and values are taken as references, so afterwards this object and the
        // source share the same list, style and array.
        setItems(menuThemeJson.getItems());
        setStyle(menuThemeJson.getStyle());
        setLayout(menuThemeJson.getLayout());
        setNameSpace(menuThemeJson.getNameSpace());
        setItemsSpace(menuThemeJson.getItemsSpace());
        setNameHeight(menuThemeJson.getNameHeight());
        setOpacity(menuThemeJson.getOpacity());
        setBlendFilter(menuThemeJson.getBlendFilter());
        setValues(menuThemeJson.getValues());
        setReEdited(menuThemeJson.getReEdited());
        setStatus(menuThemeJson.getStatus());
        setIsProLayoutFromTemplate(menuThemeJson.getIsProLayoutFromTemplate());
        setIsManuallyAdd(menuThemeJson.getIsManuallyAdd());
        // A null items list makes this loop throw NullPointerException, and a null style does the
        // same on the style call below.
        for (int i = 0; i < getItems().size(); i++) {
            getItems().get(i).setAllValues(menuThemeJson.getItems().get(i));
        }
        getStyle().setAllValues(menuThemeJson.getStyle());
    }

    public void setAngle(Float angle) {
        this.angle = angle;
    }

    public void setAngleX(Float angleX) {
        this.angleX = angleX;
    }

    public void setAngleY(Float angleY) {
        this.angleY = angleY;
    }

    public void setBlendFilter(String blendFilter) {
        this.blendFilter = blendFilter;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsManuallyAdd(Boolean isManuallyAdd) {
        this.isManuallyAdd = isManuallyAdd;
    }

    public void setIsProLayoutFromTemplate(Boolean isProLayoutFromTemplate) {
        this.isProLayoutFromTemplate = isProLayoutFromTemplate;
    }

    public void setItems(ArrayList<MenuItemData> items) {
        this.items = items;
    }

    public void setItemsSpace(float itemsSpace) {
        this.itemsSpace = itemsSpace;
    }

    public void setLayout(Integer layout) {
        this.layout = layout;
    }

    public void setNameHeight(float nameHeight) {
        this.nameHeight = nameHeight;
    }

    public void setNameSpace(float nameSpace) {
        this.nameSpace = nameSpace;
    }

    public void setOpacity(Integer opacity) {
        this.opacity = opacity;
    }

    public void setReEdited(Boolean reEdited) {
        isReEdited = reEdited;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setStyle(MenuStyle style) {
        this.style = style;
    }

    public void setValues(float[] values) {
        this.values = values;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setXPos(float xPos) {
        this.xPos = xPos;
    }

    public void setYPos(float yPos) {
        this.yPos = yPos;
    }

    /**
     * blendFilter is shown in quotes and the values array is printed element by element through
     * Arrays.toString.
     */
    public String toString() {
        return "MenuThemeJson{id=" + this.id + ", width=" + this.width + ", height=" + this.height + ", xPos=" + this.xPos + ", yPos=" + this.yPos + ", angle=" + this.angle + ", angleX=" + this.angleX + ", angleY=" + this.angleY + ", items=" + this.items + ", style=" + this.style + ", layout=" + this.layout + ", nameSpace=" + this.nameSpace + ", itemsSpace=" + this.itemsSpace + ", nameHeight=" + this.nameHeight + ", opacity=" + this.opacity + ", blendFilter='" + this.blendFilter + "', values=" + Arrays.toString(this.values) + ", isReEdited=" + this.isReEdited + ", status=" + this.status + ", isProLayoutFromTemplate=" + this.isProLayoutFromTemplate + ", isManuallyAdd=" + this.isManuallyAdd + '}';
    }

    public MenuThemeJson clone() throws CloneNotSupportedException {
        // super.clone already copies every field shallowly; the lines below replace the reference
        // fields that need their own copies.
        MenuThemeJson clone = (MenuThemeJson) super.clone();

        clone.id = id;
        clone.width = width;
        clone.height = height;
        clone.xPos = xPos;
        clone.yPos = yPos;
        clone.angle = angle;
        clone.angleX = angleX;
        clone.angleY = angleY;

        ArrayList<MenuItemData> oldItems = this.items;
        // A new list is always created, so a null items field becomes an empty list in the clone.
        ArrayList<MenuItemData> newItems = new ArrayList<MenuItemData>();
        if (oldItems != null) {
            for (MenuItemData item : oldItems) {
                try {
                    // An item that fails to clone has its stack trace printed and is left out, so
                    // the clone's list can be shorter than the original.
                    newItems.add(item.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        clone.items = newItems;

        // Throws NullPointerException if style is null, and the values clone below does the same
        // for a null array.
        clone.style = style.clone();
        clone.layout = layout;
        clone.nameSpace = nameSpace;
        clone.itemsSpace = itemsSpace;
        clone.nameHeight = nameHeight;
        clone.opacity = opacity;
        clone.blendFilter = blendFilter;
        // The array is copied, so editing the clone's values does not change the original's.
        clone.values = values.clone();
        clone.isReEdited = isReEdited;
        clone.status = status;
        clone.isProLayoutFromTemplate = isProLayoutFromTemplate;
        clone.isManuallyAdd = isManuallyAdd;

        return clone;
    }
}
