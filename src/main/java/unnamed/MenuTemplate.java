/*
 * Holds one menu design as a Gson-mapped data object. Each field is bound to a JSON key by
 * @SerializedName and marked @Expose, so a Gson instance that writes only exposed fields still
 * reads and writes all of them. Page size, cover image data, flags and the lists of image, text,
 * sticker, frame, SVG and menu layers are set through plain setters. They are read back through
 * getters that return the stored references. There are three ways of duplicating an instance, and
 * they differ: copy() and setAllValue share nested objects and lists and carry only a subset of
 * fields, while clone() rebuilds every layer list and clones each nested part.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Implements Cloneable so that super.clone() in clone() does not throw. Java serialization of an
 * instance also needs every non-null nested object and list element to be Serializable, or writing
 * it fails with NotSerializableException.
 */
public class MenuTemplate implements Serializable, Cloneable {
    /**
     * copy() and setAllValue pass this reference on unchanged. clone() replaces it with
     * backgroundJson.clone() when it is non-null.
     */
    @SerializedName("background_json")
    @Expose
    private PageBackground backgroundJson;
    /**
     * Written by setCatalogName, which also overwrites categoryName. Neither copy() nor
     * setAllValue carries it, while clone() keeps the same String through super.clone().
     */
    @SerializedName("catalog_name")
    @Expose
    private String catalogName;
    @SerializedName("category_name")
    @Expose
    private String categoryName;
    /**
     * Holds a single background object next to backgroundJson. Only clone() duplicates it; copy()
     * and setAllValue leave it out.
     */
    @SerializedName("changed_background_json")
    @Expose
    private PageBackground changedBackgroundJson;
    /**
     * clone() is the only duplicating method that carries this, and it does so through
     * changedLayerJson.clone().
     */
    @SerializedName("changed_layer_json")
    @Expose
    private JsonBuilder changedLayerJson;
    /**
     * The float size fields stay 0 when their JSON keys are absent, because primitives cannot be
     * null.
     */
    @SerializedName("cover_img_height")
    @Expose
    private float coverImgHeight;
    @SerializedName("cover_img_width")
    @Expose
    private float coverImgWidth;
    @SerializedName("cover_webp_img")
    @Expose
    private String coverWebpImg;
    @SerializedName("frame_json")
    @Expose
    private PageFrame frameJson;
    @SerializedName("height")
    @Expose
    private float height;
    /**
     * Boxed Integer, so it is null until set or read from JSON. Unboxing it into an int while null
     * throws NullPointerException.
     */
    @SerializedName("is_portrait")
    @Expose
    private Integer isPortrait;
    /**
     * Read from and written to the JSON key spelled exactly "reEdit_Id", including the mixed case.
     */
    @SerializedName("reEdit_Id")
    @Expose
    private Integer reEdit_Id;
    @SerializedName("save_file_path")
    @Expose
    private String saveFilePath;
    @SerializedName("source_height")
    @Expose
    private float sourceHeight;
    @SerializedName("source_width")
    @Expose
    private float sourceWidth;
    @SerializedName("svg_internal_path")
    @Expose
    private String svgInternalPath;
    @SerializedName("template_name")
    @Expose
    private String templateName;
    @SerializedName("total_pages")
    @Expose
    private Integer totalPages;
    @SerializedName("webp_original_img")
    @Expose
    private String webpOriginalImg;
    @SerializedName("width")
    @Expose
    private float width;
    /**
     * Starts as false rather than null. Gson builds instances through the no-argument constructor,
     * so this default survives when the key is missing from the input.
     */
    @SerializedName("is_preview_original")
    @Expose
    private Boolean isPreviewOriginal = false;
    /**
     * Defaults to 0 by the same rule. The five-argument constructor overwrites it with whatever it
     * is given, including null.
     */
    @SerializedName("is_offline")
    @Expose
    private Integer isOffline = 0;
    /**
     * The image, text, sticker, frame and SVG lists start as null. Callers must check for null
     * before iterating the list returned by their getters, unless clone() produced the instance.
     */
    @SerializedName("image_sticker_json")
    @Expose
    private ArrayList<ImageSticker> imageStickerJson = null;
    @SerializedName("text_json")
    @Expose
    private ArrayList<TextStickerData> textJson = null;
    @SerializedName("sticker_json")
    @Expose
    private ArrayList<StickerJson> stickerJson = null;
    @SerializedName("frame_image_sticker_json")
    @Expose
    private ArrayList<StickerData> frameImageStickerJson = null;
    /**
     * Mapped to the key "menu_json" and reached through getMenuStickerJson and setMenuStickerJson.
     * Unlike the other layer lists it starts as an empty list, so a fresh instance can be iterated
     * without a null check.
     */
    @SerializedName("menu_json")
    @Expose
    private ArrayList<MenuThemeJson> menuThemeJsonStickerJson = new ArrayList();
    /**
     * The changed* fields each hold one layer object of the same type as the matching list. All of
     * them stay null until set.
     */
    @SerializedName("changed_text_json")
    @Expose
    private TextStickerData changedTextJson = null;
    @SerializedName("changed_image_sticker_json")
    @Expose
    private ImageSticker changedImageStickerJson = null;
    @SerializedName("changed_sticker_json")
    @Expose
    private StickerJson changedStickerJson = null;
    @SerializedName("changed_frame_sticker_json")
    @Expose
    private StickerData changedFrameStickerJson = null;
    @SerializedName("changed_menu_json")
    @Expose
    private MenuThemeJson changedMenuThemeJson = null;
    /**
     * Starts with a fixed default label, which is replaced only when the constructor with a name
     * or setName is used, or when the JSON carries a "name" key.
     */
    @SerializedName("name")
    @Expose
    private String name = "Menu Maker";
    @SerializedName("is_show_last_edit_dialog")
    @Expose
    private boolean isShowLastEditDialog = false;
    @SerializedName("is_marketing_template")
    @Expose
    private boolean isMarketingTemplate = false;
    /**
     * The JSON key "isSupportMultiSizeCanvas" differs from the field name. Renaming the field is
     * harmless, but changing the annotation breaks reading existing JSON.
     */
    @SerializedName("isSupportMultiSizeCanvas")
    @Expose
    private Integer isDynamicDisplayCanvasSupported = 0;
    /**
     * These three strings start empty rather than null, so string methods can be called on them
     * directly unless a setter or the JSON stores null.
     */
    @SerializedName("webp_name")
    @Expose
    private String webpName = "";
    @SerializedName("multiple_images")
    @Expose
    private String multipleImages = "";
    @SerializedName("pages_sequence")
    @Expose
    private String pagesSequence = "";
    @SerializedName("svg_json")
    @Expose
    private ArrayList<SvgStickerData> svgStickerJson = null;
    /**
     * Mapped to "changed_svg_json". It is the only changed* field that copy() and setAllValue
     * carry, and they share it by reference.
     */
    @SerializedName("changed_svg_json")
    @Expose
    private SvgStickerData changedSvgJosn = null;
    /**
     * Set by three of the four constructors and copied by every duplicating method.
     */
    @SerializedName("json_id")
    @Expose
    private Integer jsonId;
    @SerializedName("sample_image")
    @Expose
    private String sampleImg;
    @SerializedName("is_featured")
    @Expose
    private Integer isFeatured;
    @SerializedName("is_free")
    @Expose
    private Integer isFree;

