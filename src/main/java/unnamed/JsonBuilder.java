package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A layer reorder of a page (MenuTemplate "changed_layer_json"): the layer moved from
 * fromPosition to toPosition, and for a drag over several steps the list of single moves.
 */
public class JsonBuilder implements Serializable, Cloneable {
    @Expose
    @SerializedName("from_position")
    private Integer fromPosition;
    @Expose
    @SerializedName("to_position")
    private Integer toPosition;
    @Expose
    @SerializedName("layer_position_list")
    private ArrayList<JsonBuilder> layerPositionList;

    public JsonBuilder() {
    }

    public JsonBuilder(Integer fromPosition, Integer toPosition) {
        this.fromPosition = fromPosition;
        this.toPosition = toPosition;
    }

    public Integer getFromPosition() {
        return fromPosition;
    }

    public void setFromPosition(Integer fromPosition) {
        this.fromPosition = fromPosition;
    }

    public Integer getToPosition() {
        return toPosition;
    }

    public void setToPosition(Integer toPosition) {
        this.toPosition = toPosition;
    }

    public void setLayerPositionList(ArrayList<JsonBuilder> layerPositionList) {
        this.layerPositionList = layerPositionList;
    }

    /**
     * A copy with its own list of moves (the moves themselves are copied too).
     */
    @Override
    public JsonBuilder clone() throws CloneNotSupportedException {
        JsonBuilder copy = (JsonBuilder) super.clone();
        if (layerPositionList != null) {
            copy.layerPositionList = new ArrayList<>();
            for (JsonBuilder move : layerPositionList) {
                copy.layerPositionList.add(move == null ? null : move.clone());
            }
        }
        return copy;
    }
}
