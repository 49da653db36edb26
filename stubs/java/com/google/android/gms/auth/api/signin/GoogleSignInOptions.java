// Stand-in for Play services auth (not served here): what a sign-in asks for.
package com.google.android.gms.auth.api.signin;

/**
 * The requested parts of the account. The stand-in always gives id, email and profile.
 */
public class GoogleSignInOptions {

    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions(false, false, false, null);

    private final boolean id;

    private final boolean email;

    private final boolean profile;

    private final String serverClientId;

    private GoogleSignInOptions(boolean id, boolean email, boolean profile, String serverClientId) {
        this.id = id;
        this.email = email;
        this.profile = profile;
        this.serverClientId = serverClientId;
    }

    public String getServerClientId() {
        return serverClientId;
    }

    public static final class Builder {

        private boolean id;

        private boolean email;

        private boolean profile;

        private String serverClientId;

        public Builder(GoogleSignInOptions options) {
            this.id = options.id;
            this.email = options.email;
            this.profile = options.profile;
            this.serverClientId = options.serverClientId;
        }

        public Builder requestId() {
            id = true;
            return this;
        }

        public Builder requestEmail() {
            email = true;
            return this;
        }

        public Builder requestProfile() {
            profile = true;
            return this;
        }

        public Builder requestIdToken(String serverClientId) {
            this.serverClientId = serverClientId;
            return this;
        }

        public GoogleSignInOptions build() {
            return new GoogleSignInOptions(id, email, profile, serverClientId);
        }
    }
}
