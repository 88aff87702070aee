/*
 * Loads key=value or Properties-XML files from the classpath through one lazily created shared
 * instance, wrapping any IOException in the unchecked DaoException. The JDBC DAOs call it while
 * their classes initialise, to read queries.properties and db.properties.
 */
package es.mellelin.keystore.manager.dao.impl;

import es.mellelin.keystore.manager.dao.Exception.DaoException;
import es.mellelin.keystore.manager.dao.PropertiesDao;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Lee ficheros de propiedades del classpath.
 *
 */
public class PropertiesDaoImpl implements PropertiesDao {

	private static PropertiesDao INSTANCE = null;

	private PropertiesDaoImpl() {
	}

	public static PropertiesDao getDAO() {

		if (INSTANCE == null) {
			INSTANCE = new PropertiesDaoImpl();
		}

		return INSTANCE;
	}

	/**
	 * Carga el fichero del classpath en formato XML o clave=valor.
	 */
	private Properties cargar(String fichero, boolean xml) {

		Properties properties = new Properties();

		try {
			// Going through the class loader resolves the name from the classpath root, so callers
			// pass a plain name such as db.properties.
			InputStream stream = PropertiesDaoImpl.class.getClassLoader().getResourceAsStream(fichero);
			try {
				if (xml) {
					// loadFromXML expects the java.util.Properties XML format with entry elements
					// keyed by a key attribute.
					properties.loadFromXML(stream);
				} else {
					properties.load(stream);
				}
			} finally {
				stream.close();
			}
		} catch (IOException exc) {
			throw new DaoException(exc);
		}

		return properties;
	}

	@Override
	public Properties getPropertiesFromXML(String fichero) {
		return cargar(fichero, true);
	}

	@Override
	public Properties getProperties(String fichero) {
		return cargar(fichero, false);
	}
}
