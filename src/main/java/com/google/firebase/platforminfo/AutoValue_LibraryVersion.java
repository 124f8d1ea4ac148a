/*
 * Stores a name and a version that must both be non-null, and compares, hashes and prints the pair
 * from those two fields alone.
 */
package com.google.firebase.platforminfo;

/** The value class of {@link LibraryVersion}: a name and a version, equal when both are. */
final class AutoValue_LibraryVersion extends LibraryVersion {
  private final String libraryName;
  private final String version;

  /**
   * Rejecting null here lets equals and hashCode call methods on both fields without further
   * checks.
   */
  AutoValue_LibraryVersion(String libraryName, String version) {
    if (libraryName == null) {
      throw new NullPointerException("Null name");
    }
    if (version == null) {
      throw new NullPointerException("Null version");
    }
    this.libraryName = libraryName;
    this.version = version;
  }

  @Override
  public String getLibraryName() {
    return libraryName;
  }

  @Override
  public String getVersion() {
    return version;
  }

  @Override
  public boolean equals(Object other) {
    // Accepts any LibraryVersion, not just this class, and reads the other side through its
    // getters.
    return other instanceof LibraryVersion && libraryName.equals(((LibraryVersion) other).getLibraryName())
        && version.equals(((LibraryVersion) other).getVersion());
  }

  @Override
  public int hashCode() {
    return libraryName.hashCode() * 1000003 ^ version.hashCode();
  }

  @Override
  public String toString() {
    return "LibraryVersion{libraryName=" + libraryName + ", version=" + version + "}";
  }
}
