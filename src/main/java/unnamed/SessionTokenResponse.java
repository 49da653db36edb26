package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the session-token endpoint: data.session_token is the catalog/session token the other
 * catalog requests send as their Bearer token.
 */
public class SessionTokenResponse extends ApiResponse {
    @Expose
    @SerializedName("data")
    private SessionData response;

    public SessionData getResponse() {
        return response;
    }

    /** The "data" object of the reply. */
    public static class SessionData {
        @Expose
        @SerializedName("session_token")
        private String sessionToken;

        public String getSessionToken() {
            return sessionToken;
        }
    }
}
