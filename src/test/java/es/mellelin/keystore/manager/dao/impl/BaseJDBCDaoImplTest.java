/*
 * Runs a full insert and read cycle through both JDBC DAOs over a dynamic proxy of a real
 * connection that records every Statement the connection hands out. It then checks that exactly
 * four statements were created and that each one is closed when the DAO call returns, so the DAO
 * helpers must close their statements themselves.
 */
package es.mellelin.keystore.manager.dao.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.mellelin.keystore.manager.dao.FirmanteJDBCDao;
import es.mellelin.keystore.manager.model.FirmanteAplicacionEntity;
import es.mellelin.keystore.manager.model.FirmanteAplicacionId;
import es.mellelin.keystore.manager.model.FirmanteEntity;

import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BaseJDBCDaoImplTest {

	@Test
	void consultasAltasYActualizacionesCierranSusSentencias() throws Exception {

		// The real connection is kept apart from the proxy so the finally block can close it
		// directly.
		final Connection real = DriverManager.getConnection(
				PropertiesDaoImpl.getDAO().getProperties("db.properties").getProperty("jdbcConnectionString"));
		final List<Statement> sentencias = new ArrayList<Statement>();
		// Anota cada sentencia que los DAO piden a la conexión.
		Connection conn = (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(),
				new Class<?>[] { Connection.class }, (proxy, metodo, args) -> {
					Object resultado = metodo.invoke(real, args);
					// Catches the results of createStatement, prepareStatement and prepareCall
					// alike, since each returns a Statement subtype.
					if (resultado instanceof Statement) {
						sentencias.add((Statement) resultado);
					}
					return resultado;
				});

		try {
			// Passing the proxy, not real, makes getInstance build DAOs that run every call
			// through the recording handler.
			FirmanteJDBCDao firmantes = FirmanteJDBCDaoImpl.getInstance(conn);
			FirmanteEntity firmante = new FirmanteEntity(null, "x.p12", "BC", "PKCS12", "x", null);
			// persist stores the generated id in firmante, which the relation row and the lookups
			// below rely on.
			firmantes.persist(firmante);
			FirmanteAplicacionJDBCDaoImpl.getInstance(conn)
					.persist(new FirmanteAplicacionEntity("APP", "SIS", firmante.getId()));
			FirmanteAplicacionId id = new FirmanteAplicacionId();
			id.setAplicacion("APP");
			id.setSistema("SIS");

			assertEquals(firmante.getId().longValue(),
					FirmanteAplicacionJDBCDaoImpl.getInstance(conn).findById(id).getIdFirmante());
			assertEquals("x.p12", firmantes.findById(firmante.getId()).getRuta());
			// One statement for each of the two persists and the two findById calls.
			assertEquals(4, sentencias.size());
			for (Statement sentencia : sentencias) {
				assertTrue(sentencia.isClosed());
			}
		} finally {
			real.close();
		}
	}
}
