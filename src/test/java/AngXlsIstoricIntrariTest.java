/*
 * Runs AngXlsIstoricIntrari.main on a temporary folder that holds a copy of the INTRARI.dbf table.
 * It then reads the INTRARI.xls it wrote with Apache POI to check the year labels, the month
 * labels and one numeric cell. A second test checks that a missing table ends in SQLException and
 * leaves no new files.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AngXlsIstoricIntrariTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File director;

	/**
	 * Each test gets a fresh temporary folder, so the table is copied in before main runs with the
	 * folder path and table name as its two arguments.
	 */
	@Before
	public void copiazaTabela() throws Exception {
		director = tmp.getRoot();
		Files.copy(new File("stubs/date/INTRARI.dbf").toPath(), new File(director, "INTRARI.dbf").toPath());
	}

	@Test
	public void scrieXlsSiPdfInDirector() throws Exception {
		AngXlsIstoricIntrari.main(new String[] { director.getPath(), "INTRARI" });

		assertTrue(new File(director, "INTRARI.pdf").length() > 0);
		List<String> ani = new ArrayList<>(), luni = new ArrayList<>();
		Cell salar = null;
		try (FileInputStream in = new FileInputStream(new File(director, "INTRARI.xls"))) {
			DataFormatter format = new DataFormatter(Locale.US);
			// A group label fills only the first row of its group, so keeping the non-empty cells
			// of columns 0 and 1 gives each year and month once, in sheet order.
			for (Row rand : new HSSFWorkbook(in).getSheetAt(0)) {
				String an = format.formatCellValue(rand.getCell(0)), luna = format.formatCellValue(rand.getCell(1));
				if (!an.isEmpty()) ani.add(an);
				if (!luna.isEmpty()) luni.add(luna);
				if ("Stan Elena".equals(format.formatCellValue(rand.getCell(3)))) salar = rand.getCell(5);
			}
			assertArrayEquals(new String[] { "Anul 2019", "Anul 2020" }, ani.toArray());
			// Martie stands on two consecutive rows and is printed once.
			assertArrayEquals(new String[] { "Martie", "Septembrie", "Ianuarie", "Mai" }, luni.toArray());
			// The amount must be stored as a number, not as text, and Locale.US makes the
			// formatter group thousands with commas.
			assertEquals(Cell.CELL_TYPE_NUMERIC, salar.getCellType());
			assertEquals("1,234,568", format.formatCellValue(salar).trim());
		}
	}

	@Test
	public void tabelaLipsaSeOpresteInSQLExceptionFaraFisiere() throws Exception {
		try {
			AngXlsIstoricIntrari.main(new String[] { director.getPath(), "LIPSA" });
			fail("trebuia SQLException");
		} catch (SQLException e) {
			// Only the copied table may remain, which shows no .xls or .pdf was written before the
			// failure.
			assertArrayEquals(new String[] { "INTRARI.dbf" }, director.list());
		}
	}
}
