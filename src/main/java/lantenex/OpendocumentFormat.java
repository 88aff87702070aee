/*
 * Finds the file extension of an OpenDocument package from the text of its mimetype entry. A
 * static table maps each full OpenDocument MIME type to its extension; getExtension walks the ZIP
 * entries until it meets mimetype, reads that entry whole and looks the trimmed text up. Bytes
 * that are not a readable ZIP, a package without a mimetype entry, or an unknown MIME type all
 * yield null.
 */
package lantenex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * OpenDocument (ISO/IEC 26300:2006 OASIS 1.2): la extensión sale de la entrada mimetype del paquete.
 */
public class OpendocumentFormat extends LanteNex {

	private static final String PREFIJO_MIME = "application/vnd.oasis.opendocument.";

	private static final Hashtable<String, String> EXTENSIONES = new Hashtable<String, String>();

	static {
		// Flat list of pairs, MIME suffix then extension, so its length must stay even; for
		// example spreadsheet and ods become the key
		// application/vnd.oasis.opendocument.spreadsheet with value ods.
		String[] tipos = { "text", "odt", "text-template", "ott", "text-master", "odm", "text-web", "oth",
				"spreadsheet", "ods", "spreadsheet-template", "ots", "presentation", "odp",
				"presentation-template", "otp", "graphics", "odg", "graphics-template", "otg", "chart", "odc",
				"chart-template", "otc", "formula", "odf", "formula-template", "otf", "image", "odi",
				"image-template", "oti", "database", "odb" };

		for (int i = 0; i < tipos.length; i += 2) {
			EXTENSIONES.put(PREFIJO_MIME + tipos[i], tipos[i + 1]);
		}
	}

	public OpendocumentFormat(String nombreComun, String descripcion, String mimetipe) {
		super(nombreComun, descripcion, mimetipe);
	}

	@Override
	public String getExtension(byte[] bytes) {

		try {
			ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes));
			ZipEntry entrada;

			while ((entrada = zip.getNextEntry()) != null) {
				// Only an entry named exactly mimetype at the package root is used; other entries
				// are skipped without being read.
				if ("mimetype".equals(entrada.getName())) {
					ByteArrayOutputStream mime = new ByteArrayOutputStream();
					byte[] buffer = new byte[256];
					int leidos;
					// read returns -1 at the end of the current entry, which ends the loop after
					// the whole mimetype text is collected.
					while ((leidos = zip.read(buffer)) > 0) {
						mime.write(buffer, 0, leidos);
					}
					// trim drops any trailing newline or spaces; a MIME type missing from the
					// table gives null from get.
					return EXTENSIONES.get(mime.toString("US-ASCII").trim());
				}
			}
		} catch (IOException exc) {
			// No es un paquete ZIP válido.
		}

		return null;
	}
}
