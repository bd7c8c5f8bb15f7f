package com.jalsanix.buildinfo.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

@SuppressWarnings("WeakerAccess")
public final class PackageUtils {

	public static final String CERTIFICATE_TYPE_X509 = "X509";
	public static final String DIGEST_ALGORITHM_SHA1 = "SHA1";
	private static final String LOG_TAG = "PackageUtils";

	private static final char SHA1_FINGERPRINT_SEPARATOR = ':';

	// No instances
	private PackageUtils() {
	}

	/**
	 * Tries to create a X509Certificate from a Signature
	 * @param signature The Signature to convert
	 * @return A X509Certificate if the Signature is valid. Null otherwise.
	 */
	private static X509Certificate createCertificateFromSignature(final Signature signature) {

		// The signature bytes are parsed as a certificate. A parse failure is logged and returns
		// null.
		final InputStream certStream = new ByteArrayInputStream(signature.toByteArray());
		try {
			final CertificateFactory certificateFactory = CertificateFactory.getInstance(CERTIFICATE_TYPE_X509);
			// This cast relies on the "X509" factory producing X509Certificate instances.
			final X509Certificate x509Certificate = (X509Certificate) certificateFactory.generateCertificate(certStream);
			return x509Certificate;
		}
		catch (CertificateException e) {
			Log.e(LOG_TAG, "Failed to create Certificate from Signature", e);
		}
		return null;
	}

	/**
	 * Generates the SHA1 fingerprint from a given certificate
	 * @param certificate The certificate to validate
	 * @return The SHA1 fingerprint
	 */
	private static String getSHA1FromCertificate(final Certificate certificate) {
		try {
			// SHA-1 gives 20 bytes, so the result is 20 colon-separated hex pairs, 59 characters
			// long.
			return HexUtils.toHexString(MessageDigest.getInstance(DIGEST_ALGORITHM_SHA1).digest(certificate.getEncoded()),
					SHA1_FINGERPRINT_SEPARATOR);
		}
		catch (NoSuchAlgorithmException | CertificateEncodingException e) {
			Log.e(LOG_TAG, "Failed to get SHA1 from certificate", e);
		}
		// Failures return "Unknown" rather than null, the same as getSigningKeySha1.
		return "Unknown";
	}

	/**
	 * Returns the SHA1 of the first signing certificate
	 *
	 * @return The SHA1 signature
	 */
	public static String getSigningKeySha1(final Context context) {

		// Get PackageInfo
		final PackageManager packageManager = context.getPackageManager();
		PackageInfo info = null;
		try {
			// info.signatures is only filled in when GET_SIGNATURES is requested.
			info = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
		}
		catch (PackageManager.NameNotFoundException e) {
			// info stays null here, so the method falls through to "Unknown".
			Log.e(LOG_TAG, "Failed to find package with name " + context.getPackageName());
		}

		// Validate package and signatures
		if (info != null && info.signatures != null && info.signatures.length > 0) {

			// Create X509 from Signature
			final X509Certificate c = createCertificateFromSignature(info.signatures[0]);
			// Only the first signing certificate is used. A certificate that fails to parse also
			// ends in "Unknown".
			if (c != null) {
				return getSHA1FromCertificate(c);
			}
		}
		return "Unknown";
	}
}
