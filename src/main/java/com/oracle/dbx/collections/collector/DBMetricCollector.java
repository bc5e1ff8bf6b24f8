package com.oracle.dbx.collections.collector;

import com.oracle.dbx.collections.metrics.DBMetric;
import com.oracle.dbx.collections.model.DBTargetModel;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Writes rows exactly as getResultList builds them.
 */
public class DBMetricCollector extends DBCollector<DBMetric, DBTargetModel> {
    /**
     * @param connection       DB Connection which can be used by the collector
     * @param targetModel      Instance of TargetModel which provisions necessary target parameters
     * @param metricContextMap Shared Map of HashMaps which contains contexts for all metric & metric family
     */
    public DBMetricCollector(Connection connection, DBTargetModel targetModel, HashMap<String,
            HashMap<String, Object>> metricContextMap) {
        super(connection, targetModel, metricContextMap);
    }

    /**
     * Leaves the list unchanged, so the CSV holds the raw parsed rows.
     */
    @Override
    protected void processCollectionData(DBMetric collectionMetric, ArrayList<LinkedHashMap<String, String>> resultList) {
        // Do Nothing
    }
}
