// Stand-in for ML Kit's BarcodeScanner interface: only the member this project uses.
package com.google.mlkit.vision.barcode;

public interface BarcodeScanner {
    /** Closes the scanner and frees its resources. */
    void close();
}
