/*
 * Wraps a MediaSessionManager.RemoteUserInfo, either given directly or built by UserInfoFactory,
 * and bases equality and hashing entirely on that info. Two wrappers around equal infos therefore
 * act as the same map key.
 */
package unnamed;

import android.media.session.MediaSessionManager;

import java.util.Objects;

public final class RemoteUserWrapper
implements RemoteUserInterface {
    public final MediaSessionManager.RemoteUserInfo remoteUserInfo;

    public RemoteUserWrapper(String packageName, int pid, int uid) {
        // Note the argument order: the factory takes pid and uid first, then the package name.
        this.remoteUserInfo = UserInfoFactory.newRemoteUserInfo(pid, uid, packageName);
    }

    public RemoteUserWrapper(MediaSessionManager.RemoteUserInfo userInfo) {
        this.remoteUserInfo = userInfo;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof RemoteUserWrapper)) {
            return false;
        }
        RemoteUserWrapper userWrapper = (RemoteUserWrapper)object;
        // Matches only other RemoteUserWrapper instances, never a bare RemoteUserInfo.
        return this.remoteUserInfo.equals(userWrapper.remoteUserInfo);
    }

    @Override
    public final int hashCode() {
        // For one element, Objects.hash gives 31 plus the info's hash, which keeps it consistent
        // with equals.
        int hash = Objects.hash(this.remoteUserInfo);
        return hash;
    }
}
