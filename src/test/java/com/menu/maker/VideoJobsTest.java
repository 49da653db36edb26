package com.menu.maker;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;

import com.menu.maker.ui.activity.MM_HomeCardMainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.DialogManager;
import unnamed.PlayerManager;
import unnamed.QrPosterBottomSheet;
import unnamed.QrVideoGuideDialog;
import unnamed.VideoGuideDialog;

/**
 * The shared video player (jobs.md H2) and the video guides that hand it their URL (G5).
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobsTest {

    private ActivityController<MM_HomeCardMainActivity> home;

    /** Opens the home screen; @After destroys it so the guides clear DialogManager's flags and the player. */
    private MM_HomeCardMainActivity home() {
        home = Robolectric.buildActivity(MM_HomeCardMainActivity.class).setup();
        return home.get();
    }

    @After
    public void closeHome() {
        home.destroy();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static ExoPlayer player() {
        return PlayerManager.getInstance().player;
    }

    private static String playingUrl() {
        return player().getCurrentMediaItem().localConfiguration.uri.toString();
    }

    /** G5: the theme tool's help opens the guide sheet, which plays its video in the shared player. */
    @Test
    public void themeGuideOpensAndPlaysItsVideo() {
        MM_HomeCardMainActivity screen = home();
        DialogManager.getInstance().showIndex(screen, 7);
        idle();
        VideoGuideDialog sheet = (VideoGuideDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(VideoGuideDialog.class.getName());
        assertTrue(sheet.getDialog().isShowing());
        assertTrue(playingUrl().endsWith("/Menu_Theme.mp4"));
        assertTrue(player().getPlayWhenReady());
    }

    /** H2: every activity pause stops the shared player (here the QR help video); resume restarts it. */
    @Test
    public void activityPauseAndResumeDriveSharedPlayer() {
        DialogManager.getInstance().showHelp(home());
        idle();
        assertNotNull(home.get().getSupportFragmentManager().findFragmentByTag(QrVideoGuideDialog.class.getName()));
        assertTrue(playingUrl().endsWith("/Menu_QR_Menu_Android.mp4"));
        home.pause();
        assertFalse(player().getPlayWhenReady());
        home.resume();
        assertTrue(player().getPlayWhenReady());
    }

    /** G5 poster sheet: its first page plays the poster video; paging away pauses it, paging back resumes. */
    @Test
    public void posterSheetVideoFollowsItsPage() {
        MM_HomeCardMainActivity screen = home();
        DialogManager.getInstance().showFilter(screen, null, null, null, null);
        idle();
        QrPosterBottomSheet sheet = (QrPosterBottomSheet) screen.getSupportFragmentManager()
                .findFragmentByTag(QrPosterBottomSheet.class.getName());
        assertTrue(playingUrl().endsWith("/Menu_QR_Poster_Android.mp4"));
        sheet.pager.setCurrentItem(1);
        assertFalse(player().getPlayWhenReady());
        sheet.pager.setCurrentItem(0);
        assertTrue(player().getPlayWhenReady());
    }
}
