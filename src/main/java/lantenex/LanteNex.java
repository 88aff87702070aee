package lantenex;

/**
 * Formato ENI: nombre común, descripción y tipo MIME. Cada subclase decide la extensión de un documento.
 */
public abstract class LanteNex {

	private final String nombreComun;

	private final String descripcion;

	private final String mimetipe;

	public LanteNex(String nombreComun, String descripcion, String mimetipe) {
		this.nombreComun = nombreComun;
		this.descripcion = descripcion;
		this.mimetipe = mimetipe;
	}

	/**
	 * Devuelve la extensión del documento, o null si no es de este formato.
	 */
	public abstract String getExtension(byte[] bytes);

	@Override
	public String toString() {
		return nombreComun + " :: " + mimetipe + " :: " + descripcion;
	}
}
