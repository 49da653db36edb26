/*
 * Holds the six strings of one menu row as a Gson-mapped bean, each field written under its
 * snake_case key. Copies come two ways: setAllValues overwrites this object from another, and
 * clone returns a new field-for-field copy.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One row of a menu block: a title, a description, up to three prices and the id of the bullet
 * symbol drawn before it ("" for none). Stored in MenuThemeJson's "menu_items" list.
 */
public class MenuItemData implements Serializable, Cloneable {

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("description")
    private String description;

    /**
     * Prices are plain strings, so no number format is checked here and null is kept as is.
     */
    @Expose
    @SerializedName("price_1")
    private String price1;

    @Expose
    @SerializedName("price_2")
    private String price2;

    @Expose
    @SerializedName("price_3")
    private String price3;

    @Expose
    @SerializedName("symbol")
    private String symbol;

    public MenuItemData() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getPrice3() {
        return price3;
    }

    public void setPrice3(String price3) {
        this.price3 = price3;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    /**
     * item must be non-null; each field is copied through its setter, sharing the same String
     * references.
     */
    public void setAllValues(MenuItemData item) {
        setTitle(item.getTitle());
        setDescription(item.getDescription());
        setPrice1(item.getPrice1());
        setPrice2(item.getPrice2());
        setPrice3(item.getPrice3());
        setSymbol(item.getSymbol());
    }

    @Override
    public MenuItemData clone() throws CloneNotSupportedException {
        // Implementing Cloneable keeps Object.clone from throwing; the copy is shallow, which
        // shares nothing mutable because every field is a String.
        return (MenuItemData) super.clone();
    }

    @Override
    public String toString() {
        // A null field prints as the word null inside quotes, such as title='null'.
        return "MenuItem{title='" + title + "', description='" + description + "', price1='" + price1
                + "', price2='" + price2 + "', price3='" + price3 + "', symbol='" + symbol + "'}";
    }
}
