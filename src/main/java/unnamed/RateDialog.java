/*
 * Builds a rating dialog in code, with no layout file, in one of two shapes: the standard card
 * with icon, title, stars, an optional Later button and a hidden feedback box, or the hope-rating
 * card with an optional review list. RateDialogBuilder supplies every option, and
 * RateUsDialogPrefs holds the preferences that keep the rated flag, the launch count and the last
 * shown day. Star changes and the tagged buttons report back to this object. Every way of closing
 * goes through the dismiss listener, which marks the builder dismissed and tells the callback.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * The rate-us dialog. build() on RateDialogBuilder makes it; the automatic prompts first ask
 * canShow(), then show(AnimationType) puts it up. A rating of four stars or more opens the store
 * listing; a lower one asks for feedback, which goes to the listener (the screens mail it). The
 * hope-rating type (template preview) shows sample reviews, highlighted one after another, above
 * the stars and leaves the store and feedback steps to its listener.
 */
public class RateDialog extends AppCompatDialog implements RatingBar.OnRatingBarChangeListener, View.OnClickListener {

    /**
     * Log tag, used only when a hope-rating dialog opens.
     */
    private static final String TAG = "RateDialog";

    /** Launches before the automatic prompt is offered. */
    public static final int LAUNCHES_UNTIL_PROMPT = 3;

    /** Stars from which a rating counts as high. */
    public static final int HIGH_RATING = 4;

    /**
     * Values for the static state field, which is shared by every instance; this class only writes
     * state and never branches on it.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_SHOWN = 1;
    public static final int STATE_RATED = 2;
    public static final int STATE_FEEDBACK = 3;
    public static final int STATE_CLOSED = 4;

    /** Step the last rate dialog reached (STATE_*). */
    public static int state = STATE_IDLE;

    /**
     * Options for this dialog; its dismissed flag is set when the dialog closes and is read by
     * RateDialogBackKeyListener.
     */
    public final RateDialogBuilder builder;

    /** Listener the dialog reports to; cleared with setCallback(null). */
    public RateDialogListener callback;

    /**
     * Defaults to LOTTIE; show replaces it, falling back to LOTTIE for a null type, and only
     * HOPE_RATING changes the layout and the rating path.
     */
    public AnimationType animationType = AnimationType.LOTTIE;

    /** Hope rating: next review row to highlight (DispatchTask kind 9). */
    public int highlightIndex;

    /**
     * Posts on the main looper, so the delayed highlight step runs on the UI thread where the
     * review list lives.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    /** Pending highlight step, cancelled by a tap on the reviews (IndexedClickListener 15). */
    public Runnable runnable;

    /** When the store was last asked for, and whether that request is still open. */
    public long requestStartTime;
    /**
     * True only while openStore's startActivity call runs, because its finally block clears it
     * again.
     */
    public boolean isRequesting;

    /**
     * Built only for a hope-rating dialog with dialogType 1 and at least one review; while it is
     * null, show posts no highlight task.
     */
    private SimpleAdapter reviewAdapter;
    /**
     * Created by addStarsAndFeedback on each content build, so these point at the content set
     * last; laterButton stays null unless showLaterButton is set, hence the null checks before
     * use.
     */
    private RatingBar ratingBar;
    private LinearLayout feedbackLayout;
    private EditText feedbackText;
    private TextView messageText;
    private Button laterButton;

