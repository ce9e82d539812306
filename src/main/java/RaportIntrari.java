import static net.sf.dynamicreports.report.builder.DynamicReports.*;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import net.sf.dynamicreports.jasper.builder.JasperReportBuilder;
import net.sf.dynamicreports.jasper.builder.export.Exporters;
import net.sf.dynamicreports.jasper.builder.export.JasperXlsExporterBuilder;
import net.sf.dynamicreports.report.builder.column.TextColumnBuilder;
import net.sf.dynamicreports.report.builder.group.ColumnGroupBuilder;
import net.sf.dynamicreports.report.exception.DRException;

import org.apache.log4j.Logger;

public class RaportIntrari {
	static Logger logger = Logger.getLogger(RaportIntrari.class);
	private ResultSet rs;
	ArrayList<CampInStatulDePlata> campuri;
	final int DIM_SUME = 60;

	/**
	 * rs must be set through setRs first and be scrollable, as each export reads it from the start.
	 * A DRException or SQLException is only printed, so the caller cannot tell that the export failed.
	 */
	public void build(String specFExport) {
		
			try {
				logger.info( "Build: Iesire in "+specFExport+".xls" );
				JasperXlsExporterBuilder xlsExporter = getJasperXlsExporterBuilder(specFExport);


	    		// Field names must match rs column names exactly, for example SIR_ANUL, ANS_SINC
	    		// and TLI_DEN.
	    		TextColumnBuilder<String> cSirAn = col.column("", "SIR_ANUL", type.stringType()).setStyle(Stil.stilGrup1).setFixedWidth(120);
	    		// Consecutive rows with the same month name leave the cell blank instead of
	    		// repeating it.
	    		TextColumnBuilder<String> cNumeLuna = col.column("", "NUME_LUNA", type.stringType()).setStyle(Stil.boldStyle).setPrintRepeatedDetailValues( false).setFixedWidth(120);
	    		TextColumnBuilder<String> cData = col.column("Data", "DATA", type.stringType()).setPrintRepeatedDetailValues(false).setWidth(60).setStyle(Stil.stilText);
	    		TextColumnBuilder<String> cNume = col.column("Nume", "NUME", type.stringType()).setWidth(120).setStyle(Stil.stilText);
	    		TextColumnBuilder<String> cFunctia = col.column("Functia", "ANS_FUNCTI", type.stringType()).setWidth(120).setStyle(Stil.stilText);
	    		TextColumnBuilder<BigDecimal> cSinc = col.column("Salar incadrare", "ANS_SINC", type.bigDecimalType()).setFixedWidth(DIM_SUME).setStyle(Stil.stilMono);
	    		TextColumnBuilder<String> cDenSectie = col.column("Sectia", "SE_DENUMIR", type.stringType()).setWidth(180).setStyle(Stil.stilText);
	    		TextColumnBuilder<String> cTemeiLegal = col.column("Motiv", "TLI_DEN", type.stringType()).setWidth(60).setStyle(Stil.stilText);
	    		TextColumnBuilder<String> cExplicatiiTemeiLegal = col.column("Descriere", "TLI_EXPLIC", type.stringType()).setWidth(180).setStyle(Stil.stilText);
	    			
				JasperReportBuilder report = report();

				// A new group starts whenever SIR_ANUL changes between consecutive rows, so rs
				// must arrive ordered by that column.
				ColumnGroupBuilder grupAn = grp.group(cSirAn);

				report.addColumn(cSirAn);			
				report.addColumn(cNumeLuna);			
				report.addColumn(cData);			
				report.addColumn(cNume);			
				report.addColumn(cFunctia);			
				report.addColumn(cSinc);			
				report.addColumn(cDenSectie);			
				report.addColumn(cTemeiLegal);			
				report.addColumn(cExplicatiiTemeiLegal);			
				
				report
				.setTemplate(Stil.reportTemplate)
				.setSubtotalStyle(Stil.stilSubtotal)
				.ignorePageWidth()
				.groupBy(grupAn)
				.ignorePagination()
				.setDataSource(rs);

			report.toPdf( Exporters.pdfExporter( specFExport+".pdf" ) );
			// Runs after the PDF export; rebuild() drops the report filled for the PDF and rs is
			// rewound for a second fill, so only the xls loses the template's even-row highlighting.
			report.setHighlightDetailEvenRows( false ).rebuild();
			rs.beforeFirst();
			// show() opens the report viewer after the xls is written, so it needs a display.
			report.toXls(xlsExporter).show();
		
		} catch (DRException | SQLException e) {
			e.printStackTrace();
		}
	}

	private JasperXlsExporterBuilder getJasperXlsExporterBuilder(
			String specFExport) {
		return export.xlsExporter(specFExport + ".xls")
				.setDetectCellType(true) // am nevoie sa discriminez tipul de celula
				.setIgnorePageMargins(true) // ca sa nu avem margini pe excel
				.setWhitePageBackground(false)
				.setRemoveEmptySpaceBetweenColumns(true); // sa se alipeasca unele de altele
	}

	/**
	 * The field name is trimmed, so a padded name still matches its rs column; width is fixed at
	 * DIM_SUME.
	 */
	private TextColumnBuilder<BigDecimal> colSuma(String titluCol, String numeCamp) {
		return col
				.column(titluCol, numeCamp.trim(), type.bigDecimalType())
				.setFixedWidth(DIM_SUME).setStyle(Stil.stilMono);
	}

	
	public void setRs(ResultSet rs) {
		this.rs= rs;
	}

}
