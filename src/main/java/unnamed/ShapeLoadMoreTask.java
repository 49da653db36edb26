/*
 * Appends a marker entry with image id -11 to the activity's shape list and notifies the adapter
 * of an insertion at the new last index. Nothing is added when the list is null, or when it
 * already ends with a null entry or another -11 entry. An empty list gets the marker. Exceptions
 * are printed and swallowed.
 */
package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivityTab;

import java.util.ArrayList;

public final class ShapeLoadMoreTask implements Runnable
{
    public final ObCShapeListActivityTab activity;

    public ShapeLoadMoreTask(ObCShapeListActivityTab activity)
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        ObCShapeListActivityTab tab = this.activity;

        try
        {
            ArrayList<ImageListResult.ImageEntry> shapeList = tab.shapeList;
            if (shapeList != null)
            {
                if (shapeList.size() != 0)
                {
                    ArrayList<ImageListResult.ImageEntry> imgList = tab.shapeList;

                    if (imgList.get(imgList.size() - 1) == null)
                    {
                        return;
                    }

                    ArrayList<ImageListResult.ImageEntry> shapeItems = tab.shapeList;

                    if (shapeItems.get(shapeItems.size() - 1).getImgId() == -11)
                    {
                        return;
                    }
                }

                // With 8 entries the marker goes to index 8 and notifyItemInserted(8) follows;
                // without an adapter the list still grows.
                tab.shapeList.add(new ImageListResult.ImageEntry(-11));
                RecyclerView.Adapter adapter = tab.shapeAdapter;

                if (adapter != null)
                {
                    adapter.notifyItemInserted(tab.shapeList.size() - 1);
                }
            }
        }
        catch (Throwable t)
        {
            t.printStackTrace();
        }
    }
}
