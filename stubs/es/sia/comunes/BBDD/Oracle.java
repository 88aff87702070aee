package es.sia.comunes.BBDD;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Stand-in for the Oracle base class of the es.sia.comunes library, which no registry serves:
 * only the static pool conexiones that BaseJDBCDaoImpl uses.
 */
public class Oracle {

	protected static final Oracle conexiones = new Oracle();

	private final Deque<SiaBD> libres = new ArrayDeque<SiaBD>();

	/**
	 * Entrega una conexión liberada antes, o una nueva si no queda ninguna.
	 */
	public synchronized SiaBD getConexion() {

		SiaBD con = libres.poll();

		return (con == null) ? new SiaBD() : con;
	}

	/**
	 * Devuelve la conexión al pool.
	 */
	public synchronized void releaseConnection(SiaBD con) {

		libres.push(con);
	}
}
