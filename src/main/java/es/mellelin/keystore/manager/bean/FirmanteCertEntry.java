/*
 * Holds one signer's X509 certificate and its key-store private key entry in final fields set once
 * by the constructor and only read through the getters.
 */
package es.mellelin.keystore.manager.bean;

import java.security.KeyStore;
import java.security.cert.X509Certificate;

/**
 * Clase que guarda las claves de un determinado firmante.
 */
public class FirmanteCertEntry {
	
	private final KeyStore.PrivateKeyEntry privateKey;
	
	private final X509Certificate certificate;

	/**
	 * The certificate comes first and the key second, the reverse of the field order; neither
	 * argument is checked for null.
	 */
	public FirmanteCertEntry(X509Certificate certificate,
			KeyStore.PrivateKeyEntry privateKey) {
		super();
		this.privateKey = privateKey;
		this.certificate = certificate;
	}

	public KeyStore.PrivateKeyEntry getPrivateKey() {
		return privateKey;
	}

	public X509Certificate getCertificate() {
		return certificate;
	}

}
