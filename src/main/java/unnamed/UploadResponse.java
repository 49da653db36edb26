package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The server's reply to a QR menu upload (MultipartUploadRequest): the QR record
 * the uploaded pages now belong to.
 */
public class UploadResponse extends ApiResponse implements Serializable {

    @Expose
    @SerializedName("data")
    private QrCodeJson data;

    public QrCodeJson getData() {
        return data;
    }
}
