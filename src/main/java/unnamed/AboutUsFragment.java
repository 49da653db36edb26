package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.menu.maker.R;

import java.util.Calendar;

public class AboutUsFragment extends BaseToolbarFragment implements View.OnClickListener {
    private TextView abtEmail, txtVersionName, verCode, tvAllRightsRes;

    private ImageView img_logo;

    /**
     * Built with the no-argument constructor, so posted tasks run on the looper of the thread that
     * constructs the fragment.
     */
    private Handler handler = new Handler();

    final long delayMillis = 1000;

    /**
     * Running logo tap count; each logo click increments it and then compares it with both target
     * constants.
     */
    int count = 0;

    /**
     * Static, so the nulling in onDestroy and onDetach is seen by every instance of this fragment.
     */
    public static String TAG = "iL";

    // Asks whether API response caching should be enabled or disabled.
    public static void showApiCachingDialog(AboutUsFragment fragment) {
        if (AppUtils.isContextAlive(fragment.baseActivity) && fragment.isAdded()) {
            // Labels go in the order Disable, Enable, Cancel, so they fill the factory's first,
            // second and third button slots.
            ConfirmDialogFragment2 dialog = ConfirmDialogFragment2.ofOkCancelNeutral("Confirm", "API's caching?", "Disable", "Enable", "Cancel");
            dialog.listener = new MultiTypeHandler(fragment, 17);
            AppDialog.showDialog(dialog, fragment.baseActivity);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.abtEmail) {
            AppUtils.sendEmailWithDeviceInfo(baseActivity, "", "");
        } else if (id == R.id.img_logo) {
            count++;
            // The exact-target checks run first, so a matching tap posts a task one second later
            // instead of a toast. For example, with a target of 10 and no alternate target in
            // range, taps 7, 8 and 9 toast 3, 2 and 1 steps away, and tap 10 posts mode 0.
            if (count == AppConstants.LOGO_TAP_TARGET) {
                if (handler != null) handler.postDelayed(new AboutUsDelayedTask(this, 0), delayMillis);
            } else if (count == AppConstants.LOGO_TAP_TARGET_ALT) {
                if (handler != null) handler.postDelayed(new AboutUsDelayedTask(this, 1), delayMillis);
            } else if (count > 6 && count <= AppConstants.LOGO_TAP_TARGET) {
                if (AppUtils.isContextAlive(baseActivity) && isAdded())
                    Toast.makeText(baseActivity, "You are now " + (AppConstants.LOGO_TAP_TARGET - count) + " steps away.", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setToolbarTitle(R.string.drawer_about_us);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mm_fragment_about_us, container, false);
        abtEmail = (TextView) view.findViewById(R.id.abtEmail);
        img_logo = (ImageView) view.findViewById(R.id.img_logo);
        txtVersionName = (TextView) view.findViewById(R.id.txtVersionName);
        tvAllRightsRes = (TextView) view.findViewById(R.id.tvAllRightsRes);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (TAG != null) TAG = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (verCode != null) verCode = null;
        // Removing the click listener drops the view's reference back to this fragment before the
        // field is cleared.
        if (abtEmail != null) {
            abtEmail.setOnClickListener(null);
            abtEmail = null;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        if (TAG != null) TAG = null;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        DialogUtils.setupLayout(view.findViewById(R.id.rlAboutUs), null, view.findViewById(R.id.rlAboutUs));

        // Dereferenced without a null check, so this relies on onCreateView having found the view
        // in the inflated layout.
        abtEmail.setText("help@menu-app.example");
        abtEmail.setOnClickListener(this);

        img_logo.setOnClickListener(this);

        int versionCode = MultiTypeHelper.getEmptyInstance().getVersionCode();

        txtVersionName.setText("" + versionCode);

        if (tvAllRightsRes != null) {
            tvAllRightsRes.setText(String.format(getString(R.string.all_rights_reserved), Calendar.getInstance().get(Calendar.YEAR)));
        }
    }
}
