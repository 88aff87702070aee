package es.mellelin.keystore.manager.dao.impl;

import es.mellelin.keystore.manager.dao.JAXBUnmarshallerDao;

import java.io.File;
import java.lang.reflect.ParameterizedType;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;

/**
 * Implementación genérica del unmarshalling de ficheros XML a T.
 * 
 */
public abstract class JAXBUnmarshallerDaoImpl<T> implements JAXBUnmarshallerDao<T> {

	/**
	 * T se toma del primer argumento de tipo de la superclase directa, como en BaseDBDaoImpl.
	 */
	@SuppressWarnings("unchecked")
	private final Class<T> clazz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];

	private final JAXBContext context;

	protected JAXBUnmarshallerDaoImpl() throws JAXBException {
		context = JAXBContext.newInstance(clazz);
	}

	@Override
	public T unmarshal(File fichero) throws JAXBException {
		return clazz.cast(context.createUnmarshaller().unmarshal(fichero));
	}
}
