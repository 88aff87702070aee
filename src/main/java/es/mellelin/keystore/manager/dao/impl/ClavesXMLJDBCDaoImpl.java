/*
 * Stores the signer configuration read from a Claves XML in the database. For the default entry
 * and for each system of each service, it finds or creates a signer keyed by key-store file path
 * and then links the application/system pair to that signer. The instance opens one JDBC
 * connection, with auto-commit off, from the jdbcConnectionString in db.properties and hands it to
 * both DAOs, so all writes in saveConfig share one transaction. saveConfig commits or rolls back,
 * then closes the connection and clears the instance, so each instance serves a single save.
 */
package es.mellelin.keystore.manager.dao.impl;

import es.mellelin.keystore.manager.dao.ClavesXMLDao;
import es.mellelin.keystore.manager.dao.Exception.DaoException;
import es.mellelin.keystore.manager.dao.FirmanteAplicacionJDBCDao;
import es.mellelin.keystore.manager.dao.FirmanteJDBCDao;
import es.mellelin.keystore.manager.dao.PropertiesDao;
import es.mellelin.keystore.manager.model.FirmanteAplicacionEntity;
import es.mellelin.keystore.manager.model.FirmanteAplicacionId;
import es.mellelin.keystore.manager.model.FirmanteEntity;
import es.mellelin.keystore.manager.xmlbean.AplicacionXMLBean;
import es.mellelin.keystore.manager.xmlbean.ClavesXMLBean;
import es.mellelin.keystore.manager.xmlbean.ServicioXMLBean;
import es.mellelin.keystore.manager.xmlbean.SistemasInformacionXMLBean;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.text.MessageFormat;
import java.util.Properties;

import org.apache.commons.lang3.ArrayUtils;

/**
 * Implementación de los métodos para la gestión de datos de Claves.
 * 
 *
 */
public class ClavesXMLJDBCDaoImpl implements ClavesXMLDao {
	
	/**
	 * These defaults go to every signer created here, because the XML supplies only the file path
	 * and the password.
	 */
	private static final String DEFAULT_PROVIDER = "PKCS11-nChiper";
	
	private static final String DEFAULT_STORE_TYPE = "PKCS12";
	
	/**
	 * {0} receives the system and {1} the application, in the order getFirmanteAplicacion passes
	 * them.
	 */
	private static final String MENSAJE_ENTIDAD_YA_EXISTENTE_STRING = "Ya existe un registro de configuraci\u00f3n para el sistema/aplicaci\u00f3n(\"{0}\", \"{1}\") indicados.";
	
	private static final MessageFormat MENSAJE_ENTIDAD_YA_EXISTENTE_FORMAT = 
			new MessageFormat(MENSAJE_ENTIDAD_YA_EXISTENTE_STRING);
	
	
	/**
	 * Single shared instance. Later getInstance calls return it whatever arguments they pass, until
	 * saveConfig closes its connection and drops it, so the next call creates a new one.
	 */
	private static ClavesXMLDao INSTANCE = null;
	
	/**
	 * Field initializers run before the constructor body, so the constructor can already read
	 * db.properties through this DAO.
	 */
	private final PropertiesDao propertiesDao = PropertiesDaoImpl.getDAO();
	
	private final FirmanteJDBCDao firmanteDao;
	
	private final FirmanteAplicacionJDBCDao firmanteAplicacionDao;
	
	private final Connection conn;
	
	/**
	 * Crea un nuevo FirmanteEntity si no existe.
	 * 
	 * @param aplicacionXML 
	 * @return firmante introducido.
	 */
	private FirmanteEntity getFirmante(AplicacionXMLBean aplicacionXML) {
		
		// Signers are looked up by file path, so two applications with the same path share one
		// signer. An existing signer keeps its stored password even when the XML gives a different
		// one.
		FirmanteEntity busqueda = firmanteDao.findByRuta(aplicacionXML.getRutaFichero()), firmante;
		
		if (busqueda == null) {
			firmante = new FirmanteEntity();
			firmante.setRuta(aplicacionXML.getRutaFichero());
			firmante.setProveedor(DEFAULT_PROVIDER);
			firmante.setTipo(DEFAULT_STORE_TYPE);
			firmante.setPass(aplicacionXML.getContrasenya());
			firmante.setAlias(null);
			// The new signer is written on the shared connection and stays uncommitted until
			// saveConfig commits.
			firmanteDao.persist(firmante);
		} else {
			firmante = busqueda;
		}
		
		return firmante;
	}
	
