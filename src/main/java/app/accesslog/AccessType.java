/*
 * Two access kinds, each carrying the key string stored in the type column.
 */
package app.accesslog;

public enum AccessType {
    AccessCamera("camera"),
    AccessAudio("audio");
    
    public final String key;

    AccessType(String key) {
        this.key = key;
    }
}
