package es.mellelin.keystore.manager.dao;

import java.io.File;

import javax.xml.bind.JAXBException;

/**
 * Interfaz genérica para el unmarshalling de ficheros XML.
 * 
 * 
 */
public interface JAXBUnmarshallerDao<T> {

	/**
	 * Reads the file into a T. Parse or binding failures are thrown as JAXBException.
	 */
	T unmarshal(File fichero) throws JAXBException;
}
