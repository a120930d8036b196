package billing;

/** App storage directories, see PTUtils.getDirectory. */
public enum StorageType {
    FILES,
    TEMP
}
