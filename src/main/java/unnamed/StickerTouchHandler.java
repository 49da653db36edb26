/*
 * Empties an image slot when a touch on its border ends; down and move events are ignored. It
 * takes the EditorFragment from the ResultHandler stored in the border's tag and clears its
 * selection. It hides the custom image, blanks its URL and shows the empty placeholder, clears the
 * border selection, then calls loadImageAsync with that image view. The tag must hold a
 * ResultHandler, or the cast throws.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.menu.maker.R;
import com.menu.maker.ui.view.sticker.BorderView;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;

import java.util.Objects;

public final class StickerTouchHandler implements BorderTouchListener {

  @Override
  public final void onActionDown(BorderView borderView, MotionEvent event) {
  }

  @Override
  public final void onActionMove(BorderView borderView, MotionEvent event) {
  }

  @Override
  public final void onActionUp(BorderView borderView, MotionEvent event) {
    Objects.toString(borderView.leftEdge);
    Objects.toString(borderView.rightEdge);
    View contentView = borderView.contentView;

    if (contentView != null) {
      ResultHandler resultHandler = (ResultHandler) borderView.tag;
      resultHandler.getClass();
      EditorFragment handler = resultHandler.target;
      handler.clearSelection();
      MM_CustomImageView imgcustom = contentView.findViewById(R.id.customImage);
      RelativeLayout emptyLay = contentView.findViewById(R.id.layEmptyImage);

      if (imgcustom != null) {
        imgcustom.setVisibility(View.GONE);
        emptyLay.setVisibility(View.VISIBLE);
        imgcustom.setUrl("");
      }
      handler.clearBorderSelection();
      // The image view is passed even when the layout has no customImage and the lookup gave null.
      handler.loadImageAsync(imgcustom);
    }

  }
}
