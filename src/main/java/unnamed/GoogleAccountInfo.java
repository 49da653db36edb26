/*
 * Holds the signed-in account as seven fields that start null and are filled by one setter each,
 * without checks. Only the name, e-mail, photo URL and id can be read back through getters.
 */
package unnamed;

import android.net.Uri;

/**
 * The signed-in Google account as the app keeps it (GoogleDriveAuthManager.toGoogleAccountInfo):
 * display name, family name, e-mail, photo URL, id token, server auth code and account id.
 */
public class GoogleAccountInfo {
    private String accountName;
    private String familyName;
    private String accountEmail;
    private Uri accountProfileUrl;
    private String accountToken;
    private String serverAuthCode;
    private String id;

    /**
     * Returns the value stored by setAccountName, even though the getter and setter names differ.
     */
    public String getName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public String getEmail() {
        return accountEmail;
    }

    public void setAccountEmail(String accountEmail) {
        this.accountEmail = accountEmail;
    }

    public Uri getAccountProfileUrl() {
        return accountProfileUrl;
    }

    public void setAccountProfileUrl(Uri accountProfileUrl) {
        this.accountProfileUrl = accountProfileUrl;
    }

    public void setAccountToken(String accountToken) {
        this.accountToken = accountToken;
    }

    public void setServerAuthCode(String serverAuthCode) {
        this.serverAuthCode = serverAuthCode;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        // Prints every field except the id token and server auth code. Name, family name, e-mail
        // and id are wrapped in single quotes; a null field prints as null.
        return "GoogleAccountInfo{accountName='" + accountName + "', familyName='" + familyName + "', accountEmail='"
                + accountEmail + "', accountProfileUrl=" + accountProfileUrl + ", id='" + id + "'}";
    }
}
