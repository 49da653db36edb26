// Replacement for the maker's shape-crop library (not served): the screen that lists the crop shapes.
package com.optimumbrew.obshapecrop.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.optimumbrew.obshapecrop.ui.view.ObCShapeIconView;
import com.optimumbrew.obshapecrop.ui.view.ObCShapePath;

import java.util.ArrayList;

/**
 * Lists the shapes in a grid. A tapped shape opens the crop screen; its saved image comes back to
 * this screen's caller as result code 31122018 with the path in the "CSHAPE_PATH" extra.
 */
public class ObCShapeListActivity extends AppCompatActivity {
    public static final int LOG_ID = 0;
    public static final int I = 0;
    public static final int REQUEST_CROP = 1713;
    public static final int RESULT_SHAPE_CROPPED = 31122018;

    /** Shape indexes (Integer); a null entry is a loading row. */
    public ArrayList shapeList = new ArrayList();
    public RecyclerView.Adapter shapeAdapter;
    public View topView;
    public View contentView;
    public View bottomView;
    public View bannerView;
    /** Progress shown while the shapes load. */
    public View d;
    /** The shape grid. */
    public View p;
    protected TextView emptyView;
    protected boolean isOpening = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(buildLayout());
        onLoadMore(1, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        isOpening = false;
    }

    protected int spanCount() {
        return 3;
    }

    protected Class<?> cropActivityClass() {
        return ObCShapeMainActivity.class;
    }

    protected int dp(float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }

    protected View buildLayout() {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout top = new LinearLayout(this);
        top.setGravity(Gravity.CENTER_VERTICAL);
        TextView back = new TextView(this);
        back.setText("Back");
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        back.setPadding(dp(16), dp(14), dp(16), dp(14));
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        top.addView(back);
        TextView title = new TextView(this);
        title.setText("Choose a shape");
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        top.addView(title);
        topView = top;
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout content = new FrameLayout(this);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new GridLayoutManager(this, spanCount()));
        shapeAdapter = new ShapeAdapter();
        list.setAdapter(shapeAdapter);
        p = list;
        content.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ProgressBar progress = new ProgressBar(this);
        d = progress;
        content.addView(progress, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = new TextView(this);
        emptyView.setText("No shapes");
        emptyView.setVisibility(View.GONE);
        content.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        contentView = content;
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        bottomView = new View(this);
        root.addView(bottomView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        FrameLayout banner = new FrameLayout(this);
        banner.setVisibility(View.GONE);
        bannerView = banner;
        root.addView(banner, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return root;
    }

    /** Loads a page of shapes; the built-in shapes all come on page 1. */
    public void onLoadMore(int page, boolean retry) {
        if (page <= 1) {
            shapeList.clear();
            for (int i = 0; i < ObCShapePath.count(); i++) {
                shapeList.add(i);
            }
            shapeAdapter.notifyDataSetChanged();
        }
        finishLoading(this, page, false);
    }

    public void retryRequest(Integer page) {
        onLoadMore(page == null ? 1 : page, true);
    }

    /** A rejected first page leaves the list empty. */
    public void onBadRequest(Integer page) {
        if (page == null || page <= 1) {
            shapeList.clear();
            shapeAdapter.notifyDataSetChanged();
        }
    }

    public void showErrorMessage(String message) {
        if (message != null && !message.isEmpty()) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    /** Hides the progress and loading rows, and shows the empty text when there are no shapes. */
    public static void finishLoading(ObCShapeListActivity activity, Integer page, boolean failed) {
        if (activity.d != null) {
            activity.d.setVisibility(View.GONE);
        }
        for (int i = activity.shapeList.size() - 1; i >= 0; i--) {
            if (!(activity.shapeList.get(i) instanceof Integer)) {
                activity.shapeList.remove(i);
                activity.shapeAdapter.notifyItemRemoved(i);
            }
        }
        if (activity.emptyView != null) {
            activity.emptyView.setVisibility(activity.shapeList.isEmpty() ? View.VISIBLE : View.GONE);
        }
    }

    /** Opens the crop screen for shape index. */
    public void openShape(int index) {
        if (isOpening) {
            return;
        }
        isOpening = true;
        Intent intent = new Intent(this, cropActivityClass());
        intent.putExtra(ObCShapeMainActivity.EXTRA_SHAPE_INDEX, index);
        startActivityForResult(intent, REQUEST_CROP);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        isOpening = false;
        if (requestCode == REQUEST_CROP && resultCode == RESULT_OK && data != null && data.getStringExtra("crop_result") != null) {
            Intent result = new Intent();
            result.putExtra("CSHAPE_PATH", data.getStringExtra("crop_result"));
            setResult(RESULT_SHAPE_CROPPED, result);
            finish();
        }
    }

    /** Grid cells: a shape icon, or a progress row for a non-shape entry. */
    public class ShapeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return shapeList.size();
        }

        @Override
        public int getItemViewType(int position) {
            return shapeList.get(position) instanceof Integer ? 0 : 1;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == 0) {
                view = new ObCShapeIconView(parent.getContext());
                view.setPadding(dp(8), dp(8), dp(8), dp(8));
            } else {
                view = new ProgressBar(parent.getContext());
            }
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = shapeList.get(position);
            if (item instanceof Integer && holder.itemView instanceof ObCShapeIconView) {
                final int shape = (Integer) item;
                ObCShapeIconView icon = (ObCShapeIconView) holder.itemView;
                icon.setShape(shape);
                icon.setContentDescription(ObCShapePath.NAMES[shape % ObCShapePath.count()]);
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openShape(shape);
                    }
                });
            }
        }
    }
}
