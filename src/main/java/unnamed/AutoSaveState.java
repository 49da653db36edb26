/*
 * Keeps one shared AutoSaveState holding the id of the design being re-edited and its multi-page
 * JSON list. It also builds three helpers on demand: a Gson, a DesignRepository and a DbHelper.
 * Each helper is created on its first request, and the same object is returned afterwards.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutoSaveState implements Serializable {

    @Expose
    @SerializedName("reEditId")
    private int reEditId;

    @Expose
    @SerializedName("multiPageJsonList")
    private MultiPageJsonList multiPageJsonList;

    private Gson gson;
    private DesignRepository reEditDAO;
    public static AutoSaveState instance;
    private DbHelper databaseUtils;

    public static AutoSaveState getInstance(){
        if (instance == null){
            instance = new AutoSaveState();
        }
        return instance;
    }

    /**
     * The context is used only on the first call. Later calls return the first helper whatever
     * context they pass.
     */
    public DbHelper getDatabaseUtilsInstance(Context context){
        if (databaseUtils == null){
            databaseUtils = new DbHelper(context);
        }
        return databaseUtils;
    }

    public Gson getGsonInstance(){
        if (gson == null){
            // NaN and Infinity are written instead of throwing, and lenient parsing accepts
            // loosely formed JSON.
            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeSpecialFloatingPointValues().setLenient().create();
        }
        return gson;
    }

    public MultiPageJsonList getMultiPageJsonList() {
        return multiPageJsonList;
    }

    /**
     * As with getDatabaseUtilsInstance, only the context passed on the first call is used.
     */
    public DesignRepository getReEditDAOInstance(Context context) {
        if (reEditDAO == null){
            reEditDAO = new DesignRepository(context);
        }
        return reEditDAO;
    }

    public int getReEditId() {
        return reEditId;
    }

    public void setMultiPageJsonList(MultiPageJsonList multiPageJsonList) {
        this.multiPageJsonList = multiPageJsonList;
    }

    public void setReEditId(int reEditId) {
        this.reEditId = reEditId;
    }
}
