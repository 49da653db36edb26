package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A catalog image page whose "data" holds the image list (ImageListResponse.getImageList()).
 */
public class ImageListApiResponse extends ApiResponse {
    @Expose
    @SerializedName("data")
    private ImageListResponse data;

    public ImageListResponse getData() {
        return data;
    }
}
