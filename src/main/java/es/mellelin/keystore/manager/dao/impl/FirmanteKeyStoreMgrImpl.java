package es.mellelin.keystore.manager.dao.impl;

import es.mellelin.keystore.manager.bean.FirmanteCertEntry;
import es.mellelin.keystore.manager.dao.FirmanteKeyStoreMgr;
import es.mellelin.keystore.manager.model.FirmanteAplicacionEntity;
import es.mellelin.keystore.manager.model.FirmanteAplicacionId;
import es.mellelin.keystore.manager.model.FirmanteEntity;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.Security;
import java.security.cert.X509Certificate;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Collections;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

/**
 * Obtiene el firmante configurado para una aplicación/sistema y su certificado y clave del keystore.
 *
 */
public class FirmanteKeyStoreMgrImpl implements FirmanteKeyStoreMgr {

	/**
	 * Aplicación y sistema con los que saveConfig guarda el firmante por defecto general.
	 */
	private static final String DEFAULT = "DEFAULT";

	private static FirmanteKeyStoreMgr INSTANCE = null;

	private final String connectionString = PropertiesDaoImpl.getDAO().getProperties("db.properties")
			.getProperty("jdbcConnectionString");

	private FirmanteKeyStoreMgrImpl() {
	}

	public static FirmanteKeyStoreMgr getInstance() {

		if (INSTANCE == null) {
			INSTANCE = new FirmanteKeyStoreMgrImpl();
		}

		return INSTANCE;
	}

	private FirmanteAplicacionEntity getFirmanteAplicacion(Connection conn, String aplicacion, String sistema) {

		FirmanteAplicacionId id = new FirmanteAplicacionId();
		id.setAplicacion(aplicacion);
		id.setSistema(sistema);

		return FirmanteAplicacionJDBCDaoImpl.getInstance(conn).findById(id);
	}

	/**
	 * Busca el firmante de la aplicación/sistema o, si no tiene, el de DEFAULT/DEFAULT; null si no hay ninguno.
	 */
	@Override
	public FirmanteEntity findFirmante(String aplicacion, String sistema) throws SQLException {

		Connection conn = DriverManager.getConnection(connectionString);

		try {
			FirmanteAplicacionEntity firmanteAplicacion = getFirmanteAplicacion(conn, aplicacion, sistema);

			if (firmanteAplicacion == null) {
				firmanteAplicacion = getFirmanteAplicacion(conn, DEFAULT, DEFAULT);
			}

			return (firmanteAplicacion == null) ? null
					: FirmanteJDBCDaoImpl.getInstance(conn).findById(firmanteAplicacion.getIdFirmante());
		} finally {
			conn.close();
		}
	}

	/**
	 * Carga el keystore del firmante y devuelve el certificado y la clave privada de su alias o, si el alias es
	 * NONE o nulo, de la primera entrada de clave privada.
	 */
	@Override
	public FirmanteCertEntry getCertEntry(FirmanteEntity firmante) throws Exception {

		if (BC_PROVIDER.equals(firmante.getProveedor()) && Security.getProvider(BC_PROVIDER) == null) {
			Security.addProvider(new BouncyCastleProvider());
		}

		KeyStore keyStore = KeyStore.getInstance(firmante.getTipo(), firmante.getProveedor());
		char[] pass = firmante.getPass().toCharArray();

		// Un keystore de token (ruta NONE) se carga sin fichero.
		if (NONE.equals(firmante.getRuta())) {
			keyStore.load(null, pass);
		} else {
			InputStream stream = new FileInputStream(firmante.getRuta());
			try {
				keyStore.load(stream, pass);
			} finally {
				stream.close();
			}
		}

		String alias = firmante.getAlias();

		if (alias == null || NONE.equals(alias)) {
			alias = null;
			for (String candidato : Collections.list(keyStore.aliases())) {
				if (keyStore.entryInstanceOf(candidato, KeyStore.PrivateKeyEntry.class)) {
					alias = candidato;
					break;
				}
			}
		}

		KeyStore.PrivateKeyEntry entrada = (KeyStore.PrivateKeyEntry) keyStore.getEntry(alias,
				new KeyStore.PasswordProtection(pass));

		return new FirmanteCertEntry((X509Certificate) entrada.getCertificate(), entrada);
	}
}
