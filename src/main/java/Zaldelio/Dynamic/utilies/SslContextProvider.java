/*
 * Builds a TLS SSLContext that both presents a client certificate and trusts one CA.
 * createSslContext picks asset names and a password by host and stores them in AppConfig static
 * fields, which loadKeyStore then reads, so the host selection must come before the stores are
 * loaded. The PKCS12 client store feeds the key managers, and readAssetText and decodePem turn the
 * PEM asset into DER bytes that buildTrustStore places in a single-entry trust store.
 */
package Zaldelio.Dynamic.utilies;

import Zaldelio.Dynamic.imageloader.StreamUtils;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Base64;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class SslContextProvider {

	private static SslContextProvider instance = null;
	

	private SslContextProvider() {

	}

	/**
	 * Lazily creates the single shared instance; it holds no state of its own, so every caller
	 * gets identical behavior.
	 */
	public static SslContextProvider getInstance() {

		if (instance == null) {
			instance = new SslContextProvider();
		}
		return instance;
	}

	/**
	 * Opens the PKCS12 file named by AppConfig.pfxCertName and unlocks it with password; failures
	 * are only logged, so the caller gets null if KeyStore.getInstance failed or an unloaded store
	 * if opening or loading failed.
	 */
	private KeyStore loadKeyStore(Context context, String password) {
		KeyStore ks;
		InputStream certificate = null;
		 ks = null;
		try {
			ks = KeyStore.getInstance("PKCS12");
			
			 Log.i("inr", "inr=======================12=");
			
			certificate = context.getResources().getAssets().open(AppConfig.pfxCertName, AssetManager.ACCESS_RANDOM);
			
			Log.i("inr", "inr=======================11=");
			ks.load(certificate, password.toCharArray());
			Log.i("inr", "inr=======================115=");
		
		} catch (Exception e) {
			
			Log.i("inr", "inr===================123="+e.getMessage());
		} finally {
			// The asset stream is closed on every path, including after a failed load.
			if (certificate != null) {
				try {
					certificate.close();
				} catch (IOException e) {
				}
			}
		}
		return ks;
	}

	/**
	 * Returns the full text of an asset; a failed open is logged rather than thrown, leaving
	 * stream null when it reaches StreamUtils.readStream.
	 */
	private String readAssetText(Context context, String filePath) throws IOException {
		 AssetManager manager = context.getAssets();
		 InputStream stream = null;
		 try {
			stream = context.getResources().getAssets().open(filePath, AssetManager.ACCESS_RANDOM);
			
		} catch (Exception e) {
			Log.i("ca==","ca=="+e.getMessage());
		}
		return StreamUtils.readStream(stream);

	}

	private KeyStore buildTrustStore(String caText) throws IOException,
			KeyStoreException, NoSuchAlgorithmException, CertificateException {
		// The PEM text is reduced to DER bytes first, and those decoded bytes are what
		// generateCertificate parses.
		byte[] caBytes = decodePem(new ByteArrayInputStream(caText.getBytes()));
		InputStream caInput = new ByteArrayInputStream(caBytes);

		CertificateFactory cf = CertificateFactory.getInstance("X.509");
		// Only one certificate is read from the decoded bytes.
		X509Certificate caCert = (X509Certificate)cf.generateCertificate(caInput);

		// The subject distinguished name serves as the alias, so the entry is named after the
		// certificate itself.
		String alias = caCert.getSubjectX500Principal().getName();
		KeyStore trustStore = KeyStore.getInstance(KeyStore.getDefaultType());
		// load(null) initializes an empty store; setCertificateEntry throws KeyStoreException on a
		// store that was never loaded.
		trustStore.load(null);
		trustStore.setCertificateEntry(alias, caCert);
		return trustStore;
	}

	/**
	 * Requires AppState to already hold a Context, because both certificate assets are read
	 * through it.
	 */
	public SSLContext createSslContext(String host) throws IOException, KeyManagementException,
			KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
		SSLContext sslContext;
		Context context = AppState.getInstance().getContext();
		
		
		// The static host is tested first because its name also contains the general webservices
		// string; in the reverse order it would get the wildcard files. A host matching no branch
		// keeps whatever AppConfig values an earlier call left.
		if(host.contains("static.webservices.provider.example")){
			
			AppConfig.certPassword = "KEYSTORE_PASSWORD";
			AppConfig.pemCertName = "Server1_static_webservices_zaldelio_in.pem";
			AppConfig.pfxCertName = "Server1_static_webservices_zaldelio_in.pfx";
			
			
        } else if(host.contains("webservices.provider.example")){
        	AppConfig.certPassword = "KEYSTORE_PASSWORD";
        	AppConfig.pemCertName = "server1_wildcard_zaldelio_in.pem";
			AppConfig.pfxCertName = "server1_wildcard_zaldelio_in.pfx";
			
        }else if(host.contains("webapi.provider.example")){		
        	AppConfig.certPassword = "KEYSTORE_PASSWORD";
        	AppConfig.pemCertName = "server1_wildcard_zaldelio_in.pem";
			AppConfig.pfxCertName = "server1_wildcard_zaldelio_in.pfx";
		}

		// The same password unlocks the PKCS12 file and, through kmf.init, its private key.
		KeyStore keyStore = loadKeyStore(context,AppConfig.certPassword);
		KeyManagerFactory kmf = KeyManagerFactory.getInstance("X509");
		kmf.init(keyStore, AppConfig.certPassword.toCharArray());
		KeyManager[] keyManagers = kmf.getKeyManagers();


		KeyStore trustStore = buildTrustStore(readAssetText(context, AppConfig.pemCertName));
		// Trust managers built from trustStore accept only chains leading to the one CA placed in
		// it, not the platform's default CAs.
		TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		tmf.init(trustStore);
		sslContext = SSLContext.getInstance("TLS");
		// A null SecureRandom makes the provider use its default randomness source.
		sslContext.init(keyManagers, tmf.getTrustManagers(), null);



		return sslContext;
	}

	/**
	 * Joins every line not starting with "--" into one string and Base64-decodes it: a BEGIN line,
	 * two body lines and an END line yield the two body lines concatenated without newlines.
	 */
	byte[] decodePem(InputStream pem) throws IOException {
		StringBuilder bundle = new StringBuilder();
		BufferedReader reader = null;
		try {
			StringBuilder buffer = new StringBuilder();
			reader = new BufferedReader(new InputStreamReader(pem));
			// skip the PEM header and footer lines
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				if (!line.startsWith("--")) {
					buffer.append(line);
				}
			}
			bundle.append(buffer.toString());
		} finally {
			if (reader != null) reader.close();
		}
		// Base64.decode throws IllegalArgumentException if the joined text is not valid Base64.
		return Base64.decode(bundle.toString(), Base64.DEFAULT);
	}
}
