/*
 * Gson model for an API reply whose "data" object carries two AppItem lists, read from the JSON
 * keys "result" and "app_ads", on top of whatever ApiResponse maps.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AppListResponse extends ApiResponse {
	
	@Expose
    @SerializedName("data")
	private ResponseData data;


	public ResponseData getData() {
		return data;
	}

	public void setData(ResponseData data) {
		this.data = data;
	}
	
	public class ResponseData {
	    public final ArrayList<AppItem> getResult() {
	    	return result;
	    }
	    
	    
	    @Expose
	    @SerializedName("result")
	    private ArrayList<AppItem> result;
	    @Expose
	    @SerializedName("app_ads")
	    private ArrayList<AppItem> appAds;
	}
	
}
