/*
 * Builds a PDF as text in memory, page by page. Drawing calls append content-stream operators to
 * the last page's buffer, turning top-down y into PDF's bottom-up y. Font choices go into one
 * shared, de-duplicated list, and each page records which of those fonts it used. The constructor
 * opens the first page, so drawing can start at once, and newPage sends all later drawing to a
 * fresh page. asString numbers every object, records its offset, and adds the cross-reference
 * table and trailer.
 */
package com.valvavel.pdfwriter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

/** Builds a PDF 1.4 file in memory; y is measured down from the top of the page, text y is the baseline. */
public class PDFWriter {
    private final int width, height;
    private final List<StringBuilder> pages = new ArrayList<>();
    /**
     * For each page, the indexes of the fonts drawn on it; the TreeSet keeps them sorted and
     * unique, so each font appears once in that page's resources.
     */
    private final List<TreeSet<Integer>> pageFonts = new ArrayList<>();
    /**
     * Font dictionaries in order of first use; index i becomes resource name F(i+1) and object
     * number 3+i.
     */
    private final List<String> fonts = new ArrayList<>();
    private int font = -1;

    public PDFWriter(int pageWidth, int pageHeight) {
        width = pageWidth;
        height = pageHeight;
        newPage();
    }

    public void newPage() {
        pages.add(new StringBuilder());
        pageFonts.add(new TreeSet<>());
    }

    public void setFont(String subType, String baseFont) {
        setFont2(subType, baseFont, null);
    }

    /** encoding: a PDF encoding name such as "WinAnsiEncoding"; null keeps the font's own. */
    public void setFont2(String subType, String baseFont, String encoding) {
        String d = "<< /Type /Font /Subtype /" + subType + " /BaseFont /" + baseFont
                + (encoding == null ? "" : " /Encoding /" + encoding) + " >>";
        // A dictionary equal to an earlier one, compared as a string, reuses that index, so
        // choosing the same font twice adds no object.
        font = fonts.indexOf(d);
        if (font < 0) {
            font = fonts.size();
            fonts.add(d);
        }
    }

    /** Appends content-stream operators to the current page as they are (PDF user space, y up from the bottom). */
    public void addRawContent(String content) {
        page().append(content).append('\n');
    }

    public void addText2(int x, int y, int fontSize, String text, String transformation) {
        if (font < 0) setFont(StandardFonts.SUBTYPE, StandardFonts.HELVETICA);
        pageFonts.get(pages.size() - 1).add(font);
        // The transformation fills the first four Tm operands, then x and the flipped y; with
        // height 842, "1 0 0 1", x 50 and y 100 this writes "1 0 0 1 50 742 Tm".
        StringBuilder s = page().append("BT /F").append(font + 1).append(' ').append(fontSize).append(" Tf ")
                .append(transformation).append(' ').append(x).append(' ').append(height - y).append(" Tm (");
        for (char c : text.toCharArray()) {
            // Parentheses and backslashes would end or break the literal string, so they are
            // escaped; chars above 255 become '?' so each char stays one byte.
            if (c == '(' || c == ')' || c == '\\') s.append('\\');
            s.append(c > 255 ? '?' : c);
        }
        s.append(") Tj ET\n");
    }

    public void addLine(int x1, int y1, int x2, int y2) {
        page().append(x1).append(' ').append(height - y1).append(" m ").append(x2).append(' ').append(height - y2).append(" l S\n");
    }

    /** x, y: top-left corner; w, h: width and height, extending right and down. */
    public void addRectangle(int x, int y, int w, int h) {
        page().append(x).append(' ').append(height - y).append(' ').append(w).append(' ').append(-h).append(" re S\n");
    }

    /** The whole file, one char per byte (write it with ISO-8859-1). */
    public String asString() {
        StringBuilder out = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        // Objects 1 and 2 are the catalog and page tree, and the fonts follow them; page i is
        // object first+2i and its contents first+2i+1, so two fonts and two pages give pages 5 and
        // 7.
        int first = 3 + fonts.size();
        StringBuilder kids = new StringBuilder();
        for (int i = 0; i < pages.size(); i++) kids.append(first + 2 * i).append(" 0 R ");
        obj(out, offsets, "<< /Type /Catalog /Pages 2 0 R >>");
        obj(out, offsets, "<< /Type /Pages /Kids [" + kids + "] /Count " + pages.size() + " >>");
        for (String f : fonts) obj(out, offsets, f);
        for (int i = 0; i < pages.size(); i++) {
            StringBuilder res = new StringBuilder();
            for (int f : pageFonts.get(i)) res.append("/F").append(f + 1).append(' ').append(3 + f).append(" 0 R ");
            obj(out, offsets, "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 " + width + " " + height + "] /Resources << /Font << "
                    + res + ">> >> /Contents " + (first + 2 * i + 1) + " 0 R >>");
            String c = pages.get(i).toString();
            obj(out, offsets, "<< /Length " + c.length() + " >>\nstream\n" + c + "\nendstream");
        }
        int xref = out.length();
        out.append("xref\n0 ").append(offsets.size() + 1).append("\n0000000000 65535 f \n");
        for (int o : offsets) out.append(String.format("%010d 00000 n \n", o));
        out.append("trailer\n<< /Size ").append(offsets.size() + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return out.toString();
    }

    private StringBuilder page() {
        return pages.get(pages.size() - 1);
    }

    private static void obj(StringBuilder out, List<Integer> offsets, String body) {
        // The object number is the count after adding, so the obj calls must follow the numbering
        // above; the offset is a char position, which equals the byte position when written as
        // ISO-8859-1.
        offsets.add(out.length());
        out.append(offsets.size()).append(" 0 obj\n").append(body).append("\nendobj\n");
    }
}
