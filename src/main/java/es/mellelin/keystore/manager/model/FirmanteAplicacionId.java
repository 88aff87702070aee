/*
 * Composite key of a FirmanteAplicacion row; FirmanteKeyStoreMgrImpl fills it with the requested
 * pair, then with DEFAULT for both parts when falling back.
 */
package es.mellelin.keystore.manager.model;

/**
 * Clave de FirmanteAplicacion: aplicación y sistema.
 */
public class FirmanteAplicacionId {

	private String aplicacion;

	private String sistema;

	public String getAplicacion() {
		return aplicacion;
	}

	public void setAplicacion(String aplicacion) {
		this.aplicacion = aplicacion;
	}

	public String getSistema() {
		return sistema;
	}

	public void setSistema(String sistema) {
		this.sistema = sistema;
	}
}
