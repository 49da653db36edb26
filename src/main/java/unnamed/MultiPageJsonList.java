/*
 * Gson-mapped record holding a list of MenuTemplate objects together with QR, export, offline,
 * preview, timestamp, count and size fields. Each field is bound to a JSON key by @SerializedName
 * and marked @Expose. Apart from three duplication methods and toString, the class is plain
 * getters and setters. The duplication methods differ in coverage: setAllValue overwrites this
 * object from another, copy builds a new object from listed fields, and clone starts from
 * Object.clone. All three share the same ArrayList and MenuTemplate elements with the source
 * rather than copying them.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class MultiPageJsonList implements Serializable, Cloneable {

    @Expose
    @SerializedName("jsonListObjArrayList")
    private ArrayList<MenuTemplate> jsonListObjArrayList = null;

    @Expose
    @SerializedName("reEdit_Id")
    private Integer reEdit_Id;

    @Expose
    @SerializedName("is_show_last_edit_dialog")
    private boolean isShowLastEditDialog = false;

    /**
     * Boxed with a default of 0; setIsOffline(null), or copying a null value from another object,
     * makes it null.
     */
    @Expose
    @SerializedName("is_offline")
    private Integer isOffline = 0;

    @Expose
    @SerializedName("export_type")
    private Integer exportType = 0;

    @Expose
    @SerializedName("qr_id")
    private String qrId;

    @Expose
    @SerializedName("preview_image")
    private String previewImage;

    /**
     * The Java name differs from the JSON key qr_filePath; the annotation, not the field name,
     * fixes the stored key.
     */
    @Expose
    @SerializedName("qr_filePath")
    private String qrCodeFilePath;

    /**
     * Read and written as is_pdf_qr; its accessors are getPdfQr and setPdfQr.
     */
    @Expose
    @SerializedName("is_pdf_qr")
    private int isPdfQr;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    @Expose
    @SerializedName("update_count")
    private int updateCount;

    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("scan_count")
    private int scanCount;

    @Expose
    @SerializedName("width")
    private float width;

    @Expose
    @SerializedName("height")
    private float height;

    /**
     * Taken from AppConstants.defaultCreateQr each time an object is constructed.
     */
    @Expose
    @SerializedName("create_qr")
    private int createQr = AppConstants.defaultCreateQr;


    /**
     * Gson uses a no-argument constructor when one exists, so the field initializers above supply
     * the defaults for keys missing from the JSON.
     */
    public MultiPageJsonList() {
    }

    /**
     * Copies eleven fields from classObj, while qrCodeFilePath, isPdfQr, isShowLastEditDialog,
     * width and height keep this object's values. The list is assigned by reference, so later
     * edits to it through either object reach both.
     */
    public void setAllValue(MultiPageJsonList classObj) {
        setJsonListObjArrayList(classObj.getJsonListObjArrayList());
        setIsOffline(classObj.getIsOffline());
        setReEdit_Id(classObj.getReEdit_Id());
        setExportType(classObj.getExportType());
        setQrId(classObj.getQrId());
        setCreatedAt(classObj.getCreatedAt());
        setUpdatedAt(classObj.getUpdatedAt());
        setScanCount(classObj.getScanCount());
        setUpdateCount(classObj.getUpdateCount());
        setPreviewImage(classObj.getPreviewImage());
        setCreateQr(classObj.getCreateQr());
    }

    /**
     * Copies thirteen fields into a new instance; isShowLastEditDialog, width and height stay at
     * their defaults of false, 0 and 0.
     */
    public MultiPageJsonList copy() {
        MultiPageJsonList classObj = new MultiPageJsonList();
        classObj.setJsonListObjArrayList(getJsonListObjArrayList());
        classObj.setIsOffline(getIsOffline());
        classObj.setReEdit_Id(getReEdit_Id());
        classObj.setExportType(getExportType());
        classObj.setQrId(getQrId());
        classObj.setQrCodeFilePath(getQrCodeFilePath());
        classObj.setPdfQr(getPdfQr());
        classObj.setCreatedAt(getCreatedAt());
        classObj.setUpdatedAt(getUpdatedAt());
        classObj.setScanCount(getScanCount());
        classObj.setUpdateCount(getUpdateCount());
        classObj.setPreviewImage(getPreviewImage());
        classObj.setCreateQr(getCreateQr());
        return classObj;
    }

    @Override
    public MultiPageJsonList clone() throws CloneNotSupportedException {
        // super.clone already copies every field shallowly, including width, height and
        // isShowLastEditDialog. The setters that follow write the same references again, so the
        // page list stays shared.
        MultiPageJsonList copy = (MultiPageJsonList) super.clone();
        copy.setJsonListObjArrayList(getJsonListObjArrayList());
        copy.setIsOffline(getIsOffline());
        copy.setReEdit_Id(getReEdit_Id());
        copy.setExportType(getExportType());
        copy.setQrId(getQrId());
        copy.setPreviewImage(getPreviewImage());
        copy.setQrCodeFilePath(getQrCodeFilePath());
        copy.setPdfQr(getPdfQr());
        copy.setCreatedAt(getCreatedAt());
        copy.setUpdatedAt(getUpdatedAt());
        copy.setScanCount(getScanCount());
        copy.setUpdateCount(getUpdateCount());
        copy.setCreateQr(getCreateQr());
        return copy;
    }

    public ArrayList<MenuTemplate> getJsonListObjArrayList() {
        return jsonListObjArrayList;
    }

    public void setJsonListObjArrayList(ArrayList<MenuTemplate> jsonListObjArrayList) {
        this.jsonListObjArrayList = jsonListObjArrayList;
    }

    public Integer getReEdit_Id() {
        return reEdit_Id;
    }

    public void setReEdit_Id(Integer reEdit_Id) {
        this.reEdit_Id = reEdit_Id;
    }

    /**
     * This getter and isShowLastEditDialog() both read the same field.
     */
    public boolean getShowLastEditDialog() { return isShowLastEditDialog; }

    public boolean isShowLastEditDialog() { return isShowLastEditDialog; }

    public void setShowLastEditDialog(boolean showLastEditDialog) { isShowLastEditDialog = showLastEditDialog; }

    public Integer getIsOffline() {
        return isOffline;
    }

    public void setIsOffline(Integer isOffline) {
        this.isOffline = isOffline;
    }

    public Integer getExportType() {
        return exportType;
    }

    public void setExportType(Integer exportType) {
        this.exportType = exportType;
    }

    public String getPreviewImage() {
        return previewImage;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public String getQrId() {
        return qrId;
    }

    public void setQrId(String qrId) {
        this.qrId = qrId;
    }

    public String getQrCodeFilePath() {
        return qrCodeFilePath;
    }

    public void setQrCodeFilePath(String qrCodeFilePath) {
        this.qrCodeFilePath = qrCodeFilePath;
    }

    public void setPdfQr(int pdfQr) {
        isPdfQr = pdfQr;
    }

    public int getPdfQr() {
        return isPdfQr;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getUpdateCount() {
        return updateCount;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public int getScanCount() {
        return scanCount;
    }

    public void setScanCount(int scanCount) {
        this.scanCount = scanCount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public int getCreateQr() {
        return createQr;
    }

    public void setCreateQr(int createQr) {
        this.createQr = createQr;
    }

    @Override
    public String toString() {
        // Includes every field except width and height. The list is printed through
        // ArrayList.toString, which calls toString on each MenuTemplate.
        return "MultiPageJsonList{" +
                "jsonListObjArrayList=" + jsonListObjArrayList +
                ", reEdit_Id=" + reEdit_Id +
                ", isShowLastEditDialog=" + isShowLastEditDialog +
                ", isOffline=" + isOffline +
                ", exportType=" + exportType +
                ", qrId='" + qrId + '\'' +
                ", previewImage='" + previewImage + '\'' +
                ", qrCodeFilePath='" + qrCodeFilePath + '\'' +
                ", isPdfQr='" + isPdfQr + '\'' +
                ", updatedAt='" + updatedAt + '\'' +
                ", updateCount=" + updateCount +
                ", createdAt='" + createdAt + '\'' +
                ", scanCount=" + scanCount +
                ", createQr=" + createQr +
                '}';
    }
}
