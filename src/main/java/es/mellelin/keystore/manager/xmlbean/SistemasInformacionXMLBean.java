package es.mellelin.keystore.manager.xmlbean;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Sistema de información de un servicio y su aplicación.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class SistemasInformacionXMLBean {

	private String idSistemas;

	private AplicacionXMLBean aplicacion;

	public String getIdSistemas() {
		return idSistemas;
	}

	public AplicacionXMLBean getAplicacion() {
		return aplicacion;
	}
}
