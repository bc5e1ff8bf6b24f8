/*
 * Parses database connection options and an extractor name with picocli, runs one metrics
 * extraction against that database, and turns the outcome into the process exit status. The run
 * method selects an extractor from the positional name and builds a DBConnectionModel and a
 * GEFHelperImpl from the options. It hands that helper to the shared Logger and to the extractor,
 * then calls runExtract and finishes the helper. The boolean failed is the state shared by run,
 * testSqlMasking and getExitCode. It is set from logged errors, from any caught exception or from
 * masking mismatches, and picocli reads it after run returns to choose exit code 0 or 1. The extra
 * name "testSqlMasking" skips the database and checks MaskLiterals output against a table of
 * expected masked statements, while getConnection builds an Oracle thin JDBC URL from the same
 * host, port, service name or SID options.
 */
package com.oracle.dbx.collections;

import com.oracle.dbx.collections.extractor.DBCPMetricsExtractor;
import com.oracle.dbx.collections.extractor.DBConfigMetricsExtractor;
import com.oracle.dbx.collections.extractor.MetricExtractor;
import com.oracle.dbx.collections.extractor.OPSIMetricsExtractor;
import com.oracle.dbx.collections.extractor.SQLWMetricsExtractor;
import com.oracle.dbx.collections.helper.GEFHelperImpl;
import com.oracle.dbx.collections.model.DBConnectionModel;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.List;

import oracle.dbtools.app.MaskLiterals;
import oracle.sysman.db.gefpublic.pojo.api.GEFExtractor;
import oracle.sysman.db.gefpublic.pojo.api.GEFHelper;

import picocli.CommandLine;

/**
 * Because the class implements Runnable, picocli's execute first injects the parsed options into
 * the annotated fields and then calls run. Because it also implements IExitCodeGenerator, execute
 * returns the value of getExitCode once run has finished. Usage help is laid out 180 columns wide,
 * and the command is given an empty name.
 */
@CommandLine.Command(name="", usageHelpWidth = 180)
public class RunCollectionCLI implements Runnable, CommandLine.IExitCodeGenerator{

    /**
     * Required, so picocli rejects a command line without -host before run is ever called. The
     * value is concatenated as-is into the "Connecting to" message and the JDBC URL, and it is
     * passed to DBConnectionModel.
     */
    @CommandLine.Option(names={"-host"},description = "Database Host Name", required = true)
    private String DBHostName;

    /**
     * Optional. When set, it takes precedence over -sid both in the connection message and in the
     * JDBC URL built by getConnection.
     */
    @CommandLine.Option(names={"-serviceName"},description = "Database Service Name")
    private String DBServiceName;

    /**
     * Only consulted when -serviceName is absent. If neither option is given, string concatenation
     * puts the text "null" into the printed target, and DBConnectionModel receives null for both.
     */
    @CommandLine.Option(names={"-sid"},description = "Database SID")
    private String DBSid;

    /**
     * Kept as a String, not a number, so nothing here checks that it is numeric. It is
     * concatenated between host and service name or SID, for example "dbhost:1521".
     */
    @CommandLine.Option(names={"-port"},description = "Database Port Name", required = true)
    private String DBPort;

    /**
     * Required, and passed unchanged to DBConnectionModel and, in getConnection, to DriverManager
     * together with the password.
     */
    @CommandLine.Option(names={"-userName"},description = "UserName", required = true)
    private String username;

    /**
     * Required. It is passed unchanged to DBConnectionModel and to DriverManager in
     * getConnection.
     */
    @CommandLine.Option(names={"-password"},description = "passwords", required = true)
    private String password;

    /**
     * Required, so it is never null inside run. Its absolute path, resolved against the working
     * directory by File.getAbsolutePath, goes to GEFHelperImpl. The completion message prints the
     * File as given, so a relative argument shows up relative there.
     */
    @CommandLine.Option(names={"-location"},description = "Location where results will be stored", required = true)
    private File outputLocation;

    /**
     * Optional with no default, so it stays null when the option is omitted.
     */
    @CommandLine.Option(names={"-agentHome"},description = "Agent Home Location")
    private File agentHome;

    /**
     * When omitted, picocli injects the default, so GEFHelperImpl never receives null for the
     * source name.
     */
    @CommandLine.Option(names={"-sourceName"},description = "Source Name", defaultValue = "onPremDatabase")
    private String sourceName;

    /**
     * Defaults like -sourceName and is passed to GEFHelperImpl just before the source name, which
     * is the reverse of the declaration order here.
     */
    @CommandLine.Option(names={"-sourceType"},description = "Source Type", defaultValue = "oracle_database")
    private String sourceType;

    /**
     * Has a fixed default value, so a source identifier always reaches GEFHelperImpl even when the
     * option is not given.
     */
    @CommandLine.Option(names={"-sourceGuid"},description = "Source Guid", defaultValue = "56ED3D5BD853A00A5129BCA0F0BEE656")
    private String sourceGuid;

    /**
     * Has a default, so GEFHelperImpl always receives a value here, as the last constructor
     * argument.
     */
    @CommandLine.Option(names={"-emID"},description = "EMID", defaultValue = "dummyEMID")
    private String emID;

    /**
     * A boolean flag: picocli sets it to true when -ostFormat appears and leaves it false
     * otherwise. Every extractor branch copies it into the new extractor through setOstFormat
     * before the extractor runs. The masking test does not read it.
     */
    @CommandLine.Option(names = {"-ostFormat"}, description = "ostFormat")
    private boolean ostFormat;

    /**
     * A single positional argument that falls back to OPSIDBMetricsExtractor when omitted. The
     * switch in run matches it exactly and case-sensitively, so for example "dbcpmetricextractor"
     * reaches the default branch and fails the run. The switch also accepts "testSqlMasking",
     * which this description does not list.
     */
    @CommandLine.Parameters(paramLabel = "extractorName", description = "Name of the OPSI Extractor. Supported options DBCPMetricExtractor, SQLWHMetricExtractor, DBConfigMetricsExtractor or OPSIDBMetricsExtractor (to Run Both) if not defined defaults to OPSIDBMetricsExtractor", defaultValue = "OPSIDBMetricsExtractor")
    private String extractorName;

    /**
     * Set when the run throws or the extraction logs an error; picocli then returns exit code 1.
     */
    private boolean failed;

    /**
     * Process entry point. All work happens inside picocli's execute, which calls run and then
     * getExitCode.
     */
    public static void main(String ... args){

        // picocli parses the arguments into the fields above and then invokes run. On a parse
        // error, such as a missing required option, it prints the error and usage and returns its
        // own usage exit code without calling run.
        int exitCode = new CommandLine(new RunCollectionCLI()).execute(args);
        // The process exit status is exactly the code picocli returned: 0 for a run without
        // errors, 1 when run failed (see getExitCode).
        System.exit(exitCode);
    }

    /**
     * Every outcome is recorded in failed instead of being thrown, so picocli always reaches
     * getExitCode. Order matters: the extractor is chosen first, so an unknown name fails before
     * any connection work starts. The helper is built before Logger.init, and Logger.init runs
     * before any Logger.getInstance call. The extractor receives the helper before runExtract.
     */
    @Override
    public void run() {
        // The single try covers selection, model and helper construction and the extraction
        // itself. Any exception from any of these stops the remaining steps and goes to the catch
        // below.
        try {
            // Java's definite-assignment rule requires every path out of the switch to assign this
            // variable. That is why the masking branch returns and the default branch throws
            // instead of breaking.
            GEFExtractor extractor;
            // Switching on a String compares with equals, so the labels below must match the
            // argument exactly.
            switch (extractorName){
                // Matched by "SQLWHMetricExtractor", which creates an SQLWMetricsExtractor.
                case "SQLWHMetricExtractor":
                    // This local is declared in the first case but stays in scope for the later
                    // cases of the same switch block, which reassign it before use. Moving the
                    // declaration into another case would stop those cases from compiling. The
                    // assignment also means each of the three classes stored here must be a
                    // MetricExtractor.
                    MetricExtractor metricExtractor = new SQLWMetricsExtractor();
                    // The ostFormat flag must be set before runExtract, so it is copied right
                    // after construction while the concrete type is still known.
                    metricExtractor.setOstFormat(ostFormat);
                    // Storing it in extractor requires MetricExtractor to be assignable to
                    // GEFExtractor, the type the rest of run works with.
                    extractor = metricExtractor;
                    break;
                // Matched by "DBCPMetricExtractor". It follows the same create, set ostFormat and
                // assign pattern as the case above.
                case "DBCPMetricExtractor":
                    metricExtractor = new DBCPMetricsExtractor();
                    metricExtractor.setOstFormat(ostFormat);
                    extractor = metricExtractor;
                    break;
                // The default positional value lands here, so running the tool with no extractor
                // name takes this branch.
                case "OPSIDBMetricsExtractor":
                    // Uses its own local typed as OPSIMetricsExtractor rather than the shared
                    // MetricExtractor local. The assignment to extractor two lines down requires
                    // this class to be a GEFExtractor.
                    OPSIMetricsExtractor opsiMetricsExtractor = new OPSIMetricsExtractor();
                    opsiMetricsExtractor.setOstFormat(ostFormat);
                    extractor = opsiMetricsExtractor;
                    break;
                // Matched by "DBConfigMetricsExtractor". It reuses the MetricExtractor local
                // declared in the first case.
                case "DBConfigMetricsExtractor":
                    metricExtractor = new DBConfigMetricsExtractor();
                    metricExtractor.setOstFormat(ostFormat);
                    extractor = metricExtractor;
                    break;
                // This branch leaves run before the connection message, DBConnectionModel,
                // GEFHelperImpl and Logger.init, so no database is contacted. The required
                // connection options must still be given, because picocli checks them during
                // parsing.
                case "testSqlMasking":
                    // Runs the masking comparison, which sets failed itself. An exception thrown
                    // from inside it is still caught by the catch below.
                    testSqlMasking();
                    // Returning here skips the Logger.hasErrors step, so the exit code comes only
                    // from the masking comparison or from an exception.
                    return;
                default:
                    // This exception is thrown inside the try, so it is caught below, its stack
                    // trace is printed and the run fails.
                    throw new UnsupportedOperationException("Unsupported Extractor");

            }
            // Only the printed target is chosen here, with the service name taking precedence. An
            // empty string counts as set, because only null is tested.
            if(DBServiceName != null){
                System.out.println("Connecting to Database running at " + DBHostName + ":" + DBPort + "/" + DBServiceName);
            }else{
                // With no service name, the SID is shown after a slash as well, even though
                // getConnection joins a SID with a colon.
                System.out.println("Connecting to Database running at " + DBHostName + ":" + DBPort + "/" + DBSid);
            }

            // The model receives both the service name and the SID, and the choice between them is
            // left to its own code. A throwing constructor skips the success message and fails the
            // run.
            DBConnectionModel connectionModel = new DBConnectionModel(DBHostName, DBServiceName, DBSid, DBPort, username, password);
            // Printed as soon as the DBConnectionModel constructor returns without an exception.
            // No separate check runs between the two lines.
            System.out.println("Database connection successful");

            // The helper combines the absolute output path, the connection model and the four
            // source options. The same instance is then shared by Logger and by the extractor, so
            // both see one output location and one connection.
            GEFHelper localGefHelper = new GEFHelperImpl(outputLocation.getAbsolutePath(), connectionModel, sourceType, sourceName, sourceGuid, emID);
            // Must come before the Logger.getInstance calls that follow, because Logger is
            // initialised with the helper created just above.
            Logger.init(localGefHelper);
            // Sets the shared logger to DEBUG before the extractor runs, so messages at every
            // level the extractor logs through it are emitted at DEBUG or above.
            Logger.getInstance().setLoggingLevel(GEFHelper.LEVEL.DEBUG);

            // The extractor must have its helper before runExtract, because the helper is the only
            // path to the connection model and the output location that is given to it here.
            extractor.setGEFHelper(localGefHelper);
            // The simple class name is logged, not the command-line argument. For example,
            // "SQLWHMetricExtractor" is logged as SQLWMetricsExtractor.
            Logger.getInstance().info("Running  " + extractor.getClass().getSimpleName());
            // Runs the selected extraction. An exception here skips done, the completion messages
            // and the hasErrors check, and the catch marks the run as failed.
            extractor.runExtract();
            // Called only after runExtract returns normally, with null as its argument.
            localGefHelper.done(null);
            // Concatenating the File uses its toString, so the path appears exactly as typed on
            // the command line, not in the absolute form given to the helper.
            Logger.getInstance().info("Results are saved at " + outputLocation);
            // Logged after done, so the completion record comes after the helper has been
            // finished.
            Logger.getInstance().logCompletion();
            // Even when no exception was thrown, any error recorded in the shared Logger makes the
            // run fail. For example, an extractor that logs one error but returns normally still
            // produces exit code 1.
            failed = Logger.getInstance().hasErrors();
        }catch (Exception ex){
            // Every exception from selection, connection setup or extraction ends here. Its trace
            // is printed and the run fails, so picocli reports exit code 1 to main.
            ex.printStackTrace();
            // This overrides any earlier value, so an exception thrown after hasErrors was read
            // still ends in failure.
            failed = true;
        }


    }

    /**
     * picocli calls this after run because the class implements IExitCodeGenerator. Its value
     * becomes the return value of execute and, through main, the process status.
     */
    @Override
    public int getExitCode() {
        // Only two values come from here. A run that never sets failed keeps the field's default
        // false and returns 0.
        return failed ? 1 : 0;
    }

    /**
     * Builds an Oracle thin-driver URL from the same options that run prints, and opens a
     * java.sql.Connection with the username and password. The caller owns the returned connection
     * and must close it.
     */
    private Connection getConnection() throws SQLException {
        // Exactly one of the two branches below assigns the URL.
        String url;
        // When a service name is given, it wins over the SID, as it does in the printed message.
        // The service form joins host, port and name with a slash, so host dbhost, port 1521 and
        // service svc1 give jdbc:oracle:thin:@dbhost:1521/svc1.
        if(DBServiceName != null){
            url = "jdbc:oracle:thin:@" + DBHostName + ":" + DBPort + "/" + DBServiceName;
        }else{
            // The SID form joins with a colon instead. With host dbhost, port 1521 and SID sid1
            // the URL is jdbc:oracle:thin:@dbhost:1521:sid1. If no SID was given either, the URL
            // ends in "null".
            url = "jdbc:oracle:thin:@" + DBHostName + ":" + DBPort + ":" + DBSid;
        }
        // DriverManager chooses a registered driver that accepts the URL. When no driver accepts
        // it or the login fails, it throws SQLException to the caller.
        return DriverManager.getConnection(url, username, password);
    }

