/*
 * Checks that PropertiesDaoImpl reads both a key=value file and a Properties-XML file from the
 * test classpath.
 */
package es.mellelin.keystore.manager.dao.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PropertiesDaoImplTest {

	@Test
	void leeFicherosClaveValorYXMLDelClasspath() {

		// Only the prefix is checked, so the test holds for any H2 database URL.
		assertTrue(PropertiesDaoImpl.getDAO().getProperties("db.properties").getProperty("jdbcConnectionString")
				.startsWith("jdbc:h2:"));
		assertEquals("valor", PropertiesDaoImpl.getDAO().getPropertiesFromXML("propiedades.xml").getProperty("clave"));
	}
}
