/*
 * Bottom sheet that plays a short guide video chosen by guideType and shows its title.
 * onViewCreated picks the title and video address, then starts playback through the PlayerManager
 * singleton with this dialog as the PlaybackListener, so state and error callbacks come back here.
 * A ready state reveals the player; errors replay automatically until retryCount passes 5, after
 * which the retry button and a snackbar are shown and the error is reported. Destroy and detach
 * clear the shared showing flag, the context and the video address, and onDestroy also releases
 * the player.
 */
package unnamed;

import androidx.media3.common.PlaybackException;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.media3.common.Player;
import androidx.media3.ui.PlayerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.menu.maker.R;

public class VideoGuideDialog extends BaseBottomSheetFragment
        implements View.OnClickListener, PlaybackListener {
  public ProgressBar progressBar;
  public PlayerView playerView;
  public TextView titleView;
  public LinearLayout retryButton;
  /**
   * Counts automatic replays; it is reset to 0 when the limit is reached.
   */
  public int retryCount = 0;
  public TextView titleButton;
  public View rootView;
  /**
   * Read in onViewCreated. Values 1 to 7 pick a guide, and any other value gets the case 1 title
   * and video.
   */
  public int guideType = 1;
  public String videoUrl = "";
  /**
   * Saved in onAttach and cleared in onDetach and onDestroy. onPlaybackState checks that it is
   * alive before touching views.
   */
  public Context context;

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    this.context = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setStyle(DialogFragment.STYLE_NORMAL, R.style.BSDStyle);
  }

  @Override
  public View onCreateView(
          LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    rootView = inflater.inflate(R.layout.mm_video_guide_bottom_dailog, container, false);
    titleButton = rootView.findViewById(R.id.btnCancel);
    titleView = rootView.findViewById(R.id.txt_app_title);
    playerView = rootView.findViewById(R.id.playerView);
    progressBar = rootView.findViewById(R.id.progressBar);
    retryButton = rootView.findViewById(R.id.btnReTry);
    LinearLayout cancelLayout = rootView.findViewById(R.id.layCancel);
    if (cancelLayout != null) {
      // Stored on the base class only when the layout has it; otherwise any earlier value stays.
      super.cancelLayout = cancelLayout;
    }
    return rootView;
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (progressBar != null) {
      progressBar.setVisibility(View.VISIBLE);
    }
    titleButton.setOnClickListener(this);
    retryButton.setOnClickListener(this);
    if (titleView != null) {
      // The default label sits with case 1, so an unknown guideType shows the edit guide. When
      // titleView is missing, no case runs and videoUrl stays empty.
      switch (guideType) {
        default:
        case 1:
          titleView.setText(getString(R.string.btnEdit));
          videoUrl = "https://cdn.example/app_static_resource/Menu_Edit.mp4";
          break;
        case 2:
          titleView.setText(getString(R.string.btnFontType));
          videoUrl = "https://cdn.example/app_static_resource/Menu_Font.mp4";
          break;
        case 3:
          titleView.setText(getString(R.string.btnSize));
          videoUrl = "https://cdn.example/app_static_resource/Menu_Size.mp4";
          break;
        case 4:
          titleView.setText(getString(R.string.color));
          videoUrl = "https://cdn.example/app_static_resource/Menu_Color.mp4";
          break;
        case 5:
          titleView.setText(getString(R.string.icons));
          videoUrl = "https://cdn.example/app_static_resource/Menu_Icon.mp4";
          break;
        case 6:
          titleView.setText(getString(R.string.layout));
          videoUrl = "https://cdn.example/app_static_resource/Menu_Layout.mp4";
          break;
        case 7:
          titleView.setText(getString(R.string.theme));
          videoUrl = "https://cdn.example/app_static_resource/Menu_Theme.mp4";
          break;
      }
    }
    // The spinner shown above stays until onPlaybackState reports STATE_READY.
    PlayerManager.getInstance().play(context, playerView, videoUrl, this);

    //adjust dialog for tablet
    if (AppUtils.isContextAlive(getActivity())) {
      if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
        if (AppUtils.isTablet(getActivity())) {
          AppUtils.expandBottomSheet(getActivity(), (BottomSheetDialog) getDialog());
        }
      }
    }
  }

  @Override
  public void onPlaybackState(int playbackState) {

    try {
      // play
      if (playbackState == Player.STATE_READY && AppUtils.isContextAlive(context)) {
        if (playerView != null) {
          playerView.setVisibility(View.VISIBLE);
          if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
          }
          if (retryButton != null) {
            retryButton.setVisibility(View.GONE);
          }
        }
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }

  }

  @Override
  public void onPlaybackError(PlaybackException playbackError) {

    // Worked case: errors arriving with retryCount 0 to 5 each replay and increment, giving six
    // replays. The seventh error sees 6 and gives up, then resets the count to 0, so a manual
    // retry gets six more.
    if (retryCount > 5) {
      String errMsg = getResources().getString(R.string.err_process_video);
      try {
        if (this.getUserVisibleHint() && titleButton != null && isAdded()) {
          AppUtils.showSnackbarSafe(context, errMsg, titleButton);
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      if (retryButton != null) {
        retryButton.setVisibility(View.VISIBLE);
      }
      if (progressBar != null) {
        progressBar.setVisibility(View.GONE);
      }
      // The report carries the playback error and the video address through
      // AppServiceConfig.buildLogMessage.
      CrashReporter.recordException(AppServiceConfig
              .buildLogMessage("jS", playbackError, videoUrl), FirebaseCrashlytics.getInstance());
      retryCount = 0;
    } else {
      // videoUrl is null after onDetach or onDestroy, so a late error does not restart playback
      // then.
      if (videoUrl != null) {
        if (videoUrl.length() > 0) {
          PlayerManager.getInstance().play(context, playerView, videoUrl, this);
        }
      }
      retryCount += 1;
    }
  }

  @Override
  public void onStart() {
    super.onStart();
    // Relies on rootView from onCreateView, which has run by the time onStart is called.
    DialogUtils.setupBottomSheet(getDialog(), rootView.findViewById(R.id.mainLayout));
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == R.id.btnCancel) {
      // The shared showing flag is cleared before dismissing. dismissAllowingStateLoss avoids an
      // exception when state has already been saved.
      DialogManager.indexShowing = false;
      try {
        if (isAdded()) {
          dismissAllowingStateLoss();
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    } else if (id == R.id.btnReTry) {
      if (progressBar != null) {
        progressBar.setVisibility(View.VISIBLE);
      }
      if (retryButton != null) {
        retryButton.setVisibility(View.GONE);
      }
      // Retry restarts playback without touching retryCount, which onPlaybackError already reset
      // to 0 when it showed this button.
      if (videoUrl != null && !videoUrl.isEmpty()) {
        PlayerManager.getInstance().play(context, playerView, videoUrl, this);
      }
    }
  }

  @Override
  public void onConfigurationChanged(@NonNull Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (AppUtils.isContextAlive(getActivity())) {
      if (getDialog() != null && getDialog() instanceof BottomSheetDialog) {
        // Re-expands the sheet on tablets after a configuration change, matching the check in
        // onViewCreated.
        if (AppUtils.isTablet(getActivity())) {
          AppUtils.expandBottomSheet(getActivity(), (BottomSheetDialog) getDialog());
        }
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The null views make the null checks in the playback callbacks skip UI updates once the view
    // is gone.
    if (titleView != null) {
      titleView = null;
    }
    if (playerView != null) {
      playerView = null;
    }
    if (progressBar != null) {
      progressBar = null;
    }
    if (retryButton != null) {
      retryButton = null;
    }
    if (titleButton != null) {
      titleButton.setOnClickListener(null);
      titleButton = null;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    DialogManager.indexShowing = false;
    if (context != null) {
      context = null;
    }
    videoUrl = null;
    // Releases the PlayerManager player, and stops the AdManager timer and callbacks when they
    // exist.
    PlayerManager.getInstance().release();
    if (AdManager.getInstance() != null) {
      AdManager.getInstance().cancelTimer();
      AdManager.getInstance().removeCallbacks();
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    DialogManager.indexShowing = false;
    if (context != null) {
      context = null;
    }
    videoUrl = null;
  }
}
