/*
 * Stand-in for the object store library's consumer names, which are not available here.
 */
package oracle.sysman.etl.objectstore;

/**
 * Who a dataset is collected for. It names a folder of the object name.
 */
public enum EM_OBJECTSTORE_CONSUMER {
    OPSI
}
