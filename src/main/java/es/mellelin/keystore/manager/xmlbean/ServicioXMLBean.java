package es.mellelin.keystore.manager.xmlbean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

/**
 * Servicio de un fichero XML de Claves, con sus sistemas de información.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class ServicioXMLBean {

	private List<SistemasInformacionXMLBean> sistemasInformacion = new ArrayList<SistemasInformacionXMLBean>();

	public List<SistemasInformacionXMLBean> getSistemasInformacion() {
		return sistemasInformacion;
	}
}
