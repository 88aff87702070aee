package es.mellelin.keystore.manager.model;

/**
 * Relación entre una aplicación/sistema y su firmante (tabla FIRMANTE_APLICACION).
 */
public class FirmanteAplicacionEntity {

	private FirmanteAplicacionId id;

	private long idFirmante;

	public FirmanteAplicacionEntity() {
	}

	/**
	 * Construye la relación a partir de una fila de FIRMANTE_APLICACION, con las columnas en el orden de la SELECT.
	 */
	public FirmanteAplicacionEntity(String aplicacion, String sistema, Long idFirmante) {
		this.id = new FirmanteAplicacionId();
		this.id.setAplicacion(aplicacion);
		this.id.setSistema(sistema);
		this.idFirmante = idFirmante;
	}

	public FirmanteAplicacionId getId() {
		return id;
	}

	public void setId(FirmanteAplicacionId id) {
		this.id = id;
	}

	public long getIdFirmante() {
		return idFirmante;
	}

	public void setIdFirmante(long idFirmante) {
		this.idFirmante = idFirmante;
	}
}
