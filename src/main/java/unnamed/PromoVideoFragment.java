/*
 * Plays a promotional video in a PlayerView through PlayerManager as soon as the view exists,
 * showing a spinner until PlayerManager reports state 3 and then revealing the player. Each
 * playback error replays the video automatically; once retryCount exceeds 5, the fragment shows a
 * snackbar and a retry button, records the error through CrashReporter with Crashlytics, and
 * resets the counter. Tapping the retry button hides it, shows the spinner and starts playback
 * again. Views are released in onDestroyView, and onDestroy drops the context and stops the
 * AdManager timer and callbacks.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.media3.ui.PlayerView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.R;

public class PromoVideoFragment extends BaseFragment2 implements View.OnClickListener, PlaybackListener {
    public Context context;
    public PlayerView playerView;
    public LinearLayout retryLayout;
    public ProgressBar progressBar;
    /**
     * Counts the automatic replays after errors; it is reset only when the retry limit is reached,
     * not when playback succeeds.
     */
    public int retryCount = 0;
    /**
     * The retry paths skip playback while this is null or empty.
     */
    public String videoUrl = "";

    public PromoVideoFragment() {
        // Required empty constructor
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept for PlayerManager and the snackbar, and set back to null in onDestroy.
        this.context = context;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.mm_qr_poster_fragment_1, container, false);
        playerView = view.findViewById(R.id.playerView);
        progressBar = view.findViewById(R.id.progressBar);
        retryLayout = view.findViewById(R.id.btnReTry);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(progressBar!=null) progressBar.setVisibility(View.VISIBLE);
        // No null check here, so the layout must contain btnReTry.
        retryLayout.setOnClickListener(this);
        videoUrl = "https://cdn.example/app_static_resource/Menu_QR_Poster_Android.mp4";
        // Passing this fragment routes playback state changes and errors to onPlaybackState and
        // onPlaybackError.
        PlayerManager.getInstance().play(context, playerView, videoUrl,this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnReTry) {
            if (progressBar != null){
                progressBar.setVisibility(View.VISIBLE);
            }
            if (retryLayout != null){
                retryLayout.setVisibility(View.GONE);
            }
            if (videoUrl != null && !videoUrl.isEmpty()) {
                PlayerManager.getInstance().play(context, playerView, videoUrl, PromoVideoFragment.this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (playerView != null) {
            playerView = null;
        }
        if (progressBar != null) {
            progressBar = null;
        }
        if (retryLayout != null){
            retryLayout = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(context != null) context = null;
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
            AdManager.getInstance().removeCallbacks();
        }
    }

    @Override
    public void onPlaybackState(int state) {
        try {
            // Only state 3 changes the UI; other states leave the spinner and player as they are.
            if(state == 3){
                // Skips the UI update when the context has been dropped or is no longer usable,
                // for example after onDestroy.
                if (!AppUtils.isContextAlive(context)) {
                    return;
                }
                if(playerView!=null){
                    playerView.setVisibility(View.VISIBLE);
                    if(progressBar!=null) progressBar.setVisibility(View.GONE);
                    if(retryLayout !=null){
                        retryLayout.setVisibility(View.GONE);
                    }
                }
            }
        }
        catch (Throwable t){
            t.printStackTrace();
        }
    }

    @Override
    public void onPlaybackError(PlaybackException error) {
        // Worked example: errors one to six arrive with retryCount 0 through 5, and each replays
        // and increments it; the seventh sees 6 > 5 and shows the retry UI, so at most six
        // automatic replays happen per round.
        if(retryCount > 5) {
            String text = getResources().getString(R.string.err_process_video);
            try {
                // The snackbar is shown only while the fragment is visible and attached.
                if(getUserVisibleHint() && retryLayout!=null && isAdded()){
                    AppUtils.showSnackbarSafe(context, text, retryLayout);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (retryLayout!=null){
                retryLayout.setVisibility(View.VISIBLE);
            }
            if (progressBar != null){
                progressBar.setVisibility(View.GONE);
            }
            CrashReporter.record(LogUtils.createLog("sU",error,videoUrl), FirebaseCrashlytics.getInstance());
            // Resetting gives the next tap on the retry button a fresh round of automatic replays.
            retryCount = 0;
        }
        else {
            if(videoUrl != null && videoUrl.length() > 0) {
                PlayerManager.getInstance().play(context, playerView, videoUrl, this);
            }
            // Incremented even when no replay was started because the URL is empty.
            retryCount++;
        }
    }
}
