/*
 * Stand-in for the object store library's dataset description, which is not available here.
 */
package oracle.sysman.etl.objectstore;

import java.sql.JDBCType;
import java.time.temporal.ChronoField;
import java.util.List;
import java.util.Set;

/**
 * What a dataset is: its name and version, the targets it covers, its columns, how often it is
 * collected, and for whom. Built by EMDatasetInfoBuilder.
 */
public class EMDatasetInfo {
    final String datasetName;
    final String datasetVersion;
    final String targetType;
    final Set<String> targetGuids;
    final List<String> columnNames;
    final List<JDBCType> columnTypes;
    final ChronoField collectionFrequency;
    final EM_OBJECTSTORE_CONSUMER consumer;
    final String emid;

    EMDatasetInfo(String datasetName, String datasetVersion, String targetType, Set<String> targetGuids,
                  List<String> columnNames, List<JDBCType> columnTypes, ChronoField collectionFrequency,
                  EM_OBJECTSTORE_CONSUMER consumer, String emid) {
        this.datasetName = datasetName;
        this.datasetVersion = datasetVersion;
        this.targetType = targetType;
        this.targetGuids = targetGuids;
        this.columnNames = columnNames;
        this.columnTypes = columnTypes;
        this.collectionFrequency = collectionFrequency;
        this.consumer = consumer;
        this.emid = emid;
    }
}
