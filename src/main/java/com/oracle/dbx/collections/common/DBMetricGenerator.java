package com.oracle.dbx.collections.common;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.oracle.dbx.collections.common.definitions.DBMetricsMetadataJson;
import com.oracle.dbx.collections.common.utils.CollectionUtils;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Reads the metric definitions, grouped by metric type, from the metadata resource.
 */
public final class DBMetricGenerator {

    private static final String METRIC_DEFINITIONS = "definitions/DBMetricsMetadata.json";

    private DBMetricGenerator() {
    }

    /**
     * @return the definitions of that type, or null when the resource defines none
     * @throws IOException when the resource is absent or is not valid JSON
     */
    public static List<DBMetricsMetadataJson> getDBMetrics(Constants.DBMetricTypes metricType) throws IOException {
        Map<Constants.DBMetricTypes, List<DBMetricsMetadataJson>> definitions = new ObjectMapper().readValue(
                CollectionUtils.getResourceAsString(METRIC_DEFINITIONS),
                new TypeReference<Map<Constants.DBMetricTypes, List<DBMetricsMetadataJson>>>() {
                });
        return definitions.get(metricType);
    }
}
