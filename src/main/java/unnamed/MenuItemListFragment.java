/*
 * A fragment lists a menu theme's items in a RecyclerView with drag support, opens the item and
 * help dialogs, and writes edits back into the theme's own item list. onCreate reads the theme
 * from the arguments, onCreateView binds the views, and onViewCreated builds the adapter, touch
 * helper, handler and delayed task that later calls rely on. addOrUpdateItem and refreshMenu
 * change the shown data, and changeListener is given the whole theme after each edit.
 * onDestroyView drops the views and adapter, and onDestroy and onDetach cancel the delayed task.
 * launchPending blocks repeated dialog launches, and a task is posted 500 ms after each accepted
 * launch.
 */
package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.menu.maker.R;

import java.util.ArrayList;

public class MenuItemListFragment extends BaseFragment2 implements View.OnClickListener {

    public ItemTouchHelper touchHelper;

    /**
     * addOrUpdateItem reads this flag: true appends the item, false replaces the row at
     * selectedIndex.
     */
    public boolean appendMode = false;


    public static final int FIRST_INDEX = 0;

    /**
     * -1 means no row is chosen; a replace happens only when 0 <= selectedIndex < item count.
     */
    public int selectedIndex = -1;

    public Activity hostActivity;
    public Handler handler;
    public ActionRunnable2 hideHintTask;

    public RecyclerView itemList;
    public MenuAdapter adapter;
    public MenuEditorFragment changeListener;
    public ArrayList<MenuItemData> items = new ArrayList<>();
    public MenuThemeJson menuTheme;
    public RelativeLayout topSection;
    public boolean launchPending;
    public CardView addButton;
    public ImageView howToUseButton;
    public ImageView closeButton;


