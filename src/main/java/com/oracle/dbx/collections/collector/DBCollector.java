package com.oracle.dbx.collections.collector;

import com.opencsv.CSVWriter;
import com.oracle.dbx.collections.Logger;
import com.oracle.dbx.collections.common.Constants;
import com.oracle.dbx.collections.exception.MissingDataException;
import com.oracle.dbx.collections.metrics.DBMetric;
import com.oracle.dbx.collections.model.DBTargetModel;
import com.oracle.dbx.collections.model.QueryParameter;

import java.io.IOException;
import java.io.StringWriter;
import java.sql.Connection;
import java.sql.Date;
import java.sql.JDBCType;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import oracle.dbtools.app.MaskLiterals;

/**
 * Runs a metric's SQL on a connection shared for the target and turns rows into CSV chunks. Every
 * row starts with the fixed target columns.
 */
public abstract class DBCollector<M extends DBMetric, T extends DBTargetModel> implements Collector<M, T> {

    /**
     * Base connection object for Data Collection.
     * This should be re-used for a target. Not to be closed.
     */
    private final Connection connection;

    private final T targetModel;

    /**
     * Constant values to be used for DB Collector.
     */
    private final LinkedHashMap<String, String> fixedColumnMap;

    /**
     * The metricContextMap which will be shared within all collectors for a collection session
     */
    private final HashMap<String, HashMap<String, Object>> metricContextMap;

    /**
     * Manual configuration. Needs maintenance
     */
    private final Set<String> supportedTargetTypes = Stream.of(ORACLE_DATABASE, ORACLE_PDB, RAC_DATABASE, ORACLE_CLOUD_ADW, ORACLE_CLOUD_ATP).collect(Collectors.toSet());

