package es.mellelin.keystore.manager.dao;

import es.mellelin.keystore.manager.bean.FirmanteCertEntry;
import es.mellelin.keystore.manager.model.FirmanteEntity;

import java.sql.SQLException;

/**
 * Interfaz para el acceso a los ficheros keystore encargado de obtener el certificado y clave del firmante.
 */
public interface FirmanteKeyStoreMgr {
	
	String NONE = "NONE";
	
	/**
	 * "BC" is the provider name Bouncy Castle registers under.
	 */
	String BC_PROVIDER = "BC";
	
	/**
	 * Finds the signer configured for an application and system pair.
	 */
	FirmanteEntity findFirmante(String aplicacion, String sistema) throws SQLException;
	
	FirmanteCertEntry getCertEntry(FirmanteEntity firmante) throws Exception;
		 
}
