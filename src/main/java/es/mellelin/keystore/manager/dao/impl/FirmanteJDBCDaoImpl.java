package es.mellelin.keystore.manager.dao.impl;

import es.mellelin.keystore.manager.dao.Exception.DaoException;
import es.mellelin.keystore.manager.dao.FirmanteJDBCDao;
import es.mellelin.keystore.manager.model.FirmanteEntity;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

/**
 * DAO JDBC de Firmante, con las consultas de queries.properties.
 * 
 */
public class FirmanteJDBCDaoImpl extends BaseJDBCDaoImpl<FirmanteEntity, Long> implements FirmanteJDBCDao {

	private static final Properties QUERIES = PropertiesDaoImpl.getDAO().getProperties("queries.properties");

	private static FirmanteJDBCDaoImpl INSTANCE = null;

	private FirmanteJDBCDaoImpl(Connection conn) {
		super(conn, QUERIES);
	}

	/**
	 * Devuelve el DAO sobre la conexión indicada; se crea de nuevo cuando la conexión cambia.
	 */
	public static FirmanteJDBCDao getInstance(Connection conn) {

		if (INSTANCE == null || INSTANCE.getConn() != conn) {
			INSTANCE = new FirmanteJDBCDaoImpl(conn);
		}

		return INSTANCE;
	}

	@Override
	public FirmanteEntity findByRuta(String ruta) {

		try {
			return getFirstElement(executeQuery("firmante.findByRuta", ruta));
		} catch (SQLException exc) {
			throw new DaoException(exc);
		}
	}

	@Override
	public FirmanteEntity findById(Long id) {

		try {
			return getFirstElement(executeQuery("firmante.findById", id));
		} catch (SQLException exc) {
			throw new DaoException(exc);
		}
	}

	/**
	 * Inserta el firmante y le asigna el id generado.
	 */
	@Override
	public void persist(FirmanteEntity firmante) {

		try {
			firmante.setId((Long) executeInsert("firmante.persist", firmante.getRuta(), firmante.getProveedor(),
					firmante.getTipo(), firmante.getPass(), firmante.getAlias()));
		} catch (SQLException exc) {
			throw new DaoException(exc);
		}
	}
}
