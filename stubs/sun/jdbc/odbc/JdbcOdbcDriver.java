/*
 * Stand-in for the JDBC-ODBC bridge (gone from the JDK with Java 8) and for the Windows-only
 * Visual FoxPro ODBC driver behind it; not the real bridge. It answers jdbc:odbc: URLs, copies
 * every .dbf table of the SourceDB= folder into a private in-memory H2 database (javadbf reads
 * the tables) and returns that connection, so the program's SQL runs on H2. On a JDK that still
 * has the bridge, the JDK's own class wins.
 */
package sun.jdbc.odbc;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.logging.Logger;

import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFReader;

public class JdbcOdbcDriver implements Driver {

	static {
		try {
			DriverManager.registerDriver(new JdbcOdbcDriver());
		} catch (SQLException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			return null;
		}
		// Each connection gets its own fresh in-memory copy, so writes never reach the .dbf files,
		// unlike the real bridge, which works on the files themselves.
		Connection conn = DriverManager.getConnection("jdbc:h2:mem:");
		File[] tabele = new File(sourceDb(url)).listFiles((dir, name) -> name.toLowerCase(Locale.ROOT).endsWith(".dbf"));
		if (tabele != null) {
			for (File tabela : tabele) {
				copiaza(tabela, conn);
			}
		}
		return conn;
	}

	private static String sourceDb(String url) throws SQLException {
		for (String parte : url.split(";")) {
			if (parte.regionMatches(true, 0, "SourceDB=", 0, 9)) {
				return parte.substring(9);
			}
		}
		throw new SQLException("No SourceDB= in " + url);
	}

	/** The table keeps the file's name, unquoted, so SQL finds it whatever the case. */
	private static void copiaza(File dbf, Connection conn) throws SQLException {
		String tabela = dbf.getName().substring(0, dbf.getName().length() - 4);
		try (DBFReader reader = new DBFReader(new FileInputStream(dbf))) {
			int n = reader.getFieldCount();
			StringBuilder coloane = new StringBuilder();
			StringBuilder valori = new StringBuilder();
			for (int i = 0; i < n; i++) {
				DBFField camp = reader.getField(i);
				coloane.append(i > 0 ? ", \"" : "\"").append(camp.getName().toUpperCase(Locale.ROOT)).append("\" ").append(tipSql(camp));
				valori.append(i > 0 ? ", ?" : "?");
			}
			try (Statement stmt = conn.createStatement()) {
				stmt.execute("CREATE TABLE " + tabela + " (" + coloane + ")");
			}
			try (PreparedStatement insert = conn.prepareStatement("INSERT INTO " + tabela + " VALUES (" + valori + ")")) {
				for (Object[] rand = reader.nextRecord(); rand != null; rand = reader.nextRecord()) {
					for (int i = 0; i < n; i++) {
						Object valoare = rand[i];
						insert.setObject(i + 1, valoare instanceof Date ? new java.sql.Date(((Date) valoare).getTime()) : valoare);
					}
					insert.executeUpdate();
				}
			}
		} catch (IOException e) {
			throw new SQLException(e);
		}
	}

	private static String tipSql(DBFField camp) {
		switch (camp.getType()) {
		case NUMERIC:
		case FLOATING_POINT:
			return "DECIMAL(" + camp.getLength() + ", " + camp.getDecimalCount() + ")";
		case DATE:
			return "DATE";
		case LOGICAL:
			return "BOOLEAN";
		default:
			return "VARCHAR(" + camp.getLength() + ")";
		}
	}

	public boolean acceptsURL(String url) {
		return url != null && url.startsWith("jdbc:odbc:");
	}

	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion() {
		return 1;
	}

	public int getMinorVersion() {
		return 0;
	}

	public boolean jdbcCompliant() {
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}
}