    // Masks each sample statement and compares the result with the expected masked statement at the same index.
    private void testSqlMasking() {
        // Input side of the test table: entry i is masked and compared with entry i of
        // maskStatements. The list includes duplicate statements and fragments that are cut off or
        // unbalanced. Each is compared on its own, so one entry never affects another.
        // Arrays.asList gives a fixed-size list, and entries are only read.
        List<String> sqlStatements = Arrays.asList(
                "select a, b from t1 where t1.a = 'abc' and t2.a = 34 and t2.b = (select * from t3 where col2 = 'def ' || 'ghi';",
                "select * from t1 where a = to_date('2019-12-01', 'YYYY-MM-DD');",
                "select 'abc', to_char(dt, 'yyyy-mm-dd') from t1, t2 where a = 'emp123' and id = 456",
                "exec('firstname', 245, 'lastname')",
                "with   \n" +
                "tab ( parent, child ) as (   \n" +
                "  select null, 1 from dual union all   \n" +
                "  select 1, 2 from dual   \n" +
                ")   \n" +
                "select ltrim(sys_connect_by_path(child, '/'), 'abc') as path   \n" +
                "from tab   \n" +
                "start with parent is null   \n" +
                "connect by prior child = 'def')",
                "declare \n" +
                "  x integer; \n" +
                "begin \n" +
                "  select 1 into x from dual where ABS(11)=11; \n" +
                "end;",
                "declare\n" +
                "   c_xparam constant varchar2(30) := NVL('^XPARAM','');\n" +
                "   c_test constant varchar2(30) := to_char('^PARAM');\n" +
                "   c_param_enq constant varchar2(30) := \n" +
                "dbms_Assertions.enquote_name('^PARAM',false);\n" +
                "   c_xyz constant varchar2(30) := NVL('^3', '');\n" +
                "begin\n" +
                "    -- check if param is being displayed in audit log\n" +
                "    if '^PARAM' is null then\n" +
                "        raise_application_error(-20203,  'ERROR: Cannot create ORDS_PUBLIC_USER due to missing value for password');\n" +
                "    end if;\n" +
                "end;",
                "select count(*) from dba_tables where cellmemory like 'MEMCOMPRESS%' and not (tablespace_name in ('SYSTEM', 'SYSAUX') and owner like 'SYS')",
                "select TO_DATE(' 2020-12-12 00:00:00', 'SYYYY-MM-DD HH24:MI:SS', 'NLS_CALENDAR=GREGORIAN') from dual",
                "SELECT e.me_id FROM EMS_M_ENTITIES_1_36 e   WHERE e.tenant_id = :1 "
                + " AND e.me_class = 'TARGET' AND e.entity_type = 'Harvester'     "
                + "AND EXISTS ("
                + "SELECT 1 FROM ems_hac_bf_target_licenses_d d                  "
                + "WHERE d.tenant_id = e.tenant_id AND d.harvester_me_id = e.me_id                    "
                + "AND NOT (d.work_item_id IS NULL AND d.attempt_count = 0) "
                + " AND ((d.attempt_count < 5       "
                + "AND d.submission_ts_utc + (1/24) < sys_extract_utc(systimestamp))     "
                + "OR (d.attempt_count >= 5 AND d.attempt_count < 10          "
                + "AND d.submission_ts_utc + (8/24) < sys_extract_utc(systimestamp))     "
                + "OR (d.attempt_count >= 10 AND d.attempt_count < 15          "
                + "AND d.submission_ts_utc + 2 < sys_extract_utc(systimestamp))))",
                "select service_id from (select sys_context('USERENV', 'CLOUD_SERVICE') as service_id from dual) where service_id = 'OLTP'",
                "select count(*) from seg$ s  where bitand(s.spare1, 234881024) = 33554432 OR  bitand(s.spare1, 234881024) = 67108864 OR  bitand(s.spare1, 234881024) = 100663296 OR  bitand(s.spare1, 234881024) = 134217728",
                "INSERT INTO EMS_DATA_INGEST_STATUS (tenant_id, COMMIT_COUNT, DATA_LOAD_TIME_MS, ECID, END_TIME_UTC, ERROR_MESSAGE, INGEST_SIZE, LOAD_CTX, MESSAGE, RECORD_COUNT, RECORD_LOADED, RECORD_REJECTED, ROLLBACK_COUNT, ROW_CREATED_UTC, RTS_LOAD_TIME_MS, SELECT_COUNT, SESSION_ID, START_TIME_UTC, STATS_LOAD_TIME_MS, STATUS, THREAD_NAME, TRANSFORMATION_TIME_MS, VALIDATION_TIME_MS) VALUES ('TS_1', 'IND_02' , 'PROD_NYZY' , :4 , :5 , :6 , :7 , :8 , :9 , :10 , :11 , :12 , :13 , :14 , :15 , :16 , :17 , :18 , :19 , :20 , :21 , :22 , :23 )",
                "SELECT SYS_CONTEXT('SYS_CLUSTER_PROPERTIES', 'FLEXASM_STATE_HW') FROM DUAL",
                "SELECT tenant_id, 0 file_processed      FROM (SELECT tenant_id, Max(creation_date) creation_date             FROM ems_perf_metric_load ml           WHERE ml.creation_date > sys_extract_utc(systimestamp) - 7              AND ml.load_status = 2              AND ml.rows_loaded > 0              AND EXISTS (SELECT 1 FROM ems_ita_subscribed_entities se WHERE se.tenant_id = ml.tenant_id)            GROUP BY ml.tenant_id)    WHERE creation_date < sys_extract_utc(systimestamp) - (9/24) AND ROWNUM < 1001  ",
                "SELECT * FROM (SELECT a.*, ROWNUM rnum  FROM (SELECT ME_ID AS a1, tenant_id AS a2, AVAILABILITY AS a3, END_TIME_UTC AS a4, EVENT_INSTANCE_ID AS a5, EVENT_STATUS AS a6, IS_DELETED AS a7, IS_FOR_SLA AS a8, IS_FROM_MAINTENANCE AS a9, IS_IN_MAINTENANCE AS a10, MESSAGE AS a11, ROW_CREATED_UTC AS a12, ROW_UPDATED_UTC AS a13, SOURCE_ME_ID AS a14, START_TIME_UTC AS a15, UPSINCE_TIME_UTC AS a16, ZDT_GUID AS a17, ZDT_TIMESTAMP AS a18 FROM EMS_ME_AVAILABILITIES WHERE ((EVENT_STATUS = :1 ) AND (tenant_id = :2 )) ORDER BY ME_ID) a WHERE ROWNUM <= :3 ) WHERE rnum > 56 ",
                "SELECT ksa1, ksa2, ksb1, ksb2, ksc1, ksc2, ksd1, kn1, kn2, kn3, kn4, kn5, row_updated_utc, zdt_guid, zdt_timestamp, vc1, vs1, vs2, vs3, vs4, vs5, vs6, vs7, vs8, vs9, vs10, vs11, vs12, vs13, vs14, vs15, vs16, vs17, vs18, vs19, vs20, vs21, vs22, vs23, vs24, vs25, vs26, vs27, vs28, vs29, vs30, vs31, vs32, vs33, vs34, vs35, vs36, vs37, vs38, vs39, vs40, vs41, vs42, vs43, vs44, vs45, vs46, vs47, vs48, vs49, vs50, vs51, vs52, vs53, vs54, vs55, vs56, vs57, vs58, vs59, vs60, vs61, vs62, vs63, vs64, vs65, vs66, vs67, vs68, vs69, vs70, vn1, vn2, vn3, vn4, vn5, vn6, vn7, vn8, vn9, vn10, vn11, vn12, vn13, vn14, vn15, vn16, vn17, vn18, vn19, vn20, vn21, vn22, vn23, vn24, vn25, vn26, vn27, vn28, vn29, vn30, vn31, vn32, vn33, vn34, vn35, vn36, vn37, vn38, vn39, vn40, vt1, vt2, vt3, vt4, vt5  FROM ems_simple_storage WHERE tenant_id = :1  AND me_id = :2  AND name = :3  AND ksa1 = :4 ",
                "WITH params AS (     SELECT :1  AS topic,            :2  AS tenant_id,            SYS_EXTRACT_UTC(SYSTIMESTAMP) - :3  / 86400 AS load_delay_date,            :4  AS items_per_pass_limit       FROM dual ), nph AS (     SELECT LEAST(last_record_date, load_delay_date) AS last_record_date       FROM ems_notif_pub_history nph, params      WHERE nph.topic = params.topic ), curr_limit AS (     SELECT MAX(row_created_utc) AS row_created_utc_limit     FROM (         SELECT p.*, rownum rnum         FROM (               SELECT *                 FROM ems_assoc_instances                WHERE row_created_utc >  (SELECT last_record_date FROM nph)             ORDER BY row_created_utc         ) p         WHERE rownum <= (SELECT items_per_pass_limit FROM params)     ) ),new_items AS (   SELECT curr.tenant_id, curr.source_me_id, curr.assoc_type, curr.dest_me_id,          curr.source_entity_type, curr.dest_entity_type, curr.namespace_id,          curr.row_created_utc internal_ods_time, 0 is_deleted, " +
                "      ",
                "select table_owner, table_name from all_synonyms  where owner in (user,'PUBLIC') and synonym_name=:1   and not exists (  select user, object_name from user_objects  where object_name=:2  and object_type in ('TABLE','VIEW','PACKAGE'))  ",
                "select table_owner, table_name from all_synonyms  where owner in (user,'PUBLIC') and synonym_name=:1   and not exists (  select user, object_name from user_objects  where object_name=:2  and object_type in ('TABLE','VIEW','PACKAGE'))  ",
                "select count(*) from ems_cfg_staging_data where conversion_status=:1 ",
                "BEGIN     LBACSYS.lbac_events.before_alter(dbms_standard.dictionary_obj_type,                              dbms_standard.dictionary_obj_name,                              dbms_standard.dictionary_obj_owner);   END;",
                "BEGIN     LBACSYS.lbac_events.before_alter(dbms_standard.dictionary_obj_type,                              dbms_standard.dictionary_obj_name,                              dbms_standard.dictionary_obj_owner);   END;",
                "select TO_DATE(' 2020-11-21 00:00:00', 'SYYYY-MM-DD HH24:MI:SS', 'NLS_CALENDAR=GREGORIAN') from dual",
                "DELETE FROM ems_sysavail_state_changes WHERE WORKED_ON_MARKER > 0",
                "SELECT COUNT(DISTINCT TENANT_ID) FROM EMW_COMMAND WHERE STATE IN (:B3 , :B2 ) AND POOL_ID = :B1 ",
                "select TO_DATE(' 2021-01-03 00:00:00', 'SYYYY-MM-DD HH24:MI:SS', 'NLS_CALENDAR=GREGORIAN') from dual",
                "select TO_DATE(' 2020-11-10 00:00:00', 'SYYYY-MM-DD HH24:MI:SS', 'NLS_CALENDAR=GREGORIAN') from dual",
                "SELECT dbms_transaction.local_transaction_id FROM dual      ",
                "select count(*) from ems_entity_for_conversion cn where is_upgraded=:1  and is_processed = :2  and is_deleted=:3  and (systimestamp-created_date) > numtodsinterval(6,'HOUR')",
                "UPDATE EMS_JOB_RUN_MASTER SET END_TIME_UTC = :B3 , STATUS = :B2 WHERE RUN_ID = :B1 RETURNING JOB_NAME INTO :O0 ",
                "BEGIN psm_drop_partition(:1 ) ; END;",
                "SELECT entities.tenant_id,   ceil(SUM(abs(safe_to_number(tags.value)))/2.0) FROM ems_ita_subscribed_entities entities,   ems_manageable_entity_types types,   ems_resource_tags tags WHERE entities.entity_type   = types.entity_type AND types.parent_target_type = 'omc_host' AND types.tenant_id          = -1 AND tags.tenant_id           = entities.tenant_id AND tags.identifier_1        = entities.me_id AND tags.key                 = 'omc_ocpus' AND tags.resource_class      = 0 AND tags.is_deleted          = 0 GROUP BY entities.tenant_id",
                "select tenant_id, namespace_Id, harvest_id, loader_thread, object_path, last_error_msg, count(1) from ems_loader_state where  round((cast(sys_extract_utc(systimestamp) as date) - cast(LOAD_END_TIME_UTC as date))*24*60, 2) <  10.0 and  load_status = 2 group by tenant_id, namespace_Id, harvest_id, loader_thread, object_path, last_error_msg",
                "SELECT message_key, message, created_date FROM EMS#NOTIFICATION_MESSAGE WHERE tenant_id = :1  AND topic = :2  AND rownum <2000 ORDER BY created_date",
                "SELECT t0.FIELD_NAME, t0.ENTITY_TYPE, t0.TENANT_ID, t0.DATASET_TYPE, t0.VALUE, t0.COLOR_CODE, t0.DESCRIPTION, t0.DISPLAY_NAME, t0.ENFORCE_ENUM, t0.ICON_PATH_PREFIX FROM EMS_MD_KNOWN_VALUES t0, EMS_ME_TYPE_HIERARCHY t2, EMS#MD_METRIC_COLUMNS t1 WHERE ((((((t0.ENTITY_TYPE = t1.ENTITY_TYPE) AND ((t0.FIELD_NAME = t1.MC_NAME) AND ((t0.DATASET_TYPE = t1.MG_NAME) AND (t0.TENANT_ID = t1.TENANT_ID)))) AND (((t1.ENTITY_TYPE = t2.ENTITY_SUPERTYPE) AND (t2.ENTITY_TYPE = :1 )) AND (t1.MG_NAME = :2 ))) AND ((t1.TENANT_ID = :3 ) OR (t1.TENANT_ID = :4 ))) AND ((t0.TENANT_ID = :5 ) OR (t0.TENANT_ID = :6 ))) AND ((t2.TENANT_ID = :7 ) OR (t2.TENANT_ID = :8 ))) ORDER BY t0.VALUE ASC",
                "WITH datagap_calulation_time     AS (SELECT nvl(to_timestamp(value, 'DD.MM.YYYY HH24:MI:SS.FF'), sys_extract_utc(systimestamp) - (1/24)) last_populate_time          FROM ems_properties         WHERE module_name = 'EMS_RTS_DATAGAP'          AND name = 'RTS_DATAGAP_HOURLY_LAST_POPULATE_TIME_UTC') SELECT ks1 tenant_id, ks2 scaledown_status_code, vs1 scaledown_status, vn1 entity_count, vt1 scaledown_time_utc  FROM ems_rts_stats rt, datagap_calulation_time WHERE metric_name='APM_PERF_TO_RAW_SUMMARY'   AND row_created_utc > datagap_calulation_time.last_populate_time   AND ROWNUM < 1001",
                "SELECT /*OracleDictionaryQueries.CLOUD_SERVICE_QUERY*/ SYS_CONTEXT('USERENV', 'CLOUD_SERVICE') AS SERVICE_ID FROM DUAL",
                "SELECT 'COLUMN' type, owner, table_name object_name, column_name, column_id, data_type  FROM sys.all_tab_cols  WHERE hidden_column = 'NO' and rownum <=50 and owner = :1  and table_name = :2    ",
                "SELECT 'COLUMN' type, owner, table_name object_name, column_name, column_id, data_type  FROM sys.all_tab_cols  WHERE hidden_column = 'NO' and rownum <=50 and owner = :1  and table_name = :2    ",
                "SELECT COUNT(ENGINE_ID) FROM (SELECT COLUMN_VALUE AS ENGINE_ID FROM TABLE(CAST(:B1 AS EMS_NUMBER_ARRAY)) MINUS SELECT DISTINCT ENGINE_ID FROM EMS_EVENT_ALERT_ENGINE_LOAD WHERE LOAD_TYPE = :B2 )",
                "SELECT ME_ID, tenant_id, AVAILABILITY, END_TIME_UTC, EVENT_INSTANCE_ID, EVENT_STATUS, IS_DELETED, IS_FOR_SLA, IS_FROM_MAINTENANCE, IS_IN_MAINTENANCE, MESSAGE, ROW_CREATED_UTC, ROW_UPDATED_UTC, SOURCE_ME_ID, START_TIME_UTC, UPSINCE_TIME_UTC, ZDT_GUID, ZDT_TIMESTAMP FROM EMS_ME_AVAILABILITIES WHERE (((ME_ID = :1 ) AND (tenant_id = :2 )) AND (tenant_id = :3 ))",
                "select  version_no from apex_release where ID like '%AB%' and id not like '%CD%",
                "select job_name, enabled, state, run_count, max_runs, failure_count, end_date from dba_scheduler_jobs  where job_name = 'AA_COLLECT_SQL_JOB'",
                "select job_name, enabled, state, run_count, max_runs, failure_count, end_date from dba_scheduler_jobs  where job_name = 'AA_COLLECT_SQL_JOB'",
                "select count(*) from EMS_SYSTEM_ERROR_LOG where module = 213 ",
                "begin ems_event_maintenance.release_lock(:1 ); end;",
                "UPDATE SMA#THREAT_ENRICHED_KAFKA_MSG SET status = 0 WHERE status = 1 AND tenant_id in (10189829, 97350388, 10973320, 12263149, 15845136, 1234428664, 1357315990, 743089, 6154295, 7673370, 2362446, 6864743, 2380583, 467266, 5894690, 15471124, 13752512, 5787181, 24667406, 4426256, 16049428, 16599480, 15091108, 13267705, 4850155, 919312, 1842636, 3794793, 15367604, 12225151, 766374867, 1073475506, 7608476, 7397318, 8276661, 10426136, 13237829, 1452897, 12075332, 4571226, 958493, 4589956, 2678349, 766828155, 4604107, 11019103, 99150989, 14510323, 13644286, 7929171, 11783374, 13718419, 10263050, 432721494, 166737899, 420656545, 2994348, 1165406400, 13549833, 13236354, 8223477, 11314648, 9566544, 14504491, 1259100, 4072182, 12367574, 1601014, 86241954, 9653438, 1359807224, 766917459, 12729589, 3162455, 11585191, 16763157, 16205962, 2348627, 1572062521, 1355874815, 12489389, 263933, 0, 1281357400, 14174999, 216130, 351310, 6959673, 620765174, 1486293, 1039193, 0, 9131035, 9187198, 5406403, 156",
                "UPDATE EMS_ME_AVAILABILITIES SET IS_FOR_SLA = :1 , IS_IN_MAINTENANCE = :2 , ROW_CREATED_UTC = :3 , ROW_UPDATED_UTC = :4 , START_TIME_UTC = :5  WHERE ((ME_ID = :6 ) AND (tenant_id = :7 ))",
                "SELECT * FROM (SELECT a.*, ROWNUM rnum  FROM (SELECT ENTITY_TYPE AS a1, TENANT_ID AS a2, CATEGORY AS a3, IS_GREENFIELD AS a4, HAS_MEMBER AS a5, IS_COMPARTMENT_MANDATORY AS a6, IS_VISIBLE_IN_SIMPLE_API AS a7, LICENSE_TYPE AS a8, ME_CLASS AS a9, METERING_CONSTRAINT AS a10, PARENT_TARGET_TYPE AS a11, ROW_CREATED_UTC AS a12, ROW_UPDATED_UTC AS a13, SIMPLE_ENTITY_TYPE AS a14, TYPE_DISPLAY_NAME AS a15, TYPE_DISPLAY_NLSID AS a16, ZDT_GUID AS a17, ZDT_TIMESTAMP AS a18 FROM EMS#MANAGEABLE_ENTITY_TYPES WHERE (((ENTITY_TYPE = :1 ) AND (IS_GREENFIELD = :2 )) AND ((TENANT_ID = :3 ) OR (TENANT_ID = :4 )))) a WHERE ROWNUM <= :5 ) WHERE rnum > :6 ",
                "SELECT 'COLUMN' type, owner, table_name object_name, column_name, column_id, data_type  FROM sys.all_tab_cols  WHERE hidden_column = 'NO' and rownum <=999 and owner = :1  and table_name = :2  ",
                "DELETE FROM EMS_EVENT_MAINTENANCE_ENGINES WHERE END_TS < SYSDATE - 7",
                "select * from ( select * from dba_scheduler_jobs  ) sub1 order by 2 asc",
                "SELECT k.s_tenant_id, k.s_me_id, k.s_mg_name, k.s_collection_time_utc, c.*  FROM (    SELECT DISTINCT a.tenant_id as s_tenant_id, a.me_id as s_me_id, a.mg_name as s_mg_name, a.collection_time_utc as s_collection_time_utc      FROM ems_cfg_staging_data a     INNER JOIN ems_omr_entity_mapping b ON (a.tenant_id = b.tenant_id AND a.me_id = b.omr_me_id AND a.metric_type = 0 AND a.conversion_status = 0)     WHERE a.tenant_id = :1         AND rownum < :2   ) k  INNER JOIN ems_cfg_data c ON (k.s_collection_time_utc = c.collection_time_utc AND k.s_tenant_id = c.tenant_id AND k.s_me_id = c.me_id AND k.s_mg_name = c.mg_name)  ORDER BY k.s_me_id, k.s_mg_name, k.s_collection_time_utc",
                "SELECT COUNT(ENGINE_ID) FROM (SELECT DISTINCT ENGINE_ID FROM EMS_EVENT_ALERT_ENGINE_LOAD WHERE LOAD_TYPE = :B1 MINUS SELECT COLUMN_VALUE AS ENGINE_ID FROM TABLE(CAST(:B2 AS EMS_NUMBER_ARRAY)))",
                "SELECT To_Char(Min(etl_start_time),'DD.MM.YY HH24:MI:SS') etl_start_time, count(p.batch_id) batch_count,          Sum(p.as_entities+es_entities) batch_size,                   Nvl(Sum(p.as_extract_rows),0) +           Nvl(Sum(p.es_sev_extract_rows),0) +           Nvl(Sum(p.es_cat_extract_rows),0) +           Nvl(Sum(p.es_cls_extract_rows),0) +           Nvl(Sum(p.es_sdd_extract_rows),0) +           Nvl(Sum(p.hs_extract_rows),0) source_rows,          Nvl(Sum(p.as_load_rows),0) +            Nvl(Sum(p.es_sev_load_rows),0) +           Nvl(Sum(p.es_cat_load_rows),0) +           Nvl(Sum(p.es_cls_load_rows),0) +           Nvl(Sum(p.es_sdd_load_rows),0) +           Nvl(Sum(p.hs_load_rows),0) rollup_rows,          Nvl(Round(Sum(p.batch_process_time), 0), 0) + Nvl(Round(Min(pre_process_time), 0), 0) time_taken        FROM (              SELECT rs.etl_run_id, batch_id, tenant_id, status, worker_id,               tenant_count, as_tenant_count, es_tenant_count, as_entities,               es_entities",
                "with qms as ( select tenant_id, queue_id, entity_id, msg_id, msg_id_date,         created_date_utc, message, msg_priority, custom_field   from psm_msg_queue  where tenant_id = :1     and queue_id in   (select /*+ cardinality (a,10) */ column_value      from table(cast(:2  as psm_medium_string_array)) a)    and msg_id_date >= :3     and current_status in ('QUEUED','DELIVERED')) select entity_id, queue_id, msg_id, msg_id_date,       created_date_utc, message, msg_priority, custom_field  from ( select entity_id, queue_id, msg_id, msg_id_date,        created_date_utc, message, msg_priority, custom_field,         rank() over           (partition by queue_id                order by created_date_utc) daterank   from qms qf) where daterank = 1",
                "SELECT * FROM (SELECT substr(ords.installed_version,1,6) AS installed_version FROM dual)                                         WHERE installed_version NOT IN ('3.0.4.','3.0.3.','3.0.2.','3.0.1.','3.0.0.')",
                " select 'TABLE' type, owner, object_name, null column_name, null column_id, null data_type  FROM  dba_objects WHERE object_name like :1  and object_type = 'SYNONYM'  and rownum <=50  and owner in (SYS_CONTEXT('USERENV','CURRENT_SCHEMA') ,'PUBLIC') ",
                "select TO_DATE(' 2021-01-04 00:00:00', 'SYYYY-MM-DD HH24:MI:SS', 'NLS_CALENDAR=GREGORIAN') from dual",
                "INSERT INTO EMS_JOB_RUN_MASTER (RUN_ID, JOB_NAME,START_TIME_UTC,STATUS) VALUES (:B4 , :B3 , :B2 , :B1 )",
                "SELECT t0.ENTITY_TYPE, t0.MG_NAME, t0.TENANT_ID, t0.MC_NAME, t0.ASSOC_ENTITY_TYPE, t0.ASSOC_INTERNAL_MC_NAME, t0.ASSOC_INTERNAL_MG_NAME, t0.ASSOC_MC_NAME, t0.ASSOC_MG_NAME, t0.ASSOC_TYPE, t0.ZDT_GUID, t0.ZDT_TIMESTAMP FROM EMS_MD_PROMOTED_METRIC_COLUMNS t0, EMS_ME_TYPE_HIERARCHY t2, EMS#MD_METRIC_COLUMNS t1 WHERE ((((((t0.MC_NAME = t1.MC_NAME) AND ((t0.MG_NAME = t1.MG_NAME) AND ((t0.ENTITY_TYPE = t1.ENTITY_TYPE) AND (t0.TENANT_ID = t1.TENANT_ID)))) AND (((t1.ENTITY_TYPE = t2.ENTITY_SUPERTYPE) AND (t2.ENTITY_TYPE = :1 )) AND (t1.MG_NAME = :2 ))) AND ((t1.TENANT_ID = :3 ) OR (t1.TENANT_ID = :4 ))) AND ((t0.TENANT_ID = :5 ) OR (t0.TENANT_ID = :6 ))) AND ((t2.TENANT_ID = :7 ) OR (t2.TENANT_ID = :8 )))",
                "SELECT column_name, pol_name    FROM lbacsys.ols$pol p,lbacsys.ols$polt pt    where p.pol# = pt.pol#    AND pt.tbl_name = :1      AND pt.owner    = :2",
                "SELECT tenant_id, ME_CLASS, ME_ID, CREATED_DATE, DISPLAY_NAME, END_TIME_UTC, ENTITY_NAME, ENTITY_TYPE, EXP_TIME_UTC, HOST_NAME, IN_COMPARTMENTS1, IN_COMPARTMENTS2, IN_COMPARTMENTS3, IN_COMPARTMENTS4, IS_DELETED, LICENSE1, LICENSE2, LICENSE_SCHEME, MANAGE_STATUS, NAMESPACE_ID, OM_AGENT_URL, OMR_ENTITY_GUID, PARENT_ME_ID, ROW_CREATED_UTC, ROW_UPDATED_UTC, START_TIME_UTC, TIMEZONE_REGION, USE_RBAC, ZDT_GUID, ZDT_TIMESTAMP FROM EMS_M_ENTITIES_1_36 WHERE (((ME_ID = :1 ) AND (ME_CLASS = :2 )) AND (tenant_id = :3 ))",
                "select rownum,tenant_id,me_id,is_processed,is_deleted,to_char(created_date,'DD-MM-YYYY HH24:MI:SS.FF') created_date from (select * from EMS_ENTITY_FOR_CONVERSION WHERE is_upgraded=:1  and is_processed>=:2  ) where rownum<=1000 order by created_date",
                "SELECT ELEM_TYPE_NAME, ELEM_TYPE_OWNER FROM USER_COLL_TYPES WHERE TYPE_NAME = :1",
                "begin SYS.DBMS_UTILITY.NAME_RESOLVE(:1 ,:2 ,:3 ,:4 , :5 ,:6 ,:7 ,:8 ); end;",
                "select TO_DATE(' 2020-12-01 00:00:00', 'SYYYY-MM-DD HH24:MI:SS', 'NLS_CALENDAR=GREGORIAN') from dual",
                " SELECT 'SEQUENCE' type, USER owner,  object_name, 'NEXTVAL' column_name, null column_id, null data_type  FROM sys.user_objects  WHERE object_type = 'SEQUENCE' and rownum <=50   and object_name like :1 ",
                " declare    l_schema      varchar2(128);    l_part1       varchar2(128);    l_part2       varchar2(128);    l_dblink      varchar2(128);    l_part1_type  number;    l_objid       number; begin  DBMS_UTILITY.NAME_RESOLVE (     name          => :obj_name,     context       => 1,  -- interested in PL/SQL    schema        => l_schema,      part1         => l_part1,     part2         => l_part2,    dblink        => l_dblink,     part1_type    => l_part1_type,     object_number => l_objid ); end;      ",
                "UPDATE SMA#THREAT_15MIN_KAFKA_MSG SET status = 0 WHERE status = 1 AND tenant_id in (10189829, 97350388, 10973320, 12263149, 15845136, 1234428664, 1357315990, 743089, 6154295, 7673370, 2362446, 6864743, 2380583, 467266, 5894690, 15471124, 13752512, 5787181, 24667406, 4426256, 16049428, 16599480, 15091108, 13267705, 4850155, 919312, 1842636, 3794793, 15367604, 12225151, 766374867, 1073475506, 7608476, 7397318, 8276661, 10426136, 13237829, 1452897, 12075332, 4571226, 958493, 4589956, 2678349, 766828155, 4604107, 11019103, 99150989, 14510323, 13644286, 7929171, 11783374, 13718419, 10263050, 432721494, 166737899, 420656545, 2994348, 1165406400, 13549833, 13236354, 8223477, 11314648, 9566544, 14504491, 1259100, 4072182, 12367574, 1601014, 86241954, 9653438, 1359807224, 766917459, 12729589, 3162455, 11585191, 16763157, 16205962, 2348627, 1572062521, 1355874815, 12489389, 263933, 0, 1281357400, 14174999, 216130, 351310, 6959673, 620765174, 1486293, 1039193, 0, 9131035, 9187198, 5406403, 156898",
                "INSERT INTO EMS_RTS_SL_MARKER (TENANT_ID, ME_ID, MIN_COLLECTION_TIME_UTC, MAX_COLLECTION_TIME_UTC, IS_HISTORICAL) SELECT /*+ CARDINALITY(data 10) */ :B3 , DATA.ME_ID, MIN(DATA.COLLECTION_TIME_UTC), MAX(DATA.COLLECTION_TIME_UTC),0 FROM TABLE(CAST(:B1 AS RTS_PERF_VALUE_LIST)) DATA, EMS_RTS_ROLLUP_TIMES RT WHERE :B3 = RT.TENANT_ID(+) AND DATA.ME_ID = RT.ME_ID(+) AND RT.ROLLUP_TYPE(+) = 'HOURLY' AND DATA.COLLECTION_TIME_UTC < GREATEST(NVL(RT.ROLLUP_TIME_UTC, :B2 ), :B2 ) GROUP BY DATA.ME_ID",
                "SELECT tenant_id, COLLECTION_TIME_UTC, END_TIME_UTC, ENTITY_TYPE, LATEST_TIME_UTC, ME_ID, MG_NAME, ROW_VERSION, START_TIME_UTC, ZDT_GUID, ZDT_TIMESTAMP FROM EMS_CFG_CHANGE_TIMES WHERE tenant_id = :1  AND COLLECTION_TIME_UTC = :2  AND ME_ID = :3  AND MG_NAME = :4 ",
                "SELECT tenant_id, COLLECTION_TIME_UTC, END_TIME_UTC, ENTITY_TYPE, LATEST_TIME_UTC, ME_ID, MG_NAME, ROW_VERSION, START_TIME_UTC, ZDT_GUID, ZDT_TIMESTAMP FROM EMS_CFG_CHANGE_TIMES WHERE tenant_id = :1  AND COLLECTION_TIME_UTC = :2  AND ME_ID = :3  AND MG_NAME = :4 ",
                "select  SYS_CONTEXT('USERENV', 'CURRENT_USER') || from sys.dual",
                "select TO_DATE(' 2020-12-30 00:00:00', 'SYYYY-MM-DD HH24:MI:SS', 'NLS_CALENDAR=GREGORIAN') from dual",
                "select rownum,tenant_id,assoc_type,source_me_id,dest_me_id,is_deleted,is_processed,to_char(created_date,'DD-MM-YYYY HH24:MI:SS.FF') created_date from (select * from ems_assoc_for_conversion where is_processed = :1  and is_deleted=:2  and (systimestamp-created_date) > numtodsinterval(6,'HOUR') order by created_date) where rownum<=1000",
                "UPDATE EMS_ALERT_SCHEDULED_ACTIONS SET STATUS = 1, ENGINE_ID = NULL, ROW_UPDATED_UTC = SYS_EXTRACT_UTC(SYSTIMESTAMP) WHERE STATUS > 0 AND ENGINE_ID IS NOT NULL AND ENGINE_ID NOT IN (SELECT ENGINE_ID FROM EMS_EVENT_ALERT_ENGINES)",
                "SELECT * FROM (SELECT a.*, ROWNUM rnum  FROM (SELECT t1.tenant_id AS a1, t1.MG_NAME AS a2, t1.COLLECTION_TIME_UTC AS a3, t1.KS1 AS a4, t1.KS3 AS a5, t1.KS2 AS a6, t1.KS5 AS a7, t1.KS4 AS a8, t1.KS7 AS a9, t1.KS6 AS a10, t1.ME_ID AS a11, t1.ENTITY_TYPE AS a12, t1.VN1 AS a13, t1.VN10 AS a14, t1.VN100 AS a15, t1.VN101 AS a16, t1.VN102 AS a17, t1.VN103 AS a18, t1.VN104 AS a19, t1.VN105 AS a20, t1.VN106 AS a21, t1.VN107 AS a22, t1.VN108 AS a23, t1.VN109 AS a24, t1.VN11 AS a25, t1.VN110 AS a26, t1.VN111 AS a27, t1.VN112 AS a28, t1.VN113 AS a29, t1.VN114 AS a30, t1.VN115 AS a31, t1.VN116 AS a32, t1.VN117 AS a33, t1.VN118 AS a34, t1.VN119 AS a35, t1.VN12 AS a36, t1.VN120 AS a37, t1.VN13 AS a38, t1.VN14 AS a39, t1.VN15 AS a40, t1.VN16 AS a41, t1.VN17 AS a42, t1.VN18 AS a43, t1.VN19 AS a44, t1.VN2 AS a45, t1.VN20 AS a46, t1.VN21 AS a47, t1.VN22 AS a48, t1.VN23 AS a49, t1.VN24 AS a50, t1.VN25 AS a51, t1.VN26 AS a52, t1.VN27 AS a53, t1.VN28 AS a54, t1.VN29 AS a55, t1.VN3 AS a56, t1.VN30 AS a57, t1",
                "SELECT loader_name, AVG(rows_per_second), MAX(rows_per_second) FROM ((SELECT loader_name, SUM(records_loaded) / (EXTRACT (HOUR FROM MAX(load_end_time_utc) - MIN(load_start_time_utc)) * 3600 +  EXTRACT (MINUTE FROM MAX(load_end_time_utc) - MIN(load_start_time_utc)) * 60 +  EXTRACT (SECOND FROM MAX(load_end_time_utc) - MIN(load_start_time_utc))) rows_per_second   FROM ems_loader_state  WHERE load_start_time_utc >= :1   GROUP BY loader_name, TO_CHAR(load_end_time_utc, 'MON-DD-YYYY HH24:MI') ) Union All (SELECT load_ctx AS loader_name, SUM(record_loaded) / (EXTRACT (HOUR FROM MAX(end_time_utc) - MIN(start_time_utc)) * 3600 +  EXTRACT (MINUTE FROM MAX(end_time_utc) - MIN(start_time_utc)) * 60 +  EXTRACT (SECOND FROM MAX(end_time_utc) - MIN(start_time_utc))) rows_per_second  FROM ems_data_ingest_status  WHERE load_ctx IN ('omc_metric_group_topic', 'omc_metric_topic', 'emcitats_ash_metric_topic') AND start_time_utc >= :2   GROUP BY load_ctx, TO_CHAR(end_time_utc, 'MON-DD-YYYY HH24:MI') ) )  G",
                "SELECT loader_name, AVG(rows_per_second), MAX(rows_per_second) FROM ((SELECT loader_name, SUM(records_loaded) / (EXTRACT (HOUR FROM MAX(load_end_time_utc) - MIN(load_start_time_utc)) * 3600 +  EXTRACT (MINUTE FROM MAX(load_end_time_utc) - MIN(load_start_time_utc)) * 60 +  EXTRACT (SECOND FROM MAX(load_end_time_utc) - MIN(load_start_time_utc))) rows_per_second   FROM ems_loader_state  WHERE load_start_time_utc >= :1   GROUP BY loader_name, TO_CHAR(load_end_time_utc, 'MON-DD-YYYY HH24:MI') ) Union All (SELECT load_ctx AS loader_name, SUM(record_loaded) / (EXTRACT (HOUR FROM MAX(end_time_utc) - MIN(start_time_utc)) * 3600 +  EXTRACT (MINUTE FROM MAX(end_time_utc) - MIN(start_time_utc)) * 60 +  EXTRACT (SECOND FROM MAX(end_time_utc) - MIN(start_time_utc))) rows_per_second  FROM ems_data_ingest_status  WHERE load_ctx IN ('omc_metric_group_topic', 'omc_metric_topic', 'emcitats_ash_metric_topic') AND start_time_utc >= :2   GROUP BY load_ctx, TO_CHAR(end_time_utc, 'MON-DD-YYYY HH24:MI') ) )  G",
                " SELECT object_type type, owner  owner, object_name, null column_name, null column_id, null data_type  FROM all_objects  WHERE rownum <=50 and object_name not like 'BIN$%'  and object_type IN ('PROCEDURE','FUNCTION','PACKAGE','OPERATOR')   and object_name like :1    ",
                "select * from v$option o, database_compatible_level v where o.parameter = 'OLAP' and o.value = 'TRUE' and v.value like '12%' or v.value like '18%' or v.value like '19%' or v.value like '2%'",
                "SELECT last_record_date FROM ems_notif_pub_history WHERE topic = :1 ",
                "SELECT count(*) FROM EMS_PERF_CONVERSION_TABLES WHERE status =3 AND table_type=1",
                "select rownum,action,error_code,error_text,facility,plsql_stacktrace,timestamp_utc from (select * from EMS_SYSTEM_ERROR_LOG where module = :1  ) where rownum <= 1000 order by timestamp_utc desc",
                "SELECT COUNT(*) FROM ORDSYS.ORD_USAGE_RECS WHERE COMPONENT_NAME = 'DCM'",
                "select TO_DATE(' 2020-11-13 00:00:00', 'SYYYY-MM-DD HH24:MI:SS', 'NLS_CALENDAR=GREGORIAN') from dual",
                "select TO_DATE(' 2020-12-28 00:00:00', 'SYYYY-MM-DD HH24:MI:SS', 'NLS_CALENDAR=GREGORIAN') from dual",
                "begin ems_event_alerts_1_41.distribute_load; end;",
                "SELECT me_id,status,last_upload_utc FROM (SELECT me.me_id,1 as status,me.start_time_utc as last_upload_utc FROM EMS_M_ENTITIES_1_36 me, ems_namespaces ns WHERE me.tenant_id = :1  AND   me.namespace_id = ns.namespace_id AND   me.tenant_id = ns.tenant_id AND   ns.is_harvester = 0 AND   me.entity_type IN (:2 ,:3 ,:4 )  AND me.me_class in (:5 ) AND NOT EXISTS (SELECT 1 from ems_me_agent_pings ping WHERE ping.me_id = me.me_id AND   ping.tenant_id = me.tenant_id ))ORDER BY me_id  OFFSET :6  ROWS FETCH NEXT :7  ROWS ONLY",
                "SELECT a.TENANT_ID, a.ASSOC_TYPE, a.SOURCE_ME_ID, a.DEST_ME_ID, a.IS_DELETED, a.IS_PROCESSED, a.CREATED_DATE, a.ZDT_GUID, a.ZDT_TIMESTAMP FROM (SELECT e.TENANT_ID, e.ASSOC_TYPE, e.SOURCE_ME_ID, e.DEST_ME_ID, e.IS_DELETED, e.IS_PROCESSED, e.CREATED_DATE, e.ZDT_GUID, e.ZDT_TIMESTAMP FROM EMS_ASSOC_FOR_CONVERSION e WHERE e.is_processed = 0 AND e.tenant_id = :1  AND EXISTS (SELECT 1 FROM EMS_OMR_ENTITY_MAPPING ep where e.tenant_id = ep.tenant_id and e.source_me_id = ep.omr_me_id) AND EXISTS (SELECT 1 FROM EMS_OMR_ENTITY_MAPPING ep where e.tenant_id = ep.tenant_id and e.dest_me_id = ep.omr_me_id) ORDER BY e.created_date) a WHERE ROWNUM < 2000",
                "select service_id from (select sys_context('USERENV', 'CLOUD_SERVICE') as service_id from dual) where service_id = 'DWCS'",
                "with qms as ( select tenant_id, queue_id, entity_id, msg_id, msg_id_date,         created_date_utc   from psm_msg_queue  where tenant_id = :1     and queue_id in   (select /*+ cardinality (a,10) */ column_value      from table(cast(:2  as psm_medium_string_array)) a)    and msg_id_date >= :3     and current_status in ('QUEUED','DELIVERED')) select queue_id, entity_id, msg_id, msg_id_date,       created_date_utc  from ( select tenant_id, queue_id, entity_id, msg_id, msg_id_date,        created_date_utc,        rank() over           (partition by queue_id                order by created_date_utc) daterank   from qms qf) where daterank = 1",
                "select TO_DATE(' 2020-12-26 00:00:00', 'SYYYY-MM-DD HH24:MI:SS', 'NLS_CALENDAR=GREGORIAN') from dual",
                "SELECT tenant_id, ME_CLASS, ME_ID, CREATED_DATE, DISPLAY_NAME, END_TIME_UTC, ENTITY_NAME, ENTITY_TYPE, EXP_TIME_UTC, HOST_NAME, IN_COMPARTMENTS1, IN_COMPARTMENTS2, IN_COMPARTMENTS3, IN_COMPARTMENTS4, IS_DELETED, LICENSE1, LICENSE2, LICENSE_SCHEME, MANAGE_STATUS, NAMESPACE_ID, OM_AGENT_URL, OMR_ENTITY_GUID, PARENT_ME_ID, ROW_CREATED_UTC, ROW_UPDATED_UTC, START_TIME_UTC, TIMEZONE_REGION, USE_RBAC, ZDT_GUID, ZDT_TIMESTAMP FROM EMS_M_ENTITIES_1_36 WHERE ((ME_ID = :1 ) AND (tenant_id = :2 ))",
                "SELECT * FROM (SELECT a.*, ROWNUM rnum  FROM (SELECT RULE_CHECKSUM AS a1, RULE_DETAILS AS a2, CREATED_BY AS a3, ODS_LOAD_TS AS a4, DESCRIPTION AS a5, ENTITY_SELECTION_EXPR AS a6, ENTITY_SELECTION_SUMMARY AS a7, HAS_SCHED_ACTIONS AS a8, IS_DELETED AS a9, IS_ENABLED AS a10, NAMESPACE_ID AS a11, ROW_UPDATED_UTC AS a12, RULE_NAME AS a13, RULE_TYPE AS a14, SERVICE_TYPE AS a15, UPDATED_BY AS a16, ODS_LAST_CHANGE_TS AS a17, RULE_ID AS a18, TENANT_ID AS a19 FROM EMS#ALERT_RULES WHERE (((TENANT_ID = :1 ) AND (IS_DELETED = :2 )) AND (SERVICE_TYPE = :3 )) ORDER BY UPPER(RULE_NAME) ASC) a WHERE ROWNUM <= :4 ) WHERE rnum > :5 ",
                "select TO_DATE(' 2020-11-17 00:00:00', 'SYYYY-MM-DD HH24:MI:SS', 'NLS_CALENDAR=GREGORIAN') from dual",
                "select TO_DATE(' 2021-01-06 00:00:00', 'SYYYY-MM-DD HH24:MI:SS', 'NLS_CALENDAR=GREGORIAN') from dual",
                "/* get_alerts_with_entityids_list */ WITH  entity_list as ( (select /*+ cardinality(me_ids 100) */ column_value me_id from table(cast(:1  as ems_medium_string_table)) me_ids)), OPEN_ALERTS_SUPER_SET AS ( SELECT curr_event_msg,  curr_event_source_url,  curr_event_severity,  seq_creation_date,  event_seq_id,  last_updated_date,  event_class_name,  curr_event_instance_id,  alert_rule_id,  alert_condition_id,  service_type,  trigger_evt_occurred_date,  signature_id,  open_status,  closed_date,  curr_evt_occurred_date,  is_auto_close,  namespace_id,  event_name,  alert_type,  ticket_id,  is_suppressed,  is_adr_aware,  incident_num,  source_entity_id,  tenant_id, ack_flag, owner FROM ems_event_sequences s WHERE s.tenant_id = :2  AND s.open_status = 1 )  SELECT /*+  CARDINALITY(me_ids 10)  */ * FROM ( SELECT a.*, ROWNUM rnum FROM ((SELECT me.entity_name, me.entity_type, s.curr_event_msg, s.curr_event_source_url, s.curr_event_severity, s.seq_creation_date, s.event_seq_id||'',s.last_updated_dat",
                "/* get_alerts_with_entityids_list */ WITH  entity_list as ( (select /*+ cardinality(me_ids 100) */ column_value me_id from table(cast(:1  as ems_medium_string_table)) me_ids)), OPEN_ALERTS_SUPER_SET AS ( SELECT curr_event_msg,  curr_event_source_url,  curr_event_severity,  seq_creation_date,  event_seq_id,  last_updated_date,  event_class_name,  curr_event_instance_id,  alert_rule_id,  alert_condition_id,  service_type,  trigger_evt_occurred_date,  signature_id,  open_status,  closed_date,  curr_evt_occurred_date,  is_auto_close,  namespace_id,  event_name,  alert_type,  ticket_id,  is_suppressed,  is_adr_aware,  incident_num,  source_entity_id,  tenant_id, ack_flag, owner FROM ems_event_sequences s WHERE s.tenant_id = :2  AND s.open_status = 1 )  SELECT /*+  CARDINALITY(me_ids 10)  */ * FROM ( SELECT a.*, ROWNUM rnum FROM ((SELECT me.entity_name, me.entity_type, s.curr_event_msg, s.curr_event_source_url, s.curr_event_severity, s.seq_creation_date, s.event_seq_id||'',s.last_updated_dat",
                "SELECT  prop_name, prop_value  FROM    emw#property  WHERE   prop_name = 'ITALicensingKafkaProcessorThreadCount'",
                "SELECT * FROM( WITH a AS(SELECT table_type, sys_extract_utc(systimestamp) - MIN(row_updated_utc) min_row_updated_time FROM ems_perf_conversion_tables WHERE status = 2  GROUP BY table_type ) SELECT DECODE(a.table_type, 0, 'Raw', 1, 'Hourly', 2, 'Daily') conv_table, ROUND((extract(DAY FROM (min_row_updated_time))*24) + (extract(hour FROM (min_row_updated_time))) +  (extract(minute FROM (min_row_updated_time)))/60, 2) last_created_since_hrs FROM a  ) pivot ( MIN(last_created_since_hrs) FOR (conv_table) IN ('Raw' AS Raw1, 'Hourly' AS Hourly, 'Daily' AS Daily1 ))",
                " SELECT a.me_id, a.entity_type, a.entity_name, a.namespace_id, a.omr_entity_guid, a.display_name, a.parent_me_id, a.host_name, a.timezone_region        , a.om_agent_url, a.created_date, a.me_class, a.manage_status, a.license_scheme, a.license1, a.license2, a.start_time_utc, b.availability, b.start_time_utc as avail_start        , b.is_in_maintenance, null as broken_code, null as broken_reason, c.type_display_name, d.status, d.collection_time_utc        , a.exp_time_utc, 'ASSOC_TYPE', 'TRANS_ET_DISP_NAME', 'entity_supertype', 'inheritance_level'        , a.in_compartments1, a.in_compartments2, a.in_compartments3, a.in_compartments4, 'MEMBER_COUNT'   FROM EMS_M_ENTITIES_1_36 a   LEFT OUTER JOIN ems_me_availabilities b ON (b.tenant_id = a.tenant_id AND b.me_id = a.me_id)   LEFT OUTER JOIN ems_me_agent_pings d ON (d.tenant_id = b.tenant_id AND d.me_id = b.source_me_id)  INNER JOIN ems_manageable_entity_types c ON ((c.tenant_id = a.tenant_id OR c.tenant_id = -1) AND c.me_class = a.me_class ",
                "SELECT object_type type, owner, object_name, null column_name, null column_id, null data_type  FROM all_objects  WHERE  object_type ='TABLE' and object_name not like 'BIN$%' and rownum <=50  and object_name like :1    "
        );

    // Expected output for each input at the same index. From the pairs shown, quoted strings and
    // numeric literals become :MASK_LITERALn followed by a space, numbered from 1 again in every
    // statement. Bind variables such as :1, :B1 and :O0 are left as they are. For example,
    // "exec('firstname', 245, 'lastname')" is expected to become "exec(:MASK_LITERAL1 ,
    // :MASK_LITERAL2 , :MASK_LITERAL3 )". Some entries are expected to come back unchanged, and "=
    // -1" keeps its minus sign as "= -:MASK_LITERAL3 ".
    List<String> maskStatements = Arrays.asList(
            "select a, b from t1 where t1.a = :MASK_LITERAL1  and t2.a = :MASK_LITERAL2  and t2.b = (select * from t3 where col2 = :MASK_LITERAL3  || :MASK_LITERAL4 ;",
            "select * from t1 where a = to_date('2019-12-01', 'YYYY-MM-DD');",
            "select :MASK_LITERAL1 , to_char(dt, :MASK_LITERAL2 ) from t1, t2 where a = :MASK_LITERAL3  and id = :MASK_LITERAL4 ",
            "exec(:MASK_LITERAL1 , :MASK_LITERAL2 , :MASK_LITERAL3 )",
            "with   \n" +
                    "tab ( parent, child ) as (   \n" +
                    "  select null, :MASK_LITERAL1  from dual union all   \n" +
                    "  select :MASK_LITERAL2 , :MASK_LITERAL3  from dual   \n" +
                    ")   \n" +
                    "select ltrim(sys_connect_by_path(child, :MASK_LITERAL4 ), :MASK_LITERAL5 ) as path   \n" +
                    "from tab   \n" +
                    "start with parent is null   \n" +
                    "connect by prior child = :MASK_LITERAL6 )",
            "declare \n" +
                    "  x integer; \n" +
                    "begin \n" +
                    "  select :MASK_LITERAL1  into x from dual where ABS(:MASK_LITERAL2 )=:MASK_LITERAL3 ; \n" +
                    "end;",
            "declare\n" +
                    "   c_xparam constant varchar2(30) := NVL('^XPARAM','');\n" +
                    "   c_test constant varchar2(30) := to_char('^PARAM');\n" +
                    "   c_param_enq constant varchar2(30) := \n" +
                    "dbms_Assertions.enquote_name('^PARAM',false);\n" +
                    "   c_xyz constant varchar2(30) := NVL('^3', '');\n" +
                    "begin\n" +
                    "    -- check if param is being displayed in audit log\n" +
                    "    if :MASK_LITERAL1  is null then\n" +
                    "        raise_application_error(-20203,  'ERROR: Cannot create ORDS_PUBLIC_USER due to missing value for password');\n" +
                    "    end if;\n" +
                    "end;",
            "select count(*) from dba_tables where cellmemory like :MASK_LITERAL1  and not (tablespace_name in (:MASK_LITERAL2 , :MASK_LITERAL3 ) and owner like :MASK_LITERAL4 )",
            "select TO_DATE(:MASK_LITERAL1 , :MASK_LITERAL2 , :MASK_LITERAL3 ) from dual",
            "SELECT e.me_id FROM EMS_M_ENTITIES_1_36 e   WHERE e.tenant_id = :1 "
                    + " AND e.me_class = :MASK_LITERAL1  AND e.entity_type = :MASK_LITERAL2      "
                    + "AND EXISTS ("
                    + "SELECT :MASK_LITERAL3  FROM ems_hac_bf_target_licenses_d d                  "
                    + "WHERE d.tenant_id = e.tenant_id AND d.harvester_me_id = e.me_id                    "
                    + "AND NOT (d.work_item_id IS NULL AND d.attempt_count = :MASK_LITERAL4 ) "
                    + " AND ((d.attempt_count < :MASK_LITERAL5        "
                    + "AND d.submission_ts_utc + (:MASK_LITERAL6 /:MASK_LITERAL7 ) < sys_extract_utc(systimestamp))     "
                    + "OR (d.attempt_count >= :MASK_LITERAL8  AND d.attempt_count < :MASK_LITERAL9           "
                    + "AND d.submission_ts_utc + (:MASK_LITERAL10 /:MASK_LITERAL11 ) < sys_extract_utc(systimestamp))     "
                    + "OR (d.attempt_count >= :MASK_LITERAL12  AND d.attempt_count < :MASK_LITERAL13           "
                    + "AND d.submission_ts_utc + :MASK_LITERAL14  < sys_extract_utc(systimestamp))))",
            "select service_id from (select sys_context(:MASK_LITERAL1 , :MASK_LITERAL2 ) as service_id from dual) where service_id = :MASK_LITERAL3 ",
            "select count(*) from seg$ s  where bitand(s.spare1, :MASK_LITERAL1 ) = :MASK_LITERAL2  OR  bitand(s.spare1, :MASK_LITERAL3 ) = :MASK_LITERAL4  OR  bitand(s.spare1, :MASK_LITERAL5 ) = :MASK_LITERAL6  OR  bitand(s.spare1, :MASK_LITERAL7 ) = :MASK_LITERAL8 ",
            "INSERT INTO EMS_DATA_INGEST_STATUS (tenant_id, COMMIT_COUNT, DATA_LOAD_TIME_MS, ECID, END_TIME_UTC, ERROR_MESSAGE, INGEST_SIZE, LOAD_CTX, MESSAGE, RECORD_COUNT, RECORD_LOADED, RECORD_REJECTED, ROLLBACK_COUNT, ROW_CREATED_UTC, RTS_LOAD_TIME_MS, SELECT_COUNT, SESSION_ID, START_TIME_UTC, STATS_LOAD_TIME_MS, STATUS, THREAD_NAME, TRANSFORMATION_TIME_MS, VALIDATION_TIME_MS) VALUES (:MASK_LITERAL1 , :MASK_LITERAL2  , :MASK_LITERAL3  , :4 , :5 , :6 , :7 , :8 , :9 , :10 , :11 , :12 , :13 , :14 , :15 , :16 , :17 , :18 , :19 , :20 , :21 , :22 , :23 )",
            "SELECT SYS_CONTEXT(:MASK_LITERAL1 , :MASK_LITERAL2 ) FROM DUAL",
            "SELECT tenant_id, :MASK_LITERAL1  file_processed      FROM (SELECT tenant_id, Max(creation_date) creation_date             FROM ems_perf_metric_load ml           WHERE ml.creation_date > sys_extract_utc(systimestamp) - :MASK_LITERAL2               AND ml.load_status = :MASK_LITERAL3               AND ml.rows_loaded > :MASK_LITERAL4               AND EXISTS (SELECT :MASK_LITERAL5  FROM ems_ita_subscribed_entities se WHERE se.tenant_id = ml.tenant_id)            GROUP BY ml.tenant_id)    WHERE creation_date < sys_extract_utc(systimestamp) - (:MASK_LITERAL6 /:MASK_LITERAL7 ) AND ROWNUM < :MASK_LITERAL8   ",
            "SELECT * FROM (SELECT a.*, ROWNUM rnum  FROM (SELECT ME_ID AS a1, tenant_id AS a2, AVAILABILITY AS a3, END_TIME_UTC AS a4, EVENT_INSTANCE_ID AS a5, EVENT_STATUS AS a6, IS_DELETED AS a7, IS_FOR_SLA AS a8, IS_FROM_MAINTENANCE AS a9, IS_IN_MAINTENANCE AS a10, MESSAGE AS a11, ROW_CREATED_UTC AS a12, ROW_UPDATED_UTC AS a13, SOURCE_ME_ID AS a14, START_TIME_UTC AS a15, UPSINCE_TIME_UTC AS a16, ZDT_GUID AS a17, ZDT_TIMESTAMP AS a18 FROM EMS_ME_AVAILABILITIES WHERE ((EVENT_STATUS = :1 ) AND (tenant_id = :2 )) ORDER BY ME_ID) a WHERE ROWNUM <= :3 ) WHERE rnum > :MASK_LITERAL1  ",
            "SELECT ksa1, ksa2, ksb1, ksb2, ksc1, ksc2, ksd1, kn1, kn2, kn3, kn4, kn5, row_updated_utc, zdt_guid, zdt_timestamp, vc1, vs1, vs2, vs3, vs4, vs5, vs6, vs7, vs8, vs9, vs10, vs11, vs12, vs13, vs14, vs15, vs16, vs17, vs18, vs19, vs20, vs21, vs22, vs23, vs24, vs25, vs26, vs27, vs28, vs29, vs30, vs31, vs32, vs33, vs34, vs35, vs36, vs37, vs38, vs39, vs40, vs41, vs42, vs43, vs44, vs45, vs46, vs47, vs48, vs49, vs50, vs51, vs52, vs53, vs54, vs55, vs56, vs57, vs58, vs59, vs60, vs61, vs62, vs63, vs64, vs65, vs66, vs67, vs68, vs69, vs70, vn1, vn2, vn3, vn4, vn5, vn6, vn7, vn8, vn9, vn10, vn11, vn12, vn13, vn14, vn15, vn16, vn17, vn18, vn19, vn20, vn21, vn22, vn23, vn24, vn25, vn26, vn27, vn28, vn29, vn30, vn31, vn32, vn33, vn34, vn35, vn36, vn37, vn38, vn39, vn40, vt1, vt2, vt3, vt4, vt5  FROM ems_simple_storage WHERE tenant_id = :1  AND me_id = :2  AND name = :3  AND ksa1 = :4 ",
            "WITH params AS (     SELECT :1  AS topic,            :2  AS tenant_id,            SYS_EXTRACT_UTC(SYSTIMESTAMP) - :3  / :MASK_LITERAL1  AS load_delay_date,            :4  AS items_per_pass_limit       FROM dual ), nph AS (     SELECT LEAST(last_record_date, load_delay_date) AS last_record_date       FROM ems_notif_pub_history nph, params      WHERE nph.topic = params.topic ), curr_limit AS (     SELECT MAX(row_created_utc) AS row_created_utc_limit     FROM (         SELECT p.*, rownum rnum         FROM (               SELECT *                 FROM ems_assoc_instances                WHERE row_created_utc >  (SELECT last_record_date FROM nph)             ORDER BY row_created_utc         ) p         WHERE rownum <= (SELECT items_per_pass_limit FROM params)     ) ),new_items AS (   SELECT curr.tenant_id, curr.source_me_id, curr.assoc_type, curr.dest_me_id,          curr.source_entity_type, curr.dest_entity_type, curr.namespace_id,          curr.row_created_utc internal_ods_time, :MASK_LITERAL2  is_deleted, " +
                    "      ",
            "select table_owner, table_name from all_synonyms  where owner in (user,:MASK_LITERAL1 ) and synonym_name=:1   and not exists (  select user, object_name from user_objects  where object_name=:2  and object_type in (:MASK_LITERAL2 ,:MASK_LITERAL3 ,:MASK_LITERAL4 ))  ",
            "select table_owner, table_name from all_synonyms  where owner in (user,:MASK_LITERAL1 ) and synonym_name=:1   and not exists (  select user, object_name from user_objects  where object_name=:2  and object_type in (:MASK_LITERAL2 ,:MASK_LITERAL3 ,:MASK_LITERAL4 ))  ",
            "select count(*) from ems_cfg_staging_data where conversion_status=:1 ",
            "BEGIN     LBACSYS.lbac_events.before_alter(dbms_standard.dictionary_obj_type,                              dbms_standard.dictionary_obj_name,                              dbms_standard.dictionary_obj_owner);   END;",
            "BEGIN     LBACSYS.lbac_events.before_alter(dbms_standard.dictionary_obj_type,                              dbms_standard.dictionary_obj_name,                              dbms_standard.dictionary_obj_owner);   END;",
            "select TO_DATE(:MASK_LITERAL1 , :MASK_LITERAL2 , :MASK_LITERAL3 ) from dual",
            "DELETE FROM ems_sysavail_state_changes WHERE WORKED_ON_MARKER > :MASK_LITERAL1 ",
            "SELECT COUNT(DISTINCT TENANT_ID) FROM EMW_COMMAND WHERE STATE IN (:B3 , :B2 ) AND POOL_ID = :B1 ",
            "select TO_DATE(:MASK_LITERAL1 , :MASK_LITERAL2 , :MASK_LITERAL3 ) from dual",
            "select TO_DATE(:MASK_LITERAL1 , :MASK_LITERAL2 , :MASK_LITERAL3 ) from dual",
            "SELECT dbms_transaction.local_transaction_id FROM dual      ",
            "select count(*) from ems_entity_for_conversion cn where is_upgraded=:1  and is_processed = :2  and is_deleted=:3  and (systimestamp-created_date) > numtodsinterval(:MASK_LITERAL1 ,:MASK_LITERAL2 )",
            "UPDATE EMS_JOB_RUN_MASTER SET END_TIME_UTC = :B3 , STATUS = :B2 WHERE RUN_ID = :B1 RETURNING JOB_NAME INTO :O0 ",
            "BEGIN psm_drop_partition(:1 ) ; END;",
            "SELECT entities.tenant_id,   ceil(SUM(abs(safe_to_number(tags.value)))/:MASK_LITERAL1 ) FROM ems_ita_subscribed_entities entities,   ems_manageable_entity_types types,   ems_resource_tags tags WHERE entities.entity_type   = types.entity_type AND types.parent_target_type = :MASK_LITERAL2  AND types.tenant_id          = -:MASK_LITERAL3  AND tags.tenant_id           = entities.tenant_id AND tags.identifier_1        = entities.me_id AND tags.key                 = :MASK_LITERAL4  AND tags.resource_class      = :MASK_LITERAL5  AND tags.is_deleted          = :MASK_LITERAL6  GROUP BY entities.tenant_id",
            "select tenant_id, namespace_Id, harvest_id, loader_thread, object_path, last_error_msg, count(:MASK_LITERAL1 ) from ems_loader_state where  round((cast(sys_extract_utc(systimestamp) as date) - cast(LOAD_END_TIME_UTC as date))*:MASK_LITERAL2 *:MASK_LITERAL3 , :MASK_LITERAL4 ) <  :MASK_LITERAL5  and  load_status = :MASK_LITERAL6  group by tenant_id, namespace_Id, harvest_id, loader_thread, object_path, last_error_msg",
            "SELECT message_key, message, created_date FROM EMS#NOTIFICATION_MESSAGE WHERE tenant_id = :1  AND topic = :2  AND rownum <:MASK_LITERAL1  ORDER BY created_date",
            "SELECT t0.FIELD_NAME, t0.ENTITY_TYPE, t0.TENANT_ID, t0.DATASET_TYPE, t0.VALUE, t0.COLOR_CODE, t0.DESCRIPTION, t0.DISPLAY_NAME, t0.ENFORCE_ENUM, t0.ICON_PATH_PREFIX FROM EMS_MD_KNOWN_VALUES t0, EMS_ME_TYPE_HIERARCHY t2, EMS#MD_METRIC_COLUMNS t1 WHERE ((((((t0.ENTITY_TYPE = t1.ENTITY_TYPE) AND ((t0.FIELD_NAME = t1.MC_NAME) AND ((t0.DATASET_TYPE = t1.MG_NAME) AND (t0.TENANT_ID = t1.TENANT_ID)))) AND (((t1.ENTITY_TYPE = t2.ENTITY_SUPERTYPE) AND (t2.ENTITY_TYPE = :1 )) AND (t1.MG_NAME = :2 ))) AND ((t1.TENANT_ID = :3 ) OR (t1.TENANT_ID = :4 ))) AND ((t0.TENANT_ID = :5 ) OR (t0.TENANT_ID = :6 ))) AND ((t2.TENANT_ID = :7 ) OR (t2.TENANT_ID = :8 ))) ORDER BY t0.VALUE ASC",
            "WITH datagap_calulation_time     AS (SELECT nvl(to_timestamp(value, :MASK_LITERAL1 ), sys_extract_utc(systimestamp) - (:MASK_LITERAL2 /:MASK_LITERAL3 )) last_populate_time          FROM ems_properties         WHERE module_name = :MASK_LITERAL4           AND name = :MASK_LITERAL5 ) SELECT ks1 tenant_id, ks2 scaledown_status_code, vs1 scaledown_status, vn1 entity_count, vt1 scaledown_time_utc  FROM ems_rts_stats rt, datagap_calulation_time WHERE metric_name=:MASK_LITERAL6    AND row_created_utc > datagap_calulation_time.last_populate_time   AND ROWNUM < :MASK_LITERAL7 ",
            "SELECT /*OracleDictionaryQueries.CLOUD_SERVICE_QUERY*/ SYS_CONTEXT(:MASK_LITERAL1 , :MASK_LITERAL2 ) AS SERVICE_ID FROM DUAL",
            "SELECT :MASK_LITERAL1  type, owner, table_name object_name, column_name, column_id, data_type  FROM sys.all_tab_cols  WHERE hidden_column = :MASK_LITERAL2  and rownum <=:MASK_LITERAL3  and owner = :1  and table_name = :2    ",
            "SELECT :MASK_LITERAL1  type, owner, table_name object_name, column_name, column_id, data_type  FROM sys.all_tab_cols  WHERE hidden_column = :MASK_LITERAL2  and rownum <=:MASK_LITERAL3  and owner = :1  and table_name = :2    ",
            "SELECT COUNT(ENGINE_ID) FROM (SELECT COLUMN_VALUE AS ENGINE_ID FROM TABLE(CAST(:B1 AS EMS_NUMBER_ARRAY)) MINUS SELECT DISTINCT ENGINE_ID FROM EMS_EVENT_ALERT_ENGINE_LOAD WHERE LOAD_TYPE = :B2 )",
            "SELECT ME_ID, tenant_id, AVAILABILITY, END_TIME_UTC, EVENT_INSTANCE_ID, EVENT_STATUS, IS_DELETED, IS_FOR_SLA, IS_FROM_MAINTENANCE, IS_IN_MAINTENANCE, MESSAGE, ROW_CREATED_UTC, ROW_UPDATED_UTC, SOURCE_ME_ID, START_TIME_UTC, UPSINCE_TIME_UTC, ZDT_GUID, ZDT_TIMESTAMP FROM EMS_ME_AVAILABILITIES WHERE (((ME_ID = :1 ) AND (tenant_id = :2 )) AND (tenant_id = :3 ))",
            "select  version_no from apex_release where ID like :MASK_LITERAL1  and id not like :MASK_LITERAL2 ",
            "select job_name, enabled, state, run_count, max_runs, failure_count, end_date from dba_scheduler_jobs  where job_name = :MASK_LITERAL1 ",
            "select job_name, enabled, state, run_count, max_runs, failure_count, end_date from dba_scheduler_jobs  where job_name = :MASK_LITERAL1 ",
            "select count(*) from EMS_SYSTEM_ERROR_LOG where module = :MASK_LITERAL1  ",
            "begin ems_event_maintenance.release_lock(:1 ); end;",
            "UPDATE SMA#THREAT_ENRICHED_KAFKA_MSG SET status = :MASK_LITERAL1  WHERE status = :MASK_LITERAL2  AND tenant_id in (:MASK_LITERAL3 , :MASK_LITERAL4 , :MASK_LITERAL5 , :MASK_LITERAL6 , :MASK_LITERAL7 , :MASK_LITERAL8 , :MASK_LITERAL9 , :MASK_LITERAL10 , :MASK_LITERAL11 , :MASK_LITERAL12 , :MASK_LITERAL13 , :MASK_LITERAL14 , :MASK_LITERAL15 , :MASK_LITERAL16 , :MASK_LITERAL17 , :MASK_LITERAL18 , :MASK_LITERAL19 , :MASK_LITERAL20 , :MASK_LITERAL21 , :MASK_LITERAL22 , :MASK_LITERAL23 , :MASK_LITERAL24 , :MASK_LITERAL25 , :MASK_LITERAL26 , :MASK_LITERAL27 , :MASK_LITERAL28 , :MASK_LITERAL29 , :MASK_LITERAL30 , :MASK_LITERAL31 , :MASK_LITERAL32 , :MASK_LITERAL33 , :MASK_LITERAL34 , :MASK_LITERAL35 , :MASK_LITERAL36 , :MASK_LITERAL37 , :MASK_LITERAL38 , :MASK_LITERAL39 , :MASK_LITERAL40 , :MASK_LITERAL41 , :MASK_LITERAL42 , :MASK_LITERAL43 , :MASK_LITERAL44 , :MASK_LITERAL45 , :MASK_LITERAL46 , :MASK_LITERAL47 , :MASK_LITERAL48 , :MASK_LITERAL49 , :MASK_LITERAL50 , :MASK_LITERAL51 , :MASK_LITERAL52 , :MASK_LITERAL53 , :MASK_LITERAL54 , :MASK_LITERAL55 , :MASK_LITERAL56 , :MASK_LITERAL57 , :MASK_LITERAL58 , :MASK_LITERAL59 , :MASK_LITERAL60 , :MASK_LITERAL61 , :MASK_LITERAL62 , :MASK_LITERAL63 , :MASK_LITERAL64 , :MASK_LITERAL65 , :MASK_LITERAL66 , :MASK_LITERAL67 , :MASK_LITERAL68 , :MASK_LITERAL69 , :MASK_LITERAL70 , :MASK_LITERAL71 , :MASK_LITERAL72 , :MASK_LITERAL73 , :MASK_LITERAL74 , :MASK_LITERAL75 , :MASK_LITERAL76 , :MASK_LITERAL77 , :MASK_LITERAL78 , :MASK_LITERAL79 , :MASK_LITERAL80 , :MASK_LITERAL81 , :MASK_LITERAL82 , :MASK_LITERAL83 , :MASK_LITERAL84 , :MASK_LITERAL85 , :MASK_LITERAL86 , :MASK_LITERAL87 , :MASK_LITERAL88 , :MASK_LITERAL89 , :MASK_LITERAL90 , :MASK_LITERAL91 , :MASK_LITERAL92 , :MASK_LITERAL93 , :MASK_LITERAL94 , :MASK_LITERAL95 , :MASK_LITERAL96 , :MASK_LITERAL97 , :MASK_LITERAL98 ",
            "UPDATE EMS_ME_AVAILABILITIES SET IS_FOR_SLA = :1 , IS_IN_MAINTENANCE = :2 , ROW_CREATED_UTC = :3 , ROW_UPDATED_UTC = :4 , START_TIME_UTC = :5  WHERE ((ME_ID = :6 ) AND (tenant_id = :7 ))",
            "SELECT * FROM (SELECT a.*, ROWNUM rnum  FROM (SELECT ENTITY_TYPE AS a1, TENANT_ID AS a2, CATEGORY AS a3, IS_GREENFIELD AS a4, HAS_MEMBER AS a5, IS_COMPARTMENT_MANDATORY AS a6, IS_VISIBLE_IN_SIMPLE_API AS a7, LICENSE_TYPE AS a8, ME_CLASS AS a9, METERING_CONSTRAINT AS a10, PARENT_TARGET_TYPE AS a11, ROW_CREATED_UTC AS a12, ROW_UPDATED_UTC AS a13, SIMPLE_ENTITY_TYPE AS a14, TYPE_DISPLAY_NAME AS a15, TYPE_DISPLAY_NLSID AS a16, ZDT_GUID AS a17, ZDT_TIMESTAMP AS a18 FROM EMS#MANAGEABLE_ENTITY_TYPES WHERE (((ENTITY_TYPE = :1 ) AND (IS_GREENFIELD = :2 )) AND ((TENANT_ID = :3 ) OR (TENANT_ID = :4 )))) a WHERE ROWNUM <= :5 ) WHERE rnum > :6 ",
            "SELECT :MASK_LITERAL1  type, owner, table_name object_name, column_name, column_id, data_type  FROM sys.all_tab_cols  WHERE hidden_column = :MASK_LITERAL2  and rownum <=:MASK_LITERAL3  and owner = :1  and table_name = :2  ",
            "DELETE FROM EMS_EVENT_MAINTENANCE_ENGINES WHERE END_TS < SYSDATE - :MASK_LITERAL1 ",
            "select * from ( select * from dba_scheduler_jobs  ) sub1 order by :MASK_LITERAL1  asc",
            "SELECT k.s_tenant_id, k.s_me_id, k.s_mg_name, k.s_collection_time_utc, c.*  FROM (    SELECT DISTINCT a.tenant_id as s_tenant_id, a.me_id as s_me_id, a.mg_name as s_mg_name, a.collection_time_utc as s_collection_time_utc      FROM ems_cfg_staging_data a     INNER JOIN ems_omr_entity_mapping b ON (a.tenant_id = b.tenant_id AND a.me_id = b.omr_me_id AND a.metric_type = :MASK_LITERAL1  AND a.conversion_status = :MASK_LITERAL2 )     WHERE a.tenant_id = :1         AND rownum < :2   ) k  INNER JOIN ems_cfg_data c ON (k.s_collection_time_utc = c.collection_time_utc AND k.s_tenant_id = c.tenant_id AND k.s_me_id = c.me_id AND k.s_mg_name = c.mg_name)  ORDER BY k.s_me_id, k.s_mg_name, k.s_collection_time_utc",
            "SELECT COUNT(ENGINE_ID) FROM (SELECT DISTINCT ENGINE_ID FROM EMS_EVENT_ALERT_ENGINE_LOAD WHERE LOAD_TYPE = :B1 MINUS SELECT COLUMN_VALUE AS ENGINE_ID FROM TABLE(CAST(:B2 AS EMS_NUMBER_ARRAY)))",
            "SELECT To_Char(Min(etl_start_time),:MASK_LITERAL1 ) etl_start_time, count(p.batch_id) batch_count,          Sum(p.as_entities+es_entities) batch_size,                   Nvl(Sum(p.as_extract_rows),:MASK_LITERAL2 ) +           Nvl(Sum(p.es_sev_extract_rows),:MASK_LITERAL3 ) +           Nvl(Sum(p.es_cat_extract_rows),:MASK_LITERAL4 ) +           Nvl(Sum(p.es_cls_extract_rows),:MASK_LITERAL5 ) +           Nvl(Sum(p.es_sdd_extract_rows),:MASK_LITERAL6 ) +           Nvl(Sum(p.hs_extract_rows),:MASK_LITERAL7 ) source_rows,          Nvl(Sum(p.as_load_rows),:MASK_LITERAL8 ) +            Nvl(Sum(p.es_sev_load_rows),:MASK_LITERAL9 ) +           Nvl(Sum(p.es_cat_load_rows),:MASK_LITERAL10 ) +           Nvl(Sum(p.es_cls_load_rows),:MASK_LITERAL11 ) +           Nvl(Sum(p.es_sdd_load_rows),:MASK_LITERAL12 ) +           Nvl(Sum(p.hs_load_rows),:MASK_LITERAL13 ) rollup_rows,          Nvl(Round(Sum(p.batch_process_time), :MASK_LITERAL14 ), :MASK_LITERAL15 ) + Nvl(Round(Min(pre_process_time), :MASK_LITERAL16 ), :MASK_LITERAL17 ) time_taken        FROM (              SELECT rs.etl_run_id, batch_id, tenant_id, status, worker_id,               tenant_count, as_tenant_count, es_tenant_count, as_entities,               es_entities",
            "with qms as ( select tenant_id, queue_id, entity_id, msg_id, msg_id_date,         created_date_utc, message, msg_priority, custom_field   from psm_msg_queue  where tenant_id = :1     and queue_id in   (select /*+ cardinality (a,10) */ column_value      from table(cast(:2  as psm_medium_string_array)) a)    and msg_id_date >= :3     and current_status in (:MASK_LITERAL1 ,:MASK_LITERAL2 )) select entity_id, queue_id, msg_id, msg_id_date,       created_date_utc, message, msg_priority, custom_field  from ( select entity_id, queue_id, msg_id, msg_id_date,        created_date_utc, message, msg_priority, custom_field,         rank() over           (partition by queue_id                order by created_date_utc) daterank   from qms qf) where daterank = :MASK_LITERAL3 ",
            "SELECT * FROM (SELECT substr(ords.installed_version,:MASK_LITERAL1 ,:MASK_LITERAL2 ) AS installed_version FROM dual)                                         WHERE installed_version NOT IN (:MASK_LITERAL3 ,:MASK_LITERAL4 ,:MASK_LITERAL5 ,:MASK_LITERAL6 ,:MASK_LITERAL7 )",
            " select :MASK_LITERAL1  type, owner, object_name, null column_name, null column_id, null data_type  FROM  dba_objects WHERE object_name like :1  and object_type = :MASK_LITERAL2   and rownum <=:MASK_LITERAL3   and owner in (SYS_CONTEXT(:MASK_LITERAL4 ,:MASK_LITERAL5 ) ,:MASK_LITERAL6 ) ",
            "select TO_DATE(:MASK_LITERAL1 , :MASK_LITERAL2 , :MASK_LITERAL3 ) from dual",
            "INSERT INTO EMS_JOB_RUN_MASTER (RUN_ID, JOB_NAME,START_TIME_UTC,STATUS) VALUES (:B4 , :B3 , :B2 , :B1 )",
            "SELECT t0.ENTITY_TYPE, t0.MG_NAME, t0.TENANT_ID, t0.MC_NAME, t0.ASSOC_ENTITY_TYPE, t0.ASSOC_INTERNAL_MC_NAME, t0.ASSOC_INTERNAL_MG_NAME, t0.ASSOC_MC_NAME, t0.ASSOC_MG_NAME, t0.ASSOC_TYPE, t0.ZDT_GUID, t0.ZDT_TIMESTAMP FROM EMS_MD_PROMOTED_METRIC_COLUMNS t0, EMS_ME_TYPE_HIERARCHY t2, EMS#MD_METRIC_COLUMNS t1 WHERE ((((((t0.MC_NAME = t1.MC_NAME) AND ((t0.MG_NAME = t1.MG_NAME) AND ((t0.ENTITY_TYPE = t1.ENTITY_TYPE) AND (t0.TENANT_ID = t1.TENANT_ID)))) AND (((t1.ENTITY_TYPE = t2.ENTITY_SUPERTYPE) AND (t2.ENTITY_TYPE = :1 )) AND (t1.MG_NAME = :2 ))) AND ((t1.TENANT_ID = :3 ) OR (t1.TENANT_ID = :4 ))) AND ((t0.TENANT_ID = :5 ) OR (t0.TENANT_ID = :6 ))) AND ((t2.TENANT_ID = :7 ) OR (t2.TENANT_ID = :8 )))",
            "SELECT column_name, pol_name    FROM lbacsys.ols$pol p,lbacsys.ols$polt pt    where p.pol# = pt.pol#    AND pt.tbl_name = :1      AND pt.owner    = :2",
            "SELECT tenant_id, ME_CLASS, ME_ID, CREATED_DATE, DISPLAY_NAME, END_TIME_UTC, ENTITY_NAME, ENTITY_TYPE, EXP_TIME_UTC, HOST_NAME, IN_COMPARTMENTS1, IN_COMPARTMENTS2, IN_COMPARTMENTS3, IN_COMPARTMENTS4, IS_DELETED, LICENSE1, LICENSE2, LICENSE_SCHEME, MANAGE_STATUS, NAMESPACE_ID, OM_AGENT_URL, OMR_ENTITY_GUID, PARENT_ME_ID, ROW_CREATED_UTC, ROW_UPDATED_UTC, START_TIME_UTC, TIMEZONE_REGION, USE_RBAC, ZDT_GUID, ZDT_TIMESTAMP FROM EMS_M_ENTITIES_1_36 WHERE (((ME_ID = :1 ) AND (ME_CLASS = :2 )) AND (tenant_id = :3 ))",
            "select rownum,tenant_id,me_id,is_processed,is_deleted,to_char(created_date,:MASK_LITERAL1 ) created_date from (select * from EMS_ENTITY_FOR_CONVERSION WHERE is_upgraded=:1  and is_processed>=:2  ) where rownum<=:MASK_LITERAL2  order by created_date",
            "SELECT ELEM_TYPE_NAME, ELEM_TYPE_OWNER FROM USER_COLL_TYPES WHERE TYPE_NAME = :1",
            "begin SYS.DBMS_UTILITY.NAME_RESOLVE(:1 ,:2 ,:3 ,:4 , :5 ,:6 ,:7 ,:8 ); end;",
            "select TO_DATE(:MASK_LITERAL1 , :MASK_LITERAL2 , :MASK_LITERAL3 ) from dual",
            " SELECT :MASK_LITERAL1  type, USER owner,  object_name, :MASK_LITERAL2  column_name, null column_id, null data_type  FROM sys.user_objects  WHERE object_type = :MASK_LITERAL3  and rownum <=:MASK_LITERAL4    and object_name like :1 ",
            " declare    l_schema      varchar2(128);    l_part1       varchar2(128);    l_part2       varchar2(128);    l_dblink      varchar2(128);    l_part1_type  number;    l_objid       number; begin  DBMS_UTILITY.NAME_RESOLVE (     name          => :obj_name,     context       => 1,  -- interested in PL/SQL    schema        => l_schema,      part1         => l_part1,     part2         => l_part2,    dblink        => l_dblink,     part1_type    => l_part1_type,     object_number => l_objid ); end;      ",
            "UPDATE SMA#THREAT_15MIN_KAFKA_MSG SET status = :MASK_LITERAL1  WHERE status = :MASK_LITERAL2  AND tenant_id in (:MASK_LITERAL3 , :MASK_LITERAL4 , :MASK_LITERAL5 , :MASK_LITERAL6 , :MASK_LITERAL7 , :MASK_LITERAL8 , :MASK_LITERAL9 , :MASK_LITERAL10 , :MASK_LITERAL11 , :MASK_LITERAL12 , :MASK_LITERAL13 , :MASK_LITERAL14 , :MASK_LITERAL15 , :MASK_LITERAL16 , :MASK_LITERAL17 , :MASK_LITERAL18 , :MASK_LITERAL19 , :MASK_LITERAL20 , :MASK_LITERAL21 , :MASK_LITERAL22 , :MASK_LITERAL23 , :MASK_LITERAL24 , :MASK_LITERAL25 , :MASK_LITERAL26 , :MASK_LITERAL27 , :MASK_LITERAL28 , :MASK_LITERAL29 , :MASK_LITERAL30 , :MASK_LITERAL31 , :MASK_LITERAL32 , :MASK_LITERAL33 , :MASK_LITERAL34 , :MASK_LITERAL35 , :MASK_LITERAL36 , :MASK_LITERAL37 , :MASK_LITERAL38 , :MASK_LITERAL39 , :MASK_LITERAL40 , :MASK_LITERAL41 , :MASK_LITERAL42 , :MASK_LITERAL43 , :MASK_LITERAL44 , :MASK_LITERAL45 , :MASK_LITERAL46 , :MASK_LITERAL47 , :MASK_LITERAL48 , :MASK_LITERAL49 , :MASK_LITERAL50 , :MASK_LITERAL51 , :MASK_LITERAL52 , :MASK_LITERAL53 , :MASK_LITERAL54 , :MASK_LITERAL55 , :MASK_LITERAL56 , :MASK_LITERAL57 , :MASK_LITERAL58 , :MASK_LITERAL59 , :MASK_LITERAL60 , :MASK_LITERAL61 , :MASK_LITERAL62 , :MASK_LITERAL63 , :MASK_LITERAL64 , :MASK_LITERAL65 , :MASK_LITERAL66 , :MASK_LITERAL67 , :MASK_LITERAL68 , :MASK_LITERAL69 , :MASK_LITERAL70 , :MASK_LITERAL71 , :MASK_LITERAL72 , :MASK_LITERAL73 , :MASK_LITERAL74 , :MASK_LITERAL75 , :MASK_LITERAL76 , :MASK_LITERAL77 , :MASK_LITERAL78 , :MASK_LITERAL79 , :MASK_LITERAL80 , :MASK_LITERAL81 , :MASK_LITERAL82 , :MASK_LITERAL83 , :MASK_LITERAL84 , :MASK_LITERAL85 , :MASK_LITERAL86 , :MASK_LITERAL87 , :MASK_LITERAL88 , :MASK_LITERAL89 , :MASK_LITERAL90 , :MASK_LITERAL91 , :MASK_LITERAL92 , :MASK_LITERAL93 , :MASK_LITERAL94 , :MASK_LITERAL95 , :MASK_LITERAL96 , :MASK_LITERAL97 , :MASK_LITERAL98 ",
            "INSERT INTO EMS_RTS_SL_MARKER (TENANT_ID, ME_ID, MIN_COLLECTION_TIME_UTC, MAX_COLLECTION_TIME_UTC, IS_HISTORICAL) SELECT /*+ CARDINALITY(data 10) */ :B3 , DATA.ME_ID, MIN(DATA.COLLECTION_TIME_UTC), MAX(DATA.COLLECTION_TIME_UTC),:MASK_LITERAL1  FROM TABLE(CAST(:B1 AS RTS_PERF_VALUE_LIST)) DATA, EMS_RTS_ROLLUP_TIMES RT WHERE :B3 = RT.TENANT_ID(+) AND DATA.ME_ID = RT.ME_ID(+) AND RT.ROLLUP_TYPE(+) = :MASK_LITERAL2  AND DATA.COLLECTION_TIME_UTC < GREATEST(NVL(RT.ROLLUP_TIME_UTC, :B2 ), :B2 ) GROUP BY DATA.ME_ID",
            "SELECT tenant_id, COLLECTION_TIME_UTC, END_TIME_UTC, ENTITY_TYPE, LATEST_TIME_UTC, ME_ID, MG_NAME, ROW_VERSION, START_TIME_UTC, ZDT_GUID, ZDT_TIMESTAMP FROM EMS_CFG_CHANGE_TIMES WHERE tenant_id = :1  AND COLLECTION_TIME_UTC = :2  AND ME_ID = :3  AND MG_NAME = :4 ",
            "SELECT tenant_id, COLLECTION_TIME_UTC, END_TIME_UTC, ENTITY_TYPE, LATEST_TIME_UTC, ME_ID, MG_NAME, ROW_VERSION, START_TIME_UTC, ZDT_GUID, ZDT_TIMESTAMP FROM EMS_CFG_CHANGE_TIMES WHERE tenant_id = :1  AND COLLECTION_TIME_UTC = :2  AND ME_ID = :3  AND MG_NAME = :4 ",
            "select  SYS_CONTEXT(:MASK_LITERAL1 , :MASK_LITERAL2 ) || from sys.dual",
            "select TO_DATE(:MASK_LITERAL1 , :MASK_LITERAL2 , :MASK_LITERAL3 ) from dual",
            "select rownum,tenant_id,assoc_type,source_me_id,dest_me_id,is_deleted,is_processed,to_char(created_date,:MASK_LITERAL1 ) created_date from (select * from ems_assoc_for_conversion where is_processed = :1  and is_deleted=:2  and (systimestamp-created_date) > numtodsinterval(:MASK_LITERAL2 ,:MASK_LITERAL3 ) order by created_date) where rownum<=:MASK_LITERAL4 ",
            "UPDATE EMS_ALERT_SCHEDULED_ACTIONS SET STATUS = :MASK_LITERAL1 , ENGINE_ID = NULL, ROW_UPDATED_UTC = SYS_EXTRACT_UTC(SYSTIMESTAMP) WHERE STATUS > :MASK_LITERAL2  AND ENGINE_ID IS NOT NULL AND ENGINE_ID NOT IN (SELECT ENGINE_ID FROM EMS_EVENT_ALERT_ENGINES)",
            "SELECT * FROM (SELECT a.*, ROWNUM rnum  FROM (SELECT t1.tenant_id AS a1, t1.MG_NAME AS a2, t1.COLLECTION_TIME_UTC AS a3, t1.KS1 AS a4, t1.KS3 AS a5, t1.KS2 AS a6, t1.KS5 AS a7, t1.KS4 AS a8, t1.KS7 AS a9, t1.KS6 AS a10, t1.ME_ID AS a11, t1.ENTITY_TYPE AS a12, t1.VN1 AS a13, t1.VN10 AS a14, t1.VN100 AS a15, t1.VN101 AS a16, t1.VN102 AS a17, t1.VN103 AS a18, t1.VN104 AS a19, t1.VN105 AS a20, t1.VN106 AS a21, t1.VN107 AS a22, t1.VN108 AS a23, t1.VN109 AS a24, t1.VN11 AS a25, t1.VN110 AS a26, t1.VN111 AS a27, t1.VN112 AS a28, t1.VN113 AS a29, t1.VN114 AS a30, t1.VN115 AS a31, t1.VN116 AS a32, t1.VN117 AS a33, t1.VN118 AS a34, t1.VN119 AS a35, t1.VN12 AS a36, t1.VN120 AS a37, t1.VN13 AS a38, t1.VN14 AS a39, t1.VN15 AS a40, t1.VN16 AS a41, t1.VN17 AS a42, t1.VN18 AS a43, t1.VN19 AS a44, t1.VN2 AS a45, t1.VN20 AS a46, t1.VN21 AS a47, t1.VN22 AS a48, t1.VN23 AS a49, t1.VN24 AS a50, t1.VN25 AS a51, t1.VN26 AS a52, t1.VN27 AS a53, t1.VN28 AS a54, t1.VN29 AS a55, t1.VN3 AS a56, t1.VN30 AS a57, t1",
            "SELECT loader_name, AVG(rows_per_second), MAX(rows_per_second) FROM ((SELECT loader_name, SUM(records_loaded) / (EXTRACT (HOUR FROM MAX(load_end_time_utc) - MIN(load_start_time_utc)) * :MASK_LITERAL1  +  EXTRACT (MINUTE FROM MAX(load_end_time_utc) - MIN(load_start_time_utc)) * :MASK_LITERAL2  +  EXTRACT (SECOND FROM MAX(load_end_time_utc) - MIN(load_start_time_utc))) rows_per_second   FROM ems_loader_state  WHERE load_start_time_utc >= :1   GROUP BY loader_name, TO_CHAR(load_end_time_utc, :MASK_LITERAL3 ) ) Union All (SELECT load_ctx AS loader_name, SUM(record_loaded) / (EXTRACT (HOUR FROM MAX(end_time_utc) - MIN(start_time_utc)) * :MASK_LITERAL4  +  EXTRACT (MINUTE FROM MAX(end_time_utc) - MIN(start_time_utc)) * :MASK_LITERAL5  +  EXTRACT (SECOND FROM MAX(end_time_utc) - MIN(start_time_utc))) rows_per_second  FROM ems_data_ingest_status  WHERE load_ctx IN (:MASK_LITERAL6 , :MASK_LITERAL7 , :MASK_LITERAL8 ) AND start_time_utc >= :2   GROUP BY load_ctx, TO_CHAR(end_time_utc, :MASK_LITERAL9 ) ) )  G",
            "SELECT loader_name, AVG(rows_per_second), MAX(rows_per_second) FROM ((SELECT loader_name, SUM(records_loaded) / (EXTRACT (HOUR FROM MAX(load_end_time_utc) - MIN(load_start_time_utc)) * :MASK_LITERAL1  +  EXTRACT (MINUTE FROM MAX(load_end_time_utc) - MIN(load_start_time_utc)) * :MASK_LITERAL2  +  EXTRACT (SECOND FROM MAX(load_end_time_utc) - MIN(load_start_time_utc))) rows_per_second   FROM ems_loader_state  WHERE load_start_time_utc >= :1   GROUP BY loader_name, TO_CHAR(load_end_time_utc, :MASK_LITERAL3 ) ) Union All (SELECT load_ctx AS loader_name, SUM(record_loaded) / (EXTRACT (HOUR FROM MAX(end_time_utc) - MIN(start_time_utc)) * :MASK_LITERAL4  +  EXTRACT (MINUTE FROM MAX(end_time_utc) - MIN(start_time_utc)) * :MASK_LITERAL5  +  EXTRACT (SECOND FROM MAX(end_time_utc) - MIN(start_time_utc))) rows_per_second  FROM ems_data_ingest_status  WHERE load_ctx IN (:MASK_LITERAL6 , :MASK_LITERAL7 , :MASK_LITERAL8 ) AND start_time_utc >= :2   GROUP BY load_ctx, TO_CHAR(end_time_utc, :MASK_LITERAL9 ) ) )  G",
            " SELECT object_type type, owner  owner, object_name, null column_name, null column_id, null data_type  FROM all_objects  WHERE rownum <=:MASK_LITERAL1  and object_name not like :MASK_LITERAL2   and object_type IN (:MASK_LITERAL3 ,:MASK_LITERAL4 ,:MASK_LITERAL5 ,:MASK_LITERAL6 )   and object_name like :1    ",
            "select * from v$option o, database_compatible_level v where o.parameter = :MASK_LITERAL1  and o.value = :MASK_LITERAL2  and v.value like :MASK_LITERAL3  or v.value like :MASK_LITERAL4  or v.value like :MASK_LITERAL5  or v.value like :MASK_LITERAL6 ",
            "SELECT last_record_date FROM ems_notif_pub_history WHERE topic = :1 ",
            "SELECT count(*) FROM EMS_PERF_CONVERSION_TABLES WHERE status =:MASK_LITERAL1  AND table_type=:MASK_LITERAL2 ",
            "select rownum,action,error_code,error_text,facility,plsql_stacktrace,timestamp_utc from (select * from EMS_SYSTEM_ERROR_LOG where module = :1  ) where rownum <= :MASK_LITERAL1  order by timestamp_utc desc",
            "SELECT COUNT(*) FROM ORDSYS.ORD_USAGE_RECS WHERE COMPONENT_NAME = :MASK_LITERAL1 ",
            "select TO_DATE(:MASK_LITERAL1 , :MASK_LITERAL2 , :MASK_LITERAL3 ) from dual",
            "select TO_DATE(:MASK_LITERAL1 , :MASK_LITERAL2 , :MASK_LITERAL3 ) from dual",
            "begin ems_event_alerts_1_41.distribute_load; end;",
            "SELECT me_id,status,last_upload_utc FROM (SELECT me.me_id,:MASK_LITERAL1  as status,me.start_time_utc as last_upload_utc FROM EMS_M_ENTITIES_1_36 me, ems_namespaces ns WHERE me.tenant_id = :1  AND   me.namespace_id = ns.namespace_id AND   me.tenant_id = ns.tenant_id AND   ns.is_harvester = :MASK_LITERAL2  AND   me.entity_type IN (:2 ,:3 ,:4 )  AND me.me_class in (:5 ) AND NOT EXISTS (SELECT :MASK_LITERAL3  from ems_me_agent_pings ping WHERE ping.me_id = me.me_id AND   ping.tenant_id = me.tenant_id ))ORDER BY me_id  OFFSET :6  ROWS FETCH NEXT :7  ROWS ONLY",
            "SELECT a.TENANT_ID, a.ASSOC_TYPE, a.SOURCE_ME_ID, a.DEST_ME_ID, a.IS_DELETED, a.IS_PROCESSED, a.CREATED_DATE, a.ZDT_GUID, a.ZDT_TIMESTAMP FROM (SELECT e.TENANT_ID, e.ASSOC_TYPE, e.SOURCE_ME_ID, e.DEST_ME_ID, e.IS_DELETED, e.IS_PROCESSED, e.CREATED_DATE, e.ZDT_GUID, e.ZDT_TIMESTAMP FROM EMS_ASSOC_FOR_CONVERSION e WHERE e.is_processed = :MASK_LITERAL1  AND e.tenant_id = :1  AND EXISTS (SELECT :MASK_LITERAL2  FROM EMS_OMR_ENTITY_MAPPING ep where e.tenant_id = ep.tenant_id and e.source_me_id = ep.omr_me_id) AND EXISTS (SELECT :MASK_LITERAL3  FROM EMS_OMR_ENTITY_MAPPING ep where e.tenant_id = ep.tenant_id and e.dest_me_id = ep.omr_me_id) ORDER BY e.created_date) a WHERE ROWNUM < :MASK_LITERAL4 ",
            "select service_id from (select sys_context(:MASK_LITERAL1 , :MASK_LITERAL2 ) as service_id from dual) where service_id = :MASK_LITERAL3 ",
            "with qms as ( select tenant_id, queue_id, entity_id, msg_id, msg_id_date,         created_date_utc   from psm_msg_queue  where tenant_id = :1     and queue_id in   (select /*+ cardinality (a,10) */ column_value      from table(cast(:2  as psm_medium_string_array)) a)    and msg_id_date >= :3     and current_status in (:MASK_LITERAL1 ,:MASK_LITERAL2 )) select queue_id, entity_id, msg_id, msg_id_date,       created_date_utc  from ( select tenant_id, queue_id, entity_id, msg_id, msg_id_date,        created_date_utc,        rank() over           (partition by queue_id                order by created_date_utc) daterank   from qms qf) where daterank = :MASK_LITERAL3 ",
            "select TO_DATE(:MASK_LITERAL1 , :MASK_LITERAL2 , :MASK_LITERAL3 ) from dual",
            "SELECT tenant_id, ME_CLASS, ME_ID, CREATED_DATE, DISPLAY_NAME, END_TIME_UTC, ENTITY_NAME, ENTITY_TYPE, EXP_TIME_UTC, HOST_NAME, IN_COMPARTMENTS1, IN_COMPARTMENTS2, IN_COMPARTMENTS3, IN_COMPARTMENTS4, IS_DELETED, LICENSE1, LICENSE2, LICENSE_SCHEME, MANAGE_STATUS, NAMESPACE_ID, OM_AGENT_URL, OMR_ENTITY_GUID, PARENT_ME_ID, ROW_CREATED_UTC, ROW_UPDATED_UTC, START_TIME_UTC, TIMEZONE_REGION, USE_RBAC, ZDT_GUID, ZDT_TIMESTAMP FROM EMS_M_ENTITIES_1_36 WHERE ((ME_ID = :1 ) AND (tenant_id = :2 ))",
            "SELECT * FROM (SELECT a.*, ROWNUM rnum  FROM (SELECT RULE_CHECKSUM AS a1, RULE_DETAILS AS a2, CREATED_BY AS a3, ODS_LOAD_TS AS a4, DESCRIPTION AS a5, ENTITY_SELECTION_EXPR AS a6, ENTITY_SELECTION_SUMMARY AS a7, HAS_SCHED_ACTIONS AS a8, IS_DELETED AS a9, IS_ENABLED AS a10, NAMESPACE_ID AS a11, ROW_UPDATED_UTC AS a12, RULE_NAME AS a13, RULE_TYPE AS a14, SERVICE_TYPE AS a15, UPDATED_BY AS a16, ODS_LAST_CHANGE_TS AS a17, RULE_ID AS a18, TENANT_ID AS a19 FROM EMS#ALERT_RULES WHERE (((TENANT_ID = :1 ) AND (IS_DELETED = :2 )) AND (SERVICE_TYPE = :3 )) ORDER BY UPPER(RULE_NAME) ASC) a WHERE ROWNUM <= :4 ) WHERE rnum > :5 ",
            "select TO_DATE(:MASK_LITERAL1 , :MASK_LITERAL2 , :MASK_LITERAL3 ) from dual",
            "select TO_DATE(:MASK_LITERAL1 , :MASK_LITERAL2 , :MASK_LITERAL3 ) from dual",
            "/* get_alerts_with_entityids_list */ WITH  entity_list as ( (select /*+ cardinality(me_ids 100) */ column_value me_id from table(cast(:1  as ems_medium_string_table)) me_ids)), OPEN_ALERTS_SUPER_SET AS ( SELECT curr_event_msg,  curr_event_source_url,  curr_event_severity,  seq_creation_date,  event_seq_id,  last_updated_date,  event_class_name,  curr_event_instance_id,  alert_rule_id,  alert_condition_id,  service_type,  trigger_evt_occurred_date,  signature_id,  open_status,  closed_date,  curr_evt_occurred_date,  is_auto_close,  namespace_id,  event_name,  alert_type,  ticket_id,  is_suppressed,  is_adr_aware,  incident_num,  source_entity_id,  tenant_id, ack_flag, owner FROM ems_event_sequences s WHERE s.tenant_id = :2  AND s.open_status = :MASK_LITERAL1  )  SELECT /*+  CARDINALITY(me_ids 10)  */ * FROM ( SELECT a.*, ROWNUM rnum FROM ((SELECT me.entity_name, me.entity_type, s.curr_event_msg, s.curr_event_source_url, s.curr_event_severity, s.seq_creation_date, s.event_seq_id||:MASK_LITERAL2 ,s.last_updated_dat",
            "/* get_alerts_with_entityids_list */ WITH  entity_list as ( (select /*+ cardinality(me_ids 100) */ column_value me_id from table(cast(:1  as ems_medium_string_table)) me_ids)), OPEN_ALERTS_SUPER_SET AS ( SELECT curr_event_msg,  curr_event_source_url,  curr_event_severity,  seq_creation_date,  event_seq_id,  last_updated_date,  event_class_name,  curr_event_instance_id,  alert_rule_id,  alert_condition_id,  service_type,  trigger_evt_occurred_date,  signature_id,  open_status,  closed_date,  curr_evt_occurred_date,  is_auto_close,  namespace_id,  event_name,  alert_type,  ticket_id,  is_suppressed,  is_adr_aware,  incident_num,  source_entity_id,  tenant_id, ack_flag, owner FROM ems_event_sequences s WHERE s.tenant_id = :2  AND s.open_status = :MASK_LITERAL1  )  SELECT /*+  CARDINALITY(me_ids 10)  */ * FROM ( SELECT a.*, ROWNUM rnum FROM ((SELECT me.entity_name, me.entity_type, s.curr_event_msg, s.curr_event_source_url, s.curr_event_severity, s.seq_creation_date, s.event_seq_id||:MASK_LITERAL2 ,s.last_updated_dat",
            "SELECT  prop_name, prop_value  FROM    emw#property  WHERE   prop_name = :MASK_LITERAL1 ",
            "SELECT * FROM( WITH a AS(SELECT table_type, sys_extract_utc(systimestamp) - MIN(row_updated_utc) min_row_updated_time FROM ems_perf_conversion_tables WHERE status = :MASK_LITERAL1   GROUP BY table_type ) SELECT DECODE(a.table_type, :MASK_LITERAL2 , :MASK_LITERAL3 , :MASK_LITERAL4 , :MASK_LITERAL5 , :MASK_LITERAL6 , :MASK_LITERAL7 ) conv_table, ROUND((extract(DAY FROM (min_row_updated_time))*:MASK_LITERAL8 ) + (extract(hour FROM (min_row_updated_time))) +  (extract(minute FROM (min_row_updated_time)))/:MASK_LITERAL9 , :MASK_LITERAL10 ) last_created_since_hrs FROM a  ) pivot ( MIN(last_created_since_hrs) FOR (conv_table) IN (:MASK_LITERAL11  AS Raw1, :MASK_LITERAL12  AS Hourly, :MASK_LITERAL13  AS Daily1 ))",
            " SELECT a.me_id, a.entity_type, a.entity_name, a.namespace_id, a.omr_entity_guid, a.display_name, a.parent_me_id, a.host_name, a.timezone_region        , a.om_agent_url, a.created_date, a.me_class, a.manage_status, a.license_scheme, a.license1, a.license2, a.start_time_utc, b.availability, b.start_time_utc as avail_start        , b.is_in_maintenance, null as broken_code, null as broken_reason, c.type_display_name, d.status, d.collection_time_utc        , a.exp_time_utc, :MASK_LITERAL1 , :MASK_LITERAL2 , :MASK_LITERAL3 , :MASK_LITERAL4         , a.in_compartments1, a.in_compartments2, a.in_compartments3, a.in_compartments4, :MASK_LITERAL5    FROM EMS_M_ENTITIES_1_36 a   LEFT OUTER JOIN ems_me_availabilities b ON (b.tenant_id = a.tenant_id AND b.me_id = a.me_id)   LEFT OUTER JOIN ems_me_agent_pings d ON (d.tenant_id = b.tenant_id AND d.me_id = b.source_me_id)  INNER JOIN ems_manageable_entity_types c ON ((c.tenant_id = a.tenant_id OR c.tenant_id = -:MASK_LITERAL6 ) AND c.me_class = a.me_class ",
            "SELECT object_type type, owner, object_name, null column_name, null column_id, null data_type  FROM all_objects  WHERE  object_type =:MASK_LITERAL1  and object_name not like :MASK_LITERAL2  and rownum <=:MASK_LITERAL3   and object_name like :1    "
    );
        // The two lists are paired purely by position. A size mismatch only prints a warning and
        // does not stop the loop, so inserting or removing an entry in one list without the other
        // misaligns every later pair.
        if (sqlStatements.size() != maskStatements.size()){
            // Printed to standard output only. This message alone does not change failed.
            System.out.println("Statements and masking size not matching ");
        }
        // Collects the result over all pairs instead of stopping at the first mismatch, so every
        // differing statement is printed in one run.
        boolean foundError = false;
        // The loop bound comes from the input list, and each index is also used to read
        // maskStatements.
        for(int i=0; i<sqlStatements.size(); i++){
            String sqlStatement = sqlStatements.get(i);
            // The library call receives the statement with the fixed arguments "MASK_ALL" and
            // "literal", and getSql returns the masked SQL text that is compared below.
            String maskStatement = MaskLiterals.maskAndReturnMLObject(sqlStatement, "MASK_ALL", "literal").getSql();
            // Uses exact String.equals, so spacing matters. The expected text carries the space
            // that follows each placeholder, as in ":MASK_LITERAL1  and", where the placeholder's
            // own space precedes the original one.
            if(!(maskStatements.get(i).equals(maskStatement))){
                // Prints the expected and actual text side by side for each mismatch, so a diff
                // can be read directly from standard output.
                System.out.println(String.format("Error Found ExpectedMaskStatement: %s , MaskStatement:%s", maskStatements.get(i), maskStatement));
                // Once set, it stays true for the rest of the loop, and later matches do not clear
                // it.
                foundError = true;
            }

        }
        // The result is reported on standard output; a failing comparison also fails the run, so
        // picocli returns exit code 1.
        failed = foundError;
        // The success line appears only when every pair matched. Otherwise the printed mismatches
        // are the only report.
        if(!foundError){
            System.out.println("All Statements passed Successfully");
        }
    }
}
