// Stand-in for Flutter's TextureRegistry: only the SurfaceProducer members this project uses.
package io.flutter.view;

import android.view.Surface;

public interface TextureRegistry {
    interface SurfaceProducer {
        interface Callback {
            void onSurfaceCleanup();
        }

        void setCallback(Callback callback);

        void setSize(int width, int height);

        Surface getSurface();
    }
}
