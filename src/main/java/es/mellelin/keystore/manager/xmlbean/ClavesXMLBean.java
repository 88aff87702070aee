package es.mellelin.keystore.manager.xmlbean;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * Raíz de un fichero XML de Claves: la aplicación por defecto y los servicios.
 */
@XmlRootElement(name = "claves")
@XmlAccessorType(XmlAccessType.FIELD)
public class ClavesXMLBean {

	private AplicacionXMLBean defecto;

	private List<ServicioXMLBean> servicio = new ArrayList<ServicioXMLBean>();

	public AplicacionXMLBean getDefecto() {
		return defecto;
	}

	public List<ServicioXMLBean> getServicio() {
		return servicio;
	}
}
