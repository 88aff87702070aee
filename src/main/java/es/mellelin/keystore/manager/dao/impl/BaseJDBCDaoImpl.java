package es.mellelin.keystore.manager.dao.impl;

import es.mellelin.keystore.manager.dao.BaseJDBCDBDao;
import es.sia.comunes.BBDD.SiaBD;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import org.apache.commons.beanutils.ConstructorUtils;
import org.apache.commons.collections.CollectionUtils;

/**
 * Clase base para gestionar el acceso  una BBDD Relacional mediante sentencias nativas.
 * 
 * 
 */
public abstract class BaseJDBCDaoImpl<T,ID> extends BaseDBDaoImpl<T,ID> implements BaseJDBCDBDao<T,ID> {
	
	/**
	 * ONE.equals(elements.size()) works because size() is boxed to Integer. ZERO is unboxed when
	 * passed to get().
	 */
	private static final Integer ZERO = Integer.valueOf(0);
	
	private static final Integer ONE = Integer.valueOf(1);

	private final Connection conn;
	
	private final Properties queries;

	/**
	 * Connection and queries come from the caller. This class never closes the connection.
	 */
	public BaseJDBCDaoImpl(Connection conn, Properties queries) {
		super();
		this.conn = conn;
		this.queries = queries;
	}
	
	/**
	 * Convierte un resultSet en T, se requiere un constructor.
	 *  
	 * @param resultSet el resultSet.
	 * @return
	 * @throws SQLException
	 */
	private List<T> resultSetToEntityList(ResultSet resultSet) throws SQLException {
		
		// Each row's columns, in order, are passed to a constructor of T matched by argument
		// types. A row with no matching constructor, or one whose construction fails, throws
		// SQLException, so no row is left out of the list.
		List<T> results = new ArrayList<T>();
		Integer numColumns = resultSet.getMetaData().getColumnCount();
		
		while (resultSet.next()) {
			
			Object[] row = new Object[numColumns];
			
			for (int i = 0; i < numColumns; i++) {
				row[i] = resultSet.getObject(i + 1);
			}
			
			try {
				results.add(ConstructorUtils.invokeConstructor(getClazz(), row));
			} catch (NoSuchMethodException exc) {
				
				throw new SQLException(exc);
			} catch (IllegalAccessException exc) {
				
				throw new SQLException(exc);
			} catch (InvocationTargetException exc) {
				
				throw new SQLException(exc);
			} catch (InstantiationException exc) {
				
				throw new SQLException(exc);
			}
		}
		
		return results;
	}
	
	/**
	 * Pasa de un resulSet a un array de objetos.
	 * @param resultSet el resultSet.
	 * @return
	 * @throws SQLException
	 */
	private List<?> resultSetToObjectList(ResultSet resultSet) throws SQLException {
		
		// Each element is an Object[] holding one row's columns in column order.
		List<Object> results = new ArrayList<Object>();
		Integer numColumns = resultSet.getMetaData().getColumnCount();
		
		while (resultSet.next()) {
			
			Object[] row = new Object[numColumns];
			
			for (int i = 0; i < numColumns; i++) {
				row[i] = resultSet.getObject(i + 1);
			}
			
			results.add(row);
		}
		
		return results;
	}
	
	/**
	 * Devuelve el primer elemento de una colección.
	 * 
	 * @param elements colección
	 * @return devuelve el primer elemento.
	 */
	protected T getFirstElement(final List<T> elements) {
		
		T result;
		
		// A null or empty list gives null and exactly one element is returned. More than one
		// throws IllegalStateException.
		if (CollectionUtils.isEmpty(elements)) {
			result = null;
		} else if (ONE.equals(elements.size())) {
			result = elements.get(ZERO);
		} else {
			throw new IllegalStateException("Se ha obtenido m\u00e1s de un registro");
		}
		
		return result;
	}
	
	protected Connection getConn() {
		return conn;
	}

