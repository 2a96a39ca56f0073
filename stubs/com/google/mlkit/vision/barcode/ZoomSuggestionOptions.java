// Stand-in for ML Kit's ZoomSuggestionOptions: only the member this project uses.
package com.google.mlkit.vision.barcode;

public class ZoomSuggestionOptions {
    public interface ZoomCallback {
        /** Applies the suggested zoom ratio; false when it could not be applied. */
        boolean setZoom(float zoomRatio);
    }
}
