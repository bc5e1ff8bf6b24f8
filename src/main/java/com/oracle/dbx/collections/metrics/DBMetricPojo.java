/*
 * Describes one database metric entirely through data, so the query-versus-file choice and the
 * version and target-type checks in DBMetric run on values set here. Callers fill a
 * DBMetricPojoBuilder, usually through setMetricDefinition from a parsed definition, add the
 * collector, and call build. Getters hand back the stored values unchanged. getSqlParameters turns
 * each configured bind-parameter type into a string QueryParameter, computing a UTC-formatted
 * timestamp for the last collection time.
 */
package com.oracle.dbx.collections.metrics;

import com.oracle.dbx.collections.Logger;
import com.oracle.dbx.collections.collector.DBMetricCollector;
import com.oracle.dbx.collections.common.Constants;
import com.oracle.dbx.collections.common.definitions.DBMetricsMetadataJson;
import com.oracle.dbx.collections.model.DBTargetModel;
import com.oracle.dbx.collections.model.QueryParameter;

import java.sql.JDBCType;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

public class DBMetricPojo extends DBMetric<DBTargetModel, DBMetricCollector> {

    private final String metricName;
    private final String minimumSupportedVersion;
    private final String sqlFileName, metricQuery, historicalQuery, historicalQuerySqlFile;
    private final LinkedHashMap<String, JDBCType> metricColumns;
    private final Set<Constants.SupportedDBTypes> supportedDBTypes;
    private final long collectionFreqInMin;
    private final List<Constants.BindParamsTypes> bindParams;

    /**
     * Not a constructor argument; build assigns it right after construction.
     */
    private String metricVersion = "1.0";

    /**
     * Stores every argument as given, with no null checks.
     */
    protected DBMetricPojo(DBMetricCollector collector,
                           String metricName,
                           String minimumSupportedVersion,
                           String sqlFileName,
                           String metricQuery,
                           String historicalQuery,
                           String historicalQuerySqlFile,
                           LinkedHashMap<String, JDBCType> metricColumns,
                           Set<Constants.SupportedDBTypes> supportedTargetTypes,
                           long collectionFreqInMin,
                           List<Constants.BindParamsTypes> bindParams) {
        super(collector);
        this.metricName = metricName;
        this.minimumSupportedVersion = minimumSupportedVersion;
        this.sqlFileName = sqlFileName;
        this.metricQuery = metricQuery;
        this.historicalQuery = historicalQuery;
        this.historicalQuerySqlFile = historicalQuerySqlFile;
        this.metricColumns = metricColumns;
        this.supportedDBTypes = supportedTargetTypes;
        this.collectionFreqInMin = collectionFreqInMin;
        this.bindParams = bindParams;
    }

    public static DBMetricPojoBuilder builder() {
        return new DBMetricPojoBuilder();
    }

    @Override
    public String getSqlFileName() {
        return sqlFileName;
    }

    @Override
    public String getSqlQuery() {
        return metricQuery;
    }

    @Override
    public String historicalQuery() {
        return historicalQuery;
    }

    @Override
    public String historicalQueryFileName() {
        return historicalQuerySqlFile;
    }

    @Override
    public Set<Constants.SupportedDBTypes> getSupportedDBTypes() {
        return supportedDBTypes;
    }

    @Override
    public List<QueryParameter> getSqlParameters(Timestamp lastCollectionTimestamp) {
        // Produces one parameter per bind type, in list order; bindParams must be non-null, which
        // setBindParams ensures by replacing null with an empty list.
        return this.bindParams.stream()
                .map(k -> queryParams(lastCollectionTimestamp, k))
                .collect(Collectors.toList());
    }

    @Override
    public String getMinSupportedVersion() {
        return this.minimumSupportedVersion;
    }

    @Override
    public String getCollectionName() {
        return this.metricName;
    }

    @Override
    protected LinkedHashMap<String, JDBCType> getMetricColumns() {
        return this.metricColumns;
    }

    @Override
    public long getCollectionFreqInMin() {
        return this.collectionFreqInMin;
    }

    @Override
    public String getMetricVersion() {
        return metricVersion;
    }

    /**
     * Only LAST_COLLECTION_TIME yields a value; any other type gets an empty string. Every
     * parameter is named ComputedParam and typed as a string.
     */
    private QueryParameter queryParams(Timestamp lastCollectionTimestamp, Constants.BindParamsTypes bindType) {
        String paramValue;
        switch (bindType) {
            case LAST_COLLECTION_TIME:
                if (lastCollectionTimestamp == null) {
                    // With no previous timestamp and a 30-minute frequency, the value becomes now
                    // minus 30 minutes, one collection interval back.
                    lastCollectionTimestamp = new Timestamp(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(this.getCollectionFreqInMin()));
                }
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SSS z");
                // Formatting in UTC makes the string independent of the JVM's default zone, and
                // the trailing z pattern prints that zone's name.
                sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
                paramValue = sdf.format(lastCollectionTimestamp);
                break;

            default:
                paramValue = "";
                break;
        }
        Logger.getInstance().info(String.format("Passing Parameter Name: %s, Value: %s", bindType, paramValue));
        return new QueryParameter("ComputedParam", paramValue, QueryParameter.PARAM_TYPES.string);
    }

