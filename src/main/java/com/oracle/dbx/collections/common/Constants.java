package com.oracle.dbx.collections.common;

/**
 * Enumerations shared by the collectors, metrics and metric definitions.
 */
public interface Constants {

    /**
     * Kinds of database a metric can run on. INSTANCE is a clustered database instance.
     */
    enum SupportedDBTypes {
        RAC, STANDALONE, CDB, PDB, INSTANCE
    }

    /**
     * Values a metric definition can ask to have bound into its query, in list order.
     */
    enum BindParamsTypes {
        LAST_COLLECTION_TIME
    }

    /**
     * Names of the database details read when the target model is built.
     */
    enum DB_PARAM {
        CDB, DB_VERSION, CONTAINER_ID, CLUSTER_DB
    }

    /**
     * Families of metrics defined in the metric metadata.
     */
    enum DBMetricTypes {
        DBCP, CONFIG
    }
}
