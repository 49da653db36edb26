/*
 * Holds one QR code record as Gson reads it from or writes it to JSON, with each field bound to a
 * snake_case key through @SerializedName and reached through plain getters and setters. It can
 * also go through Java serialization and be printed on one line through toString.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QrCodeJson implements Serializable {

    /**
     * Expose matters only when the Gson instance excludes fields lacking it; then these annotated
     * fields are the ones read and written.
     */
    @Expose
    @SerializedName("created_at")
    private String createdAt;

    @Expose
    @SerializedName("preview_image")
    private String previewImage;

    @Expose
    @SerializedName("qr_id")
    private String qrId;

    @Expose
    @SerializedName("qr_menu_images")
    private String qrMenuImages;

    @Expose
    @SerializedName("qr_menu_webp_images")
    private String qrMenuWebpImages;

    /**
     * Missing numeric keys leave 0, and missing string keys leave null.
     */
    @Expose
    @SerializedName("scan_count")
    private int scanCount;

    @Expose
    @SerializedName("update_count")
    private int updateCount;

    @Expose
    @SerializedName("updated_at")
    private String updatedAt;

    /**
     * Starts at 1, so JSON without is_active still yields 1, since Gson runs the implicit
     * no-argument constructor before filling fields.
     */
    @Expose
    @SerializedName("is_active")
    private int isActive = 1;

    public String getCreatedAt() {
        return this.createdAt;
    }

    public int getIsActive() {
        return this.isActive;
    }

    public String getPreviewImage() {
        return this.previewImage;
    }

    public String getQrId() {
        return this.qrId;
    }

    public String getQrMenuImages() {
        return this.qrMenuImages;
    }

    public String getQrMenuWebpImages() {
        return this.qrMenuWebpImages;
    }

    public int getScanCount() {
        return this.scanCount;
    }

    public int getUpdateCount() {
        return this.updateCount;
    }

    public String getUpdatedAt() {
        return this.updatedAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setPreviewImage(String previewImage) {
        this.previewImage = previewImage;
    }

    public void setQrId(String qrId) {
        this.qrId = qrId;
    }

    public void setQrMenuImages(String qrMenuImages) {
        this.qrMenuImages = qrMenuImages;
    }

    public void setQrMenuWebpImages(String qrMenuWebpImages) {
        this.qrMenuWebpImages = qrMenuWebpImages;
    }

    public void setScanCount(int scanCount) {
        this.scanCount = scanCount;
    }

    public void setUpdateCount(int updateCount) {
        this.updateCount = updateCount;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    /**
     * Builds a one-line dump in which string fields are wrapped in single quotes and numbers are
     * not; a null string prints as null inside the quotes, e.g. qrId='null'.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("QRCodeJson{qrId='");
        builder.append(this.qrId).append("', previewImage='");
        builder.append(this.previewImage).append("', qrMenuImages='");
        builder.append(this.qrMenuImages).append("', qrMenuWebpImages='");
        builder.append(this.qrMenuWebpImages).append("', updatedAt='");
        builder.append(this.updatedAt).append("', updateCount=");
        // Counts are appended as int values, so updateCount 3 prints as updateCount=3.
        builder.append(this.updateCount);
        builder.append(", createdAt='");
        builder.append(this.createdAt).append("', scanCount=");
        builder.append(this.scanCount);
        builder.append(", isActive=");
        builder.append(this.isActive);
        builder.append('}');
        return builder.toString();
    }
}
