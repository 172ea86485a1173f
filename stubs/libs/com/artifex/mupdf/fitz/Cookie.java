// Stand-in for MuPDF's com.artifex.mupdf.fitz.Cookie, the abort handle that MuPDFCore.drawPage
// takes. The placeholder drawing finishes at once, so it is a type only; callers may pass null.
package com.artifex.mupdf.fitz;

public class Cookie {
}
