package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MaxHeightLinearLayout;
import com.menu.maker.ui.view.MM_MyCardView;

/**
 * Caches the card views once per row so binding avoids repeated lookups.
 */
public final class SavedDesignViewHolder extends RecyclerView.ViewHolder {
	
	public final MM_MyCardView frontHostLayout;
	public final CardView mainCardView;
	public final ProgressBar progressBar;
	public final ImageView frontImage;
	public final MM_MaxHeightLinearLayout clickView;
	public final ImageView qrCodeImage;
	public final ProgressBar qrProgressBar;
	public final RelativeLayout qrCodeLabelLayout;
	public final TextView totalPageLabel;
	/**
	 * The owning adapter, kept so row handlers can reach it.
	 */
	public final SavedDesignAdapter owner;

	public SavedDesignViewHolder(SavedDesignAdapter myAdapter, View view) {
		super(view);
		// Any id absent from the inflated layout leaves its field null.
		progressBar = view.findViewById(R.id.progressBar);
		frontImage = view.findViewById(R.id.frontCard);
		clickView = view.findViewById(R.id.clickView);
		owner = myAdapter;
		frontHostLayout = view.findViewById(R.id.layoutFHostFront);
		mainCardView = view.findViewById(R.id.mainCardView);
		qrCodeImage = view.findViewById(R.id.imgQrCode);
		qrProgressBar = view.findViewById(R.id.progressBarQr);
		qrCodeLabelLayout = view.findViewById(R.id.layQrCodeLabel);
		totalPageLabel = view.findViewById(R.id.totalNoOfPageLabel);
	}

}
