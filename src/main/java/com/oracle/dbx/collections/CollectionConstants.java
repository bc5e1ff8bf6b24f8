package com.oracle.dbx.collections;

import com.oracle.dbx.collections.common.Constants;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public interface CollectionConstants extends Constants {

    /**
     * Rows per batch in getResultList. Each batch becomes one CSV string and one output write, so
     * this bounds how many rows are held in memory at once.
     */
    int CHUNK_SIZE = 1000;

    /**
     * Determines the no. of metric files whose states can be maintained inside Extractor.
     * Setting this to M means State File can be maintained for M files.
     */
    int stateFileEntrySize = 10000;
    /**
     * Determines the max no. of days the TargetModels can be used for.
     */
    long targetModelStaleDays = 1;


    /**
     * Grace period for a collector's schedule time, in seconds.
     * 5 Minutes by default.
     */
    long scheduleTimeGracePeriodInSec = 300L;

    /**
     * The 'Z' is quoted, so it is printed as a literal letter. A formatter using this pattern must
     * be set to UTC, as DBCollector does, or the suffix would be wrong.
     */
    String ISO8601_DATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss'Z'";

    String NULL_VALUE_IDENTIFIER = "";

    String OPSI_FOLDER = "opsi_internals/";
    String objectStoreFileNamePrefix = "OPSI-";
    String objectStoreFileNameSuffix = ".csv.gz";

    String TARGET_GUID = "TARGET_GUID";
    String TARGET_NAME = "TARGET_NAME";
    String TARGET_TYPE = "TARGET_TYPE";
    String COLLECTION_TIMESTAMP = "EXTRACTOR_TIMESTAMP";
    String EM_ID = "EM_ID";

    String METRIC_VERSION = "metric_version";

    String ORACLE_DATABASE = "oracle_database";
    String ORACLE_PDB = "oracle_pdb";
    String RAC_DATABASE = "rac_database";
    String HOST = "host";
    String ORACLE_CLOUD_ADW = "oracle_cloud_adw";
    String ORACLE_CLOUD_ATP = "oracle_cloud_atp";

    /**
     * STANDALONE and CDB map to the same target type. INSTANCE has no entry, so a lookup for it
     * returns null. The map is wrapped as unmodifiable, so any put throws.
     */
    Map<Constants.SupportedDBTypes, String> typeMapping = Collections.unmodifiableMap(
            new HashMap<Constants.SupportedDBTypes, String>() {{
                put(Constants.SupportedDBTypes.RAC, RAC_DATABASE);
                put(Constants.SupportedDBTypes.STANDALONE, ORACLE_DATABASE);
                put(Constants.SupportedDBTypes.CDB, ORACLE_DATABASE);
                put(Constants.SupportedDBTypes.PDB, ORACLE_PDB);
            }}
    );

}
