/*
 * Stand-in for the PDF viewer library's view: the served library renders through Android native
 * libraries (pdfium) that a JVM cannot load, and a renderer is a host part. This view reads the
 * document from an asset, a file or a Uri with PDFBox, counts its pages, shows the page shown and
 * the count ("1 / 2"), and reports load complete and the page shown to the listeners. It draws no
 * page content.
 */
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class PDFView extends RelativeLayout {

    private final TextView pageText;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pageText = new TextView(context);
        pageText.setGravity(Gravity.CENTER);
        addView(pageText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Configurator fromAsset(final String name) {
        return new Configurator(new Source() {
            public InputStream open() throws IOException {
                return getContext().getAssets().open(name);
            }
        });
    }

    public Configurator fromFile(final File file) {
        return new Configurator(new Source() {
            public InputStream open() throws IOException {
                return new FileInputStream(file);
            }
        });
    }

    public Configurator fromUri(final Uri uri) {
        return new Configurator(new Source() {
            public InputStream open() throws IOException {
                return getContext().getContentResolver().openInputStream(uri);
            }
        });
    }

    private interface Source {
        InputStream open() throws IOException;
    }

    public class Configurator {

        private final Source source;
        private OnLoadCompleteListener onLoad;
        private OnPageChangeListener onPageChange;

        private Configurator(Source source) {
            this.source = source;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        public void load() {
            int pages;
            try (InputStream in = source.open(); PDDocument document = PDDocument.load(in)) {
                pages = document.getNumberOfPages();
            } catch (IOException e) {
                Log.e("PDFView", "load pdf error", e);
                return;
            }
            pageText.setText(1 + " / " + pages);
            if (onLoad != null) {
                onLoad.loadComplete(pages);
            }
            if (onPageChange != null) {
                onPageChange.onPageChanged(0, pages);
            }
        }
    }
}
