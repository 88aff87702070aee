/*
 * Checks that ClavesXMLUnmarshallerDaoImpl maps claves.xml onto the ClavesXMLBean tree, and that a
 * truncated file fails with JAXBException.
 */
package es.mellelin.keystore.manager.dao.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import es.mellelin.keystore.manager.xmlbean.ClavesXMLBean;
import es.mellelin.keystore.manager.xmlbean.SistemasInformacionXMLBean;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.xml.bind.JAXBException;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ClavesXMLUnmarshallerDaoImplTest {

	@Test
	void unmarshalLeeElDefectoYLosSistemasDeCadaServicio() throws Exception {

		ClavesXMLBean claves = ClavesXMLUnmarshallerDaoImpl.getInstance().unmarshal(new File("src/test/resources/claves.xml"));
		// Only the first servicio is read; the assertions below expect it to hold two sistemas.
		List<SistemasInformacionXMLBean> sistemas = claves.getServicio().get(0).getSistemasInformacion();

		assertEquals("src/test/resources/firmante.p12", claves.getDefecto().getRutaFichero());
		assertEquals("secreto", claves.getDefecto().getContrasenya());
		assertEquals(2, sistemas.size());
		assertEquals("SIS1", sistemas.get(0).getIdSistemas());
		assertEquals("APP1", sistemas.get(0).getAplicacion().getIdAplicacion());
		assertEquals("otro.p12", sistemas.get(0).getAplicacion().getRutaFichero());
	}

	@Test
	void unmarshalDeUnFicheroMalFormadoLanzaJAXBException(@TempDir Path directorio) throws Exception {

		// The opening tags are never closed, so the document is not well-formed XML; the file
		// lives in a JUnit temporary directory.
		final File fichero = Files.write(directorio.resolve("roto.xml"), "<claves><defecto>".getBytes("UTF-8")).toFile();

		// unmarshal declares JAXBException, and the parse error arrives as that type or a
		// subclass.
		assertThrows(JAXBException.class, () -> ClavesXMLUnmarshallerDaoImpl.getInstance().unmarshal(fichero));
	}
}
