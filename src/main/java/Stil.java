/*
 * Builds a shared set of DynamicReports styles, a report template, a currency data type and two
 * ready-made components, all in public static final fields set once when the class loads. Most
 * styles derive from an earlier one through stl.style(parent), so the static block creates each
 * parent before its children. The template combines column, group and subtotal styles with
 * even-row highlighting and German locale. createTitleComponent and createCurrencyValueFormatter
 * reuse these fields, so they rely on the block having run.
 */
import static net.sf.dynamicreports.report.builder.DynamicReports.*;

import java.awt.Color;
import java.util.Locale;

import net.sf.dynamicreports.report.base.expression.AbstractValueFormatter;
import net.sf.dynamicreports.report.builder.HyperLinkBuilder;
import net.sf.dynamicreports.report.builder.ReportTemplateBuilder;
import net.sf.dynamicreports.report.builder.component.ComponentBuilder;
import net.sf.dynamicreports.report.builder.datatype.BigDecimalType;
import net.sf.dynamicreports.report.builder.style.StyleBuilder;
import net.sf.dynamicreports.report.builder.tableofcontents.TableOfContentsCustomizerBuilder;
import net.sf.dynamicreports.report.constant.HorizontalAlignment;
import net.sf.dynamicreports.report.constant.VerticalAlignment;
import net.sf.dynamicreports.report.definition.ReportParameters;

public class Stil 
{
	public static final StyleBuilder rootStyle;
	public static final StyleBuilder boldStyle;
	public static final StyleBuilder bold12Style;
	public static final StyleBuilder bold18Style;
	public static final StyleBuilder bold22Style;
	public static final StyleBuilder italicStyle;
	public static final StyleBuilder boldCenteredStyle;
	public static final StyleBuilder bold12CenteredStyle;
	public static final StyleBuilder bold18CenteredStyle;
	public static final StyleBuilder bold22CenteredStyle;
	public static final StyleBuilder columnStyle;
	public static final StyleBuilder columnTitleStyle;
	public static final StyleBuilder groupStyle;
	public static final StyleBuilder subtotalStyle;
	public static final StyleBuilder INCADRAT;
	public static final StyleBuilder CENTRAT;
	public static final StyleBuilder RAND_NORMAL;
	public static final StyleBuilder CAP_TABEL;
	public static final StyleBuilder stilMono;
	public static final StyleBuilder stilSubtotal;
	public static final StyleBuilder stilText;
	public static final StyleBuilder stilGrup1;
	public static final StyleBuilder stilGrup2;
	public static final StyleBuilder stilGrup3;
	public static final ReportTemplateBuilder reportTemplate;
	public static final CurrencyType currencyType;
	public static final ComponentBuilder<?, ?> dynamicReportsComponent;
	public static final ComponentBuilder<?, ?> footerComponent;

