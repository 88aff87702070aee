package es.mellelin.keystore.manager.dao;

import es.mellelin.keystore.manager.model.FirmanteAplicacionEntity;
import es.mellelin.keystore.manager.model.FirmanteAplicacionId;

/**
 * Interfaz DAO para acceder a la información de FirmanteAplicacion.
 * 
 */
public interface FirmanteAplicacionJDBCDao extends BaseJDBCDBDao<FirmanteAplicacionEntity, FirmanteAplicacionId> {

	

}
