package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Settings of a RateDialog. The screens fill the public fields and call build(). The first group
 * serves the standard star dialog, the second the "hope rating" dialog of the template preview
 * (RateDialog.show(AnimationType.HOPE_RATING)).
 */
public final class RateDialogBuilder {

    public final Context context;

    /** Logo above the title. */
    public Drawable icon;

    /** Usually the app name. */
    public String title;

    /** Whether the back key may close the dialog. */
    public boolean cancelable = true;

    public boolean cancelOnTouchOutside = true;

    /** A close button in the top corner. */
    public boolean showCloseButton = true;

    /** A "Later" button that puts the prompt off. */
    public boolean showLaterButton = true;

    /** Whether a low rating asks for written feedback. */
    public boolean showFeedbackButton = true;

    /** Store listing opened by a high rating. */
    public String storeUrl;

    public RateDialogListener listener;

    /** Opened by a tap of the user: shown even when the automatic prompt would not be. */
    public boolean isFromUserAction;

    /** Whether the dialog closes as soon as the user has rated or sent feedback. */
    public boolean autoDismiss = true;

    /** Shows the logo only in portrait. */
    public boolean showShadowImageOnlyPortraitMode = true;

    /** Shows the background behind the logo only in landscape. */
    public boolean showBackgroundImageOnlyLandscapeMode = true;

    /** Hope rating: sample reviews shown one after another. */
    public ArrayList<String> reviews = new ArrayList<>();

    public boolean showCloseIcon;

    /** Hope rating: the question above the reviews. */
    public String question;

    /** Hope rating: whether the back key closes it. */
    public boolean backPressClose = true;

    /** Hope rating: 1 shows the review list, other values only the stars. */
    public int dialogType = 1;

    /** Hope rating: a 4-star rating counts as high (else only 5 stars do). */
    public boolean fourStarEnabled = true;

    /** Hope rating: delay before the reviews start to be highlighted. */
    public long delayMillis;

    /** Hope rating: shown as a centred dialog rather than full width. */
    public boolean showAsDialog;

    public boolean isTablet;

    /** Where the dialog was opened from (for the log). */
    public String source;

    /** Time within which a failed store request counts as a quick failure. */
    public long reviewTimeoutMs = 3000L;

    /** Set once the dialog has been dismissed; until then the back key is held by the dialog. */
    public boolean dismissed;

    public RateDialogBuilder(Context context) {
        this.context = context;
    }

    public RateDialog build() {
        return new RateDialog(this);
    }
}
