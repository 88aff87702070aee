package es.mellelin.keystore.manager.dao.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import es.mellelin.keystore.manager.dao.Exception.DaoException;
import es.mellelin.keystore.manager.xmlbean.ClavesXMLBean;

import java.io.File;

import org.junit.jupiter.api.Test;

/**
 * saveConfig solo puede llamarse una vez por JVM: el conflicto tiene su propia clase.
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
	}
}
