/*
 * Packs many small UI jobs into one Runnable type so each can be posted to a Handler or handed
 * over as a callback; taskId picks the job, target carries the object it reads and changes, and
 * all state lives on those targets. Six cases (3, 7, 8, 9, 12, 13) form press-and-hold loops: each
 * applies one step chosen by the target's direction field, then lazily creates the target's
 * Handler and repeat runnable and posts that runnable again after the target's delay. Case 10
 * picks the screen that follows the splash, case 15 rebuilds the sticker catalog tabs, and the
 * rest clear flags, refresh views or add stickers to a sticker view.
 */
package unnamed;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import androidx.viewpager.widget.ViewPager;

import com.menu.maker.ui.activity.MM_BaseFragmentActivity;
import com.menu.maker.ui.activity.MM_BaseFragmentActivityTab;
import com.menu.maker.ui.activity.MM_SplashActivity;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivity;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivityTab;
import com.menu.maker.ui.view.sticker.MM_CustomImageView;
import com.menu.maker.ui.view.sticker.MM_StickerView;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import nl.dionsegijn.konfetti.core.Angle;
import nl.dionsegijn.konfetti.core.Party;
import nl.dionsegijn.konfetti.core.PartyFactory;
import nl.dionsegijn.konfetti.core.Position;
import nl.dionsegijn.konfetti.core.Spread;
import nl.dionsegijn.konfetti.core.emitter.Emitter;
import nl.dionsegijn.konfetti.core.emitter.EmitterConfig;
import nl.dionsegijn.konfetti.core.models.Shape;
import nl.dionsegijn.konfetti.core.models.Size;
import nl.dionsegijn.konfetti.xml.KonfettiView;

/**
 * Runs one of several small UI jobs chosen by taskId. The target's runtime type must match the
 * case taken, or the cast throws ClassCastException. Any id outside 0..27 does nothing.
 */
public final class ScreenTask implements Runnable {
    /**
     * Fixed at construction, so a repeat runnable built with the same id keeps running the same
     * job on every tick.
     */
    public final int taskId;
    /**
     * The object the chosen case casts and works on; for case 15 it is a listener whose owner is
     * the sheet, and for cases 16, 25 and 27 a holder whose inner field is the real target.
     */
    public final Object target;

    public ScreenTask(Object target, int taskId) {
        this.taskId = taskId;
        this.target = target;
    }