	/**
	 * Order matters: a style passed as a parent must already be assigned, or the child would
	 * inherit from null.
	 */
	static
	{
		// The 2-point padding set here is inherited by every bold, italic and column style below.
		rootStyle = stl.style().setPadding(2);
		boldStyle = stl.style(rootStyle).bold();
		bold12Style = stl.style(boldStyle).setFontSize(12);
		bold18Style = stl.style(boldStyle).setFontSize(18);
		bold22Style = stl.style(boldStyle).setFontSize(22);
		italicStyle = stl.style(rootStyle).italic();
		boldCenteredStyle = stl.style(boldStyle).setAlignment(HorizontalAlignment.CENTER, VerticalAlignment.MIDDLE);
		bold12CenteredStyle = stl.style(boldCenteredStyle).setFontSize(12);
		bold18CenteredStyle = stl.style(boldCenteredStyle).setFontSize(18);
		bold22CenteredStyle = stl.style(boldCenteredStyle).setFontSize(22);
		columnStyle = stl.style(rootStyle).setVerticalAlignment(VerticalAlignment.MIDDLE).setBorder(stl.penThin().setLineColor(Color.GRAY));
		// Overrides the inherited gray border with a default-colored thin pen, centers the text
		// and makes it bold on light gray.
		columnTitleStyle = stl.style(columnStyle).setBorder(stl.penThin()).setHorizontalAlignment(HorizontalAlignment.CENTER).setForegroundColor(Color.LIGHT_GRAY).bold();
		groupStyle = stl.style(bold18Style).setHorizontalAlignment(HorizontalAlignment.LEFT);
		subtotalStyle = stl.style(boldStyle).setTopBorder(stl.pen1Point());

		CENTRAT = stl.style().setAlignment( HorizontalAlignment.CENTER, VerticalAlignment.MIDDLE );
		// Built from a thin gray pen, used as the style's border; RAND_NORMAL and CAP_TABEL
		// inherit it.
		INCADRAT = stl.style( stl.penThin().setLineColor( Color.GRAY ) );
		RAND_NORMAL = stl.style( INCADRAT ).setAlignment( HorizontalAlignment.CENTER, VerticalAlignment.MIDDLE );
		CAP_TABEL = stl.style( RAND_NORMAL ).setForegroundColor( Color.GRAY );
		// The pattern gives grouping by threes, no decimals and two trailing spaces; under the
		// template's German locale 1234567.5 prints as "1.234.568  ".
		stilMono	=	 stl.style().setFontName("Courier New").setFontSize(9).setHorizontalAlignment(HorizontalAlignment.RIGHT).setPattern("##,###,###  ");
		// Inherits the monospaced font, number pattern and right alignment, adding bold and the
		// same blue used by the group styles.
		stilSubtotal = stl.style(stilMono).bold().setForegroundColor( new Color( 16, 128, 192 ));
		stilText	=	 stl.style().setFontName("Arial").setFontSize(9);
		// The three group styles differ only in font size: 12, 11 and 10.
		stilGrup1	=	 stl.style().setFontSize(12).bold().setForegroundColor(new Color( 16, 128, 192 ));
		stilGrup2	=	 stl.style().setFontSize(11).bold().setForegroundColor(new Color( 16, 128, 192 ));
		stilGrup3	=	 stl.style().setFontSize(10).bold().setForegroundColor(new Color( 16, 128, 192 ));

		// These crosstab styles stay local and are reachable only through reportTemplate.
		StyleBuilder crosstabGroupStyle = stl.style(columnTitleStyle);
		StyleBuilder crosstabGroupTotalStyle = stl.style(columnTitleStyle)
				.setBackgroundColor(new Color(170, 170, 170));
		StyleBuilder crosstabGrandTotalStyle = stl.style(columnTitleStyle)
				.setBackgroundColor(new Color(140, 140, 140));
		StyleBuilder crosstabCellStyle = stl.style(columnStyle).setBorder(
				stl.pen1Point());
		TableOfContentsCustomizerBuilder tableOfContentsCustomizer = tableOfContentsCustomizer()
				.setHeadingStyle(0, stl.style(rootStyle).bold());

		// Locale.GERMANY makes numbers use dot grouping and comma decimals in every report using
		// this template; highlightDetailEvenRows is switched on here for all of them.
		reportTemplate = template().setLocale(Locale.GERMANY)
				.setColumnStyle(columnStyle).setColumnTitleStyle(
						columnTitleStyle).setGroupStyle(groupStyle)
				.setGroupTitleStyle(bold18Style).setSubtotalStyle(
						stilSubtotal)
				.highlightDetailEvenRows()
				.crosstabHighlightEvenRows().setCrosstabGroupStyle(
						crosstabGroupStyle).setCrosstabGroupTotalStyle(
						crosstabGroupTotalStyle).setCrosstabGrandTotalStyle(
						crosstabGrandTotalStyle).setCrosstabCellStyle(
						crosstabCellStyle).setTableOfContentsCustomizer(
						tableOfContentsCustomizer);

		currencyType = new CurrencyType();

		HyperLinkBuilder link = hyperLink("http://www.dynamicreports.org");
		// The image is resolved relative to the Stil class's package while this static block
		// runs.
		dynamicReportsComponent = cmp.horizontalList(
				cmp.image(Stil.class.getResource("images/dynamicreports.png")).setFixedDimension(60, 60),
				cmp.verticalList(
						cmp.text("DynamicReports").setStyle(bold22CenteredStyle).setHorizontalAlignment(HorizontalAlignment.LEFT),
						cmp.text("http://www.dynamicreports.org").setStyle(italicStyle).setHyperLink(link))
				)
				.setFixedWidth(300);

		// Page "X of Y" counter, bold and centered, with a 1-point line above it.
		footerComponent = cmp.pageXofY().setStyle(stl.style(boldCenteredStyle).setTopBorder(stl.pen1Point()));
	}

	/**
	 * Lays out the logo block and a right-aligned label on one row, then a horizontal line, then a
	 * 10-pixel gap; each call reuses the same dynamicReportsComponent instance.
	 */
	public static ComponentBuilder<?, ?> createTitleComponent(String label)
	{
		return cmp.horizontalList()
			.add(dynamicReportsComponent, cmp.text(label).setStyle(bold18CenteredStyle).setHorizontalAlignment(HorizontalAlignment.RIGHT))
			.newRow()
			.add(cmp.line())
			.newRow()
			.add(cmp.verticalGap(10));
	}

	/**
	 * Each call returns a new formatter bound to its own label.
	 */
	public static CurrencyValueFormatter createCurrencyValueFormatter(String label)
	{
		return new CurrencyValueFormatter(label);
	}

	/**
	 * A BigDecimal data type whose pattern always shows two decimals.
	 */
	public static class CurrencyType extends BigDecimalType
	{
		private static final long serialVersionUID = 1L;

		@Override
		public String getPattern()
		{
			// Under German locale, 1234.5 formats as "$ 1.234,50".
			return	"$ #,###.00";
		}
	}

	private static class CurrencyValueFormatter extends AbstractValueFormatter<String, Number>
	{
		private static final long serialVersionUID = 1L;

		private String label;

		public CurrencyValueFormatter(String label)
		{
			this.label = label;
		}

		@Override
		public String format(Number value, ReportParameters reportParameters)
		{
			// Prefixes the label to the currency text, using the locale of the report being
			// filled; label "Total: " and 1234.5 under German locale give "Total: $ 1.234,50".
			return label + currencyType.valueToString(value, reportParameters.getLocale());
		}
	}
}
