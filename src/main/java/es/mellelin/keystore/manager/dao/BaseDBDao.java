package es.mellelin.keystore.manager.dao;

import java.util.List;

/**
 * Interfaz con utilidades de acceso a una base de datos relacional.
 * 
 */
public interface BaseDBDao<T,ID> {

	
	/**
	 * Any of these operations may throw NotImplementedException when the implementation does not
	 * override it.
	 */
	T findById(ID id);
	
	void refresh(T entity);
	
	List<T> findAll();
	
	boolean contains(T entity);
	
	void persist(T entity);
	
	T merge(T entity);
	
	void remove(T entity);
	
	void flush();
	
	
}
