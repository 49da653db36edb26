/*
 * Handles the result of a request for the user's QR codes on behalf of a QrCodeBottomSheet. A
 * successful response is merged with the QR list kept in AppSettings and saved back. The merged
 * list is copied into the fragment's pendingList and, when the fragment has stored designs, joined
 * with them by QR id into qrList. An error is shown as a message unless the fragment is gone, and
 * ApiError code 401 goes to the token error handler instead. The swipe-refresh indicator is
 * stopped after a response with a list is processed.
 */
package unnamed;

import android.os.Handler;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class QrListResponseHandler implements Response.Listener, Response.ErrorListener {
    public final QrCodeBottomSheet fragment;

    public QrListResponseHandler(QrCodeBottomSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        QrCodeBottomSheet frag = fragment;
        frag.getClass();
        error.getMessage();
        // Nothing is shown once the context is dead or the fragment is detached, because the
        // response can arrive after the sheet has closed.
        if (AppUtils.isContextAlive(frag.context) && frag.isAdded()) {
            if (error instanceof ApiError) {
                ApiError apiError = (ApiError) error;
                int code = apiError.getCode();
                // Code 401 calls showTokenError. Any other ApiError code, and any non-ApiError
                // failure below, shows the text from getVolleyErrorMessage.
                if (code != 401) {
                    if (AppUtils.isContextAlive(frag.context) && frag.isAdded()) {
                        frag.showDelayedMessage(AppUtils2.getVolleyErrorMessage(error));
                    }
                } else {
                    frag.showTokenError();
                }
            } else {
                frag.showDelayedMessage(AppUtils2.getVolleyErrorMessage(error));
            }
        }
    }

    @Override
    public void onResponse(Object rawResponse) {
        QrListResponse response = (QrListResponse) rawResponse;
        QrCodeBottomSheet frag = fragment;
        frag.getClass();
        Objects.toString(response);
        // A null response, data or list leaves everything untouched, including the refresh
        // indicator.
        if (response != null && response.getData() != null && response.getData().getQrCodeList() != null) {
            response.getData().getQrCodeList().size();
            ArrayList<QrCodeJson> listQr = response.getData().getQrCodeList();
            ArrayList listLocal = AppSettings.getInstance().getQrCodeList();
            ArrayList<QrCodeJson> updated = new ArrayList<>();
            listQr.size();
            if (listQr.size() > 0) {
                // Each server entry is matched by id against the stored list. A matched stored
                // entry is removed from that list, and the server entry is kept only if it is
                // active; an unmatched server entry is always kept. For example, server A
                // (active), B (inactive), C and stored B, D give updated A, C and leave D in
                // listLocal.
                outer:
                for (QrCodeJson global : listQr) {
                    for (int j = 0; j < listLocal.size(); j++) {
                        QrCodeJson local = (QrCodeJson) listLocal.get(j);
                        if (global.getQrId().equals(local.getQrId())) {
                            // Removing at index j is safe here because continue outer leaves the
                            // inner loop at once.
                            listLocal.remove(j);
                            if (global.getIsActive() != 0) {
                                updated.add(global);
                            }
                            continue outer;
                        }
                    }
                    updated.add(global);
                }
            }
            // Only the stored entries the server did not return are saved here. Re-reading the
            // list in the next lines appends them after the server entries, which gives A, C, D in
            // the example.
            AppSettings.getInstance().saveQrCodeList(listLocal);
            listLocal.size();
            updated.addAll(AppSettings.getInstance().getQrCodeList());
            AppSettings.getInstance().saveQrCodeList(updated);
            ArrayList<MultiPageJsonList> qrList = frag.qrList;
            qrList.clear();
            ArrayList<QrCodeJson> pendingList = frag.pendingList;
            pendingList.clear();
            pendingList.addAll(updated);
            try {
                if (frag.qrStore != null) {
                    // The join runs only when stored designs exist; with none, qrList stays empty.
                    ArrayList<MultiPageJsonList> existing = new ArrayList<>(frag.qrStore.getAllDesigns());
                    if (!existing.isEmpty()) {
                        qrList.clear();
                        existing.size();
                        ArrayList validList = new ArrayList<MultiPageJsonList>();
                        for (MultiPageJsonList item : existing) {
                            // Designs with a null QR id are dropped so the equals call below
                            // cannot fail on them.
                            if (item != null && item.getQrId() != null) {
                                validList.add(item);
                            }
                        }
                        for (QrCodeJson p : pendingList) {
                            Objects.toString(p);
                            MultiPageJsonList target = new MultiPageJsonList();
                            boolean found = false;
                            Iterator iterator = validList.iterator();
                            while (true) {
                                if (!iterator.hasNext()) {
                                    break;
                                }
                                Object next = iterator.next();
                                MultiPageJsonList it = (MultiPageJsonList) next;
                                // The first design with the same id is reused and gets a fresh
                                // preview, timestamps and update count. Without a match, a new
                                // entry is created that also carries the QR id.
                                if (it.getQrId().equals(p.getQrId())) {
                                    target = it;
                                    found = true;
                                    break;
                                }
                            }
                            if (found) {
                                target.setPreviewImage(p.getPreviewImage());
                                target.setCreatedAt(p.getCreatedAt());
                                target.setUpdatedAt(p.getUpdatedAt());
                                target.setUpdateCount(p.getUpdateCount());
                            } else {
                                target.setPreviewImage(p.getPreviewImage());
                                target.setQrId(p.getQrId());
                                target.setCreatedAt(p.getCreatedAt());
                                target.setUpdatedAt(p.getUpdatedAt());
                                target.setUpdateCount(p.getUpdateCount());
                            }
                            try {
                                target.toString();
                                qrList.add(target);
                                // A failure while adding or cloning one entry is logged, and the
                                // loop moves on to the next.
                                Objects.toString(target.clone());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    // The delayed action and the empty-state updates run only when qrStore exists.
                    new Handler().postDelayed(new ActionRunnable2(frag, 24), 500L);
                    frag.updateEmptyState();
                    frag.toggleEmptyView();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            SwipeRefreshLayout swipeRefresh = frag.swipeRefresh;
            if (swipeRefresh != null) {
                swipeRefresh.setRefreshing(false);
            }
        }
    }
}