	/**
	 * Crea un FirmanteAplicacion o lo devuelve si ya existe.
	 * 
	 * 
	 * @param aplicacion
	 * @param sistema 
	 * @param firmante 
	 * @return
	 */
	private FirmanteAplicacionEntity getFirmanteAplicacion(String aplicacion, String sistema, FirmanteEntity firmante) {
		
		FirmanteAplicacionId id = new FirmanteAplicacionId();
		id.setAplicacion(aplicacion);
		id.setSistema(sistema);
		FirmanteAplicacionEntity busqueda = firmanteAplicacionDao.findById(id);
		FirmanteAplicacionEntity resultado;
		
		// A new link is only built here; saveConfig persists it when contains reports false.
		if (busqueda == null) {
			resultado = new FirmanteAplicacionEntity();
			resultado.setId(id);
			resultado.setIdFirmante(firmante.getId());
		} else if (busqueda.getIdFirmante() != firmante.getId()) {
			// A pair already linked to another signer stops the whole save with this unchecked
			// exception, for example a pair stored with signer 3 while the XML path resolves to
			// signer 5.
			throw new DaoException(MENSAJE_ENTIDAD_YA_EXISTENTE_FORMAT.format(ArrayUtils.toArray(sistema, aplicacion)));
		} else {
			resultado = busqueda;
		}
		
		return resultado;
	}
	
	/**
	 * Obtiene una connection con autoCommit off
	 * @return
	 */
	private Connection getConnection(String connectionString){

		Connection newConn = null;
		try {
			newConn = DriverManager.getConnection(connectionString);
			// Auto-commit off lets the single commit in saveConfig cover every write.
			newConn.setAutoCommit(false);
			
		} catch (SQLException ex) {
			// Wrapping in the unchecked DaoException means the constructor and getInstance declare
			// no SQLException.
			throw new DaoException(ex);

		}
		return newConn;
	}

	public static ClavesXMLDao getInstance(String oldPassword, String newPassword) {

		if (INSTANCE == null) {
			
			INSTANCE = new ClavesXMLJDBCDaoImpl(oldPassword, newPassword);
		}
		
		return INSTANCE;
	}
	
	private ClavesXMLJDBCDaoImpl(String oldPassword, String newPassword) {
		
		Properties properties = propertiesDao.getProperties("db.properties");
		conn = getConnection(properties.getProperty("jdbcConnectionString"));
		// Both DAOs get the same connection, which is what puts their writes in one transaction.
		firmanteDao = FirmanteJDBCDaoImpl.getInstance(conn);
		firmanteAplicacionDao = FirmanteAplicacionJDBCDaoImpl.getInstance(conn);
	}

	@Override
	public void saveConfig(ClavesXMLBean xmlBean) throws SQLException {
		
		try {
			AplicacionXMLBean porDefectoGeneral = xmlBean.getDefecto();
			// The signer is found or created before the link because the link needs the signer's
			// id. The default entry uses the pair ("DEFAULT", "DEFAULT").
			FirmanteAplicacionEntity firmanteAplicacion = getFirmanteAplicacion("DEFAULT", "DEFAULT", getFirmante(porDefectoGeneral));
		
			if (!firmanteAplicacionDao.contains(firmanteAplicacion)) {
				firmanteAplicacionDao.persist(firmanteAplicacion);
			}
		
			AplicacionXMLBean aplicacion;
			FirmanteAplicacionEntity firmanteAplicacionSist;
		
			for (ServicioXMLBean servicio : xmlBean.getServicio()) {
				for(SistemasInformacionXMLBean sistema : servicio.getSistemasInformacion()) {
				
					aplicacion = sistema.getAplicacion();
					// Each link is keyed by the application id and the system id of its XML node.
					firmanteAplicacionSist = getFirmanteAplicacion(aplicacion.getIdAplicacion(), sistema.getIdSistemas(), getFirmante(aplicacion));
				
					if (!firmanteAplicacionDao.contains(firmanteAplicacionSist)) {
						firmanteAplicacionDao.persist(firmanteAplicacionSist);
					}
				}
			}
		
			// One commit covers the default entry and every system entry. An exception rolls them all
			// back.
			conn.commit();
		} catch (SQLException | RuntimeException exc) {
			// If rollback itself throws, that exception propagates instead of the original.
			conn.rollback();
			throw exc;
		} finally {
			// This runs after success and failure alike, so the next getInstance always builds a
			// fresh instance with a new connection.
			conn.close();
			INSTANCE = null;
		}
	}
}
