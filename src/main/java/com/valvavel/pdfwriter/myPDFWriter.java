/*
 * Wraps a PDFWriter as a B4A library object, forwarding page, font, text, line, rectangle and
 * raw-content calls to it and rendering the finished document as a string. Initialize must run
 * first: it stores the BA and lower-cased event name and builds the writer that every other method
 * uses. The document text can be returned directly, raised as an event, or written by the caller
 * to a file in a chosen encoding.
 */
package com.valvavel.pdfwriter;

import android.util.Log;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@BA.Version(1.0f)

    @BA.Author("Demo Author")
    @BA.ShortName("PDFWriter")

    public class myPDFWriter {


        /**
         * Until this runs, mPDFWriter, ba and eventName are null, so any other call throws a
         * NullPointerException.
         */
        public void Initialize(final BA ba, String EventName, int pageWidth, int pageHeight){
            this.ba = ba;
            this.eventName = EventName.toLowerCase(ba.cul);
            Log.i("B4A", "PDFWriter has been initialized.");
            mPDFWriter = new PDFWriter(pageWidth, pageHeight);
        }

        private BA ba;
        private String eventName;

        PDFWriter mPDFWriter;
        TextView mText;

        public void CreateNewDocument(int pageWidth, int pageHeight) {
            // Replaces the writer, dropping everything added so far; ba and eventName are kept.
            mPDFWriter = new PDFWriter(pageWidth , pageHeight);
          }

      public void newPage(){
          mPDFWriter.newPage();
      }

       public void setFont(String font, String paraLabel) {
           mPDFWriter.setFont(font, paraLabel);
        }

        public void setFont2(String font, String paraLabel, String Path) {
            mPDFWriter.setFont2(font, paraLabel, Path);
        }

        public void addRawContent(String content) {
           mPDFWriter.addRawContent(content);
        }

      public void addText(int paraX, int paraY, int paraFontSize, String paraText) {
            // Same as addText2 with the rotation fixed to "1 0 0 1".
            mPDFWriter.addText2(paraX, paraY, paraFontSize, paraText, "1 0 0 1");
        }

       public void addText2(int paraX, int paraY, int paraFontSize, String paraText, String rotation) {
           mPDFWriter.addText2(paraX,paraY,paraFontSize,paraText,rotation);
        }

        public void addLine(int paraStartX, int paraStartY, int paraEndX, int paraEndY) {
           mPDFWriter.addLine(paraStartX, paraStartY, paraEndX, paraEndY);
        }

       public void addRectangle(int paraX, int paraY, int paraX1, int paraY1) {
            mPDFWriter.addRectangle(paraX, paraY, paraX1, paraY1);
        }
        public void ConverseDocument(){
            // The event name is the lower-cased name plus "_conversiondone", so "PDF" raises
            // "pdf_conversiondone" with the document string as its one argument.
            ba.raiseEvent(this, eventName + "_conversiondone", mPDFWriter.asString());
        }

        public String outputToScreen(){
             return mPDFWriter.asString() ;
        }

        /** A failure, such as a missing folder or an unknown encoding, is thrown to the caller. */
        public void outputToFile(String directory, String FileName, String data, String encoding) throws IOException {
            final File f = new File(directory, FileName);
            FileOutputStream output = null;
            // If the file exists this returns false and leaves it; the stream below then truncates
            // it, so old content is replaced.
            f.createNewFile();
            try {
                output = new FileOutputStream(f);
                // The encoding must be a charset name Java supports, or getBytes throws
                // UnsupportedEncodingException, an IOException.
                output.write(data.getBytes(encoding));
            } finally {
                // Closed whether or not the write succeeds.
                if (output != null)
                    output.close();
            }
        }


    }
