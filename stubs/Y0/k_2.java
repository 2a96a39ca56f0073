// Stand-in for a shrunk CameraX class (a version: description, major, minor and patch): only the members this project uses.
package Y0;

public final class k_2 {
    public final String description;
    public final int major;
    public final int minor;
    public final int patch;

    public k_2(String description, int major, int minor, int patch) {
        this.description = description;
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }
}
