package lantenex;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Office Open XML (Strict Open XML): la extensión sale de la parte principal que contiene el paquete.
 */
public class MicrosoftOfficeOpenFormat extends LanteNex {

	private static final Hashtable<String, String> EXTENSIONES = new Hashtable<String, String>();

	static {
		EXTENSIONES.put("word/document.xml", "docx");
		EXTENSIONES.put("xl/workbook.xml", "xlsx");
		EXTENSIONES.put("ppt/presentation.xml", "pptx");
	}

	public MicrosoftOfficeOpenFormat(String nombreComun, String descripcion, String mimetipe) {
		super(nombreComun, descripcion, mimetipe);
	}

	@Override
	public String getExtension(byte[] bytes) {

		try {
			ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(bytes));
			ZipEntry entrada;

			while ((entrada = zip.getNextEntry()) != null) {
				if (EXTENSIONES.containsKey(entrada.getName())) {
					return EXTENSIONES.get(entrada.getName());
				}
			}
		} catch (IOException exc) {
			// No es un paquete ZIP válido.
		}

		return null;
	}
}
