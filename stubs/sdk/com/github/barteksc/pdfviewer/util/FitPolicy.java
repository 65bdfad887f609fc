// Stand-in for the PDF viewer's page fitting choice (not served by Maven Central).
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
