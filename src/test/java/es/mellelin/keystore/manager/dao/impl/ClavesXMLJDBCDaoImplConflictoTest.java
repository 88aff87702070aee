package es.mellelin.keystore.manager.dao.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import es.mellelin.keystore.manager.dao.Exception.DaoException;
import es.mellelin.keystore.manager.xmlbean.ClavesXMLBean;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

/**
 * Cada clase de prueba corre en su propia JVM: el conflicto parte de una base de datos vacía.
 */
class ClavesXMLJDBCDaoImplConflictoTest {

	@Test
	void saveConfigRechazaUnSistemaAplicacionYaAsignadoAOtroFirmante() throws Exception {

		final ClavesXMLBean claves = ClavesXMLUnmarshallerDaoImpl.getInstance()
				.unmarshal(new File("src/test/resources/claves-conflicto.xml"));

		DaoException exc = assertThrows(DaoException.class,
				() -> ClavesXMLJDBCDaoImpl.getInstance("", "").saveConfig(claves));

		assertEquals("Ya existe un registro de configuración para el sistema/aplicación(\"SIS\", \"APP\") indicados.",
				exc.getMessage());

		// Lo guardado antes del conflicto se deshace y no llega con el siguiente saveConfig.
		ClavesXMLJDBCDaoImpl.getInstance("", "").saveConfig(
				ClavesXMLUnmarshallerDaoImpl.getInstance().unmarshal(new File("src/test/resources/claves.xml")));

		Connection conn = DriverManager.getConnection(
				PropertiesDaoImpl.getDAO().getProperties("db.properties").getProperty("jdbcConnectionString"));
		try {
			assertEquals(Arrays.asList("src/test/resources/firmante.p12", "otro.p12"),
					ClavesXMLJDBCDaoImplTest.filas(conn, "SELECT RUTA FROM FIRMANTE ORDER BY ID"));
		} finally {
			conn.close();
		}
	}
}
