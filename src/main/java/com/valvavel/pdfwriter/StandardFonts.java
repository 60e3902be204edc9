package com.valvavel.pdfwriter;

/** Names of the 14 standard Type1 fonts every PDF reader has, and their subtype. */
public class StandardFonts {
    /**
     * Pass SUBTYPE with one of these names to setFont. The names are case-sensitive, so keep the
     * spelling exactly.
     */
    public static final String SUBTYPE = "Type1",
            TIMES_ROMAN = "Times-Roman", TIMES_BOLD = "Times-Bold", TIMES_ITALIC = "Times-Italic", TIMES_BOLDITALIC = "Times-BoldItalic",
            HELVETICA = "Helvetica", HELVETICA_BOLD = "Helvetica-Bold", HELVETICA_OBLIQUE = "Helvetica-Oblique", HELVETICA_BOLDOBLIQUE = "Helvetica-BoldOblique",
            COURIER = "Courier", COURIER_BOLD = "Courier-Bold", COURIER_OBLIQUE = "Courier-Oblique", COURIER_BOLDOBLIQUE = "Courier-BoldOblique",
            SYMBOL = "Symbol", ZAPFDINGBATS = "ZapfDingbats";
}
