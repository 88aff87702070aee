package es.mellelin.keystore.manager.xmlbean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Aplicación: su identificador, el fichero keystore de su firmante y la contraseña.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class AplicacionXMLBean {

	private String idAplicacion;

	private String rutaFichero;

	private String contrasenya;

	public String getIdAplicacion() {
		return idAplicacion;
	}

	public String getRutaFichero() {
		return rutaFichero;
	}

	public String getContrasenya() {
		return contrasenya;
	}
}
