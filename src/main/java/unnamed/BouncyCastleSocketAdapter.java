/*
 * Socket adapter for the BouncyCastle JSSE provider. A static check records whether the provider
 * class can be loaded, and isSupported reports that result. getSelectedProtocol reads the
 * application protocol negotiated on a BCSSLSocket. setSelectedProtocols writes protocol names
 * into the socket's parameters only when isCompatible accepts the socket.
 */
package unnamed;

import java.util.List;

import javax.net.ssl.SSLSocket;

import org.bouncycastle.jsse.BCSSLParameters;
import org.bouncycastle.jsse.BCSSLSocket;

public final class BouncyCastleSocketAdapter implements SocketAdapter {
 public static final SslPlatformProvider instance = new SslPlatformProvider();

 public static final boolean supported;

 // Detects whether the BouncyCastle JSSE provider is on the classpath.
 static {
  boolean found = false;
  try {
   // Passing false loads the class without initialising it; if the class is missing, the exception
   // is swallowed and supported stays false.
   Class.forName("org.bouncycastle.jsse.provider.BouncyCastleJsseProvider", false, BouncyCastlePlatform.class.getClassLoader());
   found = true;
  } catch (ClassNotFoundException e) {
  }
  supported = found;
 }

 @Override
 public final String getSelectedProtocol(SSLSocket sslSocket) {
  String applicationProtocol = ((BCSSLSocket) sslSocket).getApplicationProtocol();
  // Both null and the empty string mean that no protocol was selected, and both are returned as
  // null.
  if (applicationProtocol == null || Preconditions2.areEqual(applicationProtocol, "")) {
    return null;
  }
  return applicationProtocol;
 }

 @Override
 public final boolean isCompatible(SSLSocket sSLSocket) {
  return false;
 }

 @Override
 public final boolean isSupported() {
  return supported;
 }

 @Override
 public final void setSelectedProtocols(SSLSocket sslSocket, String s, List protocols) {
  if (isCompatible(sslSocket)) {
   BCSSLSocket bCSSLSocket = (BCSSLSocket) sslSocket;
   BCSSLParameters parameters = bCSSLSocket.getParameters();
   Platform platform = Platform.INSTANCE;
   List protocolNames = CallbackHandler2.toProtocolNames(protocols);
   // The protocol names are converted to an array and take effect when the changed parameters are
   // set back on the socket.
   parameters.setApplicationProtocols((String[]) protocolNames.toArray(new String[0]));
   bCSSLSocket.setParameters(parameters);
  }
 }
}