    /**
     * Sets only these five fields. Every other field keeps its declared default, and isOffline
     * takes the argument in place of its default 0.
     */
    public MenuTemplate(String sampleImg, Integer isFeatured, Integer isOffline, Integer jsonId, Integer isFree) {
        this.sampleImg = sampleImg;
        this.isFeatured = isFeatured;
        this.isOffline = isOffline;
        this.jsonId = jsonId;
        this.isFree = isFree;
    }

    /**
     * The int argument is boxed into jsonId. The given name replaces the default label.
     */
    public MenuTemplate(int i, String name) {
        this.jsonId = i;
        this.name = name;
    }

    public MenuTemplate(Integer jsonId) {
        this.jsonId = jsonId;
    }

    /**
     * Gson relies on this no-argument constructor to create instances, which keeps the field
     * initializers in effect during parsing.
     */
    public MenuTemplate() {
    }

    public Integer getJsonId() {
        return this.jsonId;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }

    public String getSampleImg() {
        return this.sampleImg;
    }

    public void setSampleImg(String sampleImg) {
        this.sampleImg = sampleImg;
    }

    /**
     * The getter and the setter setPreviewOriginall below are spelled differently. copy() calls
     * the setter under that exact name.
     */
    public Boolean getPreviewOriginal() {
        return this.isPreviewOriginal;
    }

