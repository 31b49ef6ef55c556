/*
 * Holds one saved PDF's file name, size in bytes and absolute path; the activity fills it from a
 * File, and the adapter and the tap handler read it.
 */
package com.meltetec.pdf_dowloads;

public class PdfPojo {

      public String pdfName;
      public long pdfSize;

    public String getFdfPath() {
        return fdfPath;
    }

    public void setFdfPath(String fdfPath) {
        this.fdfPath = fdfPath;
    }

    public String fdfPath;

    public String getPdfName() {
        return pdfName;
    }

    public void setPdfName(String pdfName) {
        this.pdfName = pdfName;
    }

    public long getPdfSize() {
        return pdfSize;
    }

    public void setPdfSize(long pdfSize) {
        this.pdfSize = pdfSize;
    }
}
