package nchiper;

import java.security.Provider;

/**
 * Stand-in for the PKCS11-nChiper provider of a hardware security module, which is not rebuilt:
 * it offers the PKCS12 KeyStore type through Bouncy Castle's implementation. nchiper.security
 * registers it, as an installed HSM provider is registered.
 */
public class NChiperProvider extends Provider {

	private static final long serialVersionUID = 1L;

	public NChiperProvider() {
		super("PKCS11-nChiper", 1.0, "Stand-in: PKCS12 key stores through Bouncy Castle");
		put("KeyStore.PKCS12", "org.bouncycastle.jcajce.provider.keystore.pkcs12.PKCS12KeyStoreSpi$BCPKCS12KeyStore");
	}
}
