/*
 * Stand-in for the object store library's dataset description builder, which is not available
 * here.
 */
package oracle.sysman.etl.objectstore;

import java.sql.JDBCType;
import java.time.temporal.ChronoField;
import java.util.List;
import java.util.Set;

public class EMDatasetInfoBuilder {
    private String datasetName;
    private String datasetVersion;
    private String targetType;
    private Set<String> targetGuids;
    private List<String> columnNames;
    private List<JDBCType> columnTypes;
    private ChronoField collectionFrequency;
    private EM_OBJECTSTORE_CONSUMER consumer;
    private String emid;

    public EMDatasetInfoBuilder withDatasetName(String datasetName) {
        this.datasetName = datasetName;
        return this;
    }

    public EMDatasetInfoBuilder withDatasetVersion(String datasetVersion) {
        this.datasetVersion = datasetVersion;
        return this;
    }

    public EMDatasetInfoBuilder withTargetType(String targetType) {
        this.targetType = targetType;
        return this;
    }

    public EMDatasetInfoBuilder withTargetGuids(Set<String> targetGuids) {
        this.targetGuids = targetGuids;
        return this;
    }

    public EMDatasetInfoBuilder withColumnNames(List<String> columnNames) {
        this.columnNames = columnNames;
        return this;
    }

    public EMDatasetInfoBuilder withColumnTypes(List<JDBCType> columnTypes) {
        this.columnTypes = columnTypes;
        return this;
    }

    public EMDatasetInfoBuilder withCollectionFrequency(ChronoField collectionFrequency) {
        this.collectionFrequency = collectionFrequency;
        return this;
    }

    public EMDatasetInfoBuilder withConsumer(EM_OBJECTSTORE_CONSUMER consumer) {
        this.consumer = consumer;
        return this;
    }

    public EMDatasetInfoBuilder withEmid(String emid) {
        this.emid = emid;
        return this;
    }

    /**
     * @throws EMObjectStoreInvalidArgumentException when no dataset name is set
     */
    public EMDatasetInfo build() throws EMObjectStoreInvalidArgumentException {
        if (datasetName == null || datasetName.isEmpty()) {
            throw new EMObjectStoreInvalidArgumentException("Dataset name is missing");
        }
        return new EMDatasetInfo(datasetName, datasetVersion, targetType, targetGuids, columnNames, columnTypes,
                collectionFrequency, consumer, emid);
    }
}
