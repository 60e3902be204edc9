package com.valvavel.pdfwriter;

/** Page sizes in PDF points (1/72 inch), width then height. */
public class PaperSize {
    /**
     * Letter is 8.5 by 11 inches times 72; A4 is 210 by 297 mm rounded to whole points.
     */
    public static final int A4_WIDTH = 595, A4_HEIGHT = 842, LETTER_WIDTH = 612, LETTER_HEIGHT = 792;
}