	/**
	 * Obtiene una query parametrizada a partir del codigo introducido.
	 * @param nombreQuery el nombre.
	 * @return
	 */
	protected String getQuery(String nombreQuery) {
		
		// Returns null for a name not present in the queries properties.
		return queries.getProperty(nombreQuery);
	}
	
	/**
	 * 
	 * @param queryName
	 * @param params
	 * @return
	 * @throws SQLException
	 */
	protected List<?> executeRawQuery(String queryName, Object... params) throws SQLException {
		
		PreparedStatement stat;
		int paramIndex;
		
		stat = getConn().prepareStatement(getQuery(queryName));
		
		// Parameters bind 1-based in the order given and must match the query's placeholders. The
		// null check covers an explicit null array passed as varargs.
		if (params != null) {
			
			paramIndex = 1;
			
			for (Object param : params) {
				stat.setObject(paramIndex++, param);
			}
		}
		
		try {
			return resultSetToObjectList(stat.executeQuery());
		} finally {
			// Closing the statement also closes its result set.
			stat.close();
		}
	}
	
	/**
	 * Devuelve un T a partir del resultset.
	 * @see #resultSetToEntityList(ResultSet)
	 */
	protected List<T> executeQuery(String queryName, Object... params) throws SQLException {
		
		PreparedStatement stat;
		int paramIndex;
		
		stat = getConn().prepareStatement(getQuery(queryName));
		
		if (params != null) {
			
			paramIndex = 1;
			
			for (Object param : params) {
				stat.setObject(paramIndex++, param);
			}
		}
		
		try {
			return resultSetToEntityList(stat.executeQuery());
		} finally {
			// Closing the statement also closes its result set.
			stat.close();
		}
	}
	
	/**
	 * Se encarga de añadir los valores a los {param} de la Query.
	 * @param queryName
	 * @param params
	 * @return
	 * @throws SQLException
	 */
	protected int executeUpdate(String queryName, Object... params) throws SQLException {
		
		PreparedStatement stat;
		int paramIndex;
		
		stat = getConn().prepareStatement(getQuery(queryName));
		
		if (params != null) {
			
			paramIndex = 1;
			
			for (Object param : params) {
				stat.setObject(paramIndex++, param);
			}
		}
		
		try {
			return stat.executeUpdate();
		} finally {
			stat.close();
		}
	}
	
	/**
	 * Se encarga de añadir los valores a los {param} de la Query.
	 * @param queryName
	 * @param params
	 * @return
	 * @throws SQLException
	 */
	protected Object executeInsert(String queryName, Object... params) throws SQLException {
		
		PreparedStatement stat;
		ResultSet resultSet;
		Object result;
		int paramIndex;
		
		// Asks the driver for generated keys so the new row's key can be returned.
		stat = getConn().prepareStatement(getQuery(queryName), Statement.RETURN_GENERATED_KEYS);
		
		if (params != null) {
			
			paramIndex = 1;
			
			for (Object param : params) {
				stat.setObject(paramIndex++, param);
			}
		}
		
		try {
			stat.executeUpdate();
			resultSet = stat.getGeneratedKeys();
			
			// Prefers the first generated-key column. Without one, it falls back to the first
			// parameter, and without parameters it returns null.
			if (resultSet.next()) {
				result = resultSet.getObject(1);
			} else if ((params != null) && (params.length != 0)) {
				result = params[0];
			} else {
				result = null;
			}
		} finally {
			// Closing the statement also closes its result set.
			stat.close();
		}
		
		return result;
	}
	
	/**
	 * Pairs with releaseSiaBDConnection, which hands the same SiaBD back to conexiones.
	 */
	public static SiaBD getSiaBDConnection() throws SQLException {

		return conexiones.getConexion();

	}
	
	public static void releaseSiaBDConnection(SiaBD con) throws SQLException {
		
		conexiones.releaseConnection(con);
	}
	
	/**
	 * Relies on findById, so it throws NotImplementedException unless the subclass overrides
	 * findById.
	 */
	public boolean exists(ID id) throws SQLException {
		
		T entity = findById(id);
		return (entity != null);
	}
}
