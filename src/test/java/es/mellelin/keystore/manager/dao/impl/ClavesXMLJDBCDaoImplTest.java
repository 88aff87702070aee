/*
 * Saves the configuration from claves.xml twice and checks the resulting FIRMANTE and
 * FIRMANTE_APLICACION rows, read back as strings through its own connection.
 */
package es.mellelin.keystore.manager.dao.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.mellelin.keystore.manager.xmlbean.ClavesXMLBean;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class ClavesXMLJDBCDaoImplTest {

	@Test
	void saveConfigGuardaUnFirmantePorRutaYUnaRelacionPorSistemaAplicacion() throws Exception {

		ClavesXMLBean claves = ClavesXMLUnmarshallerDaoImpl.getInstance()
				.unmarshal(new File("src/test/resources/claves.xml"));

		// La segunda llamada trabaja con una conexión nueva y no duplica nada.
		ClavesXMLJDBCDaoImpl.getInstance("", "").saveConfig(claves);
		// A second saveConfig over the same data must leave exactly the rows of the first one.
		ClavesXMLJDBCDaoImpl.getInstance("", "").saveConfig(claves);

		Connection conn = DriverManager.getConnection(
				PropertiesDaoImpl.getDAO().getProperties("db.properties").getProperty("jdbcConnectionString"));
		try {
			// Sorted by ID, the default keystore is expected before otro.p12 although SIS1, with
			// otro.p12, is the first sistema in claves.xml.
			assertEquals(Arrays.asList("src/test/resources/firmante.p12|PKCS11-nChiper|PKCS12|secreto|null",
					"otro.p12|PKCS11-nChiper|PKCS12|otra|null"),
					filas(conn, "SELECT RUTA, PROVEEDOR, TIPO, PASS, ALIAS FROM FIRMANTE ORDER BY ID"));
			// APP2/SIS2 and DEFAULT/DEFAULT share the same keystore path, so both point at the
			// single firmante row for that path.
			assertEquals(Arrays.asList("APP1|SIS1|otro.p12", "APP2|SIS2|src/test/resources/firmante.p12",
					"DEFAULT|DEFAULT|src/test/resources/firmante.p12"),
					filas(conn, "SELECT A.APLICACION, A.SISTEMA, F.RUTA FROM FIRMANTE_APLICACION A "
							+ "JOIN FIRMANTE F ON F.ID = A.ID_FIRMANTE ORDER BY A.APLICACION"));
		} finally {
			conn.close();
		}
	}

	/**
	 * Runs sql and renders each row as its columns joined with '|'; a SQL NULL appears as the text
	 * null, since StringBuilder.append writes null that way.
	 */
	static List<String> filas(Connection conn, String sql) throws SQLException {

		List<String> filas = new ArrayList<String>();
		ResultSet rs = conn.createStatement().executeQuery(sql);

		while (rs.next()) {
			StringBuilder fila = new StringBuilder().append(rs.getObject(1));
			// Column indexes are 1-based in JDBC, so column 1 is appended first and the loop joins
			// columns 2 to the column count.
			for (int i = 2; i <= rs.getMetaData().getColumnCount(); i++) {
				fila.append('|').append(rs.getObject(i));
			}
			filas.add(fila.toString());
		}

		return filas;
	}
}
