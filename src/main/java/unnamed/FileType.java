/*
 * Enum of file types, each holding its extension; getTempExtension puts ".temp" in front, so JSON
 * yields ".temp.json".
 */
package unnamed;

public enum FileType {
  JSON(".json"),
  ZIP(".zip");

  public final String extension;

  FileType(String extension) {
    this.extension = extension;
  }

  public String getTempExtension() {
    return ".temp" + extension;
  }

  @Override
  public String toString() {
    return extension;
  }
}
