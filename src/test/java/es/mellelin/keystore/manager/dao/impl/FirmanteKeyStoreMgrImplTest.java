/*
 * Tests FirmanteKeyStoreMgrImpl against the database filled from claves.xml before any test runs.
 * findFirmante is checked for a configured pair and for an unknown pair that falls back to
 * DEFAULT/DEFAULT; getCertEntry is checked for the saved firmante, for an explicit BouncyCastle
 * provider with a named alias, and for a wrong password. Each loaded entry is compared with the
 * same keystore read through the JDK's own PKCS12 support.
 */
package es.mellelin.keystore.manager.dao.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import es.mellelin.keystore.manager.bean.FirmanteCertEntry;
import es.mellelin.keystore.manager.dao.FirmanteKeyStoreMgr;
import es.mellelin.keystore.manager.model.FirmanteEntity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.KeyStore;
import java.security.interfaces.ECPrivateKey;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Se ejecuta con el proveedor PKCS11-nChiper de stubs/ registrado (argLine de surefire).
 */
class FirmanteKeyStoreMgrImplTest {

	private static final String KEYSTORE = "src/test/resources/firmante.p12";

	private static final FirmanteKeyStoreMgr MGR = FirmanteKeyStoreMgrImpl.getInstance();

	@BeforeAll
	static void guardarConfiguracion() throws Exception {
		// Fills the tables that every test below reads through findFirmante.
		ClavesXMLJDBCDaoImpl.getInstance("", "").saveConfig(
				ClavesXMLUnmarshallerDaoImpl.getInstance().unmarshal(new File("src/test/resources/claves.xml")));
	}

	/**
	 * Comprueba que la entrada es la del keystore de prueba, leído con el proveedor del JDK.
	 */
	private static void assertEntradaDelKeystore(FirmanteCertEntry entrada) throws Exception {

		KeyStore esperado = KeyStore.getInstance("PKCS12");
		FileInputStream stream = new FileInputStream(KEYSTORE);
		esperado.load(stream, "secreto".toCharArray());
		stream.close();

		// The private keys are compared by their EC private value S, so the check holds whichever
		// provider built each key object.
		assertEquals(esperado.getCertificate("firmante"), entrada.getCertificate());
		assertEquals(((ECPrivateKey) esperado.getKey("firmante", "secreto".toCharArray())).getS(),
				((ECPrivateKey) entrada.getPrivateKey().getPrivateKey()).getS());
	}

	@Test
	void findFirmanteDaElDelSistemaAplicacionOElDeDefault() throws Exception {

		FirmanteEntity configurado = MGR.findFirmante("APP1", "SIS1");

		assertEquals("otro.p12", configurado.getRuta());
		assertEquals("PKCS11-nChiper", configurado.getProveedor());
		assertEquals(FirmanteKeyStoreMgr.NONE, configurado.getAlias());
		// APP9/SIS9 has no row of its own, so findFirmante falls back to DEFAULT/DEFAULT and its
		// keystore.
		assertEquals(KEYSTORE, MGR.findFirmante("APP9", "SIS9").getRuta());
	}

	@Test
	void getCertEntryCargaLaPrimeraClavePrivadaDelKeystoreGuardado() throws Exception {
		// APP2/SIS2 has no alias saved, so getCertEntry takes the first private-key entry of the
		// keystore.
		assertEntradaDelKeystore(MGR.getCertEntry(MGR.findFirmante("APP2", "SIS2")));
	}

	@Test
	void getCertEntryRegistraBouncyCastleYUsaElAlias() throws Exception {
		// BC_PROVIDER makes getCertEntry register BouncyCastle if missing, and the explicit alias
		// firmante selects the entry.
		assertEntradaDelKeystore(MGR.getCertEntry(
				new FirmanteEntity(null, KEYSTORE, FirmanteKeyStoreMgr.BC_PROVIDER, "PKCS12", "secreto", "firmante")));
	}

	@Test
	void getCertEntryConContrasenyaErroneaLanza() {

		final FirmanteEntity firmante = new FirmanteEntity(null, KEYSTORE, "PKCS11-nChiper", "PKCS12", "mala",
				FirmanteKeyStoreMgr.NONE);

		// The failure is expected from loading the keystore, before any alias is looked up.
		assertThrows(IOException.class, () -> MGR.getCertEntry(firmante));
	}
}
