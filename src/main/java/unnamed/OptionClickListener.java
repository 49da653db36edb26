package unnamed;

import android.view.View;

/**
 * A static-row option of the sticker color list (BackgroundOptionsAdapter mode 3): passes its
 * option index to the list's StickerColorHost.
 */
public final class OptionClickListener implements View.OnClickListener {
    public final BackgroundOptionsAdapter adapter;
    public final int option;

    public OptionClickListener(BackgroundOptionsAdapter adapter, int option) {
        this.adapter = adapter;
        this.option = option;
    }

    @Override
    public void onClick(View view) {
        StickerColorHost host = (StickerColorHost) adapter.extra;
        if (host != null) {
            host.onStaticOption(option);
        }
    }
}
