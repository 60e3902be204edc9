// Stand-in for the runtime's WorkbookWrapper: writes .xls files through jxl (the members report_act calls).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.io.File;
import java.io.IOException;
import jxl.Workbook;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Label;
import jxl.write.WritableCell;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

public class WorkbookWrapper {
    public static class WritableWorkbookWrapper extends AbsObjectWrapper<WritableWorkbook> {
        public void Initialize(String dir, String fileName) throws IOException {
            new File(dir).mkdirs();
            setObject(Workbook.createWorkbook(new File(dir, fileName)));
        }

        public WritableSheetWrapper AddSheet(String name, int index) {
            WritableSheetWrapper s = new WritableSheetWrapper();
            s.setObject(getObject().createSheet(name, index));
            return s;
        }

        public void Write() throws IOException {
            getObject().write();
        }

        public void Close() throws IOException, WriteException {
            getObject().close();
        }
    }

    public static class WritableSheetWrapper extends AbsObjectWrapper<WritableSheet> {
        public void AddCell(Object cell) throws WriteException {
            getObject().addCell((WritableCell) cell);
        }

        /** width in characters. */
        public void SetColumnWidth(int col, int width) {
            getObject().setColumnView(col, width);
        }

        /** height in points (jxl takes 1/20 points). */
        public void SetRowHeight(int row, float height) throws WriteException {
            getObject().setRowView(row, Math.round(height * 20));
        }
    }

    public static class WritableCellWrapper extends AbsObjectWrapper<WritableCell> {
        public void InitializeText(int col, int row, String text) {
            setObject(new Label(col, row, text));
        }

        public void SetCellFormat(WritableCellFormatWrapper format) {
            getObject().setCellFormat(format.getObject());
        }
    }

    public static class WritableCellFormatWrapper extends AbsObjectWrapper<WritableCellFormat> {
        public static final WritableFont.FontName FONT_ARIAL = WritableFont.ARIAL;
        public static final Colour COLOR_GREEN = Colour.GREEN, COLOR_BLACK = Colour.BLACK, COLOR_BLUE = Colour.BLUE,
                COLOR_GREY_25_PERCENT = Colour.GREY_25_PERCENT;
        public static final Alignment HALIGN_CENTRE = Alignment.CENTRE;
        public static final VerticalAlignment VALIGN_CENTRE = VerticalAlignment.CENTRE;
        public static final Border BORDER_ALL = Border.ALL, BORDER_BOTTOM = Border.BOTTOM;
        public static final BorderLineStyle BORDER_STYLE_MEDIUM = BorderLineStyle.MEDIUM, BORDER_STYLE_THICK = BorderLineStyle.THICK;

        public void Initialize() {
            setObject(new WritableCellFormat());
        }

        public void Initialize2(WritableFont.FontName fontName, int pointSize, boolean bold, boolean underline, boolean italic, Colour colour) {
            setObject(new WritableCellFormat(new WritableFont(fontName, pointSize, bold ? WritableFont.BOLD : WritableFont.NO_BOLD,
                    italic, underline ? UnderlineStyle.SINGLE : UnderlineStyle.NO_UNDERLINE, colour)));
        }

        public void setHorizontalAlignment(Alignment a) throws WriteException {
            getObject().setAlignment(a);
        }

        public void setVertivalAlignment(VerticalAlignment a) throws WriteException {
            getObject().setVerticalAlignment(a);
        }

        public void SetBorder(Border border, BorderLineStyle style, Colour colour) throws WriteException {
            getObject().setBorder(border, style, colour);
        }

        public void setBackgroundColor(Colour colour) throws WriteException {
            getObject().setBackground(colour);
        }
    }
}
