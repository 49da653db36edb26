/*
 * Drives a bottom-sheet sticker editor: a tabbed pager of child fragments (controls, a blank page,
 * rotation, zoom, color, opacity) wired to a MenuEditorFragment callback. onCreate reads a
 * serialized SvgStickerData from the arguments, onCreateView binds views, and onViewCreated builds
 * the adapter, tab views and listeners, then sets the sheet height. applyStickerParams copies the
 * sticker's colors, opacity and angles into static AppState fields; the two refresh methods read a
 * new sticker bundle, reapply those fields and ask existing child fragments to redraw. Teardown
 * drops view references and the pending runnable.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.tabs.TabLayout;
import com.menu.maker.R;
import com.menu.maker.ui.view.MM_NonSwipeableViewPager;
import com.menu.maker.ui.view.rulerpicker.MM_RulerValuePicker;

import java.util.ArrayList;
import java.util.Objects;

public class StickerOptionsFragment
extends BaseFragment2
implements View.OnClickListener, SelectionListener
{
    public static final int DEFAULT_TAB = 0;
    public TextView loadingIndicator;
    public BottomSheetBehavior bottomSheetBehavior;
    /**
     * Title passed to adapter.addTab for the first two pages; this and the other label fields stay
     * empty until onCreate loads them from string resources.
     */
    public String editLabel = "";
    public int lastHeight;
    public LinearLayout layCancel;
    public LinearLayout layOptions;
    public RelativeLayout layOpacity;
    public RelativeLayout layMainViewPager;
    public TitledTabPagerAdapter adapter;
    public View bottomSheetLayout;
    public ImageView btnBack;
    public MM_RulerValuePicker rulerPickerSize;
    public MM_NonSwipeableViewPager viewPager;
    public SvgStickerData svgSticker;
    public TextView txtValue;
    public FrameLayout subFragmentLayout;
    /**
     * One icon per tab position. The ad-free loop in onViewCreated walks this array's length and
     * indexes tabLabels by the same position, so both arrays must follow the order of the pages
     * added there.
     */
    public final int[] tabIcons = {
        R.drawable.ic_nudge,
        R.drawable.ic_replace_sticker,
        R.drawable.ic_rotation,
        R.drawable.ic_size_sticker,
        R.drawable.ic_color,
        R.drawable.ic_opacity
    };

    /**
     * Icons for the free-user branch, with the same positions and length as tabLabels.
     */
    public final int[] tabIconsFallback = {
        R.drawable.ic_nudge,
        R.drawable.ic_replace_sticker,
        R.drawable.ic_rotation,
        R.drawable.ic_size_sticker,
        R.drawable.ic_color,
        R.drawable.ic_opacity
    };

    /**
     * Text for each custom tab view. Once custom views are set, it is shown in place of the titles
     * given to adapter.addTab.
     */
    public final String[] tabLabels = {
        "Nudge",
        "Replace",
        "Rotation",
        "Size",
        "Color",
        "Opacity"
    };
    public TabLayout tabLayout;
    public String rotationLabel = "";
    public String zoomLabel = "";
    public String colorLabel = "";
    public String opacityLabel = "";
    /**
     * Created in onCreate. onDestroy or onDetach removes pendingRunnable from it and nulls both,
     * so whichever of those runs second skips the cleanup.
     */
    public Handler handler;
    public StickerOptionsTask pendingRunnable;
    
    /**
     * Editor host handed to every child fragment in onViewCreated and notified on Cancel; if it is
     * still null when onViewCreated runs, the children receive null.
     */
    public MenuEditorFragment stickerCallback;
    public int selectedTab = 0;
    /** The last real tab shown; the pager returns to it from the page-less Replace tab. */
    public int currentTab = 0;
  
  
  /**
   * Restores the default layout: pager visible, sub-fragment frame and opacity panel hidden.
   * Nothing changes when any of the three views is unbound or the activity is no longer alive, and
   * exceptions are only printed.
   */
  public final void showMainViewPager(){
    try{
      if(layMainViewPager!=null && layOpacity!=null && subFragmentLayout!=null) {
        if(AppUtils.isContextAlive(activity)){
          subFragmentLayout.setVisibility(View.GONE);
          layOpacity.setVisibility(View.GONE);
          layMainViewPager.setVisibility(View.VISIBLE);
        }
      }
    }catch(Throwable e){e.printStackTrace();}
  }
  
  public final void refreshSubFragments(Bundle newBundle) {
    try{
      svgSticker=(SvgStickerData) newBundle.getSerializable("svg_sticker");
      // A bundle without a sticker makes toString throw here; the catch below prints the exception
      // and nothing else is refreshed.
      svgSticker.toString();
      // Re-shows a sheet that Cancel hid, so loading another sticker reopens the editor.
      if(bottomSheetBehavior.getState()==BottomSheetBehavior.STATE_HIDDEN)
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
      if(layOpacity!=null)layOpacity.setVisibility(View.GONE);
      if(layMainViewPager!=null)layMainViewPager.setVisibility(View.VISIBLE);
      // Runs before the child refreshes below, so AppState already holds the new sticker's values
      // when each child is told to redraw.
      applyStickerParams();
      if(AppUtils.isContextAlive(getActivity())){
			// Looks up each child by its class name as a tag in the activity's fragment manager,
			// and separately refreshes the adapter's current page when it is of the same type; a
			// page reachable either way gets refreshed.
			FragmentManager fragmentManager= getActivity().getSupportFragmentManager();
			
			Fragment selectedChildFragment=null;
			if(adapter!=null)
				selectedChildFragment=adapter.primaryFragment;
			
			RotationFragment2 rotationFragment=(RotationFragment2) fragmentManager.findFragmentByTag(RotationFragment2.class.getName());
			if(rotationFragment!=null)
			rotationFragment.updateLabels();
			if(adapter!=null && selectedChildFragment!=null && selectedChildFragment instanceof RotationFragment2)
			((RotationFragment2)selectedChildFragment).updateLabels();
			
			StickerZoomControlFragment zoomControlFragment=(StickerZoomControlFragment) fragmentManager.findFragmentByTag(StickerZoomControlFragment.class.getName());
			if(zoomControlFragment!=null)
			zoomControlFragment.resetSeekBar();
			if(adapter!=null && selectedChildFragment!=null && selectedChildFragment instanceof StickerZoomControlFragment)
			((StickerZoomControlFragment)selectedChildFragment).resetSeekBar();
			
			StickerColorFragment colorFragment=(StickerColorFragment) fragmentManager.findFragmentByTag(StickerColorFragment.class.getName());
			if(colorFragment!=null)
			colorFragment.refreshView();
			if(adapter!=null && selectedChildFragment!=null && selectedChildFragment instanceof StickerColorFragment)
			((StickerColorFragment)selectedChildFragment).refreshView();
			
			StickerOpacityFragment opacityFragment=(StickerOpacityFragment) fragmentManager.findFragmentByTag(StickerOpacityFragment.class.getName());
			if(opacityFragment!=null)
			opacityFragment.refreshView();
			if(adapter!=null && selectedChildFragment!=null && selectedChildFragment instanceof StickerOpacityFragment)
			((StickerOpacityFragment)selectedChildFragment).refreshView();
		}
    }catch (Throwable e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Same flow as refreshSubFragments, but it searches the child fragment manager, shows layOptions
   * instead of changing the sheet state, and calls refreshValues on the color page rather than
   * refreshView.
   */
  public final void refreshChildFragments(Bundle newBundle) {
    try{
      svgSticker=(SvgStickerData) newBundle.getSerializable("svg_sticker");
      svgSticker.toString();
      if(layOptions!=null)layOptions.setVisibility(View.VISIBLE);
      applyStickerParams();
      if(AppUtils.isContextAlive(getActivity())){
			FragmentManager fragmentManager=getChildFragmentManager();
			
			RotationFragment2 rotationFragment=(RotationFragment2) fragmentManager.findFragmentByTag(RotationFragment2.class.getName());
			if(rotationFragment!=null)
			rotationFragment.updateLabels();
			
			StickerZoomControlFragment zoomControlFragment=(StickerZoomControlFragment) fragmentManager.findFragmentByTag(StickerZoomControlFragment.class.getName());
			if(zoomControlFragment!=null)
			zoomControlFragment.resetSeekBar();
			
			StickerColorFragment colorFragment=(StickerColorFragment) fragmentManager.findFragmentByTag(StickerColorFragment.class.getName());
			if(colorFragment!=null)
			colorFragment.refreshValues();
			
			StickerOpacityFragment opacityFragment=(StickerOpacityFragment) fragmentManager.findFragmentByTag(StickerOpacityFragment.class.getName());
			if(opacityFragment!=null)
			opacityFragment.refreshView();
      }
    }catch (Throwable e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Sets the pager container's height in pixels and relayouts the sheet. It then posts
   * StickerOptionsDelayedTask with argument 0 after one millisecond, so the task runs on a later
   * pass of the current thread's message loop, after this call returns.
   */
  public final void setMainHeight(int height) {
          if (layMainViewPager != null && bottomSheetLayout != null) {
              // Set height for the main ViewPager layout
            layMainViewPager.getLayoutParams().height = height;
            bottomSheetLayout.requestLayout(); // Request layout to apply changes
          }
          
          new Handler().postDelayed(new StickerOptionsDelayedTask(this, 0), 1L);
      }
  
  /**
   * Copies sticker fields into static AppState. When there is no sticker or a field is null it
   * uses defaults: an empty color list, opacity 100 and 360 for each angle. An empty sticker list
   * is also replaced by a new list. Opacity goes through intValue, so 72.6 is stored as 72.0.
   */
  public final void applyStickerParams(){
    AppState.svgColors=svgSticker!=null && svgSticker.getSvgColors() != null && !svgSticker.getSvgColors().isEmpty() ? svgSticker.getSvgColors() : new ArrayList<>();
    AppState.opacity=svgSticker!=null && svgSticker.getOpacity()!=null ? svgSticker.getOpacity().intValue() : 100.0f;
    AppState.xAngle=svgSticker!=null && svgSticker.getXAngle()!=null ? svgSticker.getXAngle().floatValue() : 360.0f;
    AppState.yAngle=svgSticker!=null && svgSticker.getYAngle()!=null ? svgSticker.getYAngle().floatValue() : 360.0f;
    AppState.angle=svgSticker!=null && svgSticker.getAngle()!=null ? svgSticker.getAngle().floatValue() : 360.0f;
  }

    /**
     * Does nothing; the pager's change listener is ScreenPageChangeHandler, added in
     * onViewCreated.
     */
    @Override
    public final void onPageSelected(int position){
      
    }

    /**
     * Called by the ruler picker, which onViewCreated registers with this fragment as its
     * listener. Only user-driven changes update the value label; programmatic ones leave it as is.
     */
    @Override
    public final void onItemChecked(int value, boolean fromUser) {
      if(txtValue!=null && fromUser){
        txtValue.setText(String.valueOf(value));
      }
      if(fromUser){
        Objects.toString(stickerCallback);
        Objects.toString(rulerPickerSize);
        rulerPickerSize.getCurrentValue();
      }
    }
  
  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    activity=baseActivity;
  }

    @Override
    public final void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnBack) {
          if(layOpacity!=null && layMainViewPager!=null && subFragmentLayout!=null) {
            layOpacity.setVisibility(View.GONE);
            layMainViewPager.setVisibility(View.VISIBLE);
            subFragmentLayout.setVisibility(View.GONE);
          }
        } else if (id == R.id.layCancel) {
          if(bottomSheetBehavior!=null)bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
          if(stickerCallback!=null)stickerCallback.resetSelection();
          if(stickerCallback!=null)stickerCallback.onCloseEditor();
        }
    }

    public Activity activity;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built here so it exists before onViewCreated. onDestroyView nulls it, and onViewCreated
        // builds a new one when the view is recreated.
        adapter = new TitledTabPagerAdapter(getChildFragmentManager(), 13);
        handler = new Handler();
        // Kept in a field so teardown can remove it from handler.
        pendingRunnable = new StickerOptionsTask(this);
        
        Bundle bundle = getArguments();
        if (bundle != null) {
            svgSticker = (SvgStickerData) bundle.getSerializable("svg_sticker");
            // Arguments must carry a sticker under svg_sticker when present; toString throws
            // otherwise.
            svgSticker.toString();
        }
      
      AppSettings appSettings=AppSettings.getInstance();
      boolean isProUser = appSettings.isPurchaseAdFree();
    
      // Resolving string resources needs an attached fragment, which holds by the time onCreate
      // runs.
      editLabel = getString(R.string.btnEdit);
      rotationLabel = getString(R.string.btn3DRotation);
      zoomLabel = getString(R.string.btnControlZoom);
      colorLabel = getString(R.string.btnColor);
      opacityLabel = getString(R.string.btnOpacity);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout must contain layOpacity and layMainViewPager, because their visibility is set
        // below without null checks.
        View view = inflater.inflate(R.layout.mm_fragment_sticker_main_sub_new, container, false);
        layCancel=view.findViewById(R.id.layCancel);
        layOptions=view.findViewById(R.id.layOptions);
        layMainViewPager=view.findViewById(R.id.layMainViewPager);
        viewPager = view.findViewById(R.id.viewpager);
        loadingIndicator = view.findViewById(R.id.loadingIndicator);
        tabLayout = view.findViewById(R.id.tabLayout);
        subFragmentLayout=view.findViewById(R.id.layoutSubFragment1);
        layOpacity=view.findViewById(R.id.layOpacity);
        txtValue = view.findViewById(R.id.txtValue);
        btnBack = view.findViewById(R.id.btnBack);
        rulerPickerSize = view.findViewById(R.id.rulerPickerSize);
       
        // Starts on the pager with the opacity panel hidden.
        layOpacity.setVisibility(View.GONE);
        layMainViewPager.setVisibility(View.VISIBLE);
        return view;
    }

    
    @Override
    public final void onDestroy() {
        super.onDestroy();
      if(svgSticker!=null)
        svgSticker=null;
      
      if(handler!=null && pendingRunnable!=null){
        handler.removeCallbacks(pendingRunnable);
        handler=null;
        pendingRunnable=null;
      }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        
        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.setAdapter(null);
            viewPager = null;
        }

        // With the adapter nulled, onViewCreated builds a fresh one if the view is recreated.
        if (adapter != null) {
            adapter = null;
        }

        if (bottomSheetBehavior != null) {
            bottomSheetBehavior = null;
        }

        if (bottomSheetLayout != null) {
            bottomSheetLayout = null;
        }

        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout = null;
        }
        
        if (layCancel != null) {
            layCancel.setOnClickListener(null);
            layCancel = null;
        }

        if (loadingIndicator != null) {
            loadingIndicator = null;
        }
        
        if (layOptions != null) {
          layOptions.setOnClickListener(null);
          layOptions = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
      
      if(svgSticker!=null)
        svgSticker=null;
      
      if(handler!=null && pendingRunnable!=null){
        handler.removeCallbacks(pendingRunnable);
        handler=null;
        pendingRunnable=null;
      }
    }
  
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

      // Bottom Sheet setup
    bottomSheetLayout = view.findViewById(R.id.layMainBottomSheet);
    // The sheet starts expanded and hideable but not draggable, so the user cannot drag it closed;
    // Cancel hides it through setState.
    bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetLayout);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

      bottomSheetBehavior.setHideable(true);
      bottomSheetBehavior.setDraggable(false); // Disable drag by default

      if (layCancel != null) layCancel.setOnClickListener(this);
      if (btnBack != null) btnBack.setOnClickListener(this);

      applyStickerParams();

      if (adapter == null) adapter = new TitledTabPagerAdapter(getChildFragmentManager(), 13);

      try {
        if (tabLayout != null && adapter != null && viewPager!=null) {
          
          // Reapplies the sticker values before the child fragments are created.
          applyStickerParams();
          
          // Pages are added in tabLabels order: controls, an empty placeholder at the Replace
          // position, rotation, zoom, color and opacity. Each child gets stickerCallback as its
          // editor host.
          adapter.addTab(StickerControlsFragment.newInstance(stickerCallback, Boolean.FALSE), editLabel);
          adapter.addTab(new Fragment(), editLabel);

          RotationFragment2 rotationFragment = new RotationFragment2();
          rotationFragment.listener = stickerCallback;
          adapter.addTab(rotationFragment, rotationLabel);

          StickerZoomControlFragment zoomControlFragment = new StickerZoomControlFragment();
          zoomControlFragment.zoomHost = stickerCallback;
          adapter.addTab(zoomControlFragment, zoomLabel);

          StickerColorFragment colorFragment = new StickerColorFragment();
          colorFragment.editor = stickerCallback;
          adapter.addTab(colorFragment, colorLabel);

          // Reads the sticker's opacity. A null opacity falls back to 100, as in applyStickerParams.
          int opacity = svgSticker.getOpacity() != null ? svgSticker.getOpacity().intValue() : 100;
          StickerOpacityFragment opacityFragment = new StickerOpacityFragment();
          Bundle opacityArgs = new Bundle();
          opacityArgs.putInt("opacity", opacity);
          opacityFragment.setArguments(opacityArgs);
          opacityFragment.editor = stickerCallback;
          adapter.addTab(opacityFragment, opacityLabel);
          
          // Posted with argument 1 before the adapter is attached; because it is delayed, it runs
          // after this method has finished.
          new Handler().postDelayed(new StickerOptionsDelayedTask(this, 1), 1L);
          
          // setupWithViewPager creates one tab per adapter page, and the custom-view loops below
          // index those tabs by position.
          viewPager.setAdapter(adapter);
          tabLayout.setupWithViewPager(viewPager);
        }
      }catch (Throwable e) {
        e.printStackTrace();
      }
      
      if (rulerPickerSize != null) {
        rulerPickerSize.setValuePickerListener(this);
        // Sets the ruler's indicator heights as ratios; the ruler reports value changes to
        // onItemChecked.
        rulerPickerSize.setIndicatorHeightRatios(0.8f, 0.40f);
      }

    if (subFragmentLayout != null && layMainViewPager != null && layOpacity != null) {
      subFragmentLayout.setVisibility(View.GONE);
      layOpacity.setVisibility(View.GONE);
      layMainViewPager.setVisibility(View.VISIBLE);
    }
      
      if (tabLayout != null) {
        // These listeners are added after setupWithViewPager, so building the tabs does not fire
        // them.
        tabLayout.addOnTabSelectedListener(new TabSelectListener(this));
      }
      
      if (viewPager != null) {
        viewPager.addOnPageChangeListener(new ScreenPageChangeHandler(this, 19));
      }
      // Custom tab views need a live activity to inflate from and existing tabs to attach to.
      if(AppUtils.isContextAlive(activity) && tabLayout!=null && tabLayout.getTabCount()>0){
      
      AppSettings appSettings=AppSettings.getInstance();
      boolean isProUser = appSettings.isPurchaseAdFree();
      
      if(isProUser) {
        
        // Ad-free users get the plain tab layout at every position; the getTabAt check skips
        // positions that have no tab.
        for (int i = 0; i < tabIcons.length; i++) {
            // Add custom tab view
          View customTab = LayoutInflater.from(activity).inflate(R.layout.mm_custome_tab_layout, null);
          ImageView icon = customTab.findViewById(R.id.icTabIcon);
          TextView title = customTab.findViewById(R.id.txtTabName);
          icon.setImageResource(tabIcons[i]);
          title.setText(tabLabels[i]);
          if (tabLayout.getTabAt(i) != null) {
            tabLayout.getTabAt(i).setCustomView(customTab);
          }
        }
      }//user is FREE version
      else {
        // For free users, positions 2 and 4 (Rotation and Color) get the pro tab layout, and every
        // other position gets the plain one.
        for (int i = 0; i < tabIconsFallback.length; i++) {
          if(tabLayout!=null && tabLayout.getTabAt(i) !=null){
            // Tabs at these positions use the pro tab layout
            if(i==2 || i==4 || i==11 || i==12){
              View customTab = LayoutInflater.from(activity).inflate(R.layout.mm_custome_tab_layout_pro, null);
              ImageView icon = customTab.findViewById(R.id.icTabIcon);
              TextView title = customTab.findViewById(R.id.txtTabName);
              icon.setImageResource(tabIconsFallback[i]);
              title.setText(tabLabels[i]);
              tabLayout.getTabAt(i).setCustomView(customTab);
            }else{
              View customTab = LayoutInflater.from(activity).inflate(R.layout.mm_custome_tab_layout, null);
              ImageView icon = customTab.findViewById(R.id.icTabIcon);
              TextView title = customTab.findViewById(R.id.txtTabName);
              icon.setImageResource(tabIconsFallback[i]);
              title.setText(tabLabels[i]);
              tabLayout.getTabAt(i).setCustomView(customTab);
            }
          }
        }
      }
      }
    // Runs outside the try, so the height is set even when tab setup failed. getDimension returns
    // pixels and the cast drops any fraction, so 240.7 becomes 240.
    setMainHeight((int) getResources().getDimension(R.dimen.bgchanger_main_menu_height_normal));
  }

}
