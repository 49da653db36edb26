/*
 * Routes ViewPager page events for many screens through one listener: the constructor fixes kind
 * and target, and each callback switches on kind and casts target to the screen type that branch
 * expects. Page selection does all the work. Depending on kind, it copies the chosen catalog id
 * into AppState, moves a tab adapter's highlight, swaps next, skip and done controls and titles on
 * guide and intro screens, logs one-time intro events, snaps some pagers back to a stored tab, or
 * flips a 0/1 field on the target. The scroll and scroll-state callbacks change no views or state.
 * kind and target must be passed as a matching pair, since branches cast target without an
 * instanceof check.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.menu.maker.R;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivity;
import com.menu.maker.ui.activity.MM_MarketingTemplateMainActivityTab;
import com.menu.maker.ui.user_guide.how_to_use.MM_HowToUseActivity;
import com.menu.maker.ui.user_guide.how_to_use.MM_HowToUseActivityTab;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivity;
import com.menu.maker.ui.user_guide.intro.MM_IntroActivityTab;
import com.menu.maker.ui.user_guide.setting.MM_UserGuideSettingActivity;
import com.menu.maker.ui.user_guide.setting.MM_UserGuideSettingActivityTab;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Shared page change listener; {@code kind} selects which screen {@code target} is
 * and how page events are applied to it.
 */
public final class ScreenPageChangeHandler implements ViewPager.OnPageChangeListener {
    /**
     * Chooses the branch in every callback. Kinds 0 to 14 and 16 to 18 have their own
     * onPageSelected case, and any other value, 15 included, takes the default
     * StickerOptionsFragment branch.
     */
    public final int kind;
    /**
     * The screen the events act on, held only as Object. Each kind expects one concrete class, for
     * example kind 2 a FeaturedCategoryFragment and kind 17 an MM_UserGuideSettingActivity, and
     * the branch casts it to that class directly.
     */
    public final Object target;

    /**
     * Both values are final and set only here, so an instance is bound to one screen and one kind
     * for its whole life.
     */
    public ScreenPageChangeHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    private final void onCatalogListScrollStateChanged(int state) {
    }

    private final void onTabScrollStateChanged(int state) {
    }

    private final void onFeaturedCategoryScrollStateChanged(int state) {
    }

    private final void onHowToUseScrollStateChanged(int state) {
    }

    private final void onHowToUseTabScrollStateChanged(int state) {
    }

    private final void onIntroScrollStateChanged(int state) {
    }

    private final void onIntroTabScrollStateChanged(int state) {
    }

    private final void onBottomSheetScrollStateChanged(int state) {
    }

    private final void onStickerEditScrollStateChanged(int state) {
    }

    private final void onTextColorOptionsScrollStateChanged(int state) {
    }

    private final void onColorScrollStateChanged(int state) {
    }

    private final void onTextEffectScrollStateChanged(int state) {
    }

    private final void onTextEditorScrollStateChanged(int state) {
    }

    private final void onDetailScrollStateChanged(int state) {
    }

    private final void onStrokeMainScrollStateChanged(int state) {
    }

    private final void onUserGuideSettingScrollStateChanged(int state) {
    }

    private final void onUserGuideSettingTabScrollStateChanged(int state) {
    }

