/*
 * Shared JAXB unmarshaller for Claves XML files; unmarshal delegates to the generic base typed as
 * ClavesXMLBean.
 */
package es.mellelin.keystore.manager.dao.impl;

import es.mellelin.keystore.manager.dao.ClavesXMLUnmarshallerDao;
import es.mellelin.keystore.manager.xmlbean.ClavesXMLBean;

import java.io.File;

import javax.xml.bind.JAXBException;

public class ClavesXMLUnmarshallerDaoImpl extends JAXBUnmarshallerDaoImpl<ClavesXMLBean> implements ClavesXMLUnmarshallerDao {

	private static ClavesXMLUnmarshallerDao INSTANCE = null;
	
	private ClavesXMLUnmarshallerDaoImpl() throws JAXBException {
		super();
	}
	
	/**
	 * The first call builds the instance and later calls return it. If the base constructor throws
	 * JAXBException, INSTANCE stays null and the next call tries again.
	 */
	public static ClavesXMLUnmarshallerDao getInstance() throws JAXBException {
		
		if (INSTANCE == null) {
			INSTANCE = new ClavesXMLUnmarshallerDaoImpl();
		}
		
		return INSTANCE;
	}

	@Override
	public ClavesXMLBean unmarshal(File fichero) throws JAXBException {
		return super.unmarshal(fichero);
	}
}
