/*
 * Pauses or resumes the shared PlayerManager video as the pager changes page. pageType is fixed at
 * construction: values 0 to 3 ignore page selections, and any other value resumes playback on page
 * 0 and pauses it on pages 1 and 2. The scroll callbacks do nothing.
 */
package unnamed;

import android.opengl.GLSurfaceView;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.ui.PlayerView;
import androidx.viewpager.widget.ViewPager;

public final class VideoPagerListener implements ViewPager.OnPageChangeListener {
    public final int pageType;

    public VideoPagerListener(int p) {
        this.pageType = p;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int index, float value, int flag) {
    }

    @Override
    public final void onPageSelected(int index) {
        switch (pageType) {
            case 0:
            case 1:
            case 2:
            case 3:
                break;
            default: {
                // Pages 3 and above change nothing, so playback keeps whatever state it had.
                if (index == 0) {
                    // Resume playback when the first page becomes visible
                    PlayerManager manager = PlayerManager.getInstance();
                    ExoPlayer player = manager.player;
                    if (player != null) {
                        // prepare runs before setPlayWhenReady so a player left idle loads its
                        // media again; the surface view is then resumed only if it is a
                        // GLSurfaceView, which restarts its rendering.
                        player.prepare();
                        player.setPlayWhenReady(true);
                    }
                    PlayerView playerView = manager.playerView;
                    if (playerView != null) {
                        View surfaceView = playerView.getVideoSurfaceView();
                        if (surfaceView instanceof GLSurfaceView) {
                            ((GLSurfaceView) surfaceView).onResume();
                        }
                    }
                } else if (index == 1 || index == 2) {
                    PlayerManager.getInstance().pause();
                }
                break;
            }
        }
    }
}