    /**
     * @param connection       DB Connection which can be used by the collector
     * @param targetModel      Instance of TargetModel which provisions necessary target parameters
     * @param metricContextMap Shared Map of HashMaps which contains contexts for all metric & metric family
     */
    protected DBCollector(Connection connection, T targetModel, HashMap<String, HashMap<String, Object>> metricContextMap) {
        this.connection = connection;
        this.targetModel = targetModel;
        this.metricContextMap = metricContextMap;

        // Computed once per instance, so every row and every rerun from this collector carries the
        // same timestamp, in UTC with a Z offset.
        ZonedDateTime zdt = ZonedDateTime.ofInstant(Instant.now(), ZoneId.ofOffset("UTC", ZoneOffset.UTC));

        // Insertion order here is the order of the leading values in every row.
        fixedColumnMap = new LinkedHashMap<String, String>() {{
            put(EM_ID, targetModel.getEMID());
            put(COLLECTION_TIMESTAMP, zdt.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME));
            put(TARGET_GUID, targetModel.getTargetGuid());
            put(TARGET_NAME, targetModel.getTargetName());
            put(TARGET_TYPE, targetModel.getTargetType());
        }};
    }

    /**
     * This method can be used for post processing the collection data.
     * Post processing can be performed on prepared resultList which contains the processed DB result to be later prepared for CSV format.
     */
    protected abstract void processCollectionData(M collectionMetric, ArrayList<LinkedHashMap<String, String>> resultList);

    protected Connection getConnection() {
        return connection;
    }


    @Override
    public T getTargetModel() {
        return targetModel;
    }

    @Override
    public HashMap<String, Object> getMetricContext(M metric) {
        // Keyed by collection name, so metrics with the same name share one context. The context
        // is created empty on first use and kept in the shared map.
        return metricContextMap.computeIfAbsent(metric.getCollectionName(), k -> new HashMap<>());
    }


    /**
     * Main entry point for performing the collection
     *
     * @param collectionMetric        Metric for which the collection needs to be performed
     * @param stagingFileName         The final file in which the data needs to be dumped
     * @param lastCollectionTimestamp Last collection timestamp, Helps in restricting the acquired data to be dumped
     * @param collectionOutputWriter  Output writer for storing the collected data
     * @throws SQLException If any SQL error happens during collection
     * @throws IOException  If any I/O error happens during collection
     *
     */
    @Override
    public void performCollection(M collectionMetric, String stagingFileName, Timestamp lastCollectionTimestamp,
                                  BiConsumer<String, String> collectionOutputWriter) throws SQLException, IOException {

        // Headers go out only with the first chunk that actually has rows.
        boolean appendHeaders = true, resultIsEmpty = true;
        Logger.getInstance().debug("Collection Started");
        int iterationCount = 0;
        // One run plus at most four reruns while the metric asks for more. Each run gets the same
        // lastCollectionTimestamp, so the metric must vary its own parameters.
        do {
            if (iterationCount > 0) {
                Logger.getInstance().debug("Running collection again for collection:" + collectionMetric.getCollectionName() + " with new set of parameters");
            }
            // Closing the result set also closes its statement because of closeOnCompletion. The
            // connection stays open.
            try (ResultSet resultSet = fetchMetricsFromDatabase(connection, collectionMetric, lastCollectionTimestamp)) {
                // This next() positions on the first row of a chunk. getResultList reads that row
                // before advancing, so each row is read once.
                while (resultSet.next()) {
                    resultIsEmpty = false;
                    ArrayList<LinkedHashMap<String, String>> resultList = getResultList(resultSet, collectionMetric);
                    processCollectionData(collectionMetric, resultList);
                    String dataSetInCSV = parseResultToCSV(resultList, collectionMetric, appendHeaders);
                    collectionOutputWriter.accept(stagingFileName, dataSetInCSV);
                    appendHeaders = false;
                }
            }
            iterationCount++;
            //Max 5 iterations for a metric
        } while (collectionMetric.requiresAdditionalCollection() && iterationCount < 5);

        Logger.getInstance().debug("Completed Successfully");
        // Thrown only after all runs; any rows found have already been written.
        if (resultIsEmpty) {
            throw new MissingDataException("No Data found for collection: " + collectionMetric.getCollectionName());
        }
    }


    /**
     * This would fetch the data for the metric from the target
     * Metric would provide the SQL statement for fetching the data and the parameters it requires
     * Supports three kinds of Parameter:
     * Long- Gets added as date in the query
     * timestamp- Gets added as timestamp in the query
     * string- gets added as string in the query
     *
     * @param connection              DB connection used for fetching the data. Connection is owned by the Collector instance and hence
     *                                passed not provided locally.
     * @param collectionMetric        Instance of the @Metric for which the collection needs to be performed.
     * @param lastCollectionTimestamp lastCollectionTimestamp
     * @return ResultSet for the sql
     * @throws SQLException SQL Statement is incorrect
     * @throws IOException  If SQL Statement could not be read properly
     */
    private ResultSet fetchMetricsFromDatabase(Connection connection, M collectionMetric, Timestamp lastCollectionTimestamp) throws SQLException, IOException {
        Logger.getInstance().debug("Fetching data from Repo for Metric: " + collectionMetric.getCollectionName());
        String sqlStatement = collectionMetric.getCollectionMetricSql(getTargetModel().isContainerDB(), getTargetModel().getDBVersion());
        if (sqlStatement == null || sqlStatement.isEmpty()) {
            String message = String.format("Metric:%s is not defined properly. Sql statement is missing", collectionMetric.getCollectionName());
            Logger.getInstance().error(message);
            throw new UnknownError(message);
        }
        // With no previous collection, look back 30 minutes from now.
        if (lastCollectionTimestamp == null) {
            lastCollectionTimestamp = new Timestamp(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30));
        }

        List<QueryParameter> queryParams = collectionMetric.getSqlParameters(lastCollectionTimestamp);

        PreparedStatement statement = connection.prepareStatement(sqlStatement);
        try {
            // JDBC placeholders are 1-based, while the list is 0-based.
            for (int i = 1; i <= queryParams.size(); ++i) {
                QueryParameter param = queryParams.get(i - 1);
                switch (param.getParamType()) {
                    case Long:
                        // The value must parse as epoch milliseconds; otherwise NumberFormatException
                        // is thrown.
                        statement.setDate(i, new Date(Long.parseLong(param.getParamValue())));
                        break;
                    case string:
                        statement.setString(i, param.getParamValue());
                        break;
                    case timestamp:
                        // The UTC calendar makes the driver read the timestamp as UTC rather than the
                        // JVM's default zone.
                        statement.setTimestamp(i, new Timestamp(Long.parseLong(param.getParamValue())), Calendar.getInstance(TimeZone.getTimeZone("UTC")));
                        break;
                    default:
                        break;
                }
            }
            statement.closeOnCompletion();
            return statement.executeQuery();
        } catch (SQLException | RuntimeException e) {
            // No result set holds the statement yet, so it is closed here.
            statement.close();
            throw e;
        }
    }

    /**
     * Parses the ResultSet Object and returns ArrayList of LinkedHashMap which is later used for preparing the data for CSV file.
     * LinkedHashMap is preferred type as it allows us to maintain the order.
     * Logging the collection result i.e no. of records parsed from the ResultSet
     * The current row of the ResultSet is read first; at most CHUNK_SIZE rows are read per call.
     *
     * @param resultSet       ResultSet obtained after querying the DB for the metric
     * @param metric          Metric Object for which the data collection is being performed
     * @return ArrayList of LinkedHashMap which is later used for preparing the data for CSV file.
     * @throws SQLException Any error in reading the SQL Resultset
     */
    final protected ArrayList<LinkedHashMap<String, String>> getResultList(ResultSet resultSet, M metric) throws SQLException {
        Logger.getInstance().debug("Parsing result list");
        //Batching the results to CHUNK_SIZE rows
        int i = 0;
        ArrayList<LinkedHashMap<String, String>> resultList = new ArrayList<>();
        SimpleDateFormat sdf = new SimpleDateFormat(ISO8601_DATETIME_PATTERN);
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

        // i == 0 takes the row already positioned by the caller without advancing. At most
        // CHUNK_SIZE rows are read per chunk.
        while (i == 0 || (i < CHUNK_SIZE && resultSet.next())) {
            i++;
            int columnindex = 0;
            // Fixed columns are skipped, and METRIC_VERSION comes from the metric. Neither
            // consumes a result set index, so the SQL select list must match the remaining columns
            // in this order.
            LinkedHashMap<String, JDBCType> metricColumns = metric.getMetricColumnsWithTargetColumns();

            // Seeding with the fixed columns puts them first. The header written by
            // parseResultToCSV lines up only if metricColumns lists those columns first in the
            // same order.
            LinkedHashMap<String, String> resultMap = new LinkedHashMap<String, String>(fixedColumnMap);
            try {
                for (Map.Entry<String, JDBCType> metricColumn : metricColumns.entrySet()) {
                    String value = null;
                    String columnName = metricColumn.getKey();
                    //if common columns, continue to next for which data for current row is not read.
                    if (fixedColumnMap.containsKey(columnName)) {
                        continue;
                    }
                    try {
                        if (METRIC_VERSION.equalsIgnoreCase(columnName)) {
                            value = metric.getMetricVersion();
                        } else {
                            columnindex++;
                            switch (metricColumn.getValue()) {
                                case BIGINT:
                                    value = Long.toString(resultSet.getLong(columnindex));
                                    // Primitive getters return 0 for SQL NULL, so wasNull is the
                                    // only way to tell them apart.
                                    if (resultSet.wasNull()) {
                                        value = NULL_VALUE_IDENTIFIER;
                                    }
                                    break;
                                case VARCHAR:
                                    value = resultSet.getString(columnindex);
                                    if (resultSet.wasNull()) {
                                        value = NULL_VALUE_IDENTIFIER;
                                        break;
                                    }
                                    if ("sqlFullText".equals(columnName)) {
                                        try {
                                            // Literals in SQL text are masked before the text is
                                            // written out. A masking failure is rethrown, which
                                            // drops the row.
                                            value = MaskLiterals.maskAndReturnMLObject(value, "MASK_ALL", "literal").getSql();
                                        } catch (Exception ex) {
                                            Logger.getInstance().error("Exception raised while masking SqlText", ex);
                                            Logger.getInstance().logExceptionTrace(ex);
                                            throw ex;
                                        }
                                    }
                                    break;
                                case INTEGER:
                                    value = Integer.toString(resultSet.getInt(columnindex));
                                    if (resultSet.wasNull()) {
                                        value = NULL_VALUE_IDENTIFIER;
                                    }
                                    break;
                                case FLOAT:
                                    value = Float.toString(resultSet.getFloat(columnindex));
                                    if (resultSet.wasNull()) {
                                        value = NULL_VALUE_IDENTIFIER;
                                    }
                                    break;
                                case DOUBLE:
                                    value = Double.toString(resultSet.getDouble(columnindex));
                                    if (resultSet.wasNull()) {
                                        value = NULL_VALUE_IDENTIFIER;
                                    }
                                    break;
                                case TIMESTAMP:
                                    Timestamp timestamp = resultSet.getTimestamp(columnindex);
                                    if (resultSet.wasNull()) {
                                        value = NULL_VALUE_IDENTIFIER;
                                    } else {
                                        // sdf is set to UTC, so the literal Z in the pattern
                                        // holds.
                                        value = sdf.format(timestamp);
                                    }
                                    break;
                                default:
                                    // Any other column type fails the whole row.
                                    throw new UnsupportedOperationException("Unexpected error");
                            }
                        }
                    } catch (Throwable error) {
                        // The column is logged here, then the error is rethrown to the row-level
                        // catch below.
                        Logger.getInstance().error("Exception while parsing metric: " + metric.getCollectionName() + " column: " + columnName + " got error: ", error);
                        throw error;
                    }
                    resultMap.put(columnName, value);
                }
                resultList.add(resultMap);
            } catch (Throwable error) {
                Logger.getInstance().error(String.format("Exception while parsing Row: %s Result: %s  ", i, error));
            }
        }
        Logger.getInstance().debug("records Fetched  for metric " + metric.getCollectionName() + ":" + resultList.size());
        return resultList;
    }

    private final String parseResultToCSV(ArrayList<LinkedHashMap<String, String>> resultList, M metric, boolean appendHeaders) throws IOException {
        Logger.getInstance().debug("Converting result to CSV");
        StringWriter stringWriter = new StringWriter();
        CSVWriter writer = new CSVWriter(stringWriter);
        // An empty chunk produces no header, so the header moves to the next chunk that has rows.
        if (appendHeaders && resultList.size() > 0) {
            //Prepare data Header, maintaining the order by using the metric Map which holds ordered data
            Map<String, JDBCType> metricColumns = metric.getMetricColumnsWithTargetColumns();
            writer.writeNext(metricColumns.keySet().toArray(new String[0]));
        }
        // Values follow each row map's insertion order.
        resultList.forEach(k -> writer.writeNext(k.values().toArray(new String[0])));
        String csvData = stringWriter.toString();
        writer.close();
        stringWriter.close();
        return csvData;
    }


    @Override
    public Set<String> getSupportedTargetTypes() {
        return supportedTargetTypes;
    }

    @Override
    public final boolean performMetricCheck(M dbMetric) {
        T targetModel = getTargetModel();
        // Final; subclasses adjust support only through performAdditionalChecks.
        return dbMetric.isSupportedTarget(targetModel) && performAdditionalChecks(targetModel, dbMetric);
    }

    /**
     * Override this to perform the sub type checks of the target
     *
     * @param targetModel Target Model
     * @param dbMetric    DBMetric
     * @return Additional Support for the target
     */
    protected boolean performAdditionalChecks(T targetModel, M dbMetric) {
        // Only oracle_database targets are split by kind; every other type passes. Cluster is
        // tested before container, so a clustered container DB counts as INSTANCE.
        if (ORACLE_DATABASE.equalsIgnoreCase(targetModel.getTargetType())) {
            if (!targetModel.isClusterDB() && !targetModel.isContainerDB()) {
                Logger.getInstance().debug(String.format(" %s is Standalone Database", getTargetModel().getTargetName()));
                return dbMetric.getSupportedDBTypes().contains(Constants.SupportedDBTypes.STANDALONE);
            } else if (targetModel.isClusterDB()) {
                Logger.getInstance().debug(String.format(" %s is RAC Database Instance", getTargetModel().getTargetName()));
                return dbMetric.getSupportedDBTypes().contains(Constants.SupportedDBTypes.INSTANCE);
            } else if (targetModel.isContainerDB()) {
                Logger.getInstance().debug(String.format(" %s is Container Database", getTargetModel().getTargetName()));
                return dbMetric.getSupportedDBTypes().contains(Constants.SupportedDBTypes.CDB);
            }
        }
        return true;
    }
}