    /**
     * Takes the listener from the builder and applies its cancel options at once; show later
     * overrides cancelable for the hope-rating type.
     */
    public RateDialog(RateDialogBuilder builder) {
        super(builder.context);
        this.builder = builder;
        this.callback = builder.listener;
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelOnTouchOutside);
        // Registering here means onDialogDismissed runs for dismiss(), cancel, back and outside
        // touch alike, so cleanup does not depend on which path closed the dialog.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                onDialogDismissed();
            }
        });
    }

    /**
     * Null silences every later callback, since each call site in this class checks callback for
     * null first.
     */
    public void setCallback(RateDialogListener callback) {
        this.callback = callback;
    }

    /**
     * Null-tolerant form of setCallback, so a caller holding a possibly null dialog needs no check
     * of its own.
     */
    public static void applyCallback(RateDialog dialog, RateDialogListener callback) {
        if (dialog != null) {
            dialog.setCallback(callback);
        }
    }

    /**
     * Returns null when the stored object is not SharedPreferences; canShow then refuses every
     * automatic prompt, and markRated and the date write do nothing.
     */
    private static SharedPreferences prefs() {
        Object preferences = RateUsDialogPrefs.getInstance().preferences;
        return preferences instanceof SharedPreferences ? (SharedPreferences) preferences : null;
    }

    /**
     * Whether the automatic prompt may come up now: always for a tap of the user; otherwise only
     * when the user has not rated yet, the app was launched often enough and the prompt was not
     * already shown today.
     */
    public boolean canShow() {
        if (builder.isFromUserAction) {
            return true;
        }
        SharedPreferences preferences = prefs();
        if (preferences == null) {
            return false;
        }
        if (preferences.getBoolean(RateUsDialogPrefs.KEY_RATED, false)) {
            return false;
        }
        // Example: with a launch count of 2 the prompt is refused; at 3 or more this check passes.
        if (preferences.getInt(RateUsDialogPrefs.KEY_LAUNCHES, 0) < LAUNCHES_UNTIL_PROMPT) {
            return false;
        }
        // lastDate is compared with the day show recorded; a null lastDate counts as a new day, so
        // the prompt is allowed.
        String today = RateUsDialogPrefs.getInstance().lastDate;
        return today == null || !today.equals(preferences.getString(RateUsDialogPrefs.KEY_LAST_SHOWN_DATE, null));
    }

    /** Builds the content for the given type and shows the dialog; an automatic prompt only when canShow. */
    public void show(AnimationType type) {
        // When refused, no content is built, state stays unchanged and no callback fires.
        if (!canShow()) {
            return;
        }
        this.animationType = type != null ? type : AnimationType.LOTTIE;
        // The content is rebuilt on every call, replacing the view fields with fresh views.
        setContentView(animationType == AnimationType.HOPE_RATING ? buildHopeContent() : buildStandardContent());
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Example: on a tablet 1600 px wide a hope-rating window gets 800 px; every other case
            // spans the full width.
            if (animationType == AnimationType.HOPE_RATING && builder.isTablet) {
                width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.5f);
            }
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        if (animationType == AnimationType.HOPE_RATING) {
            // Replaces the cancelable value the constructor took from builder.cancelable, for this
            // type only.
            setCancelable(builder.backPressClose);
            Log.i(TAG, "hope rating opened from " + builder.source);
        }
        show();
        state = STATE_SHOWN;
        SharedPreferences preferences = prefs();
        String today = RateUsDialogPrefs.getInstance().lastDate;
        // Only automatic prompts record the day, so a dialog the user asked for does not use up
        // today's prompt.
        if (preferences != null && today != null && !builder.isFromUserAction) {
            preferences.edit().putString(RateUsDialogPrefs.KEY_LAST_SHOWN_DATE, today).apply();
        }
        if (callback != null) {
            callback.onShown();
        }
        // The highlight loop starts after builder.delayMillis and stops on a rating, a tap on the
        // reviews or dismissal.
        if (animationType == AnimationType.HOPE_RATING && builder.dialogType == 1 && reviewAdapter != null) {
            runnable = new DispatchTask(this, 9, reviewAdapter, handler);
            handler.postDelayed(runnable, builder.delayMillis);
        }
    }

    /**
     * Converts dips to pixels and truncates; at density 2.0, dp(20) gives 40 and dp(12.3) gives
     * 24.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getContext().getResources().getDisplayMetrics());
    }

    private LinearLayout newCard() {
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(dp(20), dp(16), dp(20), dp(16));
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.WHITE);
        background.setCornerRadius(dp(12));
        card.setBackground(background);
        return card;
    }

    /**
     * The close view carries the tag close, which onClick turns into a plain dismiss with no
     * onLater call.
     */
    private View wrapWithClose(LinearLayout card, boolean showClose) {
        FrameLayout frame = new FrameLayout(getContext());
        frame.setPadding(dp(16), dp(16), dp(16), dp(16));
        frame.addView(card, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (showClose) {
            TextView close = new TextView(getContext());
            close.setText("\u2715");
            close.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f);
            close.setPadding(dp(12), dp(8), dp(12), dp(8));
            close.setTag("close");
            close.setOnClickListener(this);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
            frame.addView(close, params);
        }
        return frame;
    }

    private TextView newText(String text, float sizeSp, boolean bold) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.parseColor("#222222"));
        if (bold) {
            view.setTypeface(view.getTypeface(), android.graphics.Typeface.BOLD);
        }
        view.setPadding(0, dp(4), 0, dp(4));
        return view;
    }

    /**
     * Shared by both layouts; the feedback box stays hidden until askFeedback, and step size 1
     * limits ratings to whole stars from 1 to 5.
     */
    private void addStarsAndFeedback(LinearLayout card) {
        ratingBar = new RatingBar(getContext());
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        ratingBar.setOnRatingBarChangeListener(this);
        card.addView(ratingBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        feedbackLayout = new LinearLayout(getContext());
        feedbackLayout.setOrientation(LinearLayout.VERTICAL);
        feedbackLayout.setVisibility(View.GONE);
        feedbackText = new EditText(getContext());
        feedbackText.setHint("Tell us what we can do better");
        feedbackText.setMinLines(3);
        feedbackText.setGravity(Gravity.TOP | Gravity.START);
        feedbackLayout.addView(feedbackText, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Button submit = new Button(getContext());
        submit.setText("Submit");
        submit.setTag("submit");
        submit.setOnClickListener(this);
        feedbackLayout.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        card.addView(feedbackLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        messageText = newText("", 14f, false);
        messageText.setVisibility(View.GONE);
        card.addView(messageText);
    }

    private View buildStandardContent() {
        LinearLayout card = newCard();
        boolean landscape = getContext().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The icon is skipped in landscape when showShadowImageOnlyPortraitMode is set, and gets a
        // grey background in landscape when showBackgroundImageOnlyLandscapeMode is set.
        if (builder.icon != null && !(builder.showShadowImageOnlyPortraitMode && landscape)) {
            ImageView icon = new ImageView(getContext());
            icon.setImageDrawable(builder.icon);
            if (builder.showBackgroundImageOnlyLandscapeMode && landscape) {
                icon.setBackgroundColor(Color.parseColor("#F5F5F5"));
            }
            card.addView(icon, new LinearLayout.LayoutParams(dp(72), dp(72)));
        }
        if (!TextUtils.isEmpty(builder.title)) {
            card.addView(newText(builder.title, 20f, true));
        }
        card.addView(newText("Enjoying the app? Tap a star to rate it.", 15f, false));
        addStarsAndFeedback(card);
        if (builder.showLaterButton) {
            laterButton = new Button(getContext());
            laterButton.setText("Later");
            laterButton.setTag("later");
            laterButton.setOnClickListener(this);
            card.addView(laterButton, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // The standard card reads showCloseButton, while the hope card reads showCloseIcon for the
        // same close view.
        return wrapWithClose(card, builder.showCloseButton);
    }

    private View buildHopeContent() {
        LinearLayout card = newCard();
        if (!TextUtils.isEmpty(builder.title)) {
            card.addView(newText(builder.title, 18f, true));
        }
        if (!TextUtils.isEmpty(builder.question)) {
            card.addView(newText(builder.question, 16f, false));
        }
        if (builder.dialogType == 1 && builder.reviews != null && !builder.reviews.isEmpty()) {
            RecyclerView reviewList = new RecyclerView(getContext());
            reviewList.setLayoutManager(new LinearLayoutManager(getContext()));
            reviewAdapter = new SimpleAdapter(builder.reviews);
            reviewList.setAdapter(reviewAdapter);
            reviewList.setOnClickListener(new IndexedClickListener(this, 15));
            card.addView(reviewList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        addStarsAndFeedback(card);
        return wrapWithClose(card, builder.showCloseIcon);
    }

    @Override
    public void onRatingChanged(RatingBar bar, float value, boolean fromUser) {
        // Ignores changes made by code and a cleared bar, so only a real tap on one or more stars
        // goes on.
        if (!fromUser || value <= 0f) {
            return;
        }
        state = STATE_RATED;
        // Stops the review highlight so it cannot keep running after the user has chosen.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        if (callback != null) {
            callback.onRatingChanged(value);
        }
        if (animationType == AnimationType.HOPE_RATING) {
            if (callback != null) {
                callback.commitValue();
            }
            // Example: 4 stars count as high only with fourStarEnabled; without it the threshold
            // is 5, and 4 stars open the feedback box.
            int high = builder.fourStarEnabled ? HIGH_RATING : 5;
            if (value >= high) {
                markRated();
                // With a listener, the listener records the rating and opens the store; without
                // one, the dialog opens the store itself.
                if (callback != null) {
                    callback.markRatingGiven();
                    callback.openStoreLink();
                } else {
                    openStore();
                }
                dismiss();
            } else {
                askFeedback();
            }
            return;
        }
        // The standard type always uses 4 as the threshold and ignores fourStarEnabled.
        if (value >= HIGH_RATING) {
            markRated();
            openStore();
            if (callback != null) {
                callback.onRateNow();
            }
            if (builder.autoDismiss) {
                dismiss();
            } else {
                showMessage("Thank you for rating us!");
            }
        } else if (builder.showFeedbackButton) {
            askFeedback();
        } else {
            // Without a feedback box a low rating still marks the user as rated, so automatic
            // prompts stop after it.
            markRated();
            dismiss();
        }
    }

    /**
     * Also hides Later, leaving Submit or close as the ways on.
     */
    private void askFeedback() {
        state = STATE_FEEDBACK;
        if (feedbackLayout != null) {
            feedbackLayout.setVisibility(View.VISIBLE);
        }
        if (laterButton != null) {
            laterButton.setVisibility(View.GONE);
        }
    }

    private void showMessage(String message) {
        if (ratingBar != null) {
            // Makes the stars read-only so no second rating can fire under the thank-you text.
            ratingBar.setIsIndicator(true);
        }
        if (feedbackLayout != null) {
            feedbackLayout.setVisibility(View.GONE);
        }
        if (messageText != null) {
            messageText.setText(message);
            messageText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View view) {
        Object tag = view.getTag();
        if ("submit".equals(tag)) {
            // Empty or whitespace-only text sets an error on the field and returns without marking
            // rated or closing.
            String text = feedbackText != null ? feedbackText.getText().toString().trim() : "";
            if (text.isEmpty()) {
                if (feedbackText != null) {
                    feedbackText.setError("Please write your feedback");
                }
                return;
            }
            markRated();
            if (callback != null) {
                callback.sendFeedback(text);
            }
            // The hope type always closes after feedback; the standard type closes only with
            // autoDismiss.
            if (builder.autoDismiss || animationType == AnimationType.HOPE_RATING) {
                dismiss();
            } else {
                showMessage("Thank you for your feedback!");
            }
        } else if ("later".equals(tag)) {
            // onLater fires before dismiss, so the listener sees it ahead of onDismissed.
            if (callback != null) {
                callback.onLater();
            }
            dismiss();
        } else if ("close".equals(tag)) {
            dismiss();
        }
    }

    /**
     * apply writes in the background; once the flag is stored, canShow refuses every automatic
     * prompt, while user taps still open the dialog.
     */
    private void markRated() {
        SharedPreferences preferences = prefs();
        if (preferences != null) {
            preferences.edit().putBoolean(RateUsDialogPrefs.KEY_RATED, true).apply();
        }
    }

    /** Opens builder.storeUrl, falling back to the store page of this app. */
    public void openStore() {
        Context context = getContext();
        String url = builder.storeUrl;
        // A null or empty storeUrl falls back to the Play listing built from the package name.
        if (TextUtils.isEmpty(url)) {
            url = "http://play.google.com/store/apps/details?id=" + context.getPackageName();
        }
        requestStartTime = SystemClock.elapsedRealtime();
        isRequesting = true;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // The flag lets startActivity work even when the dialog's context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app found to open the store", Toast.LENGTH_LONG).show();
        } finally {
            isRequesting = false;
        }
    }

    /** A store request failed soon after it was made: open the listing directly. */
    public void handleQuickFailure() {
        // The store opens first, and dismiss runs only while the dialog still shows, so a repeated
        // call does not dismiss twice.
        openStore();
        if (isShowing()) {
            dismiss();
        }
    }

    /** Hope rating: the review request failed; close the sheet and open the listing. */
    public void handleHopeRatingFailure(BottomSheetDialog sheet) {
        if (sheet != null && sheet.isShowing()) {
            sheet.dismiss();
        }
        handleQuickFailure();
    }

    /** The review request failed late: close what is open and leave the user where they were. */
    public static void handleReviewFailure(RateDialog dialog, BottomSheetDialog sheet) {
        if (sheet != null && sheet.isShowing()) {
            sheet.dismiss();
        }
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private void onDialogDismissed() {
        // Marking the builder dismissed makes back-key modes 18 and up stop holding the back key;
        // the pending highlight is then cancelled before the listener hears of it.
        builder.dismissed = true;
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        state = STATE_CLOSED;
        if (callback != null) {
            callback.onDismissed();
        }
    }
}
