/*
 * Decides whether a server's certificate chain is accepted for TLS connections, and is used by
 * OptionExerciseProxy when it builds its test-mode socket factory. Only the server check does real
 * work: it rejects a chain unless the issuer of its first certificate contains a fixed name. The
 * client check and the accepted-issuer list only log a debug message.
 */
package trader.exercise.data;

import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

import jutils.AdjustmentSettings;

final class IssuerTrustManager implements X509TrustManager {
	
	IssuerTrustManager(){}

	public void checkClientTrusted( X509Certificate cert[], String authtype) throws CertificateException {
		AdjustmentSettings.logDebug( "Error: Unexpected call to checkClientTrusted: authType=" + authtype);
		// not implemented
	}
	
	public void checkServerTrusted(X509Certificate cert[], String authtype) throws CertificateException {
		// An empty chain has no first entry to inspect, so it is rejected before cert[0] is read.
		if ( cert.length == 0 ) {
		      throw new CertificateException( "empty X509 cetificate chain");
		}
		
		String issuerName = cert[ 0].getIssuerDN().getName(); // only check first entry in list ???
		
		AdjustmentSettings.logDebug("OptionExerciseProxy.MyTrustManager.checkServerTruested: authType=" + authtype + ", Issuer=" + issuerName);
		
		// The match ignores case and accepts a substring, so an issuer DN that merely contains the
		// name anywhere passes.
		if( issuerName.toUpperCase().indexOf( "Example Brokerage".toUpperCase()) < 0) {
			throw new CertificateException("X509 cetificate not issued by Example Brokerage");
		}
	}
	
	public X509Certificate[] getAcceptedIssuers() {
		AdjustmentSettings.logDebug( "Error: Unexpected call to getAcceptedIssuers");
		// not implemented
		return null;
	}
	
}