    public static class DBMetricPojoBuilder {
        String metricVersion = "1.0";
        String metricName;
        String minimumSupportedVersion = "11.2.0.4";
        String sqlFileName, metricQuery, historicalQuery, historicalQuerySqlFile;
        LinkedHashMap<String, JDBCType> metricColumns;
        DBMetricCollector collector;
        Set<Constants.SupportedDBTypes> supportedTargetTypes;
        List<Constants.BindParamsTypes> bindParams;

        /**
         * Also drives the fallback window in queryParams when no last collection time is known.
         */
        private long collectionFreqInMin = 30;

        public DBMetricPojoBuilder setCollector(DBMetricCollector collector) {
            this.collector = collector;
            return this;
        }

        public DBMetricPojoBuilder setMetricName(String metricName) {
            this.metricName = metricName;
            return this;
        }

        public DBMetricPojoBuilder setMinimumSupportedVersion(String minimumSupportedVersion) {
            this.minimumSupportedVersion = minimumSupportedVersion;
            return this;
        }

        public DBMetricPojoBuilder setSqlFileName(String sqlFileName) {
            this.sqlFileName = sqlFileName;
            return this;
        }

        public DBMetricPojoBuilder setMetricQuery(String metricQuery) {
            this.metricQuery = metricQuery;
            return this;
        }

        public DBMetricPojoBuilder setHistoricalQuery(String historicalQuery) {
            this.historicalQuery = historicalQuery;
            return this;
        }

        public DBMetricPojoBuilder setHistoricalQuerySqlFile(String historicalQuerySqlFile) {
            this.historicalQuerySqlFile = historicalQuerySqlFile;
            return this;
        }

        public DBMetricPojoBuilder setMetricColumns(LinkedHashMap<String, JDBCType> metricColumns) {
            this.metricColumns = metricColumns;
            return this;
        }

        public DBMetricPojoBuilder setSupportedTargetTypes(Set<Constants.SupportedDBTypes> supportedTargetTypes) {
            this.supportedTargetTypes = supportedTargetTypes;
            return this;
        }

        public DBMetricPojoBuilder setCollectionFreqInMin(long collectionFreqInMin) {
            this.collectionFreqInMin = collectionFreqInMin;
            return this;
        }

        public DBMetricPojoBuilder setMetricVersion(String metricVersion) {
            // A null version is ignored, so a definition without one keeps the current value, 1.0
            // by default.
            if (metricVersion != null)
                this.metricVersion = metricVersion;
            return this;
        }

        public DBMetricPojoBuilder setBindParams(List<Constants.BindParamsTypes> bindParams) {
            // Substituting an empty list makes getSqlParameters return an empty list instead of
            // failing.
            this.bindParams = bindParams != null ? bindParams : new ArrayList<>();
            return this;
        }

        public DBMetricPojoBuilder setMetricDefinition(DBMetricsMetadataJson metricDefinition) {
            return setMetricName(metricDefinition.getMetricName())
                    .setHistoricalQuery(metricDefinition.getHistoricalQuery())
                    .setHistoricalQuerySqlFile(metricDefinition.getHistoricalQuerySqlFile())
                    .setMetricColumns(metricDefinition.getMetricColumns())
                    .setMetricQuery(metricDefinition.getMetricQuery())
                    .setMinimumSupportedVersion(metricDefinition.getMinimumSupportedVersion())
                    .setSupportedTargetTypes(metricDefinition.getSupportedTargetTypes())
                    .setMetricVersion(metricDefinition.getMetricVersion())
                    .setCollectionFreqInMin(metricDefinition.getCollectionFreqInMin())
                    .setBindParams(metricDefinition.getBindParams());
        }

        /**
         * Performs no validation, so any field left unset reaches the metric as null.
         */
        public DBMetricPojo build() {
            DBMetricPojo pojo = new DBMetricPojo(
                    collector,
                    metricName,
                    minimumSupportedVersion,
                    sqlFileName,
                    metricQuery,
                    historicalQuery,
                    historicalQuerySqlFile,
                    metricColumns,
                    supportedTargetTypes,
                    collectionFreqInMin,
                    bindParams);
            // The nested builder can write the private field directly, since the constructor has
            // no parameter for it.
            pojo.metricVersion = metricVersion;
            return pojo;
        }
    }
}
