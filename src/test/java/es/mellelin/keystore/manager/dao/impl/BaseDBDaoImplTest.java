/*
 * Checks the message thrown by a base DAO operation that a concrete DAO does not override.
 */
package es.mellelin.keystore.manager.dao.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.apache.commons.lang3.NotImplementedException;
import org.junit.jupiter.api.Test;

class BaseDBDaoImplTest {

	@Test
	void unaOperacionNoSobrescritaLanzaNotImplementedExceptionConElMetodo() {

		// A null connection is enough, because the expected exception is thrown before any
		// database work.
		NotImplementedException exc = assertThrows(NotImplementedException.class,
				() -> FirmanteJDBCDaoImpl.getInstance(null).findAll());

		// The message names the declaring base class BaseDBDaoImpl, not the concrete
		// FirmanteJDBCDaoImpl that was called.
		assertEquals("M\u00e9todo no implementado - es.mellelin.keystore.manager.dao.impl.BaseDBDaoImpl.findAll",
				exc.getMessage());
	}
}
