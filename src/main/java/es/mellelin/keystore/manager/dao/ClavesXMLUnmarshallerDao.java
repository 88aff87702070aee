package es.mellelin.keystore.manager.dao;

import es.mellelin.keystore.manager.xmlbean.ClavesXMLBean;

/**
 * Interfaz para acceder a los bean para desmontado para archivos XML de tipo Claves.
 * 
 * 
 */
public interface ClavesXMLUnmarshallerDao extends JAXBUnmarshallerDao<ClavesXMLBean> {

}
