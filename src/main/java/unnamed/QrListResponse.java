package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply of the QR list / QR sync endpoints (QR_LIST_URL, qrListUrl, qrSyncUrl): data.qr_code_list
 * holds the user's QR records.
 */
public class QrListResponse extends ApiResponse {
    @Expose
    @SerializedName("data")
    private QrListData data;

    public QrListData getData() {
        return data;
    }

    /** The "data" object of the reply. */
    public static class QrListData {
        @Expose
        @SerializedName("qr_code_list")
        private ArrayList<QrCodeJson> qrCodeList;

        public ArrayList<QrCodeJson> getQrCodeList() {
            return qrCodeList;
        }
    }
}
