/*
 * Holds the views of one list card: two shimmer placeholders, the front image and card, a QR code
 * image with its label, and separate layouts for a failed preview and a preview not yet generated.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_MaxHeightLinearLayout;
import com.menu.maker.ui.view.MM_MyCardView;

/**
 * Looks up every child view once per item view so binding never calls findViewById again.
 */
public final class MyDesignCardHolder extends RecyclerView.ViewHolder {
    public final CardView mainCard;
    public final MyDesignAdapter adapter;
    public final TextView pageCountLabel;
    public final ImageView frontImage;
    public final LinearLayout menuButton;
    public final MM_MaxHeightLinearLayout clickView;
    public final RelativeLayout qrLabelLayout;
    public final ImageView previewFailedIcon;
    public final ImageView qrCodeImage;
    public final MM_MyCardView frontCard;
    public final ImageView proLabel;
    /**
     * The QR area has its own shimmer, apart from the main one, so each can be started or stopped
     * on its own.
     */
    public final ShimmerFrameLayout shimmerQrContainer;
    public final RelativeLayout previewFailedLayout;
    public final ShimmerFrameLayout shimmerContainer;
    public final TextView previewFailedText;
    /**
     * "Failed" and "not generated" are separate layouts, so a binder shows at most one of them and
     * hides the other.
     */
    public final RelativeLayout previewNotGeneratedLayout;

    /**
     * Any id missing from the layout leaves its field null, because findViewById returns null.
     */
    public MyDesignCardHolder(@NonNull final MyDesignAdapter adapter, @NonNull View view) {
        // super(view) makes view this holder's itemView, and every lookup below searches inside
        // it.
        super(view);
        this.adapter = adapter;
        // Each cast is checked at runtime: a view of another class under that id throws
        // ClassCastException here, when the holder is created, not later during binding.
        this.shimmerContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container);
        this.shimmerQrContainer = (ShimmerFrameLayout) view.findViewById(R.id.shimmer_view_container_qr);
        // frontImage maps the frontCard id, while frontCard maps layoutFHostFront. Keep the two
        // apart when editing.
        this.frontImage = (ImageView) view.findViewById(R.id.frontCard);
        this.menuButton = (LinearLayout) view.findViewById(R.id.btnMenu);
        this.proLabel = (ImageView) view.findViewById(R.id.proLabel);
        this.clickView = (MM_MaxHeightLinearLayout) view.findViewById(R.id.clickView);
        this.frontCard = (MM_MyCardView) view.findViewById(R.id.layoutFHostFront);
        this.previewFailedLayout = (RelativeLayout) view.findViewById(R.id.imgPreviewFailed);
        this.previewNotGeneratedLayout = (RelativeLayout) view.findViewById(R.id.layPreviewNotGenerate);
        this.previewFailedIcon = (ImageView) view.findViewById(R.id.ic_preview_failed);
        this.previewFailedText = (TextView) view.findViewById(R.id.txt_preview_failed);
        this.mainCard = (CardView) view.findViewById(R.id.mainCardView);
        this.pageCountLabel = (TextView) view.findViewById(R.id.totalNoOfPageLabel);
        this.qrLabelLayout = (RelativeLayout) view.findViewById(R.id.layQrCodeLabel);
        this.qrCodeImage = (ImageView) view.findViewById(R.id.imgQrCode);
    }
}
