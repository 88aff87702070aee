package es.mellelin.keystore.manager.dao;

/**
 * Interfaz de acceso a una BBDD Relacional mediante sentencias nativas.
 * 
 * 
 */
public interface BaseJDBCDBDao<T, ID> extends BaseDBDao<T, ID>{

}
