/*
 * Handles taps on a template tag-search screen. A template tap logs a template_tap analytics
 * event. It then opens the template, hands off to an interstitial ad, or shows the paywall,
 * depending on whether the template is free, how many pages it has and whether ad-free was bought.
 * A positive check copies categoryPrefix into the search box and resets the search when the first
 * result is the category suggestion row. Pull-to-refresh reloads page 1, and the remaining
 * callbacks do nothing.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;

public final class TagSearchItemListener implements ItemSelectionListener, Refreshable,
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {
    /**
     * The search fragment whose fields and methods each callback uses.
     */
    public final TagSearchFragment owner;

    public TagSearchItemListener(TagSearchFragment tagSearchFragment) { owner = tagSearchFragment; }

    @Override 
    public final void onItemClick(int position, Object obj) {
        TagSearchFragment tagSearchFragment = owner;
        // Null items and items that are not MenuTemplate are ignored.
        if (obj == null) return;
        try {
            if (obj instanceof MenuTemplate) {
                int defaultIndex = TagSearchFragment.DEFAULT_INDEX;
                obj.toString();
                MenuTemplate template = (MenuTemplate) obj;
                // Each key is added only when its value is present, so a missing name leaves the
                // key out rather than sending it empty.
                Bundle bundle = new Bundle();
                if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                    bundle.putString("category_name", template.getCatalogName());
                }
                if (template.getJsonId() != null) {
                    bundle.putString("template_id", template.getJsonId() + "");
                }
                if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                    bundle.putString("template_name", template.getTemplateName());
                }
                if (tagSearchFragment.isFrom != null && !tagSearchFragment.isFrom.isEmpty()) {
                    bundle.putString("is_from", tagSearchFragment.isFrom);
                }
                if (tagSearchFragment.lastSearchText != null && !tagSearchFragment.lastSearchText.isEmpty()) {
                    bundle.putString("search_text", tagSearchFragment.lastSearchText);
                }
                if (template.getIsFree() != null) {
                    // is_pro is the inverse of isFree: an isFree of 0 logs "1", and any other
                    // value logs "0".
                    bundle.putString("is_pro", (template.getIsFree().intValue() == 0 ? 1 : 0) + "");
                }
                bundle.putString("template_type", "menu");
                PurchaseAnalytics.getInstance().logAnalyticsEvent("template_tap", bundle);
                // A null isFree throws here after the event has been logged; the catch below
                // prints it and nothing opens.
                if (template.getIsFree().intValue() == 0 && !AppSettings.getInstance().isPurchaseAdFree()) {
                    // Pro templates with more than one page open directly even without a purchase;
                    // single-page ones go to the paywall.
                    if (template.getTotalPages().intValue() > 1) {
                        tagSearchFragment.selectedTemplate = template;
                        tagSearchFragment.openSelectedTemplate();
                        return;
                    }
                    androidx.fragment.app.FragmentActivity activity = tagSearchFragment.getActivity();
                    if (AppUtils.isContextAlive(activity)) {
                        // The paywall bundle repeats the tap keys and adds come_from
                        // "pro_template".
                        Bundle bundle2 = new Bundle();
                        if (template.getCatalogName() != null && !template.getCatalogName().isEmpty()) {
                            bundle2.putString("category_name", template.getCatalogName());
                        }
                        if (template.getJsonId() != null) {
                            bundle2.putString("template_id", template.getJsonId() + "");
                        }
                        if (template.getTemplateName() != null && !template.getTemplateName().isEmpty()) {
                            bundle2.putString("template_name", template.getTemplateName());
                        }
                        if (tagSearchFragment.isFrom != null && !tagSearchFragment.isFrom.isEmpty()) {
                            bundle2.putString("is_from", tagSearchFragment.isFrom);
                        }
                        if (tagSearchFragment.lastSearchText != null && !tagSearchFragment.lastSearchText.isEmpty()) {
                            bundle2.putString("search_text", tagSearchFragment.lastSearchText);
                        }
                        if (template.getIsFree() != null) {
                            bundle2.putString("is_pro", (template.getIsFree().intValue() == 0 ? 1 : 0) + "");
                        }
                        bundle2.putString("template_type", "menu");
                        bundle2.putString("come_from", "pro_template");
                        PaywallManager.getInstance().showStartupPaywall(activity, bundle2);
                    }
                } else {
                    // Reached by free templates, and by any template once ad-free is bought.
                    // selectedTemplate is stored before either path: it opens directly for ad-free
                    // users, and otherwise the fragment is passed to showInterstitialAd with the
                    // CARD_CLICK trigger.
                    tagSearchFragment.selectedTemplate = template;
                    if (AppSettings.getInstance().isPurchaseAdFree()) {
                        tagSearchFragment.openSelectedTemplate();
                    } else if (AppUtils.isContextAlive(tagSearchFragment.context)) {
                        AdManager.getInstance().showInterstitialAd(tagSearchFragment.getActivity(), tagSearchFragment, AdTrigger.CARD_CLICK, true);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onItemChecked(int position, Boolean bool) {
        TagSearchFragment tagSearchFragment = owner;
        try {
            // The code goes on only for a positive check at a non-negative position while the
            // activity is alive.
            if (!AppUtils.isContextAlive(tagSearchFragment.getActivity()) || position <= -1 || !bool.booleanValue()) return;
            int defaultIndex = TagSearchFragment.DEFAULT_INDEX;
            // The position does not choose an entry; only the first result is examined.
            ArrayList arrayList = tagSearchFragment.templateResults;
            if (arrayList != null) {
                try {
                    // A leading entry with id -21 marks the category suggestion row
                    if (tagSearchFragment.templateAdapter != null && tagSearchFragment.searchedTag != null && arrayList.size() > 0 && arrayList.get(0) != null && ((MenuTemplate) arrayList.get(0)).getJsonId() != null && ((MenuTemplate) arrayList.get(0)).getJsonId().intValue() == -21) {
                        tagSearchFragment.searchText = tagSearchFragment.categoryPrefix;
                        tagSearchFragment.searchedTag.setText(tagSearchFragment.searchText);
                        // Setting the selection to the text's length puts the cursor after the
                        // last character.
                        tagSearchFragment.searchedTag.setSelection(tagSearchFragment.searchText.length());
                        tagSearchFragment.resetSearch();
                        tagSearchFragment.hideSuggestions();
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Item-view clicks and string clicks have no effect on this screen.
     */
    @Override 
    public final void onItemClick(View view, int position) {
    }

    @Override 
    public final void onItemClick(int position, String str) {
    }

    /**
     * Pull-to-refresh of the results list: the fragment loads the first page again.
     */
    @Override
    public final void onRefresh() {
        owner.loadSearchResults(1, Boolean.TRUE);
    }

    @Override
    public final void onReset2() {
    }

    @Override 
    public final void refresh() {
    }
}
