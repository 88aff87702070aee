package lantenex;

import ip3.sgife.eni.core.EniFormatsInt;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Hashtable;
import java.util.Set;

/**
 * Maps each ENI format common name to its LanteNex. The map is filled only by init(), which must
 * run before getExtension or isSupported.
 */
public class EniFormatsFromDB implements EniFormatsInt{
	Hashtable<String, LanteNex> formatos;
	
	@Override
	public String getExtension(String commonName, byte[] bytes) {
		String extension=null;
		LanteNex lanteNex=null;
		
		lanteNex=formatos.get(commonName);
		if (lanteNex!=null)
		{
			extension =lanteNex.getExtension(bytes);		
		}
		
		return extension;
	}
	
	public void init()
	{
		
		try{
			String connectionUrl = System.getProperty("eni.connectionUrl", "jdbc:oracle:thin:DB_USER/DB_PASSWORD@db-server.example:1533:EXPO8");
			Connection con = null;
			PreparedStatement preparedStatement = null;
			ResultSet rs = null;
			String sql = "SELECT NOMCOMUN,EXTENSION,TIPOMIME,DES FROM ENI_FORMATOS";
			
			String nombreComun=null;
			String descripcion=null;
			String extension=null;
			String mimetipe=null;
			
			try{
				con = DriverManager.getConnection(connectionUrl);
				preparedStatement = con.prepareStatement(sql);

				rs = preparedStatement.executeQuery();
			   
				formatos=new Hashtable<String, LanteNex> (); 
				LanteNex format=null;
				// Columns are read by position in SELECT order: common name, extension, MIME type,
				// description. A repeated name replaces the earlier entry.
				while(rs.next())//DATOS
				{ 
					   nombreComun =rs.getString(1);
					   extension =rs.getString(2);
					   mimetipe=rs.getString(3);
					   descripcion =rs.getString(4);
	
					   System.out.println(nombreComun+"   ::   "+extension+"   ::   "+mimetipe+"   ::   "+descripcion);
						
					   // Two names get their own subclasses. Every other row becomes a
					   // CommonLanteNex built with the extension column.
					   if (nombreComun.equals("ISO/IEC 26300:2006 OASIS 1.2"))
					   {//Opendocument
						   format =new OpendocumentFormat(nombreComun, descripcion,mimetipe);
						   formatos.put(nombreComun, format);
					   }
					   else if(nombreComun.equals("Strict Open XML"))
					   {//Strict Open XML
						   format=new MicrosoftOfficeOpenFormat(nombreComun, descripcion,mimetipe);
						   formatos.put(nombreComun, format);
					   }
					   else//ENIFormats Comunes
					   {
						   format=new CommonLanteNex(nombreComun, descripcion,mimetipe,extension);
						   formatos.put(nombreComun, format);
					   }
					   // Every format is also stored under the upper-cased name. That is the
					   // key isSupported looks up.
					   formatos.put(nombreComun.toUpperCase(), format);
				}
				
			}catch(Exception e){
				e.printStackTrace();
			}finally{
				// Closing the connection also closes its statement and result set.
				if (con!=null)
				{
					con.close();
				}
			}
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}	
	
	public static void main(String[] args) {
		try{
			EniFormatsFromDB eniFormatsFromDB= new EniFormatsFromDB();
			eniFormatsFromDB.init();	
			
			Set<String> set= eniFormatsFromDB.formatos.keySet();
			String cadena;
		
			for (String string : set) {
				
				cadena=string+"\n'"+eniFormatsFromDB.formatos.get(string).toString() +"'";
				System.out.println(cadena);
			}			
		}
		catch(Exception e){
			e.printStackTrace();			
		}
	}

	@Override
	public boolean isSupported(String commonName) {
		boolean ret=false;
		if(formatos.containsKey(commonName.toUpperCase()))
		{
			ret=true;
		}
		return ret;
	}
}
