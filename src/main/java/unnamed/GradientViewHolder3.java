/*
 * Keeps the gradient preview image and the selection card of one RecyclerView row, looked up once
 * by id when the holder is built so binding code can use them directly.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

public final class GradientViewHolder3 extends RecyclerView.ViewHolder {
   public final ImageView gradientImage;
   public final CardView previewSelector;

   public GradientViewHolder3(View view) {
      super(view);
      this.gradientImage = (ImageView)view.findViewById(R.id.layGradient);
      ImageView selectIcon = (ImageView)view.findViewById(R.id.imgSelectGradient);
      this.previewSelector = (CardView)view.findViewById(R.id.laySelectGradient);
      ImageView pro = (ImageView)view.findViewById(R.id.proLabel);
   }
}
