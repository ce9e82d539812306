/*
 * Builds a one-column report from two BigDecimal rows using the Stil template, title, currency
 * type, total formatter and footer, then exports it as CSV and searches the text for the formatted
 * values.
 */
import static net.sf.dynamicreports.report.builder.DynamicReports.*;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;

import net.sf.dynamicreports.report.builder.column.TextColumnBuilder;
import net.sf.dynamicreports.report.datasource.DRDataSource;

import org.junit.Test;

public class StilTest {

	@Test
	public void trusaDeStiluriFormateazaTitlulSumeleSiTotalul() throws Exception {
		DRDataSource date = new DRDataSource("suma");
		date.add(new BigDecimal("1000"));
		date.add(new BigDecimal("234.5"));
		TextColumnBuilder<BigDecimal> cSuma = col.column("Suma", "suma", Stil.currencyType);

		ByteArrayOutputStream iesire = new ByteArrayOutputStream();
		report()
			.setTemplate(Stil.reportTemplate)
			.title(Stil.createTitleComponent("Incasari"))
			.columns(cSuma)
			.subtotalsAtSummary(sbt.sum(cSuma).setValueFormatter(Stil.createCurrencyValueFormatter("Total: ")))
			.pageFooter(Stil.footerComponent)
			.setDataSource(date)
			.toCsv(iesire);

		String text = iesire.toString("UTF-8");
		assertTrue(text, text.contains("Incasari"));
		// Currency values get a "$ " prefix, dot thousands separators and two decimals after a
		// comma. The summary sum 1000 + 234.5 = 1234.5 also gets the "Total: " prefix from the
		// value formatter.
		assertTrue(text, text.contains("$ 1.000,00"));
		assertTrue(text, text.contains("$ 234,50"));
		assertTrue(text, text.contains("Total: $ 1.234,50"));
	}
}
