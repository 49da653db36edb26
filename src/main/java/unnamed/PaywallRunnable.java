/*
 * Runs one of several deferred jobs for a free-trial paywall fragment, chosen by the action number
 * given at construction. The jobs are: fill the plan price texts and log a paywall-open analytics
 * event; do nothing; shift the main layout by the bottom layout's height; or advance a testimonial
 * pager on a repeating timer. Each job reads and writes the fragment's fields directly, so it
 * depends on those views and values being set before it runs. The pager job reposts this same
 * instance to the fragment's handler every five seconds, so one instance keeps that cycle going.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.menu.maker.R;

/**
 * Holds no state beyond the branch selector and the target fragment, so the same instance can be
 * posted again and again, which the pager branch relies on.
 */
public final class PaywallRunnable implements Runnable {
    /**
     * Selects the branch in run(): 0 sets prices and logs analytics, 1 does nothing, 2 sets the
     * layout margin, and any other value drives the pager auto-scroll.
     */
    public final int actionId;
    public final FreeTrialFragment fragment;

    public PaywallRunnable(FreeTrialFragment freeTrialFragment, int action) {
        this.actionId = action;
        this.fragment = freeTrialFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String str;
        String str2;
        // Branch 0, branch 2 and the default branch use this fragment without a null check; only
        // branch 1 leaves it untouched.
        FreeTrialFragment freeTrialFragment = this.fragment;
        switch (this.actionId) {
            case 0:
                // Fills in the weekly and yearly plan prices, then logs the paywall-open event.
                if (AppUtils.isContextAlive(freeTrialFragment.activity) && freeTrialFragment.isAdded() && (str = freeTrialFragment.selectedWeeklyId) != null && !str.isEmpty()) {
                    // getPlanPriceInfo may return null or a blank formatted price, and in either
                    // case the weekly views keep their previous text.
                    PlanPriceInfo planPriceInfo = PriceFormatter.getPlanPriceInfo(freeTrialFragment.activity, freeTrialFragment.selectedWeeklyId, "Wl0", "onProductDetailsResponse() \n>  setWeeklyPriceDetails() ");
                    if (planPriceInfo != null && (str2 = planPriceInfo.formattedPrice) != null && !str2.isEmpty()) {
                        // The fragment's stored weekly amount is combined with the store's
                        // formatted price. The result goes into the subtitle and the price with
                        // "/week", and into the old-price string resource. Each view is
                        // null-checked, so a missing view just skips its text.
                        String formatAmount2 = PriceFormatter.formatAmount(freeTrialFragment.weeklyAmount, str2);
                        TextView textView = freeTrialFragment.weeklyPlanSubTitle;
                        if (textView != null) {
                            textView.setText(formatAmount2.concat("/week"));
                        }
                        TextView textView2 = freeTrialFragment.weeklyPlanPrice;
                        if (textView2 != null) {
                            textView2.setText(formatAmount2.concat("/week"));
                        }
                        TextView textView3 = freeTrialFragment.weeklyPriceOld;
                        if (textView3 != null) {
                            textView3.setText(String.format(freeTrialFragment.getString(R.string.app_subs_description_weekly_price), formatAmount2));
                        }
                    }
                }
                // The yearly block has its own liveness check and runs whether or not the weekly
                // block set anything.
                if (AppUtils.isContextAlive(freeTrialFragment.activity) && freeTrialFragment.isAdded()) {
                    PlanPriceInfo planPriceInfo2 = PriceFormatter.getPlanPriceInfo(freeTrialFragment.activity, freeTrialFragment.selectedYearlyId, "Wl0", "onProductDetailsResponse() \n> ");
                    if (planPriceInfo2 != null) {
                        // True only when the chosen yearly product is the free-trial yearly
                        // product; it switches every badge, header and detail text below between
                        // trial wording and plain wording.
                        boolean equals = freeTrialFragment.selectedYearlyId.equals(freeTrialFragment.freeTrialYearlyProductId);
                        String str3 = freeTrialFragment.freeTrialYearlyProductId;
                        // Trial days are always looked up for the free-trial product, even when
                        // another yearly product is selected, but the count is shown only when
                        // equals is true.
                        int trialDays = PriceFormatter.getTrialDays(freeTrialFragment.activity, str3, "PURCHASE_OFFER_SCREEN", "onProductDetailsResponse() \n> ");
                        String str4 = freeTrialFragment.yearlyAmount;
                        String str5 = planPriceInfo2.formattedPrice;
                        String formatAmount3 = PriceFormatter.formatAmount(str4, str5);
                        if (freeTrialFragment.yearlyPlanSubTitle != null) {
                            TextView textView4 = freeTrialFragment.yearlyPlanSubTitle;
                            // Converts micros to whole units and spreads them over 52.1429 weeks.
                            // For example, priceMicros 52,142,900 gives 52.1429, which divides to
                            // 1.0 per week before formatDecimal renders it.
                            float f = (planPriceInfo2.priceMicros / 1000000.0f) / 52.1429f;
                            StringBuilder sb = new StringBuilder();
                            // Falls back from the price's own symbol to the currency code, then to the default currency.
                            String extractCurrencySymbol = PriceFormatter.extractCurrencySymbol(str5);
                            if (extractCurrencySymbol == null || extractCurrencySymbol.isEmpty()) {
                                extractCurrencySymbol = planPriceInfo2.currencyCode;
                                if (extractCurrencySymbol == null || extractCurrencySymbol.isEmpty()) {
                                    extractCurrencySymbol = freeTrialFragment.currency;
                                }
                            }
                            // The symbol is joined to the number with no space between, and the
                            // line becomes "Only " + symbol + formatDecimal's text + "/week".
                            sb.append(extractCurrencySymbol.concat("" + PriceFormatter.formatDecimal(f)));
                            sb.append("/week");
                            textView4.setText("Only ".concat(sb.toString()));
                        }
                        TextView textView5 = freeTrialFragment.yearlyPlanPrice;
                        if (textView5 != null) {
                            textView5.setText(formatAmount3.concat("/year"));
                        }
                        TextView textView6 = freeTrialFragment.twelveMonthPriceOld;
                        if (textView6 != null) {
                            textView6.setText(String.format(freeTrialFragment.getString(R.string.app_subs_description_yearly_price), formatAmount3));
                        }
                        TextView textView7 = freeTrialFragment.freeTrialBadge;
                        if (textView7 != null) {
                            // With 7 trial days the badge reads "7-Day Free Trial"; without the
                            // trial product it shows the most-popular string resource.
                            textView7.setText(equals ? trialDays + "-Day Free Trial" : freeTrialFragment.getString(R.string.most_popular));
                        }
                        View view = freeTrialFragment.freeTrialHeaderLayout;
                        if (view != null) {
                            // 0 and 8 are View.VISIBLE and View.GONE, so both headers show only
                            // for the trial product and take no space otherwise.
                            view.setVisibility(equals ? 0 : 8);
                        }
                        View view2 = freeTrialFragment.reminderHeaderLayout;
                        if (view2 != null) {
                            view2.setVisibility(equals ? 0 : 8);
                        }
                        TextView textView8 = freeTrialFragment.freeTrialDays;
                        if (textView8 != null) {
                            textView8.setText(equals ? trialDays + "-day free trial • Cancel anytime" : "");
                        }
                        TextView textView9 = freeTrialFragment.subscriptionDetails;
                        if (textView9 != null) {
                            // With 3 trial days and a formatted yearly amount A, this gives "3
                            // days free, then A per year"; otherwise ViewHelpers.concatTwoAfter
                            // builds the text from "Full access, ", A and " per year".
                            textView9.setText(equals ? trialDays + " days free, then " + formatAmount3 + " per year" : ViewHelpers.concatTwoAfter("Full access, ", formatAmount3, " per year"));
                        }
                        TextView textView10 = freeTrialFragment.singlePlanPriceDetails;
                        if (textView10 != null) {
                            textView10.setText(equals ? trialDays + " Days Free Trial, then " + formatAmount3 + "/year" : CrashReporter.appendSuffix(formatAmount3, "/year"));
                        }
                        if (freeTrialFragment.subsDescription != null) {
                            // With no arguments, the description itself is used as the format
                            // pattern, so an escape such as %% in it becomes a single %.
                            freeTrialFragment.subsDescription.setText(String.format(freeTrialFragment.freeTrialDescription));
                        }
                    }
                }
                // updatePlanViews runs after the texts are set, whether or not the price lookups
                // above succeeded.
                freeTrialFragment.updatePlanViews();
                // Picks one of two analytics bundles. If the trial mode is not 1 or the user is
                // not eligible, the first bundle below is sent and the method returns. Otherwise
                // the second bundle is sent, which adds the app open count and pro-user status.
                boolean isUserEligibleForFreeTrial = BillingManager.getInstance().isUserEligibleForFreeTrial2(freeTrialFragment.activity);
                if (freeTrialFragment.getTrialMode() != 1 || !isUserEligibleForFreeTrial) {
                    // Each optional key is added only for a non-null, non-empty value, so an
                    // absent value leaves the key out of the event instead of sending it empty.
                    Bundle bundle = new Bundle();
                    String str6 = freeTrialFragment.categoryName;
                    if (str6 != null && !str6.isEmpty()) {
                        bundle.putString("category_name", freeTrialFragment.categoryName);
                    }
                    String str7 = freeTrialFragment.ratio;
                    if (str7 != null && !str7.isEmpty()) {
                        bundle.putString("ratio", freeTrialFragment.ratio);
                    }
                    String str8 = freeTrialFragment.isCyo;
                    if (str8 != null && !str8.isEmpty()) {
                        bundle.putString("is_cyo", freeTrialFragment.isCyo);
                    }
                    String str9 = freeTrialFragment.exportFormat;
                    if (str9 != null && !str9.isEmpty()) {
                        bundle.putString("export_format", freeTrialFragment.exportFormat);
                    }
                    String str10 = freeTrialFragment.exportQuality;
                    if (str10 != null && !str10.isEmpty()) {
                        bundle.putString("export_quality", freeTrialFragment.exportQuality);
                    }
                    String str11 = freeTrialFragment.templateId;
                    if (str11 != null && !str11.isEmpty()) {
                        bundle.putString("template_id", freeTrialFragment.templateId);
                    }
                    String str12 = freeTrialFragment.templateName;
                    if (str12 != null && !str12.isEmpty()) {
                        bundle.putString("template_name", freeTrialFragment.templateName);
                    }
                    String str13 = freeTrialFragment.isFrom;
                    if (str13 != null && !str13.isEmpty()) {
                        bundle.putString("purchase_from", freeTrialFragment.isFrom);
                    }
                    // is_from has a fixed precedence: onboarding wins over startup, and only when
                    // neither flag is set does comeFrom supply the value, which is put even if
                    // null or empty.
                    if (freeTrialFragment.isOnboarding) {
                        bundle.putString("is_from", "onboarding");
                    } else if (freeTrialFragment.isStartUp) {
                        bundle.putString("is_from", "app startup");
                    } else {
                        bundle.putString("is_from", freeTrialFragment.comeFrom);
                    }
                    String str14 = freeTrialFragment.searchText;
                    if (str14 != null && !str14.isEmpty()) {
                        bundle.putString("search_text", freeTrialFragment.searchText);
                    }
                    String str15 = freeTrialFragment.isCyo;
                    // is_pro is reported only when isCyo is set to something other than "1"; a
                    // missing or empty isCyo also leaves it out.
                    if (str15 != null && !str15.isEmpty() && !freeTrialFragment.isCyo.equals("1")) {
                        String str16 = freeTrialFragment.isPro;
                        if (str16 != null && !str16.isEmpty()) {
                            bundle.putString("is_pro", freeTrialFragment.isPro);
                        }
                    }
                    String str17 = freeTrialFragment.templateType;
                    if (str17 != null && !str17.isEmpty()) {
                        bundle.putString("template_type", freeTrialFragment.templateType);
                    }
                    String str18 = freeTrialFragment.textProFeatures;
                    if (str18 != null && !str18.isEmpty()) {
                        bundle.putString("text_pro_features", freeTrialFragment.textProFeatures);
                    }
                    String str19 = freeTrialFragment.menuProFeatures;
                    if (str19 != null && !str19.isEmpty()) {
                        bundle.putString("menu_pro_features", freeTrialFragment.menuProFeatures);
                    }
                    String str20 = freeTrialFragment.imgProFeatures;
                    if (str20 != null && !str20.isEmpty()) {
                        bundle.putString("img_pro_features", freeTrialFragment.imgProFeatures);
                    }
                    String str21 = freeTrialFragment.bgProFeatures;
                    if (str21 != null && !str21.isEmpty()) {
                        bundle.putString("bg_pro_features", freeTrialFragment.bgProFeatures);
                    }
                    String str22 = freeTrialFragment.frameProFeatures;
                    if (str22 != null && !str22.isEmpty()) {
                        bundle.putString("frame_pro_features", freeTrialFragment.frameProFeatures);
                    }
                    String str23 = freeTrialFragment.commonProFeatures;
                    if (str23 != null && !str23.isEmpty()) {
                        bundle.putString("common_pro_features", freeTrialFragment.commonProFeatures);
                    }
                    String str24 = freeTrialFragment.name;
                    if (str24 != null && !str24.isEmpty()) {
                        bundle.putString("name", freeTrialFragment.name);
                    }
                    // Counts are turned into strings by prefixing an empty string, because every
                    // value in this bundle is put with putString.
                    bundle.putString("design_count", "" + AppSettings.getInstance().getTotalDesignCount());
                    // Eligibility and trial mode are read again here instead of reusing the check
                    // above. The event name is y_t_o_f_common only for purchaseSelection 3 with
                    // trial mode 1 and eligibility; every other case logs p_o_f_common.
                    boolean isUserEligibleForFreeTrial2 = BillingManager.getInstance().isUserEligibleForFreeTrial2(freeTrialFragment.activity);
                    int trialMode = freeTrialFragment.getTrialMode();
                    if (freeTrialFragment.purchaseSelection == 3 && trialMode == 1 && isUserEligibleForFreeTrial2) {
                        PurchaseAnalytics.getInstance().logEventWithUserProps(bundle, "y_t_o_f_common");
                        return;
                    } else {
                        PurchaseAnalytics.getInstance().logEventWithUserProps(bundle, "p_o_f_common");
                        return;
                    }
                }
                // Reached only when the trial mode was 1 and the user was eligible; it adds the
                // same optional keys as the first bundle, under the same rules and in the same
                // order.
                Bundle bundle2 = new Bundle();
                String str25 = freeTrialFragment.categoryName;
                if (str25 != null && !str25.isEmpty()) {
                    bundle2.putString("category_name", freeTrialFragment.categoryName);
                }
                String str26 = freeTrialFragment.ratio;
                if (str26 != null && !str26.isEmpty()) {
                    bundle2.putString("ratio", freeTrialFragment.ratio);
                }
                String str27 = freeTrialFragment.isCyo;
                if (str27 != null && !str27.isEmpty()) {
                    bundle2.putString("is_cyo", freeTrialFragment.isCyo);
                }
                String str28 = freeTrialFragment.exportFormat;
                if (str28 != null && !str28.isEmpty()) {
                    bundle2.putString("export_format", freeTrialFragment.exportFormat);
                }
                String str29 = freeTrialFragment.exportQuality;
                if (str29 != null && !str29.isEmpty()) {
                    bundle2.putString("export_quality", freeTrialFragment.exportQuality);
                }
                String str30 = freeTrialFragment.templateId;
                if (str30 != null && !str30.isEmpty()) {
                    bundle2.putString("template_id", freeTrialFragment.templateId);
                }
                String str31 = freeTrialFragment.templateName;
                if (str31 != null && !str31.isEmpty()) {
                    bundle2.putString("template_name", freeTrialFragment.templateName);
                }
                String str32 = freeTrialFragment.isFrom;
                if (str32 != null && !str32.isEmpty()) {
                    bundle2.putString("purchase_from", freeTrialFragment.isFrom);
                }
                if (freeTrialFragment.isOnboarding) {
                    bundle2.putString("is_from", "onboarding");
                } else if (freeTrialFragment.isStartUp) {
                    bundle2.putString("is_from", "app startup");
                } else {
                    bundle2.putString("is_from", freeTrialFragment.comeFrom);
                }
                String str33 = freeTrialFragment.searchText;
                if (str33 != null && !str33.isEmpty()) {
                    bundle2.putString("search_text", freeTrialFragment.searchText);
                }
                String str34 = freeTrialFragment.isCyo;
                if (str34 != null && !str34.isEmpty() && !freeTrialFragment.isCyo.equals("1")) {
                    String str35 = freeTrialFragment.isPro;
                    if (str35 != null && !str35.isEmpty()) {
                        bundle2.putString("is_pro", freeTrialFragment.isPro);
                    }
                }
                String str36 = freeTrialFragment.templateType;
                if (str36 != null && !str36.isEmpty()) {
                    bundle2.putString("template_type", freeTrialFragment.templateType);
                }
                String str37 = freeTrialFragment.textProFeatures;
                if (str37 != null && !str37.isEmpty()) {
                    bundle2.putString("text_pro_features", freeTrialFragment.textProFeatures);
                }
                String str38 = freeTrialFragment.menuProFeatures;
                if (str38 != null && !str38.isEmpty()) {
                    bundle2.putString("menu_pro_features", freeTrialFragment.menuProFeatures);
                }
                String str39 = freeTrialFragment.imgProFeatures;
                if (str39 != null && !str39.isEmpty()) {
                    bundle2.putString("img_pro_features", freeTrialFragment.imgProFeatures);
                }
                String str40 = freeTrialFragment.bgProFeatures;
                if (str40 != null && !str40.isEmpty()) {
                    bundle2.putString("bg_pro_features", freeTrialFragment.bgProFeatures);
                }
                String str41 = freeTrialFragment.frameProFeatures;
                if (str41 != null && !str41.isEmpty()) {
                    bundle2.putString("frame_pro_features", freeTrialFragment.frameProFeatures);
                }
                String str42 = freeTrialFragment.commonProFeatures;
                if (str42 != null && !str42.isEmpty()) {
                    bundle2.putString("common_pro_features", freeTrialFragment.commonProFeatures);
                }
                String str43 = freeTrialFragment.name;
                if (str43 != null && !str43.isEmpty()) {
                    bundle2.putString("name", freeTrialFragment.name);
                }
                // These three keys, app open count, design count and pro-user status, are sent
                // only on this path; the first path sends design count alone.
                bundle2.putString("app_open_count", "" + AppSettings.getInstance().getAppOpenCount());
                bundle2.putString("design_count", "" + AppSettings.getInstance().getTotalDesignCount());
                // isPurchaseAdFree is reported as the string "1" or "0".
                bundle2.putString("is_pro_user", AppSettings.getInstance().isPurchaseAdFree() ? "1" : "0");
                boolean isUserEligibleForFreeTrial22 = BillingManager.getInstance().isUserEligibleForFreeTrial2(freeTrialFragment.activity);
                int trialMode2 = freeTrialFragment.getTrialMode();
                // Same event-name rule as the first path, with both values re-read, so the name
                // depends on them as they stand at this point.
                if (freeTrialFragment.purchaseSelection == 3 && trialMode2 == 1 && isUserEligibleForFreeTrial22) {
                    PurchaseAnalytics.getInstance().logEventWithUserProps(bundle2, "y_t_o_f_common");
                    return;
                } else {
                    PurchaseAnalytics.getInstance().logEventWithUserProps(bundle2, "p_o_f_common");
                    return;
                }
            case 1:
                // Nothing to do for this action.
                return;
            case 2:
                // Pulls the main layout down by the height of the bottom layout.
                if (freeTrialFragment.bottomLayout != null && freeTrialFragment.mainLayout != null) {
                    // A height of 0, as before the first layout pass, leaves the margin unchanged.
                    // For example, a height of 180 sets bottomMargin to -180, so the main layout
                    // extends 180 pixels past its bottom edge.
                    int height = freeTrialFragment.bottomLayout.getHeight();
                    if (height != 0) {
                        // The cast assumes the parent supplies margin layout params;
                        // setLayoutParams is called after the edit so that the new margin is
                        // applied.
                        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) freeTrialFragment.mainLayout.getLayoutParams();
                        if (marginLayoutParams != null) {
                            marginLayoutParams.bottomMargin = -height;
                            freeTrialFragment.mainLayout.setLayoutParams(marginLayoutParams);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                // Advances the testimonial pager and schedules the next step in five seconds.
                ViewPager2 viewPager2 = freeTrialFragment.testimonialPager;
                if (viewPager2 != null) {
                    // While paused the page stays where it is, but the handler is still
                    // rescheduled below, so scrolling resumes on the first tick after isPaused
                    // clears.
                    if (!freeTrialFragment.isPaused) {
                        // Wraps around: with 4 items, page 3 goes back to 0 and pages 0 to 2 move
                        // forward by one. getAdapter() must be non-null here.
                        if (freeTrialFragment.currentPage >= viewPager2.getAdapter().getItemCount() - 1) {
                            freeTrialFragment.currentPage = 0;
                        } else {
                            freeTrialFragment.currentPage++;
                        }
                        freeTrialFragment.testimonialPager.setCurrentItem(freeTrialFragment.currentPage, true);
                    }
                    Handler handler = freeTrialFragment.autoScrollHandler;
                    if (handler != null) {
                        // Reposting this runnable keeps the loop going; it stops only when the
                        // pager or handler is null at run time, or when this post is removed from
                        // the handler.
                        handler.postDelayed(this, 5000L);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
