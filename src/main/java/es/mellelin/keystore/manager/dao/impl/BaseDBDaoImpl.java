/*
 * Base for relational DAOs in which every BaseDBDao operation throws NotImplementedException until
 * a subclass overrides it. The exception message is built from the current thread's stack and
 * names the last frame of this class, which for an inherited operation is that operation itself.
 * At construction the class also captures the entity type T, and getClazz exposes it to subclasses
 * that build entities by reflection.
 */
package es.mellelin.keystore.manager.dao.impl;

import es.mellelin.keystore.manager.dao.BaseDBDao;
import es.sia.comunes.BBDD.Oracle;

import java.lang.reflect.ParameterizedType;
import java.text.MessageFormat;
import java.util.List;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.NotImplementedException;

/**
 * Implementación básica para un DAO (Data Access Object) en una base de datos relacional.
 * 
 * 
 */
public abstract class BaseDBDaoImpl<T,ID> extends Oracle implements BaseDBDao<T,ID> {
	
	private static final MessageFormat NOT_IMPLEMENTED_EXCEPTION_MESSAGE = new MessageFormat("M\u00e9todo no implementado - {0}.{1}");
	/**
	 * This reads the first type argument of the runtime class's direct superclass. That superclass
	 * must be parameterized, as in a subclass extending BaseJDBCDaoImpl<FirmanteEntity, Long>, or
	 * the cast fails while the object is built.
	 */
	@SuppressWarnings("unchecked")
	private final Class<T> clazz =(Class<T>)((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
	
	/**
	 * Obtiene el elemento que ha hecho la llamada.
	 */
	private StackTraceElement getCaller() {
		
		String className;
		boolean foundFirstOwnerCall = false;

		StackTraceElement previousStackTraceElement = null;

		// For an inherited findById the frames run Thread.getStackTrace, getCaller,
		// getNotImplementedExceptionMessage, findById, then the caller. The first frame of another
		// class after frames of this class ends the walk, so findById's frame is returned.
		for (StackTraceElement stackTraceElement : Thread.currentThread().getStackTrace()) {
			className = stackTraceElement.getClassName();
			foundFirstOwnerCall = foundFirstOwnerCall || BaseDBDaoImpl.class.getName().equals(className);
			
			if (foundFirstOwnerCall && !BaseDBDaoImpl.class.getName().equals(className)) {
				return previousStackTraceElement;
			}

			previousStackTraceElement = stackTraceElement;
		}

		// This is reached only when no frame of this class is followed by a frame of another
		// class.
		return null;
	}
	
	/**
	 * Construye el mensaje de método no implementado con la clase y el método llamante.
	 * 
	 * @return el mensaje.
	 */
	protected String getNotImplementedExceptionMessage() {
		
		Object[] paramMensaje;
		StackTraceElement caller;
		
		caller = getCaller();
		
		if (caller == null) {
			// With null arguments MessageFormat leaves the {0} and {1} placeholders in the text as
			// written.
			paramMensaje = null;
		} else {
			paramMensaje = ArrayUtils.toArray(caller.getClassName(), caller.getMethodName());
		}
		
		return NOT_IMPLEMENTED_EXCEPTION_MESSAGE.format(paramMensaje);
	}
	
	protected BaseDBDaoImpl() {
	}
	
	protected Class<T> getClazz() {
		return clazz;
	}

	@Override
	public T findById(ID id) {
		
		throw new NotImplementedException(getNotImplementedExceptionMessage());		
	}

	
	@Override
	public void refresh(T entity) {
		
		throw new NotImplementedException(getNotImplementedExceptionMessage());
	}

	@Override
	public List<T> findAll() {
		
		throw new NotImplementedException(getNotImplementedExceptionMessage());
	}

	@Override
	public boolean contains(T entity) {
		
		throw new NotImplementedException(getNotImplementedExceptionMessage());
	}

	@Override
	public void persist(T entity) {
		
		throw new NotImplementedException(getNotImplementedExceptionMessage());
	}

	@Override
	public T merge(T entity) {
			
		throw new NotImplementedException(getNotImplementedExceptionMessage());
	}

	@Override
	public void remove(T entity) {
		
		throw new NotImplementedException(getNotImplementedExceptionMessage());
		
	}

	/**
	 * Every base operation here throws the same way; a subclass supports an operation only by
	 * overriding it.
	 */
	@Override
	public void flush() {
		
		throw new NotImplementedException(getNotImplementedExceptionMessage());
	}
	
}
