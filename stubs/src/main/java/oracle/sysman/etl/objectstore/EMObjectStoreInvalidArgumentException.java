/*
 * Stand-in for the object store library's argument error, which is not available here.
 */
package oracle.sysman.etl.objectstore;

/**
 * Thrown when a dataset or object name lacks a part it needs.
 */
public class EMObjectStoreInvalidArgumentException extends Exception {

    public EMObjectStoreInvalidArgumentException(String message) {
        super(message);
    }
}