    /**
     * Every case ends in a return, so no case falls through into the next.
     */
    @Override
    public final void run() {
        // Stays null unless case 10 parses a free-trial config.
        FreeTrialConfig freeTrialConfig = null;
        Object obj = this.target;
        switch (this.taskId) {
            // Cases 0, 6, 11, 14, 24 and 26 only set one boolean on the target back to false.
            case 0:
                PickerFragment myArtFragment = (PickerFragment) obj;
                myArtFragment.isAdLoading = false;
                return;
            case 1:
                androidx.recyclerview.widget.RecyclerView.Adapter qrAdapter = ((MyQrFragment) obj).qrListAdapter;
                // The list adapter may not be set yet, so a null one is skipped instead of
                // rebinding.
                if (qrAdapter != null) {
                    qrAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            // Only writes a log line on the yearly offer screen.
            case 2:
                ((YearlyOfferFragment) obj).appendLog(" onProductDetailsResponse() \n");
                return;
            case 3:
                OpacityControlFragment opacityControlFragment = (OpacityControlFragment) obj;
                int opacityDirection = opacityControlFragment.direction;
                // A direction equal to step moves up and 0 moves down; any other value makes no
                // change this run but still re-posts below.
                if (opacityDirection == opacityControlFragment.step) {
                    opacityControlFragment.stepUp();
                } else if (opacityDirection == 0) {
                    opacityControlFragment.stepDown();
                }
                // new Handler() binds to the looper of the thread running this case, so later
                // repeats run on that same thread.
                if (opacityControlFragment.handler == null) {
                    opacityControlFragment.handler = new Handler();
                }
                // The repeat runnable is made once and reused, so each tick posts the same object
                // rather than a fresh one.
                if (opacityControlFragment.repeatRunnable == null) {
                    opacityControlFragment.repeatRunnable = new ScreenTask(opacityControlFragment, 3);
                }
                // Posting again after repeatDelay ms is what turns one press into a repeating
                // step; the loop goes on for as long as this runnable stays queued on the handler.
                opacityControlFragment.handler.postDelayed(opacityControlFragment.repeatRunnable, opacityControlFragment.repeatDelay);
                return;
            case 4:
                ((PhotoPickerFragment) obj).requestStoragePermission();
                return;
            case 5:
                PurchaseSuccessDialogFragment purchaseSuccessDialogFragment = (PurchaseSuccessDialogFragment) obj;
                KonfettiView konfettiView = purchaseSuccessDialogFragment.konfettiView;
                // confettiStarted is set before starting and never cleared here, so the burst
                // starts only once even if this task runs again.
                if (konfettiView != null && !purchaseSuccessDialogFragment.confettiStarted) {
                    purchaseSuccessDialogFragment.confettiStarted = true;
                    konfettiView.reset();
                    // 600000 seconds is 600,000,000 ms, so the emitter keeps going for as long as
                    // the dialog is realistically open; 150 particles a second.
                    EmitterConfig emitterConfig = new Emitter(600000L, TimeUnit.SECONDS).perSecond(150);
                    Position.Absolute startPoint = new Position.Absolute(-50.0f, -50.0f);
                    Position.Absolute endPoint = new Position.Absolute(konfettiView.getWidth() + 50.0f, -50.0f);
                    // Pieces head downward at speeds between 0 and 15, slow with damping 0.9 and
                    // each lives 1500 ms.
                    Party party = new PartyFactory(emitterConfig)
                            .colors(purchaseSuccessDialogFragment.confettiColors)
                            .angle(Angle.BOTTOM)
                            .shapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                            .spread(Spread.ROUND)
                            .setSpeedBetween(0.0f, 15.0f)
                            .setDamping(0.9f)
                            .timeToLive(1500L)
                            .sizes(Size.LARGE)
                            .position(startPoint.between(endPoint))
                            .build();
                    konfettiView.start(party);
                    return;
                }
                return;
            case 6:
                ((SettingFragment) obj).isClicked = false;
                return;
            case 7:
                ShadowAngleFragment shadowAngleFragment = (ShadowAngleFragment) obj;
                int angleDirection = shadowAngleFragment.direction;
                // Branches are checked in the order right, 0, bottom, top, mapping to
                // resizeSticker2 arguments 4, 3, 2 and 1; if two of these constants share a value
                // the earlier branch wins, and a null controller only skips the step.
                if (angleDirection == shadowAngleFragment.DIRECTION_RIGHT) {
                    MenuEditorFragment menuEditorFragment2 = shadowAngleFragment.controller;
                    if (menuEditorFragment2 != null) {
                        menuEditorFragment2.resizeSticker2(4);
                    }
                } else if (angleDirection == 0) {
                    MenuEditorFragment menuEditorFragment3 = shadowAngleFragment.controller;
                    if (menuEditorFragment3 != null) {
                        menuEditorFragment3.resizeSticker2(3);
                    }
                } else if (angleDirection == shadowAngleFragment.DIRECTION_BOTTOM) {
                    MenuEditorFragment menuEditorFragment4 = shadowAngleFragment.controller;
                    if (menuEditorFragment4 != null) {
                        menuEditorFragment4.resizeSticker2(2);
                    }
                } else if (angleDirection == shadowAngleFragment.DIRECTION_TOP) {
                    MenuEditorFragment menuEditorFragment5 = shadowAngleFragment.controller;
                    if (menuEditorFragment5 != null) {
                        menuEditorFragment5.resizeSticker2(1);
                    }
                }
                if (shadowAngleFragment.handler == null) {
                    shadowAngleFragment.handler = new Handler();
                }
                if (shadowAngleFragment.repeatRunnable == null) {
                    shadowAngleFragment.repeatRunnable = new ScreenTask(shadowAngleFragment, 7);
                }
                // Uses REPEAT_DELAY_MS instead of a repeatDelay field; otherwise the re-post works
                // as in case 3.
                shadowAngleFragment.handler.postDelayed(shadowAngleFragment.repeatRunnable, shadowAngleFragment.REPEAT_DELAY_MS);
                return;
            case 8:
                ShadowBlurFragment shadowBlurFragment = (ShadowBlurFragment) obj;
                int blurDirection = shadowBlurFragment.direction;
                if (blurDirection == shadowBlurFragment.step) {
                    shadowBlurFragment.stepProgress();
                } else if (blurDirection == 0) {
                    // Stepping down is done inline: it stops at 0 so progress never goes negative,
                    // and the field and the bar get the same value, e.g. progress 5 becomes 4 on
                    // both.
                    ProgressBar seekBar = shadowBlurFragment.seekBar;
                    if (seekBar != null && seekBar.getProgress() != 0) {
                        int progress = shadowBlurFragment.seekBar.getProgress() - 1;
                        shadowBlurFragment.progress = progress;
                        shadowBlurFragment.seekBar.setProgress(progress);
                    }
                }
                if (shadowBlurFragment.handler == null) {
                    shadowBlurFragment.handler = new Handler();
                }
                if (shadowBlurFragment.repeatTask == null) {
                    shadowBlurFragment.repeatTask = new ScreenTask(shadowBlurFragment, 8);
                }
                // Same repeat loop as case 3, with repeatTask as the re-posted runnable.
                shadowBlurFragment.handler.postDelayed(shadowBlurFragment.repeatTask, shadowBlurFragment.repeatDelay);
                return;
            case 9:
                ShadowOpacityFragment shadowOpacityFragment = (ShadowOpacityFragment) obj;
                int shadowOpacityDirection = shadowOpacityFragment.direction;
                // Same loop shape as case 3, with increment and decrement helpers in place of the
                // step methods.
                if (shadowOpacityDirection == shadowOpacityFragment.step) {
                    shadowOpacityFragment.incrementOpacity();
                } else if (shadowOpacityDirection == 0) {
                    shadowOpacityFragment.decrementOpacity();
                }
                if (shadowOpacityFragment.handler == null) {
                    shadowOpacityFragment.handler = new Handler();
                }
                if (shadowOpacityFragment.repeatTask == null) {
                    shadowOpacityFragment.repeatTask = new ScreenTask(shadowOpacityFragment, 9);
                }
                shadowOpacityFragment.handler.postDelayed(shadowOpacityFragment.repeatTask, shadowOpacityFragment.repeatDelay);
                return;
            case 10:
                // redirectType and fromDeepLink come from the shared billing dispatcher;
                // fromDeepLink is passed on to every home navigation and to the paywall callbacks.
                String resultCode = (String) BillingDispatcher.getInstance().redirectType;
                boolean resultFlag = BillingDispatcher.getInstance().fromDeepLink;
                boolean welcomeGuideShown = ((SharedPreferences) AppSettings.getInstance().preferences).getBoolean("is_welcome_guide_show", false);
                MM_SplashActivity splashActivity = (MM_SplashActivity) obj;
                // Goes straight home when the welcome guide was already shown, or when a redirect
                // type is present and is not "100" in any letter case; a null type or "100"
                // continues into onboarding.
                if (welcomeGuideShown || !(resultCode == null || resultCode.equalsIgnoreCase("100"))) {
                    MM_SplashActivity.navigateToHome(splashActivity, resultFlag);
                    return;
                }
                String me = RemoteConfigManager.getInstance().getOnboardingConfigJson();
                // The onboarding config may be null, and every branch below checks it before
                // reading a flag, so a null config skips the intro, trust and paywall steps.
                OnboardingConfig onboardingConfig = (OnboardingConfig) GsonProvider.getGson().fromJson(me, OnboardingConfig.class);
                if (onboardingConfig != null && onboardingConfig.getIs_show_onboarding_intro() == 1) {
                    String tag = MM_SplashActivity.TAG;
                    splashActivity.getClass();
                    // Each navigation below first checks the activity is still alive and, if not,
                    // returns without starting anything.
                    if (AppUtils.isContextAlive(splashActivity)) {
                        final AppSettings appSettings = AppSettings.getInstance();
                        ((SharedPreferences.Editor) appSettings.editor).putBoolean("is_welcome_guide_show", true);
                        ((SharedPreferences.Editor) appSettings.editor).apply();
                        AppConstants.signupPending = true;
                        // Tablets get the Tab variant of each target activity; the other steps are
                        // the same.
                        if (AppUtils.isTablet(splashActivity)) {
                            splashActivity.startActivity(new Intent(splashActivity, MM_IntroActivityTab.class));
                            splashActivity.finish();
                            return;
                        } else {
                            splashActivity.startActivity(new Intent(splashActivity, MM_IntroActivity.class));
                            splashActivity.finish();
                            return;
                        }
                    }
                    return;
                }
                if (onboardingConfig != null && onboardingConfig.getIs_show_onboarding_trust() == 1) {
                    String tag = MM_SplashActivity.TAG;
                    splashActivity.getClass();
                    if (AppUtils.isContextAlive(splashActivity)) {
                        if (AppUtils.isTablet(splashActivity)) {
                            Intent intent = new Intent(splashActivity, MM_BaseFragmentActivityTab.class);
                            // Signup extra 20 is used on the trust path and 21 on the
                            // pre-free-trial path; come_from_splash_screen is set on both.
                            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 20);
                            intent.putExtra("come_from_splash_screen", true);
                            splashActivity.startActivity(intent);
                        } else {
                            Intent intent2 = new Intent(splashActivity, MM_BaseFragmentActivity.class);
                            intent2.putExtra("EXTRA_FRAGMENT_SIGNUP", 20);
                            intent2.putExtra("come_from_splash_screen", true);
                            splashActivity.startActivity(intent2);
                        }
                        splashActivity.finish();
                        return;
                    }
                    return;
                }
                // A failing free-trial parse is only printed, leaving freeTrialConfig null so both
                // trial-based branches below fail their null checks.
                try {
                    String freeTrialJson = RemoteConfigManager.getInstance().getFreeTrialConfigJson();
                    if (freeTrialJson != null && !freeTrialJson.isEmpty()) {
                        freeTrialConfig = (FreeTrialConfig) GsonProvider.getGson().fromJson(freeTrialJson, FreeTrialConfig.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The pre-free-trial screen needs all five: no ad-free purchase, trial
                // eligibility, a parsed config, and both its pre-free-trial and yearly-trial flags
                // at 1.
                if (!AppSettings.getInstance().isPurchaseAdFree() && BillingManager.getInstance().isUserEligibleForFreeTrial2(splashActivity) && freeTrialConfig != null && freeTrialConfig.getIs_show_onboarding_pre_free_trial() == 1 && freeTrialConfig.getIs_show_yearly_trial_on_onboarding() == 1) {
                    if (AppUtils.isContextAlive(splashActivity)) {
                        if (AppUtils.isTablet(splashActivity)) {
                            Intent intent3 = new Intent(splashActivity, MM_BaseFragmentActivityTab.class);
                            intent3.putExtra("EXTRA_FRAGMENT_SIGNUP", 21);
                            intent3.putExtra("come_from_splash_screen", true);
                            splashActivity.startActivity(intent3);
                        } else {
                            Intent intent4 = new Intent(splashActivity, MM_BaseFragmentActivity.class);
                            intent4.putExtra("EXTRA_FRAGMENT_SIGNUP", 21);
                            intent4.putExtra("come_from_splash_screen", true);
                            splashActivity.startActivity(intent4);
                        }
                        splashActivity.finish();
                        return;
                    }
                    return;
                }
                // This is the exact negation of the trial test without the pre-free-trial flag;
                // when it holds, the onboarding paywall flag decides, and with that flag off no
                // screen is started here.
                if (AppSettings.getInstance().isPurchaseAdFree() || !BillingManager.getInstance().isUserEligibleForFreeTrial2(splashActivity) || freeTrialConfig == null || freeTrialConfig.getIs_show_yearly_trial_on_onboarding() != 1) {
                    if (onboardingConfig != null && onboardingConfig.getIs_show_onboarding_paywall() == 1) {
                        String tag = MM_SplashActivity.TAG;
                        splashActivity.getClass();
                        if (AppUtils.isContextAlive(splashActivity)) {
                            // The two bundles differ only in their last argument: "onboarding"
                            // here and empty for the promo screen.
                            Bundle bundle = com.facebook.ads.a.e("come_from", "onboarding", "is_from", "onboarding");
                            // The callback sends the user home with fromDeepLink when the paywall
                            // flow closes, is dismissed or finishes.
                            PaywallManager.getInstance().showPaywall(splashActivity, bundle, new SplashNavigationCallback(splashActivity, resultFlag));
                            return;
                        }
                        return;
                    }
                    return;
                }
                // Reached only when the user is eligible, not ad-free, the config parsed and the
                // yearly flag is 1 but the pre-free-trial flag is not; e.g. pre-free-trial 0 with
                // yearly 1 fails the first test and the negated one, landing here.
                String tag = MM_SplashActivity.TAG;
                splashActivity.getClass();
                if (AppUtils.isContextAlive(splashActivity)) {
                    Bundle bundle = com.facebook.ads.a.e("come_from", "onboarding", "is_from", "");
                    if (AppUtils.isContextAlive(splashActivity)) {
                        PaywallManager.getInstance().showPromoScreen(splashActivity, bundle, new SplashNavigationCallback(splashActivity, resultFlag));
                        return;
                    }
                    return;
                }
                return;
            case 11:
                ((ShapeCropFragment) obj).clickLocked = false;
                return;
            case 12:
                StickerControlsFragment stickerControlsFragment = (StickerControlsFragment) obj;
                int controlsDirection = stickerControlsFragment.currentDirection;
                // Same ordered direction check as case 7, calling moveRight, moveLeft, nudgeDown
                // and moveSelectionUp, with repeatHandler driving the repeat.
                if (controlsDirection == stickerControlsFragment.DIRECTION_RIGHT) {
                    MenuEditorFragment menuEditorFragment = stickerControlsFragment.controlListener;
                    if (menuEditorFragment != null) {
                        menuEditorFragment.moveRight();
                    }
                } else if (controlsDirection == 0) {
                    MenuEditorFragment menuEditorFragment6 = stickerControlsFragment.controlListener;
                    if (menuEditorFragment6 != null) {
                        menuEditorFragment6.moveLeft();
                    }
                } else if (controlsDirection == stickerControlsFragment.DIRECTION_BOTTOM) {
                    MenuEditorFragment menuEditorFragment7 = stickerControlsFragment.controlListener;
                    if (menuEditorFragment7 != null) {
                        menuEditorFragment7.nudgeDown();
                    }
                } else if (controlsDirection == stickerControlsFragment.DIRECTION_TOP) {
                    MenuEditorFragment menuEditorFragment8 = stickerControlsFragment.controlListener;
                    if (menuEditorFragment8 != null) {
                        menuEditorFragment8.moveSelectionUp();
                    }
                }
                if (stickerControlsFragment.repeatHandler == null) {
                    stickerControlsFragment.repeatHandler = new Handler();
                }
                if (stickerControlsFragment.repeatRunnable == null) {
                    stickerControlsFragment.repeatRunnable = new ScreenTask(stickerControlsFragment, 12);
                }
                stickerControlsFragment.repeatHandler.postDelayed(stickerControlsFragment.repeatRunnable, stickerControlsFragment.repeatDelay);
                return;
            case 13:
                // Identical steps to case 3 on the same fragment type; only the id the repeat
                // runnable is built with differs.
                OpacityControlFragment stickerControlFragment2 = (OpacityControlFragment) obj;
                int controlDirection = stickerControlFragment2.direction;
                if (controlDirection == stickerControlFragment2.step) {
                    stickerControlFragment2.stepUp();
                } else if (controlDirection == 0) {
                    stickerControlFragment2.stepDown();
                }
                if (stickerControlFragment2.handler == null) {
                    stickerControlFragment2.handler = new Handler();
                }
                if (stickerControlFragment2.repeatRunnable == null) {
                    stickerControlFragment2.repeatRunnable = new ScreenTask(stickerControlFragment2, 13);
                }
                stickerControlFragment2.handler.postDelayed(stickerControlFragment2.repeatRunnable, stickerControlFragment2.repeatDelay);
                return;
            case 14:
                ((StickerBottomSheet) obj).searchInProgress = false;
                return;
            case 15:
                // The target is a catalog response listener; its owner is the sheet whose tabs are
                // rebuilt from categories.
                StickerBottomSheet stickerBottomSheet = ((StickerSheetCatalogResponseListener) obj).owner;
                stickerBottomSheet.getClass();
                try {
                    // Empties the tabs, pager views and the adapter's fragment and title lists;
                    // setting the adapter to null and back makes the pager drop pages built from
                    // the old lists. Any failure here is printed and stops the rebuild.
                    HostTabPagerAdapter hostTabPagerAdapter = stickerBottomSheet.pagerAdapter;
                    StickerBottomSheet stickerBottomSheet2 = (StickerBottomSheet) hostTabPagerAdapter.host;
                    stickerBottomSheet2.tabLayout.removeAllTabs();
                    stickerBottomSheet2.viewPager.removeAllViews();
                    hostTabPagerAdapter.fragments.clear();
                    hostTabPagerAdapter.titles.clear();
                    stickerBottomSheet2.viewPager.setAdapter(null);
                    stickerBottomSheet2.viewPager.setAdapter(stickerBottomSheet2.pagerAdapter);
                    new Bundle();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
                ArrayList<Integer> cachedIds = stickerBottomSheet.cachedItems;
                try {
                    // Unlocked catalog ids are reloaded from the catalog cache each time; without
                    // a sticker helper the list stays empty, so locked catalogs stay locked.
                    cachedIds.clear();
                    ArrayList unlockedIds = new ArrayList();
                    if (stickerBottomSheet.stickerHelper != null) {
                        stickerBottomSheet.stickerHelper.getClass();
                        unlockedIds = new ArrayList(CatalogCache.getUnlockedCatalogIds());
                    }
                    cachedIds.addAll(unlockedIds);
                    int index = 0;
                    while (true) {
                        ArrayList categories = stickerBottomSheet.categories;
                        if (index < categories.size()) {
                            StickerCatalogFragment stickerCatalogFragment = new StickerCatalogFragment();
                            stickerCatalogFragment.callback = stickerBottomSheet.stickerListener;
                            int intValue = ((CatalogItem) categories.get(index)).getCatalogId().intValue();
                            boolean isFree = ((CatalogItem) categories.get(index)).getIsFree().intValue() == 1;
                            Bundle bundle = new Bundle();
                            bundle.putInt("catalog_id", intValue);
                            bundle.putInt("logo_sticker_type", stickerBottomSheet.logoStickerType);
                            // A catalog is free when its is-free value is 1 or the user bought
                            // ad-free, otherwise only when its id is in the unlocked list; e.g. id
                            // 42 with is-free 0, no purchase and unlocked ids [7, 42] gives true,
                            // and an empty list gives false.
                            if (!isFree && !AppSettings.getInstance().isPurchaseAdFree()) {
                                if (cachedIds.size() > 0) {
                                    isFree = cachedIds.contains(Integer.valueOf(intValue));
                                } else {
                                    isFree = false;
                                }
                            } else {
                                isFree = true;
                            }
                            bundle.putBoolean("is_free", isFree);
                            stickerCatalogFragment.setArguments(bundle);
                            HostTabPagerAdapter catalogPagerAdapter = stickerBottomSheet.pagerAdapter;
                            String name = ((CatalogItem) categories.get(index)).getName();
                            // Fragment and title are appended together, so page i and its title
                            // both come from categories[i].
                            catalogPagerAdapter.fragments.add(stickerCatalogFragment);
                            catalogPagerAdapter.titles.add(name);
                            index++;
                        } else {
                            // Listeners are cleared before one is added, so repeated rebuilds do
                            // not stack page-change handlers.
                            stickerBottomSheet.viewPager.clearOnPageChangeListeners();
                            stickerBottomSheet.viewPager.addOnPageChangeListener(new PageChangeHandler(stickerBottomSheet));
                            stickerBottomSheet.viewPager.setAdapter(stickerBottomSheet.pagerAdapter);
                            // The tab layout is bound after the adapter is set, so its tabs match
                            // the new pages.
                            stickerBottomSheet.tabLayout.setupWithViewPager(stickerBottomSheet.viewPager);
                            stickerBottomSheet.tabLayout.setSmoothScrollingEnabled(true);
                            // When replacing a sticker, the last catalog id for sticker type 1, 2
                            // or 3 is reopened, with 0 meaning none stored so the first page is
                            // shown; any other type keeps the current page, and a dead context,
                            // detached sheet or null pager skips selection.
                            if (stickerBottomSheet.replaceSticker) {
                                if (AppUtils.isContextAlive(stickerBottomSheet.context) && stickerBottomSheet.isAdded()) {
                                    ViewPager viewPager = stickerBottomSheet.viewPager;
                                    if (viewPager != null) {
                                        int stickerType = stickerBottomSheet.logoStickerType;
                                        int type1CatalogId = AppState.lastCatalogIdType1;
                                        int type2CatalogId = AppState.lastCatalogIdType2;
                                        int type3CatalogId = AppState.lastCatalogIdType3;
                                        if (stickerType == 1) {
                                            if (type1CatalogId == 0) {
                                                viewPager.setCurrentItem(0);
                                                return;
                                            } else {
                                                stickerBottomSheet.selectCatalog(type1CatalogId);
                                                return;
                                            }
                                        } else if (stickerType == 2) {
                                            if (type2CatalogId == 0) {
                                                viewPager.setCurrentItem(0);
                                                return;
                                            } else {
                                                stickerBottomSheet.selectCatalog(type2CatalogId);
                                                return;
                                            }
                                        } else if (stickerType == 3) {
                                            if (type3CatalogId == 0) {
                                                viewPager.setCurrentItem(0);
                                                return;
                                            } else {
                                                stickerBottomSheet.selectCatalog(type3CatalogId);
                                                return;
                                            }
                                        } else {
                                            return;
                                        }
                                    }
                                }
                                return;
                            }
                            // Otherwise the rebuilt pager starts on the first catalog.
                            stickerBottomSheet.viewPager.setCurrentItem(0);
                            return;
                        }
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            case 16:
                PendingTask pendingTask = (PendingTask) obj;
                try {
                    ((StickerSearchFragment) ((CallbackRouter2) pendingTask.target).target).tagList.add(null);
                    StickerSearchFragment stickerSearchFragment = (StickerSearchFragment) ((CallbackRouter2) pendingTask.target).target;
                    stickerSearchFragment.tagAdapter.notifyItemInserted(stickerSearchFragment.tagList.size() - 1);
                    return;
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    return;
                }
            case 17:
                StickerUpdateRunnable stickerUpdateRunnable = (StickerUpdateRunnable) obj;
                // Cases 17 to 20 run identical steps: the scale field, cast to float, becomes the
                // sticker's rotation in degrees, the sticker is redrawn, added to the container's
                // list, and the container redrawn.
                stickerUpdateRunnable.item.setRotation((float) stickerUpdateRunnable.scale);
                stickerUpdateRunnable.item.invalidate();
                stickerUpdateRunnable.stickerView.menuStickers.add(stickerUpdateRunnable.item);
                stickerUpdateRunnable.stickerView.invalidate();
                return;
            case 18:
                StickerUpdateRunnable stickerUpdateRunnable2 = (StickerUpdateRunnable) obj;
                stickerUpdateRunnable2.item.setRotation((float) stickerUpdateRunnable2.scale);
                stickerUpdateRunnable2.item.invalidate();
                stickerUpdateRunnable2.stickerView.menuStickers.add(stickerUpdateRunnable2.item);
                stickerUpdateRunnable2.stickerView.invalidate();
                return;
            case 19:
                StickerUpdateRunnable stickerUpdateRunnable3 = (StickerUpdateRunnable) obj;
                stickerUpdateRunnable3.item.setRotation((float) stickerUpdateRunnable3.scale);
                stickerUpdateRunnable3.item.invalidate();
                stickerUpdateRunnable3.stickerView.menuStickers.add(stickerUpdateRunnable3.item);
                stickerUpdateRunnable3.stickerView.invalidate();
                return;
            case 20:
                StickerUpdateRunnable stickerUpdateRunnable4 = (StickerUpdateRunnable) obj;
                stickerUpdateRunnable4.item.setRotation((float) stickerUpdateRunnable4.scale);
                stickerUpdateRunnable4.item.invalidate();
                stickerUpdateRunnable4.stickerView.menuStickers.add(stickerUpdateRunnable4.item);
                stickerUpdateRunnable4.stickerView.invalidate();
                return;
            case 21:
                StickerUpdateRunnable stickerUpdateRunnable5 = (StickerUpdateRunnable) obj;
                stickerUpdateRunnable5.item.setRotation((float) stickerUpdateRunnable5.scale);
                StickerView stickerView = stickerUpdateRunnable5.item;
                stickerView.invalidate();
                MM_StickerView stickerContainer = stickerUpdateRunnable5.stickerView;
                stickerContainer.menuStickers.add(stickerView);
                // Differs from cases 17 to 20 only in telling the container's listener, when one
                // is set, that the sticker was touched.
                StickerListener resultListener = stickerContainer.operationListener;
                if (resultListener != null) {
                    resultListener.onMenuStickerTouched(stickerView);
                }
                stickerContainer.invalidate();
                return;
            case 22:
                int defaultFlag = MM_StickerView.DEFAULT_FLAG;
                StickerRefreshRunnable stickerRefreshRunnable = (StickerRefreshRunnable) obj;
                stickerRefreshRunnable.sticker.getMainView().getWidth();
                StickerView stickerView2 = stickerRefreshRunnable.sticker;
                stickerView2.getMainView().getHeight();
                // Places the sticker at half of the stored x minus its width, and likewise for y
                // with its height; e.g. x 1080 and width 200 give 440, which centers it when x is
                // the container width.
                stickerView2.setX((stickerRefreshRunnable.x - stickerView2.getMainView().getWidth()) / 2.0f);
                stickerView2.setY((stickerRefreshRunnable.y - stickerView2.getMainView().getHeight()) / 2.0f);
                // The sticker is shown but not interactive, then added, and the container's
                // selection is cleared before the redraw.
                stickerView2.setVisible(true);
                stickerView2.setInteractive(false);
                stickerView2.getX();
                stickerView2.getY();
                MM_StickerView container = stickerRefreshRunnable.view;
                container.menuStickers.add(stickerView2);
                container.deselectSticker(false);
                container.invalidate();
                return;
            case 23:
                StickerImageLoadListener stickerImageLoadListener = (StickerImageLoadListener) obj;
                // Cases 23 and 25 start an async image load for the given image view on the owning
                // fragment.
                stickerImageLoadListener.host.loadImageAsync(stickerImageLoadListener.imageView);
                return;
            case 24:
                ((StickerEditorListener) obj).fragment.hasPendingLoad = false;
                return;
            case 25:
                StickerCallback stickerCallback = (StickerCallback) obj;
                ((EditorFragment) stickerCallback.owner).loadImageAsync((MM_CustomImageView) stickerCallback.target);
                return;
            case 26:
                ((StickerEditorListener) obj).fragment.isPreviewing = false;
                return;
            case 27:
                ((EditorFragment) ((ActionDispatcher) obj).secondary).updateUndoRedoButtons();
                return;
            default:
                return;
        }
    }
}
