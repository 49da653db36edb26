/*
 * The two storage targets: internal and external.
 */
package unnamed;

public enum StorageLocation {
  INTERNAL,
  EXTERNAL,
}
