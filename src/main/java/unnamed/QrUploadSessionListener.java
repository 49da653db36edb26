package unnamed;

import com.android.volley.Response;

public final class QrUploadSessionListener implements Response.Listener {
    public final MyQrFragment fragment;

    public QrUploadSessionListener(MyQrFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Object response) {
        SessionTokenResponse apiResponse = (SessionTokenResponse) response;
        MyQrFragment frag = fragment;
        // Nothing happens once the fragment's activity is gone, so no upload starts for a closed
        // screen.
        if (AppUtils.isContextAlive(frag.getActivity())) {
            String token = apiResponse.getResponse().getSessionToken();
            // A null or empty token is dropped: nothing is stored and no upload starts.
            if (token != null && token.length() > 0) {
                AppSettings.getInstance().setQrCodeSessionToken(apiResponse.getResponse().getSessionToken());
                // The token is stored first, then the pending upload resumes. Request code 1
                // uploads the preview image, and any other code uploads the selected files.
                if (frag.pendingRequestCode == 1) {
                    frag.uploadPreviewImage();
                } else {
                    frag.uploadSelectedFiles();
                }
            }
        }
    }
}
