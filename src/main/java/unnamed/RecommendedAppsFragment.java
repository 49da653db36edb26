/*
 * Shows the recommended-apps list as a toolbar fragment fed by the advertise content provider.
 * onCreate builds an AdvertiseSyncer; without the ad-free purchase it caches images for rows that
 * still lack a cached banner or logo, then syncs. onViewCreated attaches an adapter that holds the
 * same appList instance, then calls loadApps. loadApps refills that list with rows whose banner
 * and logo are both cached, shuffles it, notifies the adapter and switches between list and empty
 * view.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;
import com.menu.maker.core.database.providers.MM_ContentProvider;

import java.util.ArrayList;
import java.util.Collections;

public class RecommendedAppsFragment extends BaseToolbarFragment {
  /**
   * Final and never reassigned: the adapter keeps this same instance, so loadApps changes it in
   * place with clear and addAll.
   */
  private final ArrayList<AdvertiseItem> appList;
  private AdvertiseDao advertiseDAO;
  private RecyclerView listAllApp;
  private RelativeLayout errorView;
  private RelativeLayout emptyView;
  private AppCardAdapter MMMarketingAdapter;
  private AdvertiseSyncer advSync;

  public RecommendedAppsFragment() {
    appList = new ArrayList<>();
  }

  /**
   * Creates the DAO lazily if onCreate did not. The list is cleared before the query, so a failed
   * or empty query leaves it empty and shows the empty view.
   */
  public final void loadApps() {
    if (this.advertiseDAO == null) {
      this.advertiseDAO = new AdvertiseDao(baseActivity);
    }

    appList.clear();
    ArrayList<AdvertiseItem> apps = appList;
    AdvertiseDao dao = this.advertiseDAO;
    dao.getClass();
    ArrayList<AdvertiseItem> cachedItems = new ArrayList<>();

    // only advertisements whose banner and logo are both cached
    final Uri uri = MM_ContentProvider.advertiseUri;
    final String selection = "is_banner_cache = ? AND is_logo_cache = ?";
    final String[] arguments = new String[]{String.valueOf(1), String.valueOf(1)};
    final String orderBy = "adv_id ASC";
    Cursor cursor;

    // With no resolver or no URI, the query is skipped and the list stays empty.
    if (dao.contentResolver != null && uri != null) {
      cursor = dao.contentResolver.query(uri, null, selection, arguments, orderBy);
      if (cursor != null) {
        // moveToFirst is false when there are no rows; the cursor is still closed.
        if (cursor.moveToFirst()) {
          do {
            AdvertiseItem adver = new AdvertiseItem();
            adver.setLinkId(cursor.getInt(cursor.getColumnIndex("adv_id")));
            adver.setName(cursor.getString(cursor.getColumnIndex("adv_name")));
            adver.setAppDescription(cursor.getString(cursor.getColumnIndex("adv_description")));
            adver.setUrl(cursor.getString(cursor.getColumnIndex("play_url")));
            adver.setCompressedImg(cursor.getString(cursor.getColumnIndex("banner_image")));
            adver.setAppLogoThumbnailImg(cursor.getString(cursor.getColumnIndex("logo_image")));
            adver.setIsBannerCache(cursor.getInt(cursor.getColumnIndex("is_banner_cache")));
            adver.setIsLogoCache(cursor.getInt(cursor.getColumnIndex("is_logo_cache")));
            cachedItems.add(adver);
          }
          while (cursor.moveToNext());
        }
        cursor.close();
      }
    }

    String.valueOf(cachedItems.size());

    apps.addAll(cachedItems);
    // The shuffle runs on every load, so the adv_id order from the query is not kept.
    // updateEmptyState runs on both branches.
    if (this.appList != null && this.appList.size() > 0) {
      Collections.shuffle(this.appList);
      if (MMMarketingAdapter != null) {
        MMMarketingAdapter.notifyDataSetChanged();
      }

      updateEmptyState();
    } else updateEmptyState();

  }

  /**
   * Does nothing until onCreateView has found all three views. The error view is hidden in both
   * states.
   */
  public final void updateEmptyState() {
    if (this.emptyView != null && this.listAllApp != null && this.errorView != null) {
      if (this.appList == null || this.appList.size() == 0) {
        this.emptyView.setVisibility(View.VISIBLE);
        this.listAllApp.setVisibility(View.GONE);
        this.errorView.setVisibility(View.GONE);
      } else {
        this.appList.size();
        this.emptyView.setVisibility(View.GONE);
        this.listAllApp.setVisibility(View.VISIBLE);
        this.errorView.setVisibility(View.GONE);
      }
    }

  }

  @Override
  public BaseToolbarFragment createFragment(Bundle bundle) {
    return null;
  }


  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    this.setToolbarTitle("Recommended for you");
    if (AppUtils.isContextAlive(baseActivity)) {
      Context ctx = baseActivity;
      this.advSync = new AdvertiseSyncer();
      this.advSync.pendingItems = new ArrayList<>();
      this.advSync.subCategoryId = 0;
      this.advSync.appContext = ctx;
      this.advSync.dataSource = new AdvertiseDao(ctx);
      this.advSync.networkHelper = new ContentResolverHolder();
      ContentResolverHolder resolverHolder = this.advSync.networkHelper;
      ContentResolver contentResolver = ctx.getContentResolver();
      resolverHolder.contentResolver = contentResolver;
      this.advSync.imageLoader = new ImageLoader(ctx);
      // Replaces the 0 set above with the number in a string resource; a non-integer value makes
      // parseInt throw NumberFormatException.
      this.advSync.subCategoryId = Integer.parseInt(ctx.getString(R.string.adv_cat_id));
      if (!AppSettings.getInstance().isPurchaseAdFree()) {
        AdvertiseSyncer syncer = this.advSync;
        syncer.getClass();
        new ArrayList<>();

        AdvertiseDao dataSource = syncer.dataSource;
        if (dataSource != null) {
          ArrayList<AdvertiseItem> items = new ArrayList<>();

          // advertisements whose banner or logo is not cached yet
          final Uri uri = MM_ContentProvider.advertiseUri;
          // Picks rows where either flag is 0, which is the opposite of loadApps' filter, where
          // both flags are 1. A row with both flags 0 matches as well.
          final String selection = "is_banner_cache = ? OR is_logo_cache = ?";
          final String[] arguments = new String[]{String.valueOf(0), String.valueOf(0)};
          final String orderBy = "adv_id ASC";
          Cursor cursor;

          if (dataSource.contentResolver != null && uri != null) {
            cursor = dataSource.contentResolver.query(uri, null, selection, arguments, orderBy);
            if (cursor != null) {
              if (cursor.moveToFirst()) {
                do {
                  AdvertiseItem item = new AdvertiseItem();
                  item.setLinkId(cursor.getInt(cursor.getColumnIndex("adv_id")));
                  item.setName(cursor.getString(cursor.getColumnIndex("adv_name")));
                  item.setAppDescription(cursor.getString(cursor.getColumnIndex("adv_description")));
                  item.setUrl(cursor.getString(cursor.getColumnIndex("play_url")));
                  item.setCompressedImg(cursor.getString(cursor.getColumnIndex("banner_image")));
                  item.setAppLogoThumbnailImg(cursor.getString(cursor.getColumnIndex("logo_image")));
                  item.setIsBannerCache(cursor.getInt(cursor.getColumnIndex("is_banner_cache")));
                  item.setIsLogoCache(cursor.getInt(cursor.getColumnIndex("is_logo_cache")));
                  items.add(item);
                }
                while (cursor.moveToNext());
              }
              cursor.close();
            }
          }

          String.valueOf(items.size());

          // Each row missing a cached banner or logo is passed to cacheImages before syncAdvertise
          // runs.
          for (AdvertiseItem item : items) {
            syncer.cacheImages(item);
          }
        }

        this.advSync.syncAdvertise();
      }
      Activity activity = baseActivity;
      // Creating the DAO here means loadApps skips its lazy creation; when the activity is not
      // alive, loadApps creates the DAO itself.
      advertiseDAO = new AdvertiseDao(activity);
    }

  }


  @Override
  public View onCreateView(
          LayoutInflater inflater,
          ViewGroup container,
          Bundle savedInstanceState
  ) {

    View inflate = inflater.inflate(R.layout.mm_fragment_view_marketing, container, false);
    listAllApp = inflate.findViewById(R.id.listAllApp);
    errorView = inflate.findViewById(R.id.errorView);
    emptyView = inflate.findViewById(R.id.emptyView);
    TextView l2 = inflate.findViewById(R.id.labelError);

    l2.setText(getString(R.string.err_error_list));
    return inflate;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The adapter is detached and the list reference dropped only when both exist. After that,
    // updateEmptyState skips its work.
    if (MMMarketingAdapter != null && listAllApp != null) {
      listAllApp.setAdapter(null);
      listAllApp = null;
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    if (MMMarketingAdapter != null && listAllApp != null) {
      listAllApp.setAdapter(null);
      listAllApp = null;
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    if (AppUtils.isContextAlive(baseActivity) && listAllApp != null) {
      // Orientation 1 is LinearLayoutManager.VERTICAL, and the list is not reversed.
      LinearLayoutManager layoutManager = new LinearLayoutManager(baseActivity, 1, false);
      listAllApp.setLayoutManager(layoutManager);
    }

    errorView.setOnClickListener(new ClickActionListener(this, 10));

    if (AppUtils.isContextAlive(baseActivity) && listAllApp != null) {
      Activity activity = baseActivity;
      ImageLoader settings = new ImageLoader(activity.getApplicationContext());
      ArrayList<AdvertiseItem> items = appList;
      // The adapter gets the appList reference itself, so loadApps' notifyDataSetChanged shows the
      // refilled data.
      AppCardAdapter adapter = new AppCardAdapter();
      new ArrayList<>();
      adapter.activity = activity;
      adapter.imageLoader = settings;
      adapter.items = items;
      MMMarketingAdapter = adapter;
      listAllApp.setAdapter(adapter);
    }
    // loadApps runs even when no adapter was made; the list is still filled and visibility
    // updated.
    loadApps();
  }
}