    public void setPreviewOriginall(Boolean isPreviewOriginal) {
        this.isPreviewOriginal = isPreviewOriginal;
    }

    public Integer getIsFeatured() {
        return this.isFeatured;
    }

    public void setIsFeatured(Integer isFeatured) {
        this.isFeatured = isFeatured;
    }

    public Integer getIsOffline() {
        return this.isOffline;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public Integer getIsPortrait() {
        return this.isPortrait;
    }

    public void setIsPortrait(Integer isPortrait) {
        this.isPortrait = isPortrait;
    }

    public PageFrame getFrameJson() {
        return this.frameJson;
    }

    public void setFrameJson(PageFrame frameJson) {
        this.frameJson = frameJson;
    }

    public PageBackground getBackgroundJson() {
        return this.backgroundJson;
    }

    public void setBackgroundJson(PageBackground backgroundJson) {
        this.backgroundJson = backgroundJson;
    }

    public float getHeight() {
        return this.height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getWidth() {
        return this.width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to or removing from it changes this
     * template and every copy() result that shares the list.
     */
    public ArrayList<ImageSticker> getImageStickerJson() {
        return this.imageStickerJson;
    }

    public void setImageStickerJson(ArrayList<ImageSticker> imageStickerJson) {
        this.imageStickerJson = imageStickerJson;
    }

    public ArrayList<TextStickerData> getTextJson() {
        return this.textJson;
    }

    public void setTextJson(ArrayList<TextStickerData> textJson) {
        this.textJson = textJson;
    }

    public ArrayList<StickerJson> getStickerJson() {
        return this.stickerJson;
    }

    public ArrayList<SvgStickerData> getSvgStickerJson() {
        return this.svgStickerJson;
    }

    public void setSvgStickerJson(ArrayList<SvgStickerData> svgStickerJson) {
        this.svgStickerJson = svgStickerJson;
    }

    public void setStickerJson(ArrayList<StickerJson> stickerJson) {
        this.stickerJson = stickerJson;
    }

    public ArrayList<StickerData> getFrameImageStickerJson() {
        return this.frameImageStickerJson;
    }

    public void setFrameImageStickerJson(ArrayList<StickerData> frameImageStickerJson) {
        this.frameImageStickerJson = frameImageStickerJson;
    }

    /**
     * Returns the live menu list. It is empty rather than null on a fresh instance, unless
     * setMenuStickerJson stored null.
     */
    public ArrayList<MenuThemeJson> getMenuStickerJson() {
        return this.menuThemeJsonStickerJson;
    }

    public void setMenuStickerJson(ArrayList<MenuThemeJson> menuThemeJsonStickerJson) {
        this.menuThemeJsonStickerJson = menuThemeJsonStickerJson;
    }

    public Integer getIsFree() {
        return this.isFree;
    }

    public void setIsFree(Integer isFree) {
        this.isFree = isFree;
    }

    public Integer getReEdit_Id() {
        return this.reEdit_Id;
    }

    public void setReEdit_Id(Integer reEdit_Id) {
        this.reEdit_Id = reEdit_Id;
    }

    public TextStickerData getChangedTextJson() {
        return this.changedTextJson;
    }

    public void setChangedTextJson(TextStickerData changedTextJson) {
        this.changedTextJson = changedTextJson;
    }

    public ImageSticker getChangedImageStickerJson() {
        return this.changedImageStickerJson;
    }

    public void setChangedImageStickerJson(ImageSticker changedImageStickerJson) {
        this.changedImageStickerJson = changedImageStickerJson;
    }

    public StickerJson getChangedStickerJson() {
        return this.changedStickerJson;
    }

    public void setChangedStickerJson(StickerJson changedStickerJson) {
        this.changedStickerJson = changedStickerJson;
    }

    public SvgStickerData getChangedSvgJosn() {
        return this.changedSvgJosn;
    }

    public void setChangedSvgJosn(SvgStickerData changedSvgJosn) {
        this.changedSvgJosn = changedSvgJosn;
    }

    public PageBackground getChangedBackgroundJson() {
        return this.changedBackgroundJson;
    }

    public void setChangedBackgroundJson(PageBackground changedBackgroundJson) {
        this.changedBackgroundJson = changedBackgroundJson;
    }

    public JsonBuilder getChangedLayerJson() {
        return this.changedLayerJson;
    }

    public void setChangedLayerJson(JsonBuilder changedLayerJson) {
        this.changedLayerJson = changedLayerJson;
    }

    public StickerData getChangedFrameStickerJson() {
        return this.changedFrameStickerJson;
    }

    public void setChangedFrameStickerJson(StickerData changedFrameStickerJson) {
        this.changedFrameStickerJson = changedFrameStickerJson;
    }

    public MenuThemeJson getChangedMenuThemeJson() {
        return this.changedMenuThemeJson;
    }

    /**
     * Only the assignment has an effect. The menu theme passed in is stored as is, and null clears
     * the field.
     */
    public void setChangedMenuThemeJson(MenuThemeJson menuThemeJson) {
        Objects.toString(menuThemeJson);
        this.changedMenuThemeJson = menuThemeJson;
        Objects.toString(menuThemeJson);
    }

    public String getSaveFilePath() {
        return this.saveFilePath;
    }

    public void setSaveFilePath(String saveFilePath) {
        this.saveFilePath = saveFilePath;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Reads a primitive boolean, so the value is false on a fresh instance and never null.
     */
    public boolean getShowLastEditDialog() {
        return this.isShowLastEditDialog;
    }

    public void setShowLastEditDialog(boolean isShowLastEditDialog) {
        this.isShowLastEditDialog = isShowLastEditDialog;
    }

    public boolean isMarketingTemplate() {
        return this.isMarketingTemplate;
    }

    public void setMarketingTemplate(boolean isMarketingTemplate) {
        this.isMarketingTemplate = isMarketingTemplate;
    }

    public float getSourceHeight() {
        return this.sourceHeight;
    }

    public void setSourceHeight(float sourceHeight) {
        this.sourceHeight = sourceHeight;
    }

    public float getSourceWidth() {
        return this.sourceWidth;
    }

    public void setSourceWidth(float sourceWidth) {
        this.sourceWidth = sourceWidth;
    }

    public Integer getIsDynamicDisplayCanvasSupported() {
        return this.isDynamicDisplayCanvasSupported;
    }

    public void setIsDynamicDisplayCanvasSupported(Integer isDynamicDisplayCanvasSupported) {
        this.isDynamicDisplayCanvasSupported = isDynamicDisplayCanvasSupported;
    }

    public String getWebpName() {
        return this.webpName;
    }

    public void setWebpName(String webpName) {
        this.webpName = webpName;
    }

    public String getPagesSequence() {
        return this.pagesSequence;
    }

    public void setPagesSequence(String pagesSequence) {
        this.pagesSequence = pagesSequence;
    }

    public String getMultipleImages() {
        return this.multipleImages;
    }

    public void setMultipleImages(String multipleImages) {
        this.multipleImages = multipleImages;
    }

    public String getTemplateName() {
        return this.templateName;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public String getWebpOriginalImg() {
        return this.webpOriginalImg;
    }

    public void setWebpOriginalImg(String webpOriginalImg) {
        this.webpOriginalImg = webpOriginalImg;
    }

    public Integer getTotalPages() {
        return this.totalPages;
    }

    public void setTotalPages(Integer totalPages) {
        this.totalPages = totalPages;
    }

    public String getCoverWebpImg() {
        return this.coverWebpImg;
    }

    public void setCoverWebpImg(String coverWebpImg) {
        this.coverWebpImg = coverWebpImg;
    }

    public float getCoverImgHeight() {
        return this.coverImgHeight;
    }

    public void setCoverImgHeight(float coverImgHeight) {
        this.coverImgHeight = coverImgHeight;
    }

    public float getCoverImgWidth() {
        return this.coverImgWidth;
    }

    public void setCoverImgWidth(float coverImgWidth) {
        this.coverImgWidth = coverImgWidth;
    }

    @Override
    public String toString() {
        // The label starts with "JsonListObj" rather than the class name. Nested objects are
        // rendered through their own toString and lists through ArrayList's bracketed form.
        // catalogName, categoryName, templateName, webpOriginalImg, svgInternalPath and
        // changedSvgJosn are not included.
        return "JsonListObj{sampleImg='" + this.sampleImg + '\'' + ", isPreviewOriginal=" + this.isPreviewOriginal + ", isFeatured=" + this.isFeatured + ", isOffline=" + this.isOffline + ", jsonId=" + this.jsonId + ", isPortrait=" + this.isPortrait + ", frameJson=" + this.frameJson + ", backgroundJson=" + this.backgroundJson + ", height=" + this.height + ", width=" + this.width + ", imageStickerJson=" + this.imageStickerJson + ", textJson=" + this.textJson + ", stickerJson=" + this.stickerJson + ", frameImageStickerJson=" + this.frameImageStickerJson + ", menuThemeJsonStickerJson=" + this.menuThemeJsonStickerJson + ", isFree=" + this.isFree + ", reEdit_Id=" + this.reEdit_Id + ", changedTextJson=" + this.changedTextJson + ", changedImageStickerJson=" + this.changedImageStickerJson + ", changedStickerJson=" + this.changedStickerJson + ", changedBackgroundJson=" + this.changedBackgroundJson + ", changedLayerJson=" + this.changedLayerJson + ", changedFrameStickerJson=" + this.changedFrameStickerJson + ", changedMenuThemeJson=" + this.changedMenuThemeJson + ", saveFilePath='" + this.saveFilePath + '\'' + ", name='" + this.name + '\'' + ", isShowLastEditDialog=" + this.isShowLastEditDialog + ", isMarketingTemplate=" + this.isMarketingTemplate + ", sourceHeight=" + this.sourceHeight + ", sourceWidth=" + this.sourceWidth + ", isDynamicDisplayCanvasSupported=" + this.isDynamicDisplayCanvasSupported + ", webpName='" + this.webpName + '\'' + ", multipleImages='" + this.multipleImages + '\'' + ", pagesSequence='" + this.pagesSequence + '\'' + ", totalPages=" + this.totalPages + ", coverWebpImg='" + this.coverWebpImg + '\'' + ", coverImgHeight=" + this.coverImgHeight + ", coverImgWidth=" + this.coverImgWidth + ", svgStickerJson=" + this.svgStickerJson + '}';
    }

    public String getSvgInternalPath() {
        return this.svgInternalPath;
    }

    public void setSvgInternalPath(String svgInternalPath) {
        this.svgInternalPath = svgInternalPath;
    }

    /**
     * Builds a new instance through the no-argument constructor and passes values through the
     * setters, so lists and nested objects are shared by reference. For example, adding a sticker
     * to the copy's getStickerJson() also adds it to this template's list. Fields not set here
     * keep the fresh instance's defaults: name would fall back to the default label if it were not
     * copied, and all changed* fields except changedSvgJosn stay null.
     */
    public MenuTemplate copy() {
        MenuTemplate template = new MenuTemplate();
        template.setSampleImg(this.sampleImg);
        template.setPreviewOriginall(this.isPreviewOriginal);
        template.setIsFeatured(this.isFeatured);
        template.setHeight(this.height);
        template.setIsFree(this.isFree);
        template.setIsOffline(this.isOffline);
        template.setJsonId(this.jsonId);
        template.setIsPortrait(this.isPortrait);
        template.setFrameJson(this.frameJson);
        template.setBackgroundJson(this.backgroundJson);
        template.setWidth(this.width);
        template.setImageStickerJson(this.imageStickerJson);
        template.setTextJson(this.textJson);
        template.setStickerJson(this.stickerJson);
        template.setMenuStickerJson(this.menuThemeJsonStickerJson);
        template.setReEdit_Id(this.reEdit_Id);
        template.setSaveFilePath(this.saveFilePath);
        template.setName(this.name);
        template.setShowLastEditDialog(this.isShowLastEditDialog);
        template.setSourceWidth(this.sourceWidth);
        template.setSourceHeight(this.sourceHeight);
        template.setIsDynamicDisplayCanvasSupported(this.isDynamicDisplayCanvasSupported);
        template.setSvgStickerJson(this.svgStickerJson);
        template.setChangedSvgJosn(this.changedSvgJosn);
        return template;
    }

    /**
     * Pulls values from the given template into this one. It covers the same fields as copy(),
     * except isPreviewOriginal, which keeps its current value here. The two templates then share
     * lists and nested objects. A null argument throws NullPointerException at the first getter
     * call.
     */
    public void setAllValue(MenuTemplate template) {
        setSampleImg(template.getSampleImg());
        setIsFeatured(template.getIsFeatured());
        setHeight(template.getHeight());
        setIsFree(template.getIsFree());
        setIsOffline(template.getIsOffline());
        setJsonId(template.getJsonId());
        setIsPortrait(template.getIsPortrait());
        setFrameJson(template.getFrameJson());
        setBackgroundJson(template.getBackgroundJson());
        setWidth(template.getWidth());
        setImageStickerJson(template.getImageStickerJson());
        setTextJson(template.getTextJson());
        setStickerJson(template.getStickerJson());
        setMenuStickerJson(template.getMenuStickerJson());
        setReEdit_Id(template.getReEdit_Id());
        setSaveFilePath(template.getSaveFilePath());
        setName(template.getName());
        setShowLastEditDialog(template.getShowLastEditDialog());
        setSourceHeight(template.getSourceHeight());
        setSourceWidth(template.getSourceWidth());
        setIsDynamicDisplayCanvasSupported(template.getIsDynamicDisplayCanvasSupported());
        setSvgStickerJson(template.getSvgStickerJson());
        setChangedSvgJosn(template.getChangedSvgJosn());
    }

    public String getCategoryName() {
        return this.categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCatalogName() {
        return this.catalogName;
    }

    /**
     * Writes the same value into both catalogName and categoryName. A caller that needs a
     * different category must call setCategoryName after this method, not before.
     */
    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
        this.categoryName = catalogName;
    }

    /**
     * Produces a duplicate whose layer lists and nested layer objects are new instances, so
     * editing the clone's stickers does not touch this template. Any CloneNotSupportedException
     * raised by one of the single-object clones propagates to the caller, while one raised by a
     * list element is caught.
     */
    @Override
    public MenuTemplate clone()
            throws CloneNotSupportedException {
        // super.clone() first copies every field by value and reference. The assignments that
        // follow replace only the fields that need a new object, and they restate the rest.
        MenuTemplate t = (MenuTemplate) super.clone();
        // Strings, boxed numbers and primitives are immutable or copied by value, so assigning
        // them again gives the same result as super.clone().
        t.sampleImg = this.sampleImg;
        t.isPreviewOriginal = this.isPreviewOriginal;
        t.isFeatured = this.isFeatured;
        t.isOffline = this.isOffline;
        t.jsonId = this.jsonId;
        t.isPortrait = this.isPortrait;
        t.saveFilePath = this.saveFilePath;
        t.name = this.name;
        t.isShowLastEditDialog = this.isShowLastEditDialog;
        t.sourceWidth = this.sourceWidth;
        t.sourceHeight = this.sourceHeight;
        t.isDynamicDisplayCanvasSupported = this.isDynamicDisplayCanvasSupported;
        // Each nested object is cloned only when non-null. A null field stays null in the copy
        // instead of causing a NullPointerException.
        t.frameJson = (this.frameJson != null) ?
                this.frameJson.clone() : null;
        t.backgroundJson = (this.backgroundJson != null) ?
                this.backgroundJson.clone() : null;
        t.height = this.height;
        t.width = this.width;
        // Each list is rebuilt into a new ArrayList even when the source is null. For example,
        // when imageStickerJson is null, the clone's getImageStickerJson() returns an empty list,
        // not null.
        ArrayList<ImageSticker> imageStickerJson = this.imageStickerJson;
        ArrayList<ImageSticker> imageStickerJson2 = new ArrayList<>();
        if (imageStickerJson != null) {
            for (ImageSticker ImageSticker : imageStickerJson) {
                // A failing element is logged and skipped rather than aborting the clone. With
                // three stickers where one throws, the clone's list holds two, in the original
                // order.
                try {
                    imageStickerJson2.add(ImageSticker.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        t.imageStickerJson = imageStickerJson2;
        ArrayList<TextStickerData> textJson = this.textJson;
        ArrayList<TextStickerData> textJson2 = new ArrayList<>();
        if (textJson != null) {
            for (TextStickerData TextStickerData : textJson) {
                try {
                    textJson2.add(TextStickerData.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        t.textJson = textJson2;
        // Elements may be null only if clone() on them is never reached, so a null element in any
        // source list throws NullPointerException here and in the other loops.
        ArrayList<StickerJson> stickerJson = this.stickerJson;
        ArrayList<StickerJson> stickerJson2 = new ArrayList<>();
        if (stickerJson != null) {
            for (StickerJson StickerJson : stickerJson) {
                try {
                    stickerJson2.add(StickerJson.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        t.stickerJson = stickerJson2;
        ArrayList<StickerData> frameImageStickerJson = this.frameImageStickerJson;
        ArrayList<StickerData> frameImageStickerJson2 = new ArrayList<>();
        if (frameImageStickerJson != null) {
            for (StickerData StickerData : frameImageStickerJson) {
                try {
                    frameImageStickerJson2.add(StickerData.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        t.frameImageStickerJson = frameImageStickerJson2;
        ArrayList<SvgStickerData> svgStickerJson = this.svgStickerJson;
        ArrayList<SvgStickerData> svgStickerJson2 = new ArrayList<>();
        if (svgStickerJson != null) {
            for (SvgStickerData SvgStickerData : svgStickerJson) {
                try {
                    svgStickerJson2.add(SvgStickerData.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        t.svgStickerJson = svgStickerJson2;
        // Follows the same rebuild rule as the other lists. Because this list starts empty, an
        // untouched template also yields an empty list here.
        ArrayList<MenuThemeJson> menuThemeJsonStickerJson = this.menuThemeJsonStickerJson;
        ArrayList<MenuThemeJson> menuThemeJsonStickerJson2 = new ArrayList<>();
        if (menuThemeJsonStickerJson != null) {
            for (MenuThemeJson MenuThemeJson : menuThemeJsonStickerJson) {
                try {
                    menuThemeJsonStickerJson2.add(MenuThemeJson.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
        }
        t.menuThemeJsonStickerJson = menuThemeJsonStickerJson2;
        // Immutable values are copied again for the same reason as the block above.
        t.isFree = this.isFree;
        t.reEdit_Id = this.reEdit_Id;
        // The changed* objects follow the same null-guarded clone rule as frameJson and
        // backgroundJson.
        t.changedTextJson = (this.changedTextJson != null) ?
                this.changedTextJson.clone() : null;
        t.changedImageStickerJson = (this.changedImageStickerJson != null) ?
                this.changedImageStickerJson.clone() : null;
        Objects.toString(this.changedStickerJson);
        t.changedStickerJson = (this.changedStickerJson != null) ?
                this.changedStickerJson.clone() : null;
        t.changedBackgroundJson = (this.changedBackgroundJson != null) ?
                this.changedBackgroundJson.clone() : null;
        Objects.toString(this.changedMenuThemeJson);
        t.changedMenuThemeJson = (this.changedMenuThemeJson != null) ?
                this.changedMenuThemeJson.clone() : null;
        // changedLayerJson is duplicated only here; copy() and setAllValue never carry it.
        t.changedLayerJson = (this.changedLayerJson != null) ?
                this.changedLayerJson.clone() : null;

        t.changedSvgJosn = (this.changedSvgJosn != null) ?
                this.changedSvgJosn.clone() : null;
        // Fields never reassigned above keep their values from super.clone(): catalogName,
        // categoryName, templateName, the cover, webp and page fields, svgInternalPath and
        // isMarketingTemplate. This also applies to changedFrameStickerJson, which stays shared by
        // reference with this template.
        return t;
    }
}
