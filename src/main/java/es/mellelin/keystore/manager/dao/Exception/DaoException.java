package es.mellelin.keystore.manager.dao.Exception;

/**
 * Excepción no comprobada de la capa de acceso a datos.
 */
public class DaoException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public DaoException(String mensaje) {
		super(mensaje);
	}

	public DaoException(Throwable causa) {
		super(causa);
	}
}
