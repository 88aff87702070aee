package es.mellelin.keystore.manager.dao;

import es.mellelin.keystore.manager.model.FirmanteEntity;

/**
 * Interfaz para acceder a la información de Firmante.
 * 
 */
public interface FirmanteJDBCDao extends BaseJDBCDBDao<FirmanteEntity, Long> {

	/**
	 * Devuelve un firmante a partir de su ruta.
	 */
	FirmanteEntity findByRuta(String ruta);

}
