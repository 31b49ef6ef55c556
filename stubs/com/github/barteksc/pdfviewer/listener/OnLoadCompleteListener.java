/*
 * Stand-in for the PDF viewer library's listener (see PDFView here): told the page count once the
 * document is read.
 */
package com.github.barteksc.pdfviewer.listener;

public interface OnLoadCompleteListener {

    void loadComplete(int nbPages);
}
