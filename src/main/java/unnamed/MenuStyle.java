/*
 * Gson-mapped style settings for a menu's title, description, price and symbol: font names and
 * paths, sizes, colours as strings, and alignment codes. Defaults are symbol alignment 1 and font
 * size 14 for all three text parts, with the four colours set in the constructor; fonts, paths and
 * alignment start null. clone copies every field into a new object, and setAllValues copies every
 * field from another style into this one.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

public class MenuStyle
implements Serializable,
Cloneable {
   /**
    * Only the SerializedName values fix the JSON format: renaming a Java field keeps existing JSON
    * readable, while changing a key string does not.
    */
   @Expose
   @SerializedName("symbol_alignment")
   private Integer symbolAlignment = 1;
   /**
    * Gson builds the object through the no-arg constructor, so a key absent from the JSON keeps
    * this default. An explicit JSON null overwrites it with null, which the boxed Float allows.
    */
   @Expose
   @SerializedName("desc_font_size")
   private Float descFontSize = Float.valueOf(14.0F);
   @Expose
   @SerializedName("price_font_size")
   private Float priceFontSize = Float.valueOf(14.0F);
   @Expose
   @SerializedName("title_font_size")
   private Float titleFontSize = Float.valueOf(14.0F);
   @Expose
   @SerializedName("price_color")
   private String priceColor;
   /**
    * Unlike symbolAlignment, alignment has no default, so it stays null unless set or read from
    * JSON. Code that unboxes it needs a null check.
    */
   @Expose
   @SerializedName("alignment")
   private Integer alignment;
   @Expose
   @SerializedName("desc_color")
   private String descColor;
   /**
    * The three font-path keys (title_fontPath, price_fontPath, desc_fontPath) end in camel case,
    * unlike the other snake_case keys. JSON must use these exact spellings.
    */
   @Expose
   @SerializedName("title_fontPath")
   private String titleFontPath;
   @Expose
   @SerializedName("desc_font")
   private String descFont;
   @Expose
   @SerializedName("title_color")
   private String titleColor;
   @Expose
   @SerializedName("title_font")
   private String titleFont;
   @Expose
   @SerializedName("price_fontPath")
   private String priceFontPath;
   @Expose
   @SerializedName("symbol_color")
   private String symbolColor;
   @Expose
   @SerializedName("desc_fontPath")
   private String descFontPath;
   @Expose
   @SerializedName("price_font")
   private String priceFont;

   public MenuStyle() {
      // All four colours start from the same int value passed through AppUtils.colorToHex, so a
      // fresh style has four equal colour strings. This runs after the field initializers, so the
      // sizes and symbol alignment are already set.
      this.priceColor = AppUtils.colorToHex(-16777216);
      this.descColor = AppUtils.colorToHex(-16777216);
      this.titleColor = AppUtils.colorToHex(-16777216);
      this.symbolColor = AppUtils.colorToHex(-16777216);
   }

   @Override
   public MenuStyle clone() throws CloneNotSupportedException {
      MenuStyle copy = (MenuStyle)super.clone();
      copy.symbolAlignment = this.symbolAlignment;
      copy.descFontSize = this.descFontSize;
      copy.priceFontSize = this.priceFontSize;
      copy.titleFontSize = this.titleFontSize;
      copy.priceColor = this.priceColor;
      copy.alignment = this.alignment;
      copy.descColor = this.descColor;
      copy.titleFontPath = this.titleFontPath;
      copy.descFont = this.descFont;
      copy.titleColor = this.titleColor;
      copy.titleFont = this.titleFont;
      copy.priceFontPath = this.priceFontPath;
      copy.symbolColor = this.symbolColor;
      copy.descFontPath = this.descFontPath;
      copy.priceFont = this.priceFont;
      return copy;
   }

   public Integer getAlignment() {
      return this.alignment;
   }

   public String getDescColor() {
      return this.descColor;
   }

   public String getDescFont() {
      return this.descFont;
   }

   public String getDescFontPath() {
      return this.descFontPath;
   }

   public Float getDescFontSize() {
      return this.descFontSize;
   }

   public String getPriceColor() {
      return this.priceColor;
   }

   public String getPriceFont() {
      return this.priceFont;
   }

   public String getPriceFontPath() {
      return this.priceFontPath;
   }

   public Float getPriceFontSize() {
      return this.priceFontSize;
   }

   public Integer getSymbolAlignment() {
      return this.symbolAlignment;
   }

   public String getSymbolColor() {
      return this.symbolColor;
   }

   public String getTitleColor() {
      return this.titleColor;
   }

   public String getTitleFont() {
      return this.titleFont;
   }

   public String getTitleFontPath() {
      return this.titleFontPath;
   }

   public Float getTitleFontSize() {
      return this.titleFontSize;
   }

   public void setAlignment(Integer alignment) {
      this.alignment = alignment;
   }

   /**
    * Every field is copied as-is, nulls included, so a source with unset fonts or alignment clears
    * those values here rather than leaving them untouched. A null style throws
    * NullPointerException at the first getter call.
    */
   public void setAllValues(MenuStyle style) {
      Objects.toString(style);
      // Copying goes through the public setters, so a subclass that overrides a setter changes
      // what setAllValues stores.
      this.setSymbolAlignment(style.getSymbolAlignment());
      this.setDescFontSize(style.getDescFontSize());
      this.setPriceFontSize(style.getPriceFontSize());
      this.setTitleFontSize(style.getTitleFontSize());
      this.setPriceColor(style.getPriceColor());
      this.setAlignment(style.getAlignment());
      this.setDescColor(style.getDescColor());
      this.setTitleFontPath(style.getTitleFontPath());
      this.setDescFont(style.getDescFont());
      this.setTitleColor(style.getTitleColor());
      this.setTitleFont(style.getTitleFont());
      this.setPriceFontPath(style.getPriceFontPath());
      this.setSymbolColor(style.getSymbolColor());
      this.setDescFontPath(style.getDescFontPath());
      this.setPriceFont(style.getPriceFont());
   }

   public void setDescColor(String descColor) {
      this.descColor = descColor;
   }

   public void setDescFont(String descFont) {
      this.descFont = descFont;
   }

   public void setDescFontPath(String descFontPath) {
      this.descFontPath = descFontPath;
   }

   public void setDescFontSize(Float descFontSize) {
      this.descFontSize = descFontSize;
   }

   public void setPriceColor(String priceColor) {
      this.priceColor = priceColor;
   }

   public void setPriceFont(String priceFont) {
      this.priceFont = priceFont;
   }

   public void setPriceFontPath(String priceFontPath) {
      this.priceFontPath = priceFontPath;
   }

   public void setPriceFontSize(Float priceFontSize) {
      this.priceFontSize = priceFontSize;
   }

   public void setSymbolAlignment(Integer symbolAlignment) {
      this.symbolAlignment = symbolAlignment;
   }

   public void setSymbolColor(String symbolColor) {
      this.symbolColor = symbolColor;
   }

   public void setTitleColor(String titleColor) {
      this.titleColor = titleColor;
   }

   public void setTitleFont(String titleFont) {
      this.titleFont = titleFont;
   }

   public void setTitleFontPath(String titleFontPath) {
      this.titleFontPath = titleFontPath;
   }

   public void setTitleFontSize(Float titleFontSize) {
      this.titleFontSize = titleFontSize;
   }

   @Override
   public String toString() {
      // Uses the Java field names rather than the JSON keys, puts single quotes around only the
      // String fields, and prints null for unset values.
      StringBuilder builder = new StringBuilder("MenuStyle{symbolAlignment=");
      builder.append(this.symbolAlignment);
      builder.append(", descFontSize=");
      builder.append(this.descFontSize);
      builder.append(", priceFontSize=");
      builder.append(this.priceFontSize);
      builder.append(", titleFontSize=");
      builder.append(this.titleFontSize);
      builder.append(", priceColor='");
      builder.append(this.priceColor);
      builder.append('\'');
      builder.append(", alignment=");
      builder.append(this.alignment);
      builder.append(", descColor='");
      builder.append(this.descColor);
      builder.append('\'');
      builder.append(", titleFontPath='");
      builder.append(this.titleFontPath);
      builder.append('\'');
      builder.append(", descFont='");
      builder.append(this.descFont);
      builder.append('\'');
      builder.append(", titleColor='");
      builder.append(this.titleColor);
      builder.append('\'');
      builder.append(", titleFont='");
      builder.append(this.titleFont);
      builder.append('\'');
      builder.append(", priceFontPath='");
      builder.append(this.priceFontPath);
      builder.append('\'');
      builder.append(", symbolColor='");
      builder.append(this.symbolColor);
      builder.append('\'');
      builder.append(", descFontPath='");
      builder.append(this.descFontPath);
      builder.append('\'');
      builder.append(", priceFont='");
      builder.append(this.priceFont);
      builder.append('\'');
      builder.append('}');
      return builder.toString();
   }
}
