/*
 * Bottom sheet that plays a short guide video for either the QR menu or the QR poster and lets the
 * user retry playback or open a QR info screen. onViewCreated chooses the title and video address
 * from guideType and hands the video to the shared PlayerManager, with this fragment as the
 * PlaybackListener. Playback callbacks then switch between the player, the spinner and the retry
 * row. Errors trigger several automatic replays before the retry row appears, and onDestroy
 * releases the player. Each exit path clears DialogManager.helpShowing.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.R;
import com.menu.maker.ui.QR_Code.activity.MM_QRInfoScreenActivity;
import com.menu.maker.ui.QR_Code.activity.MM_QRInfoScreenActivityTab;

public class QrVideoGuideDialog extends BaseBottomSheetFragment implements View.OnClickListener, PlaybackListener {
    public Context context;
    public View rootView;
    public TextView titleView;
    public PlayerView playerView;
    public ProgressBar progressBar;
    public LinearLayout retryLayout;
    public RelativeLayout tapToNeedQrLayout;
    public TextView cancelButton;
    public ImageView infoButton;
    /**
     * Nulled in onDestroy and onDetach, so the replays in onClick and onPlaybackError check it
     * before use.
     */
    public String videoUrl = "";
    public int guideType = 1; // 1 = QR Menu, 2 = QR Poster
    /**
     * Counts automatic replays after playback errors. onPlaybackError resets it to 0 once it gives
     * up.
     */
    public int retryCount = 0;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The sheet theme has to be applied before the dialog is built, which is why this runs in
        // onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.mm_qr_code_video_guide_bottom_dailog, container, false);
        cancelButton = rootView.findViewById(R.id.btnCancel);
        titleView = rootView.findViewById(R.id.txt_app_title);
        playerView = rootView.findViewById(R.id.playerView);
        progressBar = rootView.findViewById(R.id.progressBar);
        retryLayout = rootView.findViewById(R.id.btnReTry);
        tapToNeedQrLayout = rootView.findViewById(R.id.txtTapToNeedQRMenu);
        infoButton = rootView.findViewById(R.id.btnInfo);

        // The cancel row is optional in the layout, so the inherited field is overwritten only
        // when the layout has one.
        LinearLayout cancelLayout = rootView.findViewById(R.id.layCancel);
        if (cancelLayout != null) {
            this.cancelLayout = cancelLayout;
        }
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }

        // These four views are used without null checks, so the layout must contain every one of
        // them.
        cancelButton.setOnClickListener(this);
        retryLayout.setOnClickListener(this);
        tapToNeedQrLayout.setOnClickListener(this);
        infoButton.setOnClickListener(this);

        if (titleView != null) {
            // The title and the video address are set together. With no title view, or a guideType
            // other than 1 or 2, videoUrl keeps its empty default.
            switch (guideType) {
                case 1:
                    titleView.setText(getString(R.string.qr_code));
                    videoUrl = "https://cdn.example/app_static_resource/Menu_QR_Menu_Android.mp4";
                    break;

                case 2:
                    titleView.setText(getString(R.string.qr_poster));
                    videoUrl = "https://cdn.example/app_static_resource/Menu_QR_Poster_Android.mp4";
                    break;
            }
        }

        // Passing this fragment as the listener routes playback results back through
        // onPlaybackState and onPlaybackError.
        PlayerManager.getInstance().playVideo(context, playerView, videoUrl, this);

        // auto expand for tablet
        FragmentActivity activity = getActivity();
        // On tablets the sheet is forced fully expanded. onConfigurationChanged repeats the check
        // so the sheet stays expanded after rotation.
        if (AppUtils.isContextAlive(activity) && getDialog() != null && getDialog() instanceof BottomSheetDialog && AppUtils.isTablet(activity)) {
            AppUtils.expandBottomSheet(activity, (BottomSheetDialog) getDialog());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the view references so the fragment stops holding the destroyed hierarchy. Only
        // the cancel button also has its listener detached.
        if (titleView != null) {
            titleView = null;
        }
        if (playerView != null) {
            playerView = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
        if (retryLayout != null) {
            retryLayout = null;
        }
        if (cancelButton != null) {
            cancelButton.setOnClickListener(null);
            cancelButton = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is cleared here, in onDetach and in both dismiss paths, so whichever exit comes
        // first resets it.
        DialogManager.helpShowing = false;
        if (context != null) {
            context = null;
        }
        videoUrl = null;
        PlayerManager.getInstance().release();

        // Also stops the ad manager's timer and its pending callbacks when the sheet goes away.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
            AdManager.getInstance().removeCallbacks();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        DialogManager.helpShowing = false;
        if (context != null) {
            context = null;
        }
        videoUrl = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnCancel:
                DialogManager.helpShowing = false;
                // The isAdded check and the catch keep a click that arrives after the fragment has
                // left its activity from crashing.
                try {
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btnReTry:
                // Puts the screen back into its loading state before replaying. onPlaybackState
                // hides the spinner again once the player is ready.
                if (progressBar != null) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                if (retryLayout != null) {
                    retryLayout.setVisibility(View.GONE);
                }
                if (videoUrl != null && !videoUrl.isEmpty()) {
                    PlayerManager.getInstance().playVideo(context, playerView, videoUrl, this);
                }
                break;

            case R.id.btnInfo:
            case R.id.txtTapToNeedQRMenu:
                FragmentActivity activity = getActivity();
                if (AppUtils.isContextAlive(activity)) {
                    // Opens the tablet or phone variant of the QR info screen, then closes the
                    // sheet even when the activity was no longer alive.
                    if (AppUtils.isTablet(activity)) {
                        startActivity(new Intent(activity, MM_QRInfoScreenActivityTab.class));
                    } else {
                        startActivity(new Intent(activity, MM_QRInfoScreenActivity.class));
                    }
                }

                DialogManager.helpShowing = false;
                try {
                    if (isAdded()) {
                        dismissAllowingStateLoss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void onPlaybackState(int state) {
        try {
            // Only the ready state changes the views. The retry row is hidden too, in case an
            // earlier error had shown it.
            if (state == Player.STATE_READY && AppUtils.isContextAlive(context) && playerView != null) {
                playerView.setVisibility(View.VISIBLE);
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
                if (retryLayout != null) {
                    retryLayout.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPlaybackError(PlaybackException error) {
        // Worked example: six errors each replay the video and raise retryCount from 0 to 6. The
        // seventh error finds 6 > 5, so it shows the retry row and message, reports the failure
        // and resets the count to 0.
        if (retryCount > 5) {
            String message = getResources().getString(R.string.err_process_video);
            try {
                // The snackbar is anchored to the cancel button, so it is shown only while the
                // sheet is visible, still attached and still holds that view.
                if (getUserVisibleHint() && cancelButton != null && isAdded()) {
                    AppUtils.showSnackbarSafe(context, message, cancelButton);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (retryLayout != null) {
                retryLayout.setVisibility(View.VISIBLE);
            }
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
            // Sends a log message built from the error and the video address to Crashlytics before
            // the counter resets.
            CrashReporter.report(
                    AppServiceConfig.buildLogMessage("qU", error, videoUrl),
                    FirebaseCrashlytics.getInstance()
            );
            retryCount = 0;
        } else {
            // Replays only when an address is set, but the count still grows when no replay
            // starts.
            if (videoUrl != null && videoUrl.length() > 0) {
                PlayerManager.getInstance().playVideo(context, playerView, videoUrl, this);
            }
            retryCount += 1;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Uses rootView, which relies on onCreateView having run before onStart.
        DialogUtils.applyDialogLayout(getDialog(), rootView.findViewById(R.id.mainLayout));
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // auto expand for tablet
        FragmentActivity activity = getActivity();
        if (AppUtils.isContextAlive(activity) && getDialog() != null && getDialog() instanceof BottomSheetDialog && AppUtils.isTablet(activity)) {
            AppUtils.expandBottomSheet(activity, (BottomSheetDialog) getDialog());
        }
    }

}
