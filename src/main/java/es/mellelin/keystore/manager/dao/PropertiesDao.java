package es.mellelin.keystore.manager.dao;

import java.util.Properties;

/**
 * Componentes encargado de obtener individualmente las propiedades definidas en el fichero properties del proyecto.
 *
 */

public interface PropertiesDao {

	/**
	 * One loader reads the XML properties format and the other reads plain key=value files.
	 */
	Properties getPropertiesFromXML(String fichero);

	Properties getProperties(String fichero);

}
