/*
 * Fragment that shows the fixed QR poster layout, inflating mm_qr_poster_fragment_2 without
 * attaching it to the container and adding no behaviour.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.menu.maker.R;

public class QrPosterFragment extends BaseFragment2 {
    public QrPosterFragment() {
    }

    @Override
    public final View onCreateView(
            LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mm_qr_poster_fragment_2, container, false);
    }

}
