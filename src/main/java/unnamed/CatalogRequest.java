/*
 * Request body serialized to JSON with Gson. Each field carries a @SerializedName key and @Expose,
 * so a Gson instance built to require @Expose still writes and reads it. Fields are boxed, so a
 * value that is never set stays null, and Gson by default leaves null fields out of the output.
 * Only isTemplate and isGetDataFor1stCatalog start with values. Callers fill the request through
 * the setters; the class holds no other logic and implements Serializable so it can also be stored
 * with Java serialization.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class CatalogRequest implements Serializable {

    @SerializedName("blog_id")
    @Expose
    private Integer blogId;
    @SerializedName("catalog_id")
    @Expose
    private Integer catalogId;
    @SerializedName("category_id")
    @Expose
    private Integer categoryId;
    @SerializedName("country_code")
    @Expose
    private String countryCode;
    @SerializedName("fail_over_sub_category_id")
    @Expose
    private Integer failOverSubCategoryId;
    /**
     * Sent as an Integer flag rather than a boolean, so the JSON carries a number. Its accessors
     * are named getDebug and setDebug rather than after the field.
     */
    @SerializedName("is_debug")
    @Expose
    private Integer isDebug;
    @SerializedName("is_cache_enable")
    @Expose
    private Integer isCacheEnable;
    @SerializedName("item_count")
    @Expose
    private Integer itemCount;
    @SerializedName("json_id")
    @Expose
    private Integer jsonId;
    /**
     * Kept as a String, so the format is whatever the caller supplies; nothing here parses or
     * checks it.
     */
    @SerializedName("last_sync_time")
    @Expose
    private String lastSyncTime;
    /**
     * The field name keeps the JSON key's spelling, while its accessors are getPackageName and
     * setPackageName.
     */
    @SerializedName("package_name")
    @Expose
    private String package_name;
    @SerializedName("page")
    @Expose
    private Integer page;
    @SerializedName("platform")
    @Expose
    private Integer platform;
    /**
     * Passed through as given; this class neither encodes nor validates the receipt text.
     */
    @SerializedName("receipt_data")
    @Expose
    private String receiptData;

    @SerializedName("search_category")
    @Expose
    private String searchCategory;
    @SerializedName("sub_category_id")
    @Expose
    private Integer subCategoryId;

    /**
     * Starts at 1, so is_template is sent with that value unless a caller overwrites it or sets it
     * to null.
     */
    @SerializedName("is_template")
    @Expose
    private Integer isTemplate = 1;

    /**
     * Starts null, so advertise_id_list is left out until a list is set. The setter keeps the
     * caller's list object itself, so later changes to that list show up in the request.
     */
    @SerializedName("advertise_id_list")
    @Expose
    private ArrayList<Integer> advIdList = null;



    /**
     * Starts at 0 and is sent as 0 unless a caller changes it.
     */
    @SerializedName("is_get_data_for_1st_catalog")
    @Expose
    private Integer isGetDataFor1stCatalog = 0;

    public Integer getIsGetDataFor1stCatalog() {
        return isGetDataFor1stCatalog;
    }

    /**
     * The parameter is named differently, but it writes the same is_get_data_for_1st_catalog
     * field.
     */
    public void setIsGetDataFor1stCatalog(Integer isGetCatalogWithData) {
        this.isGetDataFor1stCatalog = isGetCatalogWithData;
    }


    public ArrayList<Integer> getAdvIdList() {
        return advIdList;
    }

    public void setAdvIdList(ArrayList<Integer> advIdList) {
        this.advIdList = advIdList;
    }





    public Integer getIsTemplate() {
        return isTemplate;
    }

    public void setIsTemplate(Integer isTemplate) {
        this.isTemplate = isTemplate;
    }


    public String getReceiptData() {
        return receiptData;
    }

    public void setReceiptData(String receiptData) {
        this.receiptData = receiptData;
    }

    public Integer getBlogId() {
        return blogId;
    }

    public void setBlogId(Integer blogId) {
        this.blogId = blogId;
    }

    public Integer getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(Integer catalogId) {
        this.catalogId = catalogId;
    }

    public String getLastSyncTime() {
        return lastSyncTime;
    }

    public void setLastSyncTime(String lastSyncTime) {
        this.lastSyncTime = lastSyncTime;
    }

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getPlatform() {
        return platform;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public Integer getJsonId() {
        return jsonId;
    }

    public void setJsonId(Integer jsonId) {
        this.jsonId = jsonId;
    }


    public Integer getDebug() {
        return isDebug;
    }

    public void setDebug(Integer debug) {
        this.isDebug = debug;
    }

    public Integer getItemCount() {
        return itemCount;
    }

    public void setItemCount(Integer itemCount) {
        this.itemCount = itemCount;
    }

    public String getPackageName() {
        return package_name;
    }

    public void setPackageName(String packageName) {
        this.package_name = packageName;
    }

    public Integer getIsCacheEnable() {
        return isCacheEnable;
    }

    public void setIsCacheEnable(Integer isCacheEnable) {
        this.isCacheEnable = isCacheEnable;
    }



    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public Integer getFailOverSubCategoryId() {
        return failOverSubCategoryId;
    }

    public void setFailOverSubCategoryId(Integer failOverSubCategoryId) {
        this.failOverSubCategoryId = failOverSubCategoryId;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public String getSearchCategory() {
        return searchCategory;
    }

    public void setSearchCategory(String searchCategory) {
        this.searchCategory = searchCategory;
    }

    public Integer getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(Integer subCategoryId) {
        this.subCategoryId = subCategoryId;
    }


}
