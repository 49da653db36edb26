/*
 * Runs one of several deferred actions, chosen by the integer kind and applied to three loosely
 * typed slots that run() casts to whatever that kind expects. Most kinds take a Play Billing
 * purchase list for one screen and handle it the same way. They look for the first entry in state
 * 1 (PURCHASED), match one or more of its product ids against the screen's plan ids, and record
 * the plan. Entries in state 2 (PENDING) go to BillingManager.showPurchaseDialog, and a reset call
 * runs when nothing is purchased. Other kinds show a snackbar, read an asset file as UTF-8 text
 * for the main thread, step a list highlight every 900 ms by reposting this task, or reattach a
 * pager indicator. The slots must hold the types the chosen kind casts to, otherwise run() throws
 * ClassCastException.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import com.android.billingclient.api.Purchase;
import com.menu.maker.ui.activity.MM_HomeCardMainActivity;
import com.menu.maker.ui.activity.MM_HomeCardMainActivityTab;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import ru.tinkoff.scrollingpagerindicator.ScrollingPagerIndicator;

public final class DispatchTask implements Runnable {
    /**
     * Fixed at construction and read only by the switch in run(). Values without a case of their
     * own, including 0 and 11, fall through to the default pager branch.
     */
    public final int kind;
    /**
     * Third slot. It holds the SyncReason2 for the purchase kinds (1 to 6 and 10), the snackbar
     * message String for kind 7, the Context for kind 8, the Handler that reposts kind 9, and the
     * PageBinder for the default branch.
     */
    public Object secondary;
    /**
     * Second slot. It holds the List<Purchase> for the purchase kinds, the FragmentActivity for
     * kind 7, the asset path for kind 8, the SimpleAdapter for kind 9, and the ViewPager2 for the
     * default branch.
     */
    public Object argument;
    /**
     * First slot, the object the task acts on. It is the dialog, activity or fragment for the
     * purchase kinds, the bottom sheet for 7, the StringResultCallback for 8, the RateDialog for 9
     * and the ScrollingPagerIndicator for the default branch.
     */
    public Object target;


    // Callable task whose result is posted to a handler (kind = 11)
    // Generic constructor; kind selects the task to run
    public DispatchTask(Object handler, int what, Object callback, Object data) {
        // Positional mapping: the first argument goes to target, the third to argument and the
        // fourth to secondary. Callers must pass them in that order for the casts in run() to
        // succeed.
        this.kind = what;
        this.target = handler;
        this.argument = callback;
        this.secondary = data;
    }

    // Asset loading task (kind = 8)
    public DispatchTask(Context context, String filePath, StringResultCallback callback) {
        // The slot order is crossed compared with the generic constructor: the context goes to
        // secondary, the path to argument and the callback to target. This matches what case 8
        // reads back.
        this.kind = 8;
        this.secondary = context;
        this.argument = filePath;
        this.target = callback;
    }

    @Override
    public final void run() {
        // run() does its work on whatever thread calls it. Only case 8 hops to the main looper on
        // its own; every other case touches its target directly on the calling thread.
        switch (kind) {
            // Kind 0 has no case of its own, so it falls to default too; no caller builds it.

            case 1:
                // Purchase handling for the LookExpensivePurchaseDialog. Unlike the activity
                // cases, this case never checks pending purchases and has no multiple-purchase
                // check.
                LookExpensivePurchaseDialog lookDialog = (LookExpensivePurchaseDialog) target;
                List<Purchase> lookPurchases = (List<Purchase>) argument;
                SyncReason2 lookSyncReason = (SyncReason2) secondary;

                // This becomes true once a state-1 entry is reached, and it ends the scan at that
                // entry.
                boolean lookHasPurchased = false;

                // A null list and an empty list are treated the same and go to the else branch,
                // which passes false to setPurchaseState.
                if (lookPurchases != null && lookPurchases.size() > 0) {
                    lookPurchases.size();
                    for (int i = 0; i < lookPurchases.size(); i++) {
                        Purchase purchase = lookPurchases.get(i);
                        if (purchase != null) {
                            // Play Billing reports PURCHASED as 1 and PENDING as 2. Only state 1
                            // can lead to onPurchaseSuccess here.
                            if (purchase.getPurchaseState() == 1) {
                                // A purchase whose count is zero or less skips id matching, but it
                                // still sets lookHasPurchased below. So it stops the scan, and
                                // setPurchaseState is not called.
                                int lookQuantity = CrashReporter.getProductCount(purchase);
                                if (lookQuantity > 0) {
                                    ArrayList<String> lookSkuList = purchase.getProducts();
                                    lookSkuList.toString();
                                    for (String productId : lookSkuList) {
                                        if (productId != null && !productId.isEmpty()) {
                                            // Set ad-free if yearly trial is eligible
                                            if (lookDialog.isYearlyTrialEligible()) {
                                                AppSettings.getInstance().setPurchaseAdFree(true);
                                            }

                                            // Matching goes from the fixed ids to the inactive-id
                                            // checks, and the first branch that matches wins. The
                                            // lifetime id calls onPurchaseSuccess without touching
                                            // any plan field or plan price index.
                                            if (lookDialog.lifetimePurchaseId.equals(productId)) {
                                                lookDialog.onPurchaseSuccess(purchase, lookSyncReason, lookPurchases, "onQueryPurchasesResponse() > \n");
                                            }
                                            else if (lookDialog.weeklyPurchaseId.equals(productId)) {
                                                // The weekly plans use price index 5, and the same
                                                // mapping appears in cases 4 and 10: weekly 5,
                                                // monthly 1, six-month 2, twelve-month 3.
                                                int weeklyIndex = 5;
                                                lookDialog.setPlanPriceFromSelection(weeklyIndex);
                                                lookDialog.weeklyPlanId = lookDialog.weeklyPurchaseId;
                                                lookDialog.onPurchaseSuccess(purchase, lookSyncReason, lookPurchases, "onQueryPurchasesResponse() > \n");
                                            }
                                            else if (lookDialog.monthlyPurchaseId.equals(productId)) {
                                                lookDialog.monthlyPlanId = lookDialog.monthlyPurchaseId;
                                                int monthlyIndex = 1;
                                                lookDialog.setPlanPriceFromSelection(monthlyIndex);
                                                lookDialog.onPurchaseSuccess(purchase, lookSyncReason, lookPurchases, "onQueryPurchasesResponse() > \n");
                                            }
                                            else if (lookDialog.sixMonthlyPurchaseId.equals(productId)) {
                                                lookDialog.sixMonthPlanId = lookDialog.sixMonthlyPurchaseId;
                                                int sixMonthIndex = 2;
                                                lookDialog.setPlanPriceFromSelection(sixMonthIndex);
                                                lookDialog.onPurchaseSuccess(purchase, lookSyncReason, lookPurchases, "onQueryPurchasesResponse() > \n");
                                            }
                                            else if (lookDialog.twelveMonthlyPurchaseId.equals(productId)) {
                                                lookDialog.twelveMonthPlanId = lookDialog.twelveMonthlyPurchaseId;
                                                int twelveMonthIndex = 3;
                                                lookDialog.setPlanPriceFromSelection(twelveMonthIndex);
                                                lookDialog.onPurchaseSuccess(purchase, lookSyncReason, lookPurchases, "onQueryPurchasesResponse() > \n");
                                            }
                                            else if (lookDialog.freeTrialTwelveMonthlyPurchaseId.equals(productId)) {
                                                // The free-trial and offer yearly ids both land in
                                                // twelveMonthPlanId with index 3.
                                                // setPlanPriceFromSelection cannot tell them apart
                                                // from the regular twelve-month id.
                                                lookDialog.twelveMonthPlanId = lookDialog.freeTrialTwelveMonthlyPurchaseId;
                                                int twelveMonthIndex2 = 3;
                                                lookDialog.setPlanPriceFromSelection(twelveMonthIndex2);
                                                lookDialog.onPurchaseSuccess(purchase, lookSyncReason, lookPurchases, "onQueryPurchasesResponse() > \n");
                                            }
                                            else if (lookDialog.offersTwelveMonthlyPurchaseId.equals(productId)) {
                                                lookDialog.twelveMonthPlanId = lookDialog.offersTwelveMonthlyPurchaseId;
                                                int twelveMonthIndex3 = 3;
                                                lookDialog.setPlanPriceFromSelection(twelveMonthIndex3);
                                                lookDialog.onPurchaseSuccess(purchase, lookSyncReason, lookPurchases, "onQueryPurchasesResponse() > \n");
                                            }
                                            else if (lookDialog.isInactiveWeekly(productId)) {
                                                // For the inactive branches the matched product id
                                                // itself is stored, not one of the dialog's fixed id
                                                // fields.
                                                lookDialog.weeklyPlanId = productId;
                                                int inactiveWeeklyIndex = 5;
                                                lookDialog.setPlanPriceFromSelection(inactiveWeeklyIndex);
                                                lookDialog.onPurchaseSuccess(purchase, lookSyncReason, lookPurchases, "onQueryPurchasesResponse() > \n");
                                            }
                                            else if (lookDialog.isInactiveMonthly(productId)) {
                                                lookDialog.monthlyPlanId = productId;
                                                int inactiveMonthlyIndex = 1;
                                                lookDialog.setPlanPriceFromSelection(inactiveMonthlyIndex);
                                                lookDialog.onPurchaseSuccess(purchase, lookSyncReason, lookPurchases, "onQueryPurchasesResponse() > \n");
                                            }
                                            else if (lookDialog.isInactiveSixMonthly(productId)) {
                                                lookDialog.sixMonthPlanId = productId;
                                                int inactiveSixMonthIndex = 2;
                                                lookDialog.setPlanPriceFromSelection(inactiveSixMonthIndex);
                                                lookDialog.onPurchaseSuccess(purchase, lookSyncReason, lookPurchases, "onQueryPurchasesResponse() > \n");
                                            }
                                            else if (lookDialog.isInactiveTwelveMonth(productId)) {
                                                lookDialog.twelveMonthPlanId = productId;
                                                int inactiveTwelveMonthIndex = 3;
                                                lookDialog.setPlanPriceFromSelection(inactiveTwelveMonthIndex);
                                                lookDialog.onPurchaseSuccess(purchase, lookSyncReason, lookPurchases, "onQueryPurchasesResponse() > \n");
                                            }
                                            // Only the first non-empty product id is handled
                                            break;
                                        }
                                    }
                                }
                                // Set for every state-1 entry, even when no id matched or the
                                // count was zero. Any purchased entry therefore counts as owned
                                // for the check below.
                                lookHasPurchased = true;
                            }
                            else if (purchase.getPurchaseState() != 2) {
                                purchase.getPurchaseState();
                            }
                        }
                        // Only the first state-1 entry is processed. With entries [state 2, state
                        // 1, state 1], the second index ends the loop and the third is never read.
                        if (lookHasPurchased) break;
                    }
                    // Reached only when the list had entries but none was in state 1. The true
                    // flag is what sets this apart from the null or empty branch.
                    if (!lookHasPurchased) {
                        boolean lookInitialization = true;
                        String updateReason = "onQueryPurchasesResponse() > \n> IF 1 > updatePurchaseStatus() \n";
                        lookDialog.setPurchaseState(lookInitialization, lookSyncReason, updateReason);
                    }
                }
                else {
                    // Null or empty list: setPurchaseState gets false, with a different reason
                    // string, so the dialog can tell "no entries" apart from "entries but none
                    // purchased".
                    boolean lookInitialization = false;
                    String updateReason = "onQueryPurchasesResponse() > \n> ELSE 2 updatePurchaseStatus() \n";
                    lookDialog.setPurchaseState(lookInitialization, lookSyncReason, updateReason);
                }
                break;
            case 2:
                // Purchase handling for the home activity. Here a match only saves the purchase;
                // there are no plan price indexes and no per-plan fields are written.
                MM_HomeCardMainActivity mainActivity = (MM_HomeCardMainActivity) target;
                List<Purchase> mainPurchases = (List<Purchase>) argument;

                // A null or empty list skips all checks and goes straight to clearPurchaseData.
                // The sync request at the end still runs either way.
                if (mainPurchases != null && mainPurchases.size() > 0) {
                    mainPurchases.size();
                    boolean mainHasPurchased = false;
                    boolean mainPendingPurchase = false;
                    Purchase pendingPurchase = null;

                    // This loop follows the same rule as case 1 and stops at the first state-1
                    // entry. Pending entries met before it are still recorded.
                    for (int i = 0; i < mainPurchases.size(); i++) {
                        Purchase purchase = mainPurchases.get(i);
                        if (purchase != null) {
                            if (purchase.getPurchaseState() == 1) {
                                int mainQuantity = CrashReporter.getProductCount(purchase);
                                if (mainQuantity > 0) {
                                    purchase.getProducts().toString();
                                    ArrayList<String> mainSkuList = purchase.getProducts();
                                    mainSkuList.toString();
                                    for (String productId : mainSkuList) {
                                        if (productId != null && !productId.isEmpty()) {
                                            // Unlike cases 1, 4 and 10, this loop does not break
                                            // after the first non-empty id. A purchase carrying
                                            // two matching ids has savePurchase called twice.
                                            if (mainActivity.trialPlanId.equals(productId)) {
                                                mainActivity.savePurchase(purchase);
                                            }
                                            else if (mainActivity.weeklyPlanId.equals(productId) ||
                                                    mainActivity.monthlyPlanId.equals(productId) ||
                                                    mainActivity.halfYearPlanId.equals(productId) ||
                                                    mainActivity.yearlyPlanId.equals(productId) ||
                                                    mainActivity.annualPlanId.equals(productId) ||
                                                    mainActivity.otherPlanId.equals(productId) ||
                                                    mainActivity.isInWeeklyPlans(productId) ||
                                                    mainActivity.isInMonthlyPlans(productId) ||
                                                    mainActivity.isInHalfYearPlans(productId) ||
                                                    mainActivity.isInYearlyPlans(productId)) {
                                                mainActivity.savePurchase(purchase);
                                            }
                                        }
                                    }
                                }
                                // This is set even if no id matched, so any c() == 1 purchase
                                // counts as active for clearPurchaseData.
                                mainHasPurchased = true;
                            }
                            else if (purchase.getPurchaseState() == 2) {
                                mainPendingPurchase = true;
                                // If several entries are pending before the first purchased one,
                                // each overwrites this variable, so only the last one reaches
                                // showPurchaseDialog.
                                pendingPurchase = purchase;
                            }
                            else {
                                purchase.getPurchaseState();
                            }
                        }
                        if (mainHasPurchased) break;
                    }

                    // The pending dialog is shown even when a purchased entry was also found. It
                    // and clearPurchaseData are decided independently.
                    if (mainPendingPurchase && pendingPurchase != null) {
                        BillingManager.getInstance().showPurchaseDialog(pendingPurchase);
                    }
                    // clearPurchaseData is static, so it does not depend on which activity
                    // instance received this result.
                    if (!mainHasPurchased) {
                        MM_HomeCardMainActivity.clearPurchaseData();
                    }
                }
                else {
                    MM_HomeCardMainActivity.clearPurchaseData();
                }

                // syncRequested limits launchInAppMessaging to one call per activity instance, whatever
                // the purchase list held. Resetting the flag elsewhere would allow another sync.
                if (!mainActivity.syncRequested) {
                    mainActivity.syncRequested = true;
                    BillingManager.getInstance().launchInAppMessaging((SyncReason2) secondary);
                }
                break;

            case 3:
                // Purchase handling for the tab variant of the home activity. The flow matches
                // case 2, but the plan ids come from the tab activity's own fields and checks.
                MM_HomeCardMainActivityTab tabActivity = (MM_HomeCardMainActivityTab) target;
                List<Purchase> tabPurchases = (List<Purchase>) argument;

                // A null or empty list skips the scan and calls resetPurchaseStatus. The
                // syncRequested guard after the if/else still runs either way.
                if (tabPurchases != null && tabPurchases.size() > 0) {
                    tabPurchases.size();
                    boolean tabHasPurchased = false;
                    boolean tabPendingPurchase = false;
                    Purchase tabPendingPurchaseObj = null;

                    for (int i = 0; i < tabPurchases.size(); i++) {
                        Purchase purchase = tabPurchases.get(i);
                        if (purchase != null) {
                            if (purchase.getPurchaseState() == 1) {
                                int tabQuantity = CrashReporter.getProductCount(purchase);
                                if (tabQuantity > 0) {
                                    purchase.getProducts().toString();
                                    ArrayList<String> tabSkuList = purchase.getProducts();
                                    tabSkuList.toString();
                                    for (String productId : tabSkuList) {
                                        if (productId != null && !productId.isEmpty()) {
                                            // As in case 2, the loop over ids does not break, so a
                                            // purchase with two matching ids is saved twice.
                                            if (tabActivity.adFreePurchaseId.equals(productId)) {
                                                tabActivity.savePurchase(purchase);
                                            }
                                            else if (tabActivity.weeklyPurchaseId.equals(productId) ||
                                                    tabActivity.monthlyPurchaseId.equals(productId) ||
                                                    tabActivity.sixMonthlyPurchaseId.equals(productId) ||
                                                    tabActivity.twelveMonthlyPurchaseId.equals(productId) ||
                                                    tabActivity.freeTrialTwelveMonthlyPurchaseId.equals(productId) ||
                                                    tabActivity.offersTwelveMonthlyPurchaseId.equals(productId) ||
                                                    tabActivity.isInactiveWeeklyPurchase(productId) ||
                                                    tabActivity.isInactiveMonthlyPurchase(productId) ||
                                                    tabActivity.isInactiveSixMonthlyPurchase(productId) ||
                                                    tabActivity.isInactiveTwelveMonthlyPurchase(productId)) {
                                                tabActivity.savePurchase(purchase);
                                            }
                                        }
                                    }
                                }
                                // Set even when no id matched, so any state-1 entry stops
                                // resetPurchaseStatus from being called.
                                tabHasPurchased = true;
                            }
                            else if (purchase.getPurchaseState() == 2) {
                                tabPendingPurchase = true;
                                tabPendingPurchaseObj = purchase;
                            }
                            else {
                                purchase.getPurchaseState();
                            }
                        }
                        if (tabHasPurchased) break;
                    }

                    // Only the last c() == 2 purchase seen before the first c() == 1 entry reaches
                    // showPurchaseDialog.
                    if (tabPendingPurchase && tabPendingPurchaseObj != null) {
                        BillingManager.getInstance().showPurchaseDialog(tabPendingPurchaseObj);
                    }
                    // Reached only when the list had entries but none was in state 1, whether or
                    // not one was pending.
                    if (!tabHasPurchased) {
                        MM_HomeCardMainActivityTab.resetPurchaseStatus();
                    }
                }
                else {
                    MM_HomeCardMainActivityTab.resetPurchaseStatus();
                }

                // syncRequested guards launchInAppMessaging exactly as in case 2, once per activity
                // instance.
                if (!tabActivity.syncRequested) {
                    tabActivity.syncRequested = true;
                    BillingManager.getInstance().launchInAppMessaging((SyncReason2) secondary);
                }
                break;

            case 4:
                // Purchase handling for the yearly offer fragment, done in two passes. The first
                // pass counts purchase kinds for the multiple-payment warning. The second pass
                // records the first purchased plan.
                YearlyOfferFragment yearlyFragment = (YearlyOfferFragment) target;
                List<Purchase> yearlyPurchases = (List<Purchase>) argument;
                SyncReason2 yearlySyncReason = (SyncReason2) secondary;

                // A null or empty list goes straight to onPurchaseFailed(false), with no counting
                // and no pending dialog.
                if (yearlyPurchases != null && yearlyPurchases.size() > 0) {
                    yearlyPurchases.size();
                    // The counting pass runs only for two or more purchases. A single purchase can
                    // never trigger showMultiPaymentDialog.
                    boolean yearlyMultiplePurchases = yearlyPurchases.size() > 1;

                    // These counters are filled only by the counting pass. With a single purchase
                    // they stay 0, and yearlyMultiplePurchases stays false.
                    int lifetimeCount = 0;
                    int subscriptionCount = 0;
                    int acknowledgeCount = 0;
                    boolean yearlyPendingPurchase = false;

                    if (yearlyMultiplePurchases) {
                        // This flag says whether the current entry was in state 1, so that
                        // acknowledgeCount can add its auto-renewing status.
                        boolean countedPurchase = false;

                        for (int i = 0; i < yearlyPurchases.size(); i++) {
                            Purchase purchase = yearlyPurchases.get(i);
                            // Unlike the second pass, this pass walks the whole list without
                            // stopping at the first purchased entry.
                            if (purchase != null && purchase.getPurchaseState() == 1) {
                                int quantity = CrashReporter.getProductCount(purchase);
                                if (quantity > 0) {
                                    ArrayList<String> skuList = purchase.getProducts();
                                    for (String productId : skuList) {
                                        if (productId != null && !productId.isEmpty()) {
                                            // The break means each purchase adds at most one to
                                            // either lifetimeCount or subscriptionCount, decided
                                            // by its first id that matches.
                                            if (yearlyFragment.adFreeProductId.equals(productId)) {
                                                lifetimeCount++;
                                                break;
                                            }
                                            else if (yearlyFragment.weeklyProductId.equals(productId) ||
                                                    yearlyFragment.monthlyProductId.equals(productId) ||
                                                    yearlyFragment.sixMonthProductId.equals(productId) ||
                                                    yearlyFragment.twelveMonthProductId.equals(productId) ||
                                                    yearlyFragment.offerProductId.equals(productId) ||
                                                    yearlyFragment.isWeeklyInactive(productId) ||
                                                    yearlyFragment.isMonthlyInactive(productId) ||
                                                    yearlyFragment.isSixMonthInactive(productId) ||
                                                    yearlyFragment.isTwelveMonthInactive(productId)) {
                                                subscriptionCount++;
                                                break;
                                            }
                                        }
                                    }
                                }
                                // Set for every state-1 entry, including those whose ids matched
                                // nothing or whose count was zero. Such entries can still add to
                                // acknowledgeCount.
                                countedPurchase = true;
                            }
                            else if (purchase != null && purchase.getPurchaseState() == 2) {
                                yearlyPendingPurchase = true;
                            }
                            else {
                                countedPurchase = false;
                            }
                            // acknowledgeCount counts the state-1 entries that auto-renew.
                            // Together with subscriptionCount it marks overlapping recurring
                            // subscriptions.
                            if (countedPurchase && purchase != null && purchase.isAutoRenewing()) {
                                acknowledgeCount++;
                            }
                        }
                        // Skip the multiple-purchase check while a purchase is pending
                        if (yearlyPendingPurchase) {
                            yearlyMultiplePurchases = false;
                        }
                    }

                    // Second pass. Like case 1, it handles the first state-1 entry and stops
                    // there.
                    boolean yearlyHasPurchased = false;
                    Purchase yearlyPendingPurchaseObj = null;

                    // yearlyPendingPurchase may already be true from the counting pass. The dialog
                    // below also needs yearlyPendingPurchaseObj, which is set only when this pass
                    // reaches a pending entry before it stops.
                    for (int i = 0; i < yearlyPurchases.size(); i++) {
                        Purchase purchase = yearlyPurchases.get(i);
                        if (purchase != null) {
                            if (purchase.getPurchaseState() == 1) {
                                int quantity = CrashReporter.getProductCount(purchase);
                                if (quantity > 0) {
                                    ArrayList<String> skuList = purchase.getProducts();
                                    skuList.toString();
                                    for (String productId : skuList) {
                                        if (productId != null && !productId.isEmpty()) {
                                            if (yearlyFragment.adFreeProductId.equals(productId)) {
                                                // The ad-free id passes true to onPurchaseSuccess
                                                // and every subscription branch passes false. It
                                                // also changes no plan id or index.
                                                yearlyFragment.onPurchaseSuccess(purchase, true, yearlySyncReason);
                                            }
                                            else if (yearlyFragment.weeklyProductId.equals(productId)) {
                                                // The weekly branch sets the plan index before
                                                // storing the id, while the other branches store the
                                                // id first. Both happen before onPurchaseSuccess.
                                                yearlyFragment.updatePlanIds(5);
                                                yearlyFragment.activeWeeklyId = yearlyFragment.weeklyProductId;
                                                yearlyFragment.onPurchaseSuccess(purchase, false, yearlySyncReason);
                                            }
                                            else if (yearlyFragment.monthlyProductId.equals(productId)) {
                                                yearlyFragment.activeMonthlyId = yearlyFragment.monthlyProductId;
                                                yearlyFragment.updatePlanIds(1);
                                                yearlyFragment.onPurchaseSuccess(purchase, false, yearlySyncReason);
                                            }
                                            else if (yearlyFragment.sixMonthProductId.equals(productId)) {
                                                yearlyFragment.activeSixMonthId = yearlyFragment.sixMonthProductId;
                                                yearlyFragment.updatePlanIds(2);
                                                yearlyFragment.onPurchaseSuccess(purchase, false, yearlySyncReason);
                                            }
                                            else if (yearlyFragment.twelveMonthProductId.equals(productId)) {
                                                // The twelve-month, offer and inactive twelve-month
                                                // ids are all stored in activeOfferId with index 3.
                                                yearlyFragment.activeOfferId = yearlyFragment.twelveMonthProductId;
                                                yearlyFragment.updatePlanIds(3);
                                                yearlyFragment.onPurchaseSuccess(purchase, false, yearlySyncReason);
                                            }
                                            else if (yearlyFragment.offerProductId.equals(productId)) {
                                                yearlyFragment.activeOfferId = yearlyFragment.offerProductId;
                                                yearlyFragment.updatePlanIds(3);
                                                yearlyFragment.onPurchaseSuccess(purchase, false, yearlySyncReason);
                                            }
                                            else if (yearlyFragment.isWeeklyInactive(productId)) {
                                                yearlyFragment.activeWeeklyId = productId;
                                                yearlyFragment.updatePlanIds(5);
                                                yearlyFragment.onPurchaseSuccess(purchase, false, yearlySyncReason);
                                            }
                                            else if (yearlyFragment.isMonthlyInactive(productId)) {
                                                yearlyFragment.activeMonthlyId = productId;
                                                yearlyFragment.updatePlanIds(1);
                                                yearlyFragment.onPurchaseSuccess(purchase, false, yearlySyncReason);
                                            }
                                            else if (yearlyFragment.isSixMonthInactive(productId)) {
                                                yearlyFragment.activeSixMonthId = productId;
                                                yearlyFragment.updatePlanIds(2);
                                                yearlyFragment.onPurchaseSuccess(purchase, false, yearlySyncReason);
                                            }
                                            else if (yearlyFragment.isTwelveMonthInactive(productId)) {
                                                yearlyFragment.activeOfferId = productId;
                                                yearlyFragment.updatePlanIds(3);
                                                yearlyFragment.onPurchaseSuccess(purchase, false, yearlySyncReason);
                                            }
                                            // Only the first non-empty product id is handled
                                            break;
                                        }
                                    }
                                }
                                // Marks the list as holding a purchased entry even if no id
                                // matched. This both ends the loop and stops onPurchaseFailed.
                                yearlyHasPurchased = true;
                            }
                            else if (purchase.getPurchaseState() == 2) {
                                // Only pending entries before the first purchased one are seen
                                // here. The last of them is the one passed to showPurchaseDialog.
                                yearlyPendingPurchase = true;
                                yearlyPendingPurchaseObj = purchase;
                            }
                            else {
                                purchase.getPurchaseState();
                            }
                        }
                        if (yearlyHasPurchased) break;
                    }

                    // This is independent of the multiple-purchase check. Yet any pending entry
                    // found in the counting pass has already turned that check off.
                    if (yearlyPendingPurchase && yearlyPendingPurchaseObj != null) {
                        BillingManager.getInstance().showPurchaseDialog(yearlyPendingPurchaseObj);
                    }
                    // Example: two state-1 entries, weekly and monthly, both auto-renewing, give
                    // subscriptionCount 2 and acknowledgeCount 2, so the first branch runs. An
                    // ad-free entry plus a weekly one give lifetimeCount 1 and subscriptionCount
                    // 1, so the second branch runs instead.
                    if (yearlyMultiplePurchases) {
                        // If both counts exceed 1 but multiplePurchaseCheckPending is already
                        // false, nothing happens. The else-if is not tried, because this outer
                        // branch was taken.
                        if (subscriptionCount > 1 && acknowledgeCount > 1) {
                            if (yearlyFragment.multiplePurchaseCheckPending) {
                                yearlyFragment.multiplePurchaseCheckPending = false;
                                BillingManager.getInstance().showMultiPaymentDialog();
                            }
                        }
                        else if (subscriptionCount > 0 && lifetimeCount > 0 && yearlyFragment.multiplePurchaseCheckPending) {
                            // Clearing multiplePurchaseCheckPending first means
                            // showMultiPaymentDialog runs at most once per fragment until the
                            // flag is set again.
                            yearlyFragment.multiplePurchaseCheckPending = false;
                            BillingManager.getInstance().showMultiPaymentDialog();
                        }
                    }
                    // The list had entries but none was in state 1, so onPurchaseFailed gets true.
                    // The null or empty case passes false instead.
                    if (!yearlyHasPurchased) {
                        boolean updateFlag = true;
                        yearlyFragment.onPurchaseFailed(updateFlag, yearlySyncReason);
                    }
                }
                else {
                    boolean updateFlag = false;
                    yearlyFragment.onPurchaseFailed(updateFlag, yearlySyncReason);
                }
                break;

            case 5:
                PremiumFragment premiumFragment = (PremiumFragment) target;
                List<Purchase> premiumPurchases = (List<Purchase>) argument;
                SyncReason2 premiumsyncReason = (SyncReason2) secondary;
                String instanzeReason = "onQueryPurchasesResponse() > \n";
                // Case 5 does no work of its own. It hands the fragment, list, sync reason and a
                // fixed reason string to the static updatePurchaseStatus2.
                PremiumFragment.updatePurchaseStatus2(premiumFragment, premiumPurchases, premiumsyncReason, instanzeReason);

                break;

            case 6:
                SettingFragment settingFragment = (SettingFragment) target;
                List<Purchase> settingPurchases = (List<Purchase>) argument;
                SyncReason2 settingSyncReason = (SyncReason2) secondary;

                // Case 6 delegates the whole list to the static handleQueryPurchases on the
                // settings fragment.
                SettingFragment.handleQueryPurchases(settingFragment, settingPurchases, settingSyncReason);
                break;
            case 7:
                // Case 7 shows a two-line snackbar for the bottom sheet, using the
                // FragmentActivity in argument and the message in secondary.
                StickerBottomSheet stickerBottomSheet = (StickerBottomSheet) target;
                // Show the snackbar with the appropriate message
                if (stickerBottomSheet.cancelButton != null) {
                    // A null cancelButton skips only the snackbar. The delay flag below is cleared
                    // either way.
                    AppUtils.showSnackbarTwoLines((androidx.fragment.app.FragmentActivity) argument, stickerBottomSheet.cancelButton, stickerBottomSheet.anchorView, (String) secondary);
                }
                // Reset the delay flag
                stickerBottomSheet.showWithDelay = false;
                break;
            case 8:
                // Case 8 reads an asset file. It is meant to run off the main thread, because the
                // read blocks and the results are posted to the main looper.
                Context context = (Context) secondary;
                try {
                    // If the context fails the AppState check, the task returns without posting
                    // anything, so neither result runnable reaches the callback.
                    if (!AppState.isValidContext(context)) {
                        return;
                    }

                    String path = (String) argument;

                    // An empty path, or a context whose getAssets() returns null, also finishes
                    // without posting anything.
                    if (!path.isEmpty()) {
                        if (context.getAssets() != null) {
                            InputStream is = context.getAssets().open(path);
                            int size = is.available();
                            // The buffer is sized from available(), and a single read() fills it.
                            // The bytes are then decoded as UTF-8.
                            byte[] buffer = new byte[size];
                            is.read(buffer);
                            is.close();

                            String strg = new String(buffer, "UTF-8");

                            // Posts a TaskRunnable of kind 12 with the decoded text and this task,
                            // whose target field holds the callback. This way the result is
                            // delivered on the main thread.
                            new Handler(Looper.getMainLooper()).post(new TaskRunnable(12, this, strg));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception, including a missing asset or an unsupported encoding, is
                    // printed and then posted to the main thread as a TaskRunnable of kind 13
                    // carrying the exception.
                    new Handler(Looper.getMainLooper()).post(new TaskRunnable(13, this, e));
                }
                break;
            case 9:
                // Case 9 highlights adapter rows one at a time. Each run moves highlightedPosition
                // to rateDialog.highlightIndex, refreshes the list and schedules itself again 900
                // ms later.
                RateDialog rateDialog = (RateDialog) target;

                // Example with 3 items and highlightIndex 0: the runs highlight rows 0, 1 and 2 at
                // 900 ms intervals. The fourth run finds 3 is not below 3 and stops without
                // reposting.
                if (rateDialog.highlightIndex < ((SimpleAdapter) argument).getItemCount()) {
                    ((SimpleAdapter) argument).highlightedPosition = rateDialog.highlightIndex;
                    ((SimpleAdapter) argument).notifyDataSetChanged();
                    // The index lives on the RateDialog, not on this task, so resetting it there
                    // restarts the sweep on the next run.
                    rateDialog.highlightIndex++;

                    ((Handler) secondary).postDelayed(this, 900);
                }
                break;
            case 10:
                // Purchase handling for the free-trial fragment. It uses the same two-pass scheme
                // as case 4, but wraps the id matching in try/catch and checks the product list
                // size directly.
                FreeTrialFragment freeTrialFragment = (FreeTrialFragment) target;
                List<Purchase> freePurchases = (List<Purchase>) argument;
                SyncReason2 freeSyncReason = (SyncReason2) secondary;

                // A null or empty list calls resetPurchaseState(false). A non-empty list with no
                // purchased entry calls it with true.
                if (freePurchases != null && freePurchases.size() > 0) {
                    freePurchases.size();
                    boolean multiplePurchases = freePurchases.size() > 1;

                    int lifetimeCount = 0;
                    int subscriptionCount = 0;
                    int acknowledgeCount = 0;
                    boolean pendingPurchase = false;

                    if (multiplePurchases) {
                        boolean countedPurchase = false;

                        // The counting pass runs only when there are at least two entries. It
                        // walks every entry and does not stop at the first purchased one.
                        for (int i = 0; i < freePurchases.size(); i++) {
                            Purchase purchase = freePurchases.get(i);

                            if (purchase != null && purchase.getPurchaseState() == 1) {
                                // Any Throwable raised while reading or matching ids, including
                                // one from the fragment's check methods, is printed. The purchase
                                // still counts as counted afterwards.
                                try {
                                    purchase.getProducts();

                                    // Unlike cases 1 to 4, the product list size is checked here
                                    // instead of CrashReporter.getProductCount.
                                    if (purchase.getProducts().size() > 0) {
                                        ArrayList<String> skuList = purchase.getProducts();

                                        for (String productId : skuList) {
                                            // Null and empty ids are skipped, so the first
                                            // non-empty id decides the count.
                                            if (productId == null || productId.isEmpty()) {
                                                continue;
                                            }

                                            // An ad-free match adds to lifetimeCount, and any
                                            // current or inactive subscription id adds to
                                            // subscriptionCount. Each purchase adds to at most one
                                            // of them.
                                            if (freeTrialFragment.activeAdFreeProductId.equals(productId)) {
                                                lifetimeCount++;
                                                break;
                                            } else if (freeTrialFragment.weeklyProductId.equals(productId) ||
                                                    freeTrialFragment.monthlyProductId.equals(productId) ||
                                                    freeTrialFragment.sixMonthProductId.equals(productId) ||
                                                    freeTrialFragment.yearlyProductId.equals(productId) ||
                                                    freeTrialFragment.offerYearlyProductId.equals(productId) ||
                                                    freeTrialFragment.freeTrialYearlyProductId.equals(productId) ||
                                                    freeTrialFragment.isWeeklyInactive(productId) ||
                                                    freeTrialFragment.isMonthlyInactive(productId) ||
                                                    freeTrialFragment.isSixMonthInactive(productId) ||
                                                    freeTrialFragment.isTwelveMonthInactive(productId)) {
                                                subscriptionCount++;
                                                break;
                                            }
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                                // Reached even when the try block threw, so a state-1 entry that
                                // failed matching can still add to acknowledgeCount.
                                countedPurchase = true;
                            } else if (purchase != null && purchase.getPurchaseState() == 2) {
                                pendingPurchase = true;
                            } else {
                                countedPurchase = false;
                            }

                            // The count follows the same rule as case 4: auto-renewing state-1
                            // entries, so that overlapping recurring plans can be detected.
                            if (countedPurchase && purchase != null && purchase.isAutoRenewing()) {
                                acknowledgeCount++;
                            }
                        }

                        // Skip the multiple-purchase check while a purchase is pending
                        if (pendingPurchase) {
                            multiplePurchases = false;
                        }
                    }

                    // Second pass. It handles only the first state-1 entry, and it records the
                    // last pending entry found before that one.
                    boolean hasPurchased = false;
                    Purchase pendingPurchaseItem = null;

                    for (int i = 0; i < freePurchases.size(); i++) {
                        Purchase purchase = freePurchases.get(i);
                        if (purchase != null) {
                            if (purchase.getPurchaseState() == 1) {
                                // If this block throws, hasPurchased is still set after the catch.
                                // The scan stops, and resetPurchaseState is skipped for this list.
                                try {
                                    purchase.getProducts();
                                    if (purchase.getProducts().size() > 0) {
                                        ArrayList<String> skuList = purchase.getProducts();
                                        skuList.toString();
                                        for (String productId : skuList) {
                                            if (productId == null || productId.isEmpty()) {
                                                continue;
                                            }

                                            // The ad-free id passes true to handlePurchaseResult,
                                            // the subscription branches pass false. Only the
                                            // subscription branches set a selected id and a price
                                            // index.
                                            if (freeTrialFragment.activeAdFreeProductId.equals(productId)) {
                                                freeTrialFragment.handlePurchaseResult(purchase, true, freeSyncReason);
                                            }
                                            else if (freeTrialFragment.weeklyProductId.equals(productId)) {
                                                freeTrialFragment.selectedWeeklyId = freeTrialFragment.weeklyProductId;
                                                int weeklyIndex = 5;
                                                freeTrialFragment.setPlanPriceFromSelection(weeklyIndex);
                                                freeTrialFragment.handlePurchaseResult(purchase, false, freeSyncReason);
                                            }
                                            else if (freeTrialFragment.monthlyProductId.equals(productId)) {
                                                freeTrialFragment.selectedMonthlyId = freeTrialFragment.monthlyProductId;
                                                int monthlyIndex = 1;
                                                freeTrialFragment.setPlanPriceFromSelection(monthlyIndex);
                                                freeTrialFragment.handlePurchaseResult(purchase, false, freeSyncReason);
                                            }
                                            else if (freeTrialFragment.sixMonthProductId.equals(productId)) {
                                                freeTrialFragment.selectedSixMonthId = freeTrialFragment.sixMonthProductId;
                                                int sixMonthIndex = 2;
                                                freeTrialFragment.setPlanPriceFromSelection(sixMonthIndex);
                                                freeTrialFragment.handlePurchaseResult(purchase, false, freeSyncReason);
                                            }
                                            else if (freeTrialFragment.yearlyProductId.equals(productId)) {
                                                // The regular, free-trial and offer yearly ids all
                                                // map to selectedYearlyId and index 3. The inactive
                                                // twelve-month branch below does the same.
                                                freeTrialFragment.selectedYearlyId = freeTrialFragment.yearlyProductId;
                                                int twelveMonthIndex = 3;
                                                freeTrialFragment.setPlanPriceFromSelection(twelveMonthIndex);
                                                freeTrialFragment.handlePurchaseResult(purchase, false, freeSyncReason);
                                            }
                                            else if (freeTrialFragment.freeTrialYearlyProductId.equals(productId)) {
                                                freeTrialFragment.selectedYearlyId = freeTrialFragment.freeTrialYearlyProductId;
                                                int twelveMonthIndex2 = 3;
                                                freeTrialFragment.setPlanPriceFromSelection(twelveMonthIndex2);
                                                freeTrialFragment.handlePurchaseResult(purchase, false, freeSyncReason);
                                            }
                                            else if (freeTrialFragment.offerYearlyProductId.equals(productId)) {
                                                freeTrialFragment.selectedYearlyId = freeTrialFragment.offerYearlyProductId;
                                                int twelveMonthIndex3 = 3;
                                                freeTrialFragment.setPlanPriceFromSelection(twelveMonthIndex3);
                                                freeTrialFragment.handlePurchaseResult(purchase, false, freeSyncReason);
                                            }
                                            else if (freeTrialFragment.isWeeklyInactive(productId)) {
                                                freeTrialFragment.selectedWeeklyId = productId;
                                                int inactiveWeeklyIndex = 5;
                                                freeTrialFragment.setPlanPriceFromSelection(inactiveWeeklyIndex);
                                                freeTrialFragment.handlePurchaseResult(purchase, false, freeSyncReason);
                                            }
                                            else if (freeTrialFragment.isMonthlyInactive(productId)) {
                                                freeTrialFragment.selectedMonthlyId = productId;
                                                int inactiveMonthlyIndex = 1;
                                                freeTrialFragment.setPlanPriceFromSelection(inactiveMonthlyIndex);
                                                freeTrialFragment.handlePurchaseResult(purchase, false, freeSyncReason);
                                            }
                                            else if (freeTrialFragment.isSixMonthInactive(productId)) {
                                                freeTrialFragment.selectedSixMonthId = productId;
                                                int inactiveSixMonthIndex = 2;
                                                freeTrialFragment.setPlanPriceFromSelection(inactiveSixMonthIndex);
                                                freeTrialFragment.handlePurchaseResult(purchase, false, freeSyncReason);
                                            }
                                            else if (freeTrialFragment.isTwelveMonthInactive(productId)) {
                                                freeTrialFragment.selectedYearlyId = productId;
                                                int inactiveTwelveMonthIndex = 3;
                                                freeTrialFragment.setPlanPriceFromSelection(inactiveTwelveMonthIndex);
                                                freeTrialFragment.handlePurchaseResult(purchase, false, freeSyncReason);
                                            }
                                            // Only the first non-empty product id is handled
                                            break;
                                        }
                                    }
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                                // Set for any state-1 entry, even one with no products or no
                                // matching id.
                                hasPurchased = true;
                            } else if (purchase.getPurchaseState() == 2) {
                                pendingPurchase = true;
                                pendingPurchaseItem = purchase;
                            } else {
                                purchase.getPurchaseState();
                            }
                        }
                        if (hasPurchased) {
                            break;
                        }
                    }

                    // This needs the pending entry found by the second pass. A pending entry after
                    // the first purchased one is seen only by the counting pass, so no dialog is
                    // shown for it.
                    if (pendingPurchase && pendingPurchaseItem != null) {
                        BillingManager.getInstance().showPurchaseDialog(pendingPurchaseItem);
                    }

                    // Same decision as case 4. With two or more auto-renewing subscriptions, or
                    // one subscription plus the ad-free product, the warning is shown once while
                    // multiplePurchaseCheckPending is true.
                    if (multiplePurchases) {
                        if (subscriptionCount > 1 && acknowledgeCount > 1) {
                            if (freeTrialFragment.multiplePurchaseCheckPending) {
                                freeTrialFragment.multiplePurchaseCheckPending = false;
                                BillingManager.getInstance().showMultiPaymentDialog();
                            }
                        } else if (subscriptionCount > 0 && lifetimeCount > 0 && freeTrialFragment.multiplePurchaseCheckPending) {
                            freeTrialFragment.multiplePurchaseCheckPending = false;
                            BillingManager.getInstance().showMultiPaymentDialog();
                        }
                    }

                    // The list had entries but none was in state 1, so resetPurchaseState gets
                    // true.
                    if (!hasPurchased) {
                        freeTrialFragment.resetPurchaseState(true, freeSyncReason);
                    }
                } else {
                    // A null or empty list passes false, separating "no entries" from "entries but
                    // none purchased".
                    freeTrialFragment.resetPurchaseState(false, freeSyncReason);
                }
                break;
            default:
                // Any kind without its own case ends up here. The cast expects target to be a
                // ScrollingPagerIndicator, argument a ViewPager2 and secondary a PageBinder.
                ScrollingPagerIndicator pagerIndicator = (ScrollingPagerIndicator) target;
                // Attaches again to the same pager, re-reading its page count.
                pagerIndicator.attachToPager((androidx.viewpager2.widget.ViewPager2) argument, (PageBinder) secondary);
        }
    }
}
