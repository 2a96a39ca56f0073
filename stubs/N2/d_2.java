// Stand-in for a shrunk Firebase class (FirebaseInstallations): only the members this project uses.
package N2;

import java.io.File;

public class d_2 {
    /** Where the installation id is persisted. */
    public final PersistedInstallation c;

    public d_2(File dataFile) {
        this.c = new PersistedInstallation(dataFile);
    }

    public static final class PersistedInstallation {
        private final File dataFile;

        PersistedInstallation(File dataFile) {
            this.dataFile = dataFile;
        }

        /** The file holding the cached id. */
        public File k() {
            return dataFile;
        }
    }
}
