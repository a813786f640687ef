/*
 * Value object pairing a library name with a non-null version; equality, hash code and text form
 * all use both fields.
 */
package app.library;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String libraryName, String version) {
        this.libraryName = libraryName;
        // A null version throws NullPointerException("Null version"); libraryName is not checked
        // here, while equals and hashCode dereference it.
        if (version != null) {
            this.version = version;
            return;
        }
        throw new NullPointerException("Null version");
    }

    @Override
    public final boolean equals(Object obj) {
        boolean matches = true;
        if (obj == this) {
            return true;
        }
        if (obj instanceof LibraryVersion) {
            LibraryVersion other = (LibraryVersion) obj;
            if (!libraryName.equals(other.libraryName) || !version.equals(other.version)) {
                matches = false;
            }
            return matches;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both field hashes feed the result, so equal objects hash equally; the multiply by
        // 1000003 may overflow and wrap, which only scrambles bits.
        return ((libraryName.hashCode() ^ 1000003) * 1000003) ^ version.hashCode();
    }

    @Override
    public final String toString() {
        return new StringBuilder("LibraryVersion{libraryName=").append(libraryName).append(", version=").append(version).append("}").toString();
    }
}
