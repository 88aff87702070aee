/*
 * Loads the ENI format catalogue into an in-memory H2 database before the tests, then checks the
 * output of main, the extension chosen for each kind of format, and case-insensitive support
 * lookup. getExtension is checked with a fixed column extension, an OpenDocument mimetype entry
 * and an Office Open XML part, plus three cases that return null: a package of the wrong kind,
 * bytes that are not a ZIP, and a format that was not loaded.
 */
package lantenex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Lee los formatos de la base de datos H2 cargada con el catálogo de stubs/.
 */
class EniFormatsFromDBTest {

	private static final String ODF = "ISO/IEC 26300:2006 OASIS 1.2";

	private static final EniFormatsFromDB FORMATOS = new EniFormatsFromDB();

	@BeforeAll
	static void init() {
		// The backslash-escaped semicolon keeps both RUNSCRIPT commands inside H2's INIT setting
		// instead of ending it, so the schema runs before the catalogue script.
		System.setProperty("eni.connectionUrl",
				"jdbc:h2:mem:eni;INIT=RUNSCRIPT FROM 'classpath:schema.sql'\\;RUNSCRIPT FROM 'stubs/eni_formatos.sql'");
		FORMATOS.init();
	}

	private static byte[] paquete(String entrada, String contenido) throws IOException {

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry(entrada));
		zip.write(contenido.getBytes("UTF-8"));
		// Closing writes the compressed data and the ZIP central directory before the bytes are
		// taken.
		zip.close();

		return bytes.toByteArray();
	}

	@Test
	void mainImprimeLasFilasYCadaClaveConSuFormato() {

		PrintStream salida = System.out;
		ByteArrayOutputStream capturada = new ByteArrayOutputStream();
		System.setOut(new PrintStream(capturada, true));
		try {
			EniFormatsFromDB.main(new String[0]);
		} finally {
			// Restored in finally so a failing main does not leave System.out redirected for later
			// tests.
			System.setOut(salida);
		}

		String texto = capturada.toString();
		assertTrue(texto.contains("PNG   ::   png   ::   image/png   ::   Portable Network Graphics (ISO/IEC 15948)"));
		assertTrue(texto.contains("STRICT OPEN XML\n'Strict Open XML :: application/vnd.openxmlformats-officedocument"
				+ ".wordprocessingml.document :: Office Open XML Strict (ISO/IEC 29500)'"));
	}

	@Test
	void getExtensionDaLaDeLaColumnaOLaDelPaquete() throws Exception {

		byte[] xlsx = paquete("xl/workbook.xml", "<workbook/>");

		// A format with a fixed extension ignores the bytes, so null is accepted here.
		assertEquals("pdf", FORMATOS.getExtension("PDF", null));
		assertEquals("ods", FORMATOS.getExtension(ODF, paquete("mimetype", "application/vnd.oasis.opendocument.spreadsheet")));
		assertEquals("xlsx", FORMATOS.getExtension("Strict Open XML", xlsx));
		// The xlsx package has no mimetype entry, so the OpenDocument format returns null.
		assertNull(FORMATOS.getExtension(ODF, xlsx));
		assertNull(FORMATOS.getExtension("Strict Open XML", "no es un paquete".getBytes("UTF-8")));
		// GIF is not among the loaded formats, as isSupported also shows below.
		assertNull(FORMATOS.getExtension("GIF", xlsx));
	}

	@Test
	void isSupportedParaCadaFormatoCargadoSinDistinguirMayusculas() {

		assertTrue(FORMATOS.isSupported("pdf/a"));
		assertTrue(FORMATOS.isSupported("Strict Open XML"));
		// A lower-cased name still matches, which shows the lookup ignores case.
		assertTrue(FORMATOS.isSupported(ODF.toLowerCase()));
		assertFalse(FORMATOS.isSupported("GIF"));
	}
}