    /**
     * This uses the same launchPending check as the help button in onClick, so only one of these
     * launches gets through until the flag is reset.
     */
    public static void openItemEditor(MenuItemListFragment f, MenuItemData item) {
        try {
            if (!f.launchPending) {
                f.launchPending = true;
                if (f.handler != null && f.hideHintTask != null) {
                    f.handler.postDelayed(f.hideHintTask, 500L);
                }

                FragmentActivity activity = f.getActivity();
                if (AppUtils.isActivityAlive(activity)) {
                    Bundle bundle = new Bundle();
                    // The item is stored under "menu_item_json", and the fragment itself goes to
                    // showCategory as its third argument.
                    bundle.putSerializable("menu_item_json", item);
                    DialogManager.getInstance().showCategory(activity, bundle, f);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Returns at once when the adapter or item is null, or when menuTheme is null. For example,
     * with 3 items and appendMode false, selectedIndex 2 replaces the last row and rebinds only
     * that row, while selectedIndex 3 just logs. With appendMode true, the item goes to the end of
     * the list and the whole adapter refreshes.
     */
    public final void addOrUpdateItem(MenuItemData item) {

        if(adapter==null)
            return;

        if(item !=null)
        {
            if(this.menuTheme!=null) {
                if (appendMode == true) {
                    if (this.menuTheme.getItems() != null) {
                        this.menuTheme.getItems().add(item);
                        // The adapter gets the theme's own list object, so both refer to the same
                        // rows.
                        adapter.items = this.menuTheme.getItems();
                        adapter.notifyDataSetChanged();
                        if (changeListener != null) {
                            // The listener receives the whole theme, not just the changed item.
                            changeListener.applyMenuTheme(this.menuTheme);
                        }
                    }
                } else {
                    if (this.menuTheme.getItems() != null && this.selectedIndex >= 0 && this.menuTheme.getItems().size() > this.selectedIndex) {
                        menuTheme.getItems().set(selectedIndex, item);
                        adapter.notifyItemChanged(this.selectedIndex);
                        if (changeListener != null) {
                            changeListener.applyMenuTheme(this.menuTheme);
                        }
                    } else {
                        DebugLog.log("YQ", "OnItemSet: unexpected Index Out of Bound");
                    }

                }
            }
        }
    }





    /**
     * Refreshes the currently displayed menu with a new theme.
     *
     * <p>Stores the theme and posts the menu update to the RecyclerView's
     * message queue, so it runs on the next UI loop pass.</p>
     *
     * @param menuTheme The new menu theme containing updated data to display.
     */
    public final void refreshMenu(MenuThemeJson menuTheme) {
        // Nothing happens before onViewCreated builds the adapter or after onDestroyView clears
        // it, and nothing happens for a theme without items.
        if (this.adapter != null && menuTheme != null && menuTheme.getItems() != null) {
            if (this.itemList != null) {
                this.menuTheme = menuTheme;

                // The UiTask gets this fragment and the theme, and the list view's post makes it
                // run on the UI thread after this call returns.
                this.itemList.post(new UiTask(22, this, menuTheme));
            }
        }
    }



    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Keeps the base class's activity reference; onDetach and onDestroy clear it again.
        this.hostActivity = baseActivity;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any id other than btnClose comes here, but only btnHowtoUse does anything, and only when
        // no launch is pending.
        if (id != R.id.btnClose) {
            try {
                if (id == R.id.btnHowtoUse && !this.launchPending) {
                    this.launchPending = true;
                    if (this.handler != null && this.hideHintTask != null) {
                        this.handler.postDelayed(this.hideHintTask, 500L);
                    }

                    FragmentActivity activity = this.getActivity();
                    if (AppUtils.isActivityAlive(activity)) {
                        DialogManager.getInstance().showIndex(activity, 1);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // The bottom sheet is found by its class name used as a tag; if it is not present, the
            // click does nothing.
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(BottomSheetFragment.class.getName());

            if (fragment == null)
                return;

            if (fragment instanceof BottomSheetFragment) {
                ((BottomSheetFragment) fragment).closeSheet();
            }
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.items = new ArrayList<>();
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            // onViewCreated reads menuTheme with no null check, so the fragment must be created
            // with this argument.
            this.menuTheme = (MenuThemeJson) arguments.getSerializable("menu_theme_json");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views found here are used in onViewCreated and set to null again in onDestroyView.
        View view = inflater.inflate(R.layout.mm_fragment_menu_edit, container, false);
        this.itemList = (RecyclerView) view.findViewById(R.id.layItemList);
        this.addButton = (CardView) view.findViewById(R.id.btnAddNewItem);
        this.howToUseButton = (ImageView) view.findViewById(R.id.btnHowtoUse);
        this.closeButton = (ImageView) view.findViewById(R.id.btnClose);
        this.topSection = (RelativeLayout) view.findViewById(R.id.topSection);
        return view;
    }

    @Override
    public void onDestroy() {

        DebugLog.log("YQ", "onDestroy: ");

        super.onDestroy();
        if (this.hostActivity != null) {
            this.hostActivity = null;
        }

        // Removing the pending task keeps it from running after the fragment is gone; both fields
        // are cleared only when both were set.
        if (this.handler != null && this.hideHintTask != null) {
            this.handler.removeCallbacks(this.hideHintTask);
            this.handler = null;
            this.hideHintTask = null;
        }
    }

    @Override
    public void onDestroyView() {
        DebugLog.log("YQ", "onDestroyView: ");
        super.onDestroyView();
        if (this.touchHelper != null) {
            // The helper is detached before the list is dropped, so it stops handling that view's
            // touches.
            this.touchHelper.attachToRecyclerView(null);
            this.touchHelper = null;
        }
        if (this.itemList != null) {
            // Setting a null adapter unbinds the rows before the view reference is dropped.
            this.itemList.setAdapter(null);
            this.itemList.removeAllViews();
            this.itemList = null;
        }

        if (this.addButton != null) {
            this.addButton = null;
        }

        if (this.adapter != null) {
            this.adapter = null;
        }

        if (this.howToUseButton != null) {
            this.howToUseButton.setOnClickListener(null);
            this.howToUseButton = null;
        }

        if (this.topSection != null) {
            this.topSection = null;
        }

        if (this.closeButton != null) {
            this.closeButton.setOnClickListener(null);
            this.closeButton = null;
        }

    }

    @Override
    public void onDetach() {

        DebugLog.log("YQ", "onDetach: ");

        super.onDetach();
        if (this.hostActivity != null) {
            this.hostActivity = null;
        }

        // This repeats onDestroy's cleanup; whichever runs second finds the fields already null
        // and skips the work.
        if (this.handler != null && this.hideHintTask != null) {
            this.handler.removeCallbacks(this.hideHintTask);
            this.handler = null;
            this.hideHintTask = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        DebugLog.log("YQ", "onResume: ");
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Help and close clicks go to onClick, while the add button uses ClickActionListener with
        // code 11.
        this.howToUseButton.setOnClickListener(this);
        this.closeButton.setOnClickListener(this);
        this.addButton.setOnClickListener(new ClickActionListener(this, 11));
        DisallowInterceptTouchListener touchListener = new DisallowInterceptTouchListener(2);
        this.itemList.addOnItemTouchListener(touchListener);
        Activity activity = this.hostActivity;
        ArrayList<MenuItemData> menuItems = this.menuTheme.getItems();
        MenuStyle style = this.menuTheme.getStyle();
        // The adapter gets the host activity, the theme's item list and the theme's style through
        // its hostView, items and context fields.
        MenuAdapter menuAdapter = new MenuAdapter(1);
        menuAdapter.hostView = activity;
        menuAdapter.items = menuItems;
        menuAdapter.context = style;
        this.adapter = menuAdapter;
        // The adapter's recyclerView and viewHolder fields get handlers built with this fragment
        // and the codes 29 and 4.
        this.adapter.recyclerView = new ImageCategoryHandler(this,29);
        this.adapter.viewHolder = new CallbackRouter(this,4);

        LinearLayoutManager manager = UiUtils.createLinearManager(1);
        this.itemList.setLayoutManager(manager);
        this.itemList.setAdapter(this.adapter);
        // The drag callback is built on the adapter, and ItemTouchHelper then attaches it to the
        // list.
        DragAndDropCallback callback = new DragAndDropCallback(this.adapter,0);
        this.touchHelper = new ItemTouchHelper(callback);
        this.touchHelper.attachToRecyclerView(this.itemList);
        // Until this line, handler and hideHintTask are null, so an earlier launch sets
        // launchPending but posts no delayed task.
        this.handler = new Handler();
        this.hideHintTask = new ActionRunnable2(this, 17);
    }

}
