package com.oracle.dbx.collections.common.definitions;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.oracle.dbx.collections.common.Constants;
import lombok.Getter;

import java.sql.JDBCType;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * One metric definition as read from the metric metadata JSON. Jackson fills the fields directly.
 */
@Getter
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY)
public class DBMetricsMetadataJson {
    private String metricName;
    private String metricQuery;
    private String historicalQuery;
    private String historicalQuerySqlFile;
    /**
     * Columns in the order of the query's select list.
     */
    private LinkedHashMap<String, JDBCType> metricColumns;
    private Set<Constants.SupportedDBTypes> supportedTargetTypes;
    private String minimumSupportedVersion;
    private String metricVersion;
    private long collectionFreqInMin;
    private List<Constants.BindParamsTypes> bindParams;
}
