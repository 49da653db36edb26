/*
 * Fragment whose view is inflated from mm_qr_poster_fragment_3 without attaching it, leaving
 * attachment to the fragment framework.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.menu.maker.R;

public class QrPosterPrintFragment extends BaseFragment2 {
    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.mm_qr_poster_fragment_3, viewGroup, false);
    }
}
