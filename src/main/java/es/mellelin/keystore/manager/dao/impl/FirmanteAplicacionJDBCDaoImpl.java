/*
 * Reads and writes the rows that link an aplicacion/sistema pair to a firmante id, running named
 * queries from queries.properties through the inherited BaseJDBCDaoImpl helpers. One instance is
 * cached per connection: getInstance returns the cached DAO while the caller passes the same
 * Connection object and builds a new one otherwise, so the calls of one unit of work should share
 * one connection. Each shown method rethrows SQLException as the unchecked DaoException, so
 * callers such as findFirmante handle no JDBC errors from here.
 */
package es.mellelin.keystore.manager.dao.impl;

import es.mellelin.keystore.manager.dao.Exception.DaoException;
import es.mellelin.keystore.manager.dao.FirmanteAplicacionJDBCDao;
import es.mellelin.keystore.manager.model.FirmanteAplicacionEntity;
import es.mellelin.keystore.manager.model.FirmanteAplicacionId;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/**
 * DAO JDBC de FirmanteAplicacion, con las consultas de queries.properties.
 * 
 */
public class FirmanteAplicacionJDBCDaoImpl extends BaseJDBCDaoImpl<FirmanteAplicacionEntity, FirmanteAplicacionId>
		implements FirmanteAplicacionJDBCDao {

	/**
	 * Loaded once when the class initialises and passed to every instance, so later edits to the
	 * file are not seen.
	 */
	private static final Properties QUERIES = PropertiesDaoImpl.getDAO().getProperties("queries.properties");

	private static FirmanteAplicacionJDBCDaoImpl INSTANCE = null;

	private FirmanteAplicacionJDBCDaoImpl(Connection conn) {
		super(conn, QUERIES);
	}

	/**
	 * Devuelve el DAO sobre la conexión indicada; se crea de nuevo cuando la conexión cambia.
	 */
	public static FirmanteAplicacionJDBCDao getInstance(Connection conn) {

		// Compared by identity, not equals: a proxy wrapping the same physical connection counts
		// as a different connection and gets a new DAO.
		if (INSTANCE == null || INSTANCE.getConn() != conn) {
			INSTANCE = new FirmanteAplicacionJDBCDaoImpl(conn);
		}

		return INSTANCE;
	}

	@Override
	public FirmanteAplicacionEntity findById(FirmanteAplicacionId id) {

		try {
			// Parameters go in key order, aplicacion then sistema, which must match the
			// placeholders of the firmanteAplicacion.findById query text.
			return getFirstElement(executeQuery("firmanteAplicacion.findById", id.getAplicacion(), id.getSistema()));
		} catch (SQLException exc) {
			throw new DaoException(exc);
		}
	}

	/**
	 * Indica si ya hay un registro con el id de la entidad.
	 */
	@Override
	public boolean contains(FirmanteAplicacionEntity entity) {

		try {
			// Only the composite key is checked, so a row for the same pair that points at another
			// firmante still counts as contained.
			return exists(entity.getId());
		} catch (SQLException exc) {
			throw new DaoException(exc);
		}
	}

	@Override
	public void persist(FirmanteAplicacionEntity entity) {

		try {
			// Parameter order aplicacion, sistema, idFirmante must match the placeholders of the
			// firmanteAplicacion.persist query.
			executeUpdate("firmanteAplicacion.persist", entity.getId().getAplicacion(), entity.getId().getSistema(),
					entity.getIdFirmante());
		} catch (SQLException exc) {
			throw new DaoException(exc);
		}
	}
}
