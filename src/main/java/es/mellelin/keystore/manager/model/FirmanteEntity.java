package es.mellelin.keystore.manager.model;

/**
 * Firmante: fichero keystore, proveedor, tipo, contraseña y alias de la clave (tabla FIRMANTE).
 */
public class FirmanteEntity {

	private Long id;

	private String ruta;

	private String proveedor;

	private String tipo;

	private String pass;

	private String alias;

	public FirmanteEntity() {
	}

	/**
	 * Construye el firmante a partir de una fila de FIRMANTE, con las columnas en el orden de la SELECT.
	 */
	public FirmanteEntity(Long id, String ruta, String proveedor, String tipo, String pass, String alias) {
		this.id = id;
		this.ruta = ruta;
		this.proveedor = proveedor;
		this.tipo = tipo;
		this.pass = pass;
		this.alias = alias;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getRuta() {
		return ruta;
	}

	public void setRuta(String ruta) {
		this.ruta = ruta;
	}

	public String getProveedor() {
		return proveedor;
	}

	public void setProveedor(String proveedor) {
		this.proveedor = proveedor;
	}

	public String getTipo() {
		return tipo;
	}

	public void setTipo(String tipo) {
		this.tipo = tipo;
	}

	public String getPass() {
		return pass;
	}

	public void setPass(String pass) {
		this.pass = pass;
	}

	public String getAlias() {
		return alias;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}
}
