/*
 * Handles three kinds of click on a RatioSizeDialog, chosen by mode. Mode 0 opens a unit chooser
 * popup next to the unit label, and mode 1 dismisses the dialog. Any other mode acts on the saved
 * template index: index 0 leads to sharing or a paywall, and indices 1 to 27 open the editor
 * directly or show an interstitial ad. The listener reads and writes the dialog's fields directly,
 * and the four unit view fields are set only once mode 0 has run.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;

import com.menu.maker.R;

public final class PopupClickListener implements View.OnClickListener
{
    public final int mode;
    public final RatioSizeDialog fragment;

    public PopupClickListener(RatioSizeDialog dialog, int i)
    {
        this.mode = i;
        this.fragment = dialog;
    }

    @Override
    public final void onClick(View view)
    {
        RatioSizeDialog dialog = this.fragment;
        switch (mode)
        {
            case 0:
                // The host activity and the anchor label must both exist, since the popup is
                // placed using the label's position.
                if (AppUtils.isContextAlive(dialog.getActivity()) && dialog.unitLabel != null)
                {
                    // The soft keyboard raised for the width field is hidden before the popup
                    // appears.
                    if (AppUtils.isContextAlive(dialog.context) && dialog.widthInput != null)
                    {
                        InputMethodManager imm = (InputMethodManager) dialog.requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(dialog.widthInput.getWindowToken(), 0);
                    }

                    LayoutInflater inflater = (LayoutInflater) dialog.requireActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View popupView = inflater.inflate(R.layout.mm_fragment_popup_unit_window, null);

                    CardView cardView = popupView.findViewById(R.id.lay_popup_card_view);
                    cardView.setCardElevation(5f);

                    // The unit views are stored on the dialog so setUnitMode and the choice
                    // listeners can reach them.
                    dialog.pixelUnitView = popupView.findViewById(R.id.txt_pixel);
                    dialog.centimeterUnitView = popupView.findViewById(R.id.txt_centimeters);
                    dialog.millimeterUnitView = popupView.findViewById(R.id.txt_millimeters);
                    dialog.inchUnitView = popupView.findViewById(R.id.txt_inches);

                    // Applies the dialog's current unitMode to the newly inflated views before the
                    // popup is shown.
                    RatioSizeDialog.setUnitMode(dialog, dialog.unitMode);

                    // -2 is WRAP_CONTENT for both width and height, and focusable true lets the
                    // popup take input focus.
                    PopupWindow popupWindow = new PopupWindow(popupView, -2, -2, true);
                    popupWindow.setElevation(20.0f);

                    int[] location = new int[2];
                    dialog.unitLabel.getLocationInWindow(location);
                    int x = location[0];
                    int y = location[1];

                    // With NO_GRAVITY, x and y are window coordinates: a label at (400, 900) puts
                    // the popup's left edge at 250 and its top at 900.
                    popupWindow.showAtLocation(dialog.unitLabel, Gravity.NO_GRAVITY, x - 150, y);

                    // Choices 0 to 3 are pixel, centimetre, millimetre and inch, and each listener
                    // also receives the popup window.
                    dialog.pixelUnitView.setOnClickListener(new UnitChoiceListener(this, popupWindow, 0));
                    dialog.centimeterUnitView.setOnClickListener(new UnitChoiceListener(this, popupWindow, 1));
                    dialog.millimeterUnitView.setOnClickListener(new UnitChoiceListener(this, popupWindow, 2));
                    dialog.inchUnitView.setOnClickListener(new UnitChoiceListener(this, popupWindow, 3));
                }
                return;

            case 1:
                new Intent();
                try
                {
                    // The dialog is dismissed only when it is attached; allowing state loss means
                    // a dismiss after the state is saved does not throw.
                    if (dialog.isAdded())
                    {
                        dialog.dismissAllowingStateLoss();
                        return;
                    }
                }
                catch (IllegalStateException e)
                {
                    e.printStackTrace();
                }
                return;

            default:
                int unitNone = RatioSizeDialog.UNIT_NONE;
                int position = dialog.savedTemplateIndex;

                // Index 0 has its own gate, and indices outside 0 to 27 do nothing.
                if (position == 0)
                {
                    // Ad-free buyers and users who have already generated a QR code once skip the
                    // paywall.
                    if (AppSettings.getInstance().isPurchaseAdFree() ||
                            AppSettings.getInstance().isQrCodeOnetimeGenerated())
                    {
                        // Setting hasPendingResult makes further taps do nothing, and this class
                        // never clears it.
                        if (!dialog.hasPendingResult)
                        {
                            dialog.hasPendingResult = true;

                            if (dialog.handler != null && dialog.scrollRunnable != null)
                            {
                                dialog.handler.postDelayed(dialog.scrollRunnable, 500L);
                            }

                            // Share options open at once if remote config skips sign-in or a
                            // Google account is already signed in. Otherwise the picker is shown
                            // with the dialog passed in.
                            if (RemoteConfigManager.getInstance().isQrSignInSkipped())
                            {
                                dialog.showShareOptions();
                            }
                            else if (GoogleDriveAuthManager.getInstance().loadLastSignedInAccount(dialog.getActivity()))
                            {
                                dialog.showShareOptions();
                            }
                            else
                            {
                                try
                                {
                                    FragmentActivity activity = dialog.getActivity();
                                    if (AppUtils.isActivityAlive(activity))
                                    {
                                        DialogManager.getInstance().showPicker(activity, dialog, null);
                                    }
                                }
                                catch (Throwable t)
                                {
                                    t.printStackTrace();
                                }
                            }
                        }
                    }
                    else
                    {
                        FragmentActivity activity = dialog.getActivity();
                        if (AppUtils.isContextAlive(activity))
                        {
                            Bundle paywallData = com.facebook.ads.a.e("come_from", "cyo_qr", "is_from", "create_tab");

                            PaywallManager.getInstance().showStartupPaywall(activity, paywallData);
                        }
                    }
                }
                else if (position >= 1 && position <= 27)
                {
                    // Ad-free users open the editor directly; other users get an interstitial with
                    // trigger CARD_CLICK, and the dialog is passed to it.
                    if (AppSettings.getInstance().isPurchaseAdFree())
                    {
                        dialog.openEditor();
                    }
                    else
                    {
                        FragmentActivity activity = dialog.getActivity();
                        if (AppUtils.isContextAlive(activity))
                        {
                            AdManager.getInstance().showInterstitialAd(activity, dialog, AdTrigger.CARD_CLICK, false);
                        }
                    }
                }
                return;
        }
    }
}
