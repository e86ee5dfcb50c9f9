package com.galdenex.conexion;

/**
 * <h1>Constantes</h1>
 * La clase Constantes contendr&aacute; <br>
 * las constantes necesarias para poder conectar <br>
 * con las distintas bases.
 */
public class Constantes {

	/**Constantes para conexion a la Base de Datos Ambulatoria.*/
	public static final String usuarioAmbulatoria = "usuario_ambulatoria";
	/**
	 * Each user, password and URL triple is passed together to bd.conectar by the DAOs, so
	 * changing one database means changing all three constants in step. Each URL can be set
	 * with the system property of its own name; the URL written here is the default.
	 */
	public static final String passwordAmbulatoria = "CAMBIAR_PASSWORD_AMBULATORIA";
	public static final String bdAmbulatoria = System.getProperty("bdAmbulatoria", "jdbc:postgresql://10.1.1.196:5432/dbsa");
	
	/**Constantes para conexion a la Base de Datos Auditor.*/
	public static final String usuarioAuditor = "auditor";
	public static final String passwordAuditor = "CAMBIAR_PASSWORD_AUDITOR";
	public static final String bdAuditor = System.getProperty("bdAuditor", "jdbc:postgresql://10.1.1.196:5437/dbcaf");

	/**Constantes para conexion a la Base de Datos Hospitalaria.*/
	public static final String usuarioHospitalaria = "postgres";
	public static final String passwordHospitalaria = "CAMBIAR_PASSWORD_HOSPITALARIA";
	public static final String bdHospitalaria = System.getProperty("bdHospitalaria", "jdbc:postgresql://10.1.1.22:5433/dbsah");
	
	/**Constantes para conexion a la Base de Datos JBPM.*/
	public static final String usuarioJBPM = "jbpm";
	public static final String passwordJBPM = "CAMBIAR_PASSWORD_JBPM";
	/**
	 * Unlike the other three, this URL points at localhost, so it depends on the host where the
	 * program runs.
	 */
	public static final String bdJBPM = "jdbc:postgresql://localhost:5432/jbpmdb";
	
}