    private final void onCatalogListPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onTabPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onFeaturedCategoryPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onHowToUsePageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onHowToUseTabPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onIntroPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onIntroTabPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onBottomSheetPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onStickerEditPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onTextColorOptionsPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onColorPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onTextEffectPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onTextEditorPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onDetailPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onStrokeMainPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onUserGuideSettingPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onUserGuideSettingTabPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    /**
     * Only kinds 7 and 8 have a branch here, and it only reads the screen class's static tag into
     * a local that is then dropped, so no kind changes anything when the drag state changes.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
        switch (kind) {
            case 7: {
                String tag = MM_MarketingTemplateMainActivity.tag;
                break;
            }
            case 8: {
                String tag = MM_MarketingTemplateMainActivityTab.tag;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Same shape as onPageScrollStateChanged: kinds 7 and 8 read the static tag and nothing else
     * happens, so every kind ignores position, offset and pixel offset while a page is being
     * dragged.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (kind) {
            case 7: {
                String tag = MM_MarketingTemplateMainActivity.tag;
                break;
            }
            case 8: {
                String tag = MM_MarketingTemplateMainActivityTab.tag;
                break;
            }
            default:
                break;
        }
    }

    /**
     * Runs when a page becomes selected, with position as the new page index. Every case returns
     * right after its work, so cases never fall through. Kinds 1, 10, 11, 12, 14 and the default
     * cast target only once their position check passes, while every other kind casts it on each
     * selection.
     */
    @Override
    public final void onPageSelected(int position) {
        Object target = this.target;
        switch (kind) {
            // Catalog list: page 0 clears AppState.selectedCatalogId to 0, and any later page
            // copies the id of the CatalogItem at the same index in catalogs, so index 0 of
            // catalogs is never read here. Both paths run only while AppUtils.isContextAlive
            // accepts the fragment's activity and the fragment is added; otherwise the stored id
            // keeps its old value.
            case 0: {
                CatalogListFragment catalogListFragment = (CatalogListFragment) target;
                if (position == 0) {
                    if (AppUtils.isContextAlive(catalogListFragment.activity) && catalogListFragment.isAdded()) {
                        AppState.selectedCatalogId = 0;
                    }
                } else if (AppUtils.isContextAlive(catalogListFragment.activity) && catalogListFragment.isAdded()) {
                    ArrayList catalogs = catalogListFragment.catalogs;
                    // The id is copied only when catalogs exists, position is at least 1, the
                    // entry at position is non-null and its getCatalogId() is non-null; if any
                    // check fails, the previous id stays. Example: a position of 3 whose
                    // CatalogItem reports id 12 sets selectedCatalogId to 12.
                    if (catalogs != null && position > 0 && position <= catalogs.size()
                            && catalogListFragment.catalogs.get(position) != null
                            && ((CatalogItem) catalogListFragment.catalogs.get(position)).getCatalogId() != null) {
                        AppState.selectedCatalogId = ((CatalogItem) catalogListFragment.catalogs.get(position)).getCatalogId();
                    }
                }
                return;
            }
            // Tabbed screen: selecting page 1, 2 or 3 sets tabFragment.viewPager back to
            // selectedPosition with smooth scrolling off, so the pager jumps instead of animating.
            // Page 0 and pages above 3 are left alone. Example: with selectedPosition 0, selecting
            // page 2 puts the pager back on page 0 at once.
            case 1:
                if (position == 1 || position == 2 || position == 3) {
                    TabFragment tabFragment = (TabFragment) target;
                    int i = tabFragment.selectedPosition;
                    tabFragment.viewPager.setCurrentItem(i, false);
                }
                return;
            // Featured categories, in two independent steps. First, the tab adapter's highlight
            // moves to position and is redrawn through notifyDataSetChanged, but only when both
            // the adapter and tabLayout exist. Then the category at the same index is passed to
            // selectCatalog whenever categories is non-null, non-empty and position is below its
            // size, even if the highlight step was skipped.
            case 2: {
                FeaturedCategoryFragment featuredCategoryFragment = (FeaturedCategoryFragment) target;
                TabAdapter tabAdapter = featuredCategoryFragment.tabAdapter;
                if (tabAdapter != null && featuredCategoryFragment.tabLayout != null) {
                    tabAdapter.selectedPosition = position;
                    tabAdapter.notifyDataSetChanged();
                }
                ArrayList categories = featuredCategoryFragment.categories;
                if (categories != null && !categories.isEmpty() && position < featuredCategoryFragment.categories.size()) {
                    featuredCategoryFragment.selectCatalog((CategoryItem) featuredCategoryFragment.categories.get(position));
                }
                return;
            }
            // Position 2 is the last how-to page. Skip becomes INVISIBLE, which keeps its
            // layout space, and next reads "Done". Every other position restores the btn_next
            // label and VISIBLE, so swiping back from the last page undoes the change. Nothing
            // is touched unless both views exist.
            case 3: {
                MM_HowToUseActivity mM_HowToUseActivity = (MM_HowToUseActivity) target;
                View skipButton = mM_HowToUseActivity.btnSkip;
                if (skipButton != null) {
                    TextView nextButton = mM_HowToUseActivity.btnNext;
                    if (nextButton != null) {
                        if (position == 2) {
                            skipButton.setVisibility(View.INVISIBLE);
                            mM_HowToUseActivity.btnNext.setText("Done");
                        } else {
                            nextButton.setText(mM_HowToUseActivity.getString(R.string.btn_next));
                            mM_HowToUseActivity.btnSkip.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            // Applies the same Done and skip swap as kind 3, reading MM_HowToUseActivityTab's own
            // btnSkip and btnNext, with page 2 again treated as the last page.
            case 4: {
                MM_HowToUseActivityTab mM_HowToUseActivityTab = (MM_HowToUseActivityTab) target;
                View skipButton = mM_HowToUseActivityTab.btnSkip;
                if (skipButton != null) {
                    TextView nextButton = mM_HowToUseActivityTab.btnNext;
                    if (nextButton != null) {
                        if (position == 2) {
                            skipButton.setVisibility(View.INVISIBLE);
                            mM_HowToUseActivityTab.btnNext.setText("Done");
                        } else {
                            nextButton.setText(mM_HowToUseActivityTab.getString(R.string.btn_next));
                            mM_HowToUseActivityTab.btnSkip.setVisibility(View.VISIBLE);
                        }
                    }
                }
                return;
            }
            // The indicator is updated first, for every position. Positions 0 to 4 each set their
            // own title and description. Positions 0 to 3 show next and hide done as GONE, and
            // position 4 swaps the two. A position above 4 changes only the indicator.
            case 5: {
                int pageCount = MM_IntroActivity.DEFAULT_FLAG;
                MM_IntroActivity activity = (MM_IntroActivity) target;
                activity.pageIndicator.setSelection(position);
                // Positions 1 to 4 also log an open event numbered position + 1: position 1 logs
                // open_intro_2_screen and position 4 logs open_intro_5_screen. Position 0 logs
                // nothing.
                if (position == 0) {
                    TextView titleText = activity.titleText;
                    if (titleText != null) {
                        titleText.setText(activity.getString(R.string.intro_one_title));
                    }
                    TextView descriptionText = activity.descriptionText;
                    if (descriptionText != null) {
                        descriptionText.setText(activity.getString(R.string.intro_one_description));
                    }
                    ImageView nextButton = activity.nextImage;
                    if (nextButton != null) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                    View doneButton = activity.doneButton;
                    if (doneButton != null) {
                        doneButton.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    TextView titleText = activity.titleText;
                    if (titleText != null) {
                        titleText.setText(activity.getString(R.string.intro_two_title));
                    }
                    TextView descriptionText = activity.descriptionText;
                    if (descriptionText != null) {
                        descriptionText.setText(activity.getString(R.string.intro_two_description));
                    }
                    ImageView nextButton = activity.nextImage;
                    if (nextButton != null) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                    View doneButton = activity.doneButton;
                    if (doneButton != null) {
                        doneButton.setVisibility(View.GONE);
                    }
                    // Each event is logged at most once while its number stays in shownEvents. The
                    // number is added only after logging, and logging happens only when
                    // remoteConfig exists and its flag checked here equals 1. With no config or a
                    // different flag value, nothing is recorded, so a later visit can still log
                    // once the flag reads 1. Example: reaching position 2 twice with the flag on
                    // logs open_intro_3_screen the first time and skips it the second, because 3
                    // is then in shownEvents.
                    if (!activity.shownEvents.contains(2)) {
                        OnboardingConfig onboardingConfig = activity.remoteConfig;
                        if (onboardingConfig != null && onboardingConfig.getMixpanel_onboarding_open_events_enabled() == 1) {
                            PurchaseAnalytics.getInstance().logAnalyticsEvent("open_intro_2_screen", null);
                            activity.shownEvents.add(2);
                        }
                    }
                } else if (position == 2) {
                    TextView titleText = activity.titleText;
                    if (titleText != null) {
                        titleText.setText(activity.getString(R.string.intro_three_title));
                    }
                    TextView descriptionText = activity.descriptionText;
                    if (descriptionText != null) {
                        descriptionText.setText(activity.getString(R.string.intro_three_description));
                    }
                    ImageView nextButton = activity.nextImage;
                    if (nextButton != null) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                    View doneButton = activity.doneButton;
                    if (doneButton != null) {
                        doneButton.setVisibility(View.GONE);
                    }
                    if (!activity.shownEvents.contains(3)) {
                        OnboardingConfig onboardingConfig = activity.remoteConfig;
                        if (onboardingConfig != null && onboardingConfig.getMixpanel_onboarding_open_events_enabled() == 1) {
                            PurchaseAnalytics.getInstance().logAnalyticsEvent("open_intro_3_screen", null);
                            activity.shownEvents.add(3);
                        }
                    }
                } else if (position == 3) {
                    TextView titleText = activity.titleText;
                    if (titleText != null) {
                        titleText.setText(activity.getString(R.string.intro_four_title));
                    }
                    TextView descriptionText = activity.descriptionText;
                    if (descriptionText != null) {
                        descriptionText.setText(activity.getString(R.string.intro_four_description));
                    }
                    ImageView nextButton = activity.nextImage;
                    if (nextButton != null) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                    View doneButton = activity.doneButton;
                    if (doneButton != null) {
                        doneButton.setVisibility(View.GONE);
                    }
                    if (!activity.shownEvents.contains(4)) {
                        OnboardingConfig onboardingConfig = activity.remoteConfig;
                        if (onboardingConfig != null && onboardingConfig.getMixpanel_onboarding_open_events_enabled() == 1) {
                            PurchaseAnalytics.getInstance().logAnalyticsEvent("open_intro_4_screen", null);
                            activity.shownEvents.add(4);
                        }
                    }
                } else if (position == 4) {
                    TextView titleText = activity.titleText;
                    if (titleText != null) {
                        titleText.setText(activity.getString(R.string.intro_five_title));
                    }
                    TextView descriptionText = activity.descriptionText;
                    if (descriptionText != null) {
                        descriptionText.setText(activity.getString(R.string.intro_five_description));
                    }
                    ImageView nextButton = activity.nextImage;
                    if (nextButton != null) {
                        nextButton.setVisibility(View.GONE);
                    }
                    View doneButton = activity.doneButton;
                    if (doneButton != null) {
                        doneButton.setVisibility(View.VISIBLE);
                    }
                    if (!activity.shownEvents.contains(5)) {
                        OnboardingConfig onboardingConfig = activity.remoteConfig;
                        if (onboardingConfig != null && onboardingConfig.getMixpanel_onboarding_open_events_enabled() == 1) {
                            PurchaseAnalytics.getInstance().logAnalyticsEvent("open_intro_5_screen", null);
                            activity.shownEvents.add(5);
                        }
                    }
                }
                return;
            }
            // Sets the same page texts, control swap and once-only open events as kind 5, on
            // MM_IntroActivityTab. Here the views are tvTitle, tvDescription and btnNext, and
            // dedupe uses trackedEvents gated by the onboardingConfig field. The indicator is
            // again selected before any text changes, for every position.
            case 6: {
                int pageCount = MM_IntroActivityTab.NO_FLAGS;
                MM_IntroActivityTab tab = (MM_IntroActivityTab) target;
                tab.pageIndicator.setSelection(position);
                if (position == 0) {
                    TextView titleText = tab.tvTitle;
                    if (titleText != null) {
                        titleText.setText(tab.getString(R.string.intro_one_title));
                    }
                    TextView descriptionText = tab.tvDescription;
                    if (descriptionText != null) {
                        descriptionText.setText(tab.getString(R.string.intro_one_description));
                    }
                    ImageView nextButton = tab.btnNext;
                    if (nextButton != null) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                    View doneButton = tab.doneButton;
                    if (doneButton != null) {
                        doneButton.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    TextView titleText = tab.tvTitle;
                    if (titleText != null) {
                        titleText.setText(tab.getString(R.string.intro_two_title));
                    }
                    TextView descriptionText = tab.tvDescription;
                    if (descriptionText != null) {
                        descriptionText.setText(tab.getString(R.string.intro_two_description));
                    }
                    ImageView nextButton = tab.btnNext;
                    if (nextButton != null) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                    View doneButton = tab.doneButton;
                    if (doneButton != null) {
                        doneButton.setVisibility(View.GONE);
                    }
                    // trackedEvents belongs to this screen and not to MM_IntroActivity's
                    // shownEvents, so each screen type keeps its own record of which open events
                    // it has already logged.
                    if (!tab.trackedEvents.contains(2)) {
                        OnboardingConfig onboardingConfig = tab.onboardingConfig;
                        if (onboardingConfig != null && onboardingConfig.getMixpanel_onboarding_open_events_enabled() == 1) {
                            PurchaseAnalytics.getInstance().logAnalyticsEvent("open_intro_2_screen", null);
                            tab.trackedEvents.add(2);
                        }
                    }
                } else if (position == 2) {
                    TextView titleText = tab.tvTitle;
                    if (titleText != null) {
                        titleText.setText(tab.getString(R.string.intro_three_title));
                    }
                    TextView descriptionText = tab.tvDescription;
                    if (descriptionText != null) {
                        descriptionText.setText(tab.getString(R.string.intro_three_description));
                    }
                    ImageView nextButton = tab.btnNext;
                    if (nextButton != null) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                    View doneButton = tab.doneButton;
                    if (doneButton != null) {
                        doneButton.setVisibility(View.GONE);
                    }
                    if (!tab.trackedEvents.contains(3)) {
                        OnboardingConfig onboardingConfig = tab.onboardingConfig;
                        if (onboardingConfig != null && onboardingConfig.getMixpanel_onboarding_open_events_enabled() == 1) {
                            PurchaseAnalytics.getInstance().logAnalyticsEvent("open_intro_3_screen", null);
                            tab.trackedEvents.add(3);
                        }
                    }
                } else if (position == 3) {
                    TextView titleText = tab.tvTitle;
                    if (titleText != null) {
                        titleText.setText(tab.getString(R.string.intro_four_title));
                    }
                    TextView descriptionText = tab.tvDescription;
                    if (descriptionText != null) {
                        descriptionText.setText(tab.getString(R.string.intro_four_description));
                    }
                    ImageView nextButton = tab.btnNext;
                    if (nextButton != null) {
                        nextButton.setVisibility(View.VISIBLE);
                    }
                    View doneButton = tab.doneButton;
                    if (doneButton != null) {
                        doneButton.setVisibility(View.GONE);
                    }
                    if (!tab.trackedEvents.contains(4)) {
                        OnboardingConfig onboardingConfig = tab.onboardingConfig;
                        if (onboardingConfig != null && onboardingConfig.getMixpanel_onboarding_open_events_enabled() == 1) {
                            PurchaseAnalytics.getInstance().logAnalyticsEvent("open_intro_4_screen", null);
                            tab.trackedEvents.add(4);
                        }
                    }
                } else if (position == 4) {
                    TextView titleText = tab.tvTitle;
                    if (titleText != null) {
                        titleText.setText(tab.getString(R.string.intro_five_title));
                    }
                    TextView descriptionText = tab.tvDescription;
                    if (descriptionText != null) {
                        descriptionText.setText(tab.getString(R.string.intro_five_description));
                    }
                    ImageView nextButton = tab.btnNext;
                    if (nextButton != null) {
                        nextButton.setVisibility(View.GONE);
                    }
                    View doneButton = tab.doneButton;
                    if (doneButton != null) {
                        doneButton.setVisibility(View.VISIBLE);
                    }
                    if (!tab.trackedEvents.contains(5)) {
                        OnboardingConfig onboardingConfig = tab.onboardingConfig;
                        if (onboardingConfig != null && onboardingConfig.getMixpanel_onboarding_open_events_enabled() == 1) {
                            PurchaseAnalytics.getInstance().logAnalyticsEvent("open_intro_5_screen", null);
                            tab.trackedEvents.add(5);
                        }
                    }
                }
                return;
            }
            // Marketing templates: only the tab adapter's highlight is moved and redrawn, under
            // the same adapter-and-tabLayout guard as kind 2. No category is selected here, and
            // the static tag read into str has no effect.
            case 7: {
                String str = MM_MarketingTemplateMainActivity.tag;
                MM_MarketingTemplateMainActivity mM_MarketingTemplateMainActivity = (MM_MarketingTemplateMainActivity) target;
                TabAdapter tabAdapter = mM_MarketingTemplateMainActivity.tabAdapter;
                if (tabAdapter != null && mM_MarketingTemplateMainActivity.tabLayout != null) {
                    tabAdapter.selectedPosition = position;
                    tabAdapter.notifyDataSetChanged();
                }
                return;
            }
            // Applies the same highlight update as kind 7, using
            // MM_MarketingTemplateMainActivityTab's own tabAdapter and tabLayout.
            case 8: {
                String str = MM_MarketingTemplateMainActivityTab.tag;
                MM_MarketingTemplateMainActivityTab mM_MarketingTemplateMainActivityTab = (MM_MarketingTemplateMainActivityTab) target;
                TabAdapter tabAdapter = mM_MarketingTemplateMainActivityTab.tabAdapter;
                if (tabAdapter != null && mM_MarketingTemplateMainActivityTab.tabLayout != null) {
                    tabAdapter.selectedPosition = position;
                    tabAdapter.notifyDataSetChanged();
                }
                return;
            }
            case 9: {
                // Bottom sheet: selecting page 1 first refreshes the menu list with the sheet's
                // menuItems. This happens only when the pager adapter's primaryFragment is a
                // MenuItemListFragment; any other primary fragment, or a null one, is skipped
                // because instanceof is false for null.
                BottomSheetFragment bottomSheetFragment = (BottomSheetFragment) target;
                if (position == 1) {
                    TitledTabPagerAdapter pagerAdapter = bottomSheetFragment.pagerAdapter;
                    if (pagerAdapter != null) {
                        Fragment fragment = pagerAdapter.primaryFragment;
                        if (fragment instanceof MenuItemListFragment) {
                            ((MenuItemListFragment) fragment).refreshMenu(bottomSheetFragment.menuItems);
                        }
                    }
                }
                // Which pages reset the sticker position depends on reverseOrder: pages 1, 6 and 7
                // when reversed, and pages 1, 5 and 6 otherwise. Every other page resets the zoom (the
                // block stays selected). For example, page 5 resets in normal order but zooms out when reversed, and
                // page 7 does the opposite.
                MenuEditorFragment editorFragment = bottomSheetFragment.editorFragment;
                // Page 1 resets the sticker position in both orders, so selecting it both
                // refreshes the menu list above and resets here. Nothing in this block runs when
                // editorFragment is null.
                if (editorFragment != null) {
                    boolean reverseOrder = bottomSheetFragment.useAltTabs;
                    if (reverseOrder && (position == 1 || position == 6 || position == 7)) {
                        editorFragment.resetStickerPosition();
                    } else if (!reverseOrder && (position == 1 || position == 5 || position == 6)) {
                        // Pages in neither order's list reset zoom only when hasEditorFragment()
                        // returns true, with the current fragment used as an EditorFragment. When
                        // it returns false, such a page leaves the editor untouched.
                        editorFragment.resetStickerPosition();
                    } else if (editorFragment.hasEditorFragment()) {
                        ((EditorFragment) editorFragment.getCurrentFragment()).resetZoom();
                    }
                }
                return;
            }
            // This uses the same snap-back rule as kind 1 for pages 1 to 3, targeting tabState
            // on the sticker edit pager. A null pager is skipped.
            case 10:
                if (position == 1 || position == 2 || position == 3) {
                    StickerEditFragment stickerEditFragment = (StickerEditFragment) target;
                    ViewPager viewPager = stickerEditFragment.viewPager;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(stickerEditFragment.tabState, false);
                    }
                }
                return;
            // Text color options: while AppState.colorTabKey is non-null and empty, landing on
            // page 3 sends the pager to page 2. A null or non-empty key, or any other page,
            // changes nothing. The one-argument setCurrentItem is used, so, unlike kinds 1 and 10,
            // smooth scrolling is not explicitly turned off.
            case 11: {
                String colorTabKey = AppState.colorTabKey;
                if (colorTabKey != null && colorTabKey.isEmpty() && position == 3) {
                    ((TextColorOptionsFragment) target).viewPager.setCurrentItem(2);
                }
                return;
            }
            // This uses the same redirect rule as kind 11, driven by effectTabKey and applied to a
            // TextColorOptionsFragment.
            case 12: {
                String effectTabKey = AppState.effectTabKey;
                if (effectTabKey != null && effectTabKey.isEmpty() && position == 3) {
                    ((TextColorOptionsFragment) target).viewPager.setCurrentItem(2);
                }
                return;
            }
            // Flips pendingCount between 0 and 1 on every selection, whatever the position: 0
            // becomes 1 and any other value becomes 0. Only the number of selections matters, so
            // it tracks their parity. For example, starting from 0, three selections leave 1.
            case 13: {
                TextEffectSheet textEffectSheet = (TextEffectSheet) target;
                if (textEffectSheet.pendingCount == 0) {
                    textEffectSheet.pendingCount = 1;
                } else {
                    textEffectSheet.pendingCount = 0;
                }
                return;
            }
            // Text editor: selecting page 1 moves the pager to selectedTab with the one-argument
            // setCurrentItem. Other pages are ignored, and a null pager is skipped.
            case 14:
                if (position == 1) {
                    TextEditorFragment textEditorFragment = (TextEditorFragment) target;
                    ViewPager viewPager = textEditorFragment.viewPager;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(textEditorFragment.selectedTab);
                    }
                }
                return;
            // No case exists for 15, so that kind goes to the default branch. Kind 16 flips
            // selectedTab between 0 and 1 on every selection, just as kind 13 flips pendingCount,
            // ignoring position; any value other than 0 becomes 0.
            case 16: {
                StrokeMainFragment strokeMainFragment = (StrokeMainFragment) target;
                if (strokeMainFragment.selectedTab == 0) {
                    strokeMainFragment.selectedTab = 1;
                } else {
                    strokeMainFragment.selectedTab = 0;
                }
                return;
            }
            case 17: {
                // User guide setting: countText shows the raw position, so page 0 would read 0,
                // but countLayout is hidden on pages 0 and 11. The visible counter therefore runs
                // from 1 to 10, and page 5, for example, shows 5.
                MM_UserGuideSettingActivity mM_UserGuideSettingActivity = (MM_UserGuideSettingActivity) target;
                TextView countText = mM_UserGuideSettingActivity.countText;
                if (countText != null) {
                    countText.setText(String.valueOf(position));
                }
                // Page 11 is the last guide page. The next layout is GONE and get-start
                // becomes VISIBLE. Every other page restores the next layout, its btn_next label
                // and the skip text, so leaving page 11 undoes the swap.
                if (position == 11) {
                    View nextLayout = mM_UserGuideSettingActivity.nextLayout;
                    if (nextLayout != null) {
                        nextLayout.setVisibility(View.GONE);
                    }
                    View getStartButton = mM_UserGuideSettingActivity.getStartButton;
                    if (getStartButton != null) {
                        getStartButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    View nextLayout = mM_UserGuideSettingActivity.nextLayout;
                    if (nextLayout != null) {
                        nextLayout.setVisibility(View.VISIBLE);
                    }
                    View getStartButton = mM_UserGuideSettingActivity.getStartButton;
                    if (getStartButton != null) {
                        getStartButton.setVisibility(View.GONE);
                    }
                    TextView nextText = mM_UserGuideSettingActivity.nextText;
                    if (nextText != null) {
                        nextText.setText(mM_UserGuideSettingActivity.getString(R.string.btn_next));
                    }
                    View skipText = mM_UserGuideSettingActivity.skipText;
                    if (skipText != null) {
                        skipText.setVisibility(View.VISIBLE);
                    }
                }
                // Page 0 gets a white background and no counter. Every later page gets the
                // grey_user_guid_bg background and shows the counter, except page 11, the only
                // non-zero page that hides it.
                if (position == 0) {
                    View mainLayout = mM_UserGuideSettingActivity.mainLayout;
                    if (mainLayout != null) {
                        mainLayout.setBackgroundColor(mM_UserGuideSettingActivity.getResources().getColor(R.color.white));
                    }
                    View countLayout = mM_UserGuideSettingActivity.countLayout;
                    if (countLayout != null) {
                        countLayout.setVisibility(View.GONE);
                    }
                } else {
                    View mainLayout = mM_UserGuideSettingActivity.mainLayout;
                    if (mainLayout != null) {
                        mainLayout.setBackgroundColor(mM_UserGuideSettingActivity.getResources().getColor(R.color.grey_user_guid_bg));
                    }
                    if (position == 11) {
                        View countLayout = mM_UserGuideSettingActivity.countLayout;
                        if (countLayout != null) {
                            countLayout.setVisibility(View.GONE);
                        }
                    } else {
                        View countLayout = mM_UserGuideSettingActivity.countLayout;
                        if (countLayout != null) {
                            countLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                // Titles exist for pages 0 to 11 only. A position above 11 keeps the previous
                // title but still takes the non-last branches above, so the next layout and
                // counter are visible and the background is grey.
                TextView titleText = mM_UserGuideSettingActivity.titleText;
                if (titleText != null) {
                    switch (position) {
                        case 0:
                            titleText.setText(mM_UserGuideSettingActivity.getString(R.string.user_setting_guid_one_title));
                            break;
                        case 1:
                            titleText.setText(mM_UserGuideSettingActivity.getString(R.string.user_setting_guid_two_title));
                            break;
                        case 2:
                            titleText.setText(mM_UserGuideSettingActivity.getString(R.string.user_setting_guid_three_title));
                            break;
                        case 3:
                            titleText.setText(mM_UserGuideSettingActivity.getString(R.string.user_setting_guid_four_title));
                            break;
                        case 4:
                            titleText.setText(mM_UserGuideSettingActivity.getString(R.string.user_setting_guid_five_title));
                            break;
                        case 5:
                            titleText.setText(mM_UserGuideSettingActivity.getString(R.string.user_setting_guid_six_title));
                            break;
                        case 6:
                            titleText.setText(mM_UserGuideSettingActivity.getString(R.string.user_setting_guid_seven_title));
                            break;
                        case 7:
                            titleText.setText(mM_UserGuideSettingActivity.getString(R.string.user_setting_guid_eight_title));
                            break;
                        case 8:
                            titleText.setText(mM_UserGuideSettingActivity.getString(R.string.user_setting_guid_nine_title));
                            break;
                        case 9:
                            titleText.setText(mM_UserGuideSettingActivity.getString(R.string.user_setting_guid_ten_title));
                            break;
                        case 10:
                            titleText.setText(mM_UserGuideSettingActivity.getString(R.string.user_setting_guid_eleventh_title));
                            break;
                        case 11:
                            titleText.setText(mM_UserGuideSettingActivity.getString(R.string.user_setting_guid_twelve_title));
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
            case 18: {
                // Applies the same counter, next and get-start swap, background and twelve titles
                // as kind 17, using MM_UserGuideSettingActivityTab's views. Page 11 is again the
                // last page, and page 0 again hides the counter.
                MM_UserGuideSettingActivityTab mM_UserGuideSettingActivityTab = (MM_UserGuideSettingActivityTab) target;
                TextView countText = mM_UserGuideSettingActivityTab.countText;
                if (countText != null) {
                    countText.setText(String.valueOf(position));
                }
                if (position == 11) {
                    View nextLayout = mM_UserGuideSettingActivityTab.nextLayout;
                    if (nextLayout != null) {
                        nextLayout.setVisibility(View.GONE);
                    }
                    View getStartButton = mM_UserGuideSettingActivityTab.getStartButton;
                    if (getStartButton != null) {
                        getStartButton.setVisibility(View.VISIBLE);
                    }
                } else {
                    View nextLayout = mM_UserGuideSettingActivityTab.nextLayout;
                    if (nextLayout != null) {
                        nextLayout.setVisibility(View.VISIBLE);
                    }
                    View getStartButton = mM_UserGuideSettingActivityTab.getStartButton;
                    if (getStartButton != null) {
                        getStartButton.setVisibility(View.GONE);
                    }
                    TextView nextText = mM_UserGuideSettingActivityTab.nextText;
                    if (nextText != null) {
                        nextText.setText(mM_UserGuideSettingActivityTab.getString(R.string.btn_next));
                    }
                    View skipText = mM_UserGuideSettingActivityTab.skipText;
                    if (skipText != null) {
                        skipText.setVisibility(View.VISIBLE);
                    }
                }
                if (position == 0) {
                    View mainLayout = mM_UserGuideSettingActivityTab.mainLayout;
                    if (mainLayout != null) {
                        mainLayout.setBackgroundColor(mM_UserGuideSettingActivityTab.getResources().getColor(R.color.white));
                    }
                    View countLayout = mM_UserGuideSettingActivityTab.countLayout;
                    if (countLayout != null) {
                        countLayout.setVisibility(View.GONE);
                    }
                } else {
                    View mainLayout = mM_UserGuideSettingActivityTab.mainLayout;
                    if (mainLayout != null) {
                        mainLayout.setBackgroundColor(mM_UserGuideSettingActivityTab.getResources().getColor(R.color.grey_user_guid_bg));
                    }
                    if (position == 11) {
                        View countLayout = mM_UserGuideSettingActivityTab.countLayout;
                        if (countLayout != null) {
                            countLayout.setVisibility(View.GONE);
                        }
                    } else {
                        View countLayout = mM_UserGuideSettingActivityTab.countLayout;
                        if (countLayout != null) {
                            countLayout.setVisibility(View.VISIBLE);
                        }
                    }
                }
                TextView titleText = mM_UserGuideSettingActivityTab.titleText;
                if (titleText != null) {
                    switch (position) {
                        case 0:
                            titleText.setText(mM_UserGuideSettingActivityTab.getString(R.string.user_setting_guid_one_title));
                            break;
                        case 1:
                            titleText.setText(mM_UserGuideSettingActivityTab.getString(R.string.user_setting_guid_two_title));
                            break;
                        case 2:
                            titleText.setText(mM_UserGuideSettingActivityTab.getString(R.string.user_setting_guid_three_title));
                            break;
                        case 3:
                            titleText.setText(mM_UserGuideSettingActivityTab.getString(R.string.user_setting_guid_four_title));
                            break;
                        case 4:
                            titleText.setText(mM_UserGuideSettingActivityTab.getString(R.string.user_setting_guid_five_title));
                            break;
                        case 5:
                            titleText.setText(mM_UserGuideSettingActivityTab.getString(R.string.user_setting_guid_six_title));
                            break;
                        case 6:
                            titleText.setText(mM_UserGuideSettingActivityTab.getString(R.string.user_setting_guid_seven_title));
                            break;
                        case 7:
                            titleText.setText(mM_UserGuideSettingActivityTab.getString(R.string.user_setting_guid_eight_title));
                            break;
                        case 8:
                            titleText.setText(mM_UserGuideSettingActivityTab.getString(R.string.user_setting_guid_nine_title));
                            break;
                        case 9:
                            titleText.setText(mM_UserGuideSettingActivityTab.getString(R.string.user_setting_guid_ten_title));
                            break;
                        case 10:
                            titleText.setText(mM_UserGuideSettingActivityTab.getString(R.string.user_setting_guid_eleventh_title));
                            break;
                        case 11:
                            titleText.setText(mM_UserGuideSettingActivityTab.getString(R.string.user_setting_guid_twelve_title));
                            break;
                        default:
                            break;
                    }
                }
                return;
            }
            // Every kind without its own case lands here, and target must then be a
            // StickerOptionsFragment. Page 1 (Replace) is an empty placeholder: the pager moves back
            // to currentTab without animation.
            default:
                if (position == 1) {
                    StickerOptionsFragment stickerOptionsFragment = (StickerOptionsFragment) target;
                    ViewPager viewPager = stickerOptionsFragment.viewPager;
                    if (viewPager != null) {
                        viewPager.setCurrentItem(stickerOptionsFragment.currentTab, false);
                    }
                }
                return;
        }
    }
}
