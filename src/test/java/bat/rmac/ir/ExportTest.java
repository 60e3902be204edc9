package bat.rmac.ir;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import jxl.Sheet;
import jxl.Workbook;

@RunWith(RobolectricTestRunner.class)
public class ExportTest {
    static File pdf() {
        return new File(Environment.getExternalStorageDirectory(), "myNewPDF.pdf");
    }

    static File[] export(report_act r, String button) {
        AppHost.click(r, button);
        // Advances the main looper by 200 ms so work posted by the click can finish before the
        // files are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Matches "Report-" plus a four-digit year, two-digit month and day, a six-digit time and
        // ".xls"; listFiles gives null when the folder is missing, which becomes an empty array.
        File[] f = new File(Environment.getExternalStorageDirectory(), "Download").listFiles((d, n) -> n.matches("Report-\\d{4}-\\d\\d-\\d\\d-\\d{6}\\.xls"));
        return f == null ? new File[0] : f;
    }

    static String[] row(Sheet s, int i) {
        return java.util.Arrays.stream(s.getRow(i)).map(c -> c.getContents()).toArray(String[]::new);
    }

    @Test
    public void excelAndPdfHoldTheReport() throws Exception {
        AppHost.device("DELETE FROM report", ReportTest.ROW + "('Flour', 'M1', 12.5, '2024-03-20 08:15:00', 'A', 'Ali', 'B1'),"
                + "('Sugar', 'M2', 30, '2024-03-21 10:00:00', 'B', 'Reza', 'B2')");
        report_act r = ReportTest.open();
        ReportTest.load(r, 0);
        File[] xls = export(r, "Export to Excel");
        assertEquals(1, xls.length);
        Sheet s = Workbook.getWorkbook(xls[0]).getSheet(0);
        // One header row plus one row for each of the two seeded records.
        assertEquals(3, s.getRows());
        assertArrayEquals(new String[]{"Code", "Name", "Date", "Time", "Count", "Shift", "Net Weight", "Batch Number"}, row(s, 0));
        // The date column holds the converted calendar date and the time column the clock part of
        // the stored timestamp; each record counts as 1.
        assertArrayEquals(new String[]{"M1", "Flour", "1403/01/01", "08:15:00", "1", "A", "12.5", "B1"}, row(s, 1));
        assertArrayEquals(new String[]{"M2", "Sugar", "1403/01/02", "10:00:00", "1", "B", "30", "B2"}, row(s, 2));

        export(r, "Export to PDF");
        String pdf = new String(Files.readAllBytes(pdf().toPath()), StandardCharsets.ISO_8859_1);
        assertTrue(pdf.startsWith("%PDF-") && pdf.trim().endsWith("%%EOF"));
        // Text drawn by PDFWriter shows up as a literal string followed by Tj.
        assertTrue(pdf.contains("(Ported by: ValvaVel LLC.) Tj"));
    }

    @Test
    public void aPdfThatCannotBeWrittenIsNotReportedAsSaved() throws Exception {
        AppHost.device("DELETE FROM report", ReportTest.ROW + "('Flour', 'M1', 12.5, '2024-03-20 08:15:00', 'A', 'Ali', 'B1')");
        report_act r = ReportTest.open();
        ReportTest.load(r, 0);
        // Removing the external storage directory makes the PDF write fail; the toast then shows
        // the I/O error's message.
        Files.delete(Environment.getExternalStorageDirectory().toPath());
        export(r, "Export to PDF");
        assertFalse(pdf().exists());
        assertEquals("No such file or directory", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyReportWritesNothing() throws Exception {
        AppHost.device("DELETE FROM report");
        report_act r = ReportTest.open();
        int toasts = ShadowToast.shownToastCount();
        assertEquals(0, export(r, "Export to Excel").length);
        export(r, "Export to PDF");
        assertFalse(pdf().exists());
        // Each empty export shows one toast, and the later one is the empty-report message.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("Report as empty.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sharePdfSendsAContentUriOfASharedFile() throws Exception {
        AppHost.launchMain();
        Files.write(new File(starter._shared, "r.pdf").toPath(), new byte[]{1});
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        while (app.getNextStartedActivity() != null) ;
        mycode._sharepdf(main.processBA, "r.pdf");
        Intent i = app.getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, i.getAction());
        // The file in starter._shared is exposed under the provider's "shared" path.
        assertEquals("content://bat.rmac.ir.provider/shared/r.pdf", i.getDataString());
        mycode._sharepdf(main.processBA, "none.pdf");
        assertNull(app.getNextStartedActivity());
    }
}
