package lantenex;

/**
 * Formato ENI común: la extensión es la de su columna EXTENSION.
 */
public class CommonLanteNex extends LanteNex {

	private final String extension;

	public CommonLanteNex(String nombreComun, String descripcion, String mimetipe, String extension) {
		super(nombreComun, descripcion, mimetipe);
		this.extension = extension;
	}

	@Override
	public String getExtension(byte[] bytes) {
		return extension;
	}

	@Override
	public String toString() {
		return super.toString() + " :: " + extension;
	}
}
