package es.mellelin.keystore.manager.dao;

import es.mellelin.keystore.manager.xmlbean.ClavesXMLBean;

import java.sql.SQLException;

/**
 * Componente encargado de todas las operaciones necesarias para configurar certificados.
 * 
 */
public interface ClavesXMLDao {

	/**
	 * Stores the whole configuration read from a Claves XML file. Database failures surface as
	 * SQLException.
	 */
	void saveConfig(ClavesXMLBean asArchivoClaves) throws SQLException;

}
