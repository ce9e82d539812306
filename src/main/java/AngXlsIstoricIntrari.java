/*
 * Reads a whole table of a DBF directory through the JDBC-ODBC bridge with the Visual FoxPro
 * driver and hands the scrollable result set to RaportIntrari, which writes both exports beside
 * the table's files. Arguments are the directory, then the table name. The result set, statement
 * and connection are closed in reverse order of opening, only after build returns.
 */
import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import org.apache.log4j.Logger;

public class AngXlsIstoricIntrari {
	static Logger logger = Logger.getLogger(AngXlsIstoricIntrari.class);
	private static String tabela;

	public static void main(String[] args) throws SQLException, ClassNotFoundException {
		
		// Fewer than two arguments throw ArrayIndexOutOfBoundsException here, before anything is
		// logged or opened.
		String director = ( args[ 0 ] );
		tabela = ( args[ 1 ] );
		logger.info( "Parametrii de apel: '" +director+"','"+tabela+"'" );
		
		// If the bridge driver class cannot be loaded, ClassNotFoundException leaves main before
		// any connection exists.
		Class.forName("sun.jdbc.odbc.JdbcOdbcDriver");
		logger.info( "Obtin conexiune" );
		String db="jdbc:odbc:Driver={Microsoft Visual FoxPro Driver};"+
                "SourceType=DBF;Exclusive=No;Collate=Machine;NULL=NO;DELETED=NO;BACKGROUNDFETCH=NO;"+
                "SourceDB="+director+";";
		Connection conn = DriverManager.getConnection(db);

		logger.info( "Creez statement" );
		// Scrollable, so that build can rewind rs between the PDF and the xls export.
		Statement stmt = conn.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY);
		logger.info( "Execut interogarea " );
		ResultSet rs = stmt.executeQuery("SELECT * FROM "+tabela);
		
		
		logger.info( "Definesc raportul" );
		RaportIntrari raport=new RaportIntrari();
		raport.setRs(rs);
		logger.info( "Apelez build cu "+director+File.separator+tabela );
		// build appends the extensions, so directory "C:\date" and table "intrari" give
		// C:\date\intrari.pdf and C:\date\intrari.xls on Windows.
		raport.build(director+File.separator+tabela);
		logger.info( "Inchid totul" );
		rs.close();
		stmt.close();
		conn.close();
		logger.info( "Gata" );		
	}
}
