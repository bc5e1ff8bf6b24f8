/*
 * Supplies the extraction framework with what it asks for through the GEFHelper callbacks: the
 * source identity (EM id, target name, type and guid), the root directory, and a JDBC thin
 * connection built lazily from the connection model. Messages passed to log are printed to stdout
 * and appended to a log file under the state directory. During a run, success and failure calls
 * only record entries; done then writes them out through log as a summary, so they reach both
 * stdout and the file.
 */
package com.oracle.dbx.collections.helper;

import com.oracle.dbx.collections.model.DBConnectionModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Set;

import oracle.sysman.db.gefpublic.pojo.api.GEFHelper;

public class GEFHelperImpl implements GEFHelper {

    /**
     * Resolved against the state directory in writeToFile, so a state directory of /state gives
     * /state/opsi_internals/LogFile.txt.
     */
    private static final String logFileName = "opsi_internals/LogFile.txt";
    private final String stateDirectory;
    private final String sourceType;
    private final String sourceName;
    private final DBConnectionModel connectionModel;
    private final String sourceGuid;
    private final String emID;
    private String agentHome;
    /**
     * Null until the first getSourceConnection call, after which the same connection is returned
     * each time; this class never closes it.
     */
    private Connection connection;
    /**
     * Insertion order keeps the summary in the order files were reported; reporting the same
     * source path again replaces its destination but keeps its first position.
     */
    private final LinkedHashMap<String, String> successFiles;
    /**
     * A set, so repeated identical error messages appear only once in the summary, in no defined
     * order.
     */
    private final Set<String> failedCollections;

    public GEFHelperImpl(String stateDirectory,
                         DBConnectionModel connectionModel,
                         String sourceType,
                         String sourceName,
                         String sourceGuid,
                         String emID) {
        this.stateDirectory = stateDirectory;
        this.connectionModel = connectionModel;
        this.sourceType = sourceType;
        this.sourceName = sourceName;
        this.sourceGuid = sourceGuid;
        this.emID = emID;
        successFiles = new LinkedHashMap<>();
        failedCollections = new HashSet<>();
    }

    @Override
    public String getEMId() {
        return emID;
    }

    public String getAnalyticsId() {
        return "OPSI";
    }

    @Override
    public Connection getSourceConnection() throws SQLException {
        return getConnection();
    }

    @Override
    public void log(LEVEL level, String message) {
        // A failure to write the file surfaces from log as a RuntimeException, after the line has
        // already been printed to stdout.
        String messageToPrint = level.name() + " : " + message;
        System.out.println(messageToPrint);
        writeToFile(messageToPrint + "\n");
    }

    @Override
    public String getRootDir() {
        return this.stateDirectory;
    }

    @Override
    public String getTargetName() {
        return this.sourceName;
    }

    @Override
    public String getTargetType() {
        return this.sourceType;
    }

    @Override
    public String getTargetGuid() {
        return this.sourceGuid;
    }

    @Override
    public Timestamp getLastExtractTime() {
        // We are not sure when it was last collected
        return null;
    }

    public String getAgentHome() {
        return agentHome;
    }

    public void setAgentHome(String agentHome) {
        this.agentHome = agentHome;
    }

    /**
     * Opens the file in append mode on every call and creates missing parent directories first; if
     * they can neither be found nor created, the message reaches stdout only.
     */
    private void writeToFile(String str) {
        File file = new File(this.getRootDir() + File.separator + logFileName);
        if (file.getParentFile().exists() || file.getParentFile().mkdirs()) {
            try (FileOutputStream fileStream = new FileOutputStream(file, true);
                 Writer writer = new OutputStreamWriter(fileStream, StandardCharsets.UTF_8);) {
                writer.write(str);
            } catch (IOException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    private Connection getConnection() throws SQLException {
        if (connection != null) {
            return connection;
        }
        String url;
        if (this.connectionModel.getDBServiceName() != null) {
            url = "jdbc:oracle:thin:@"
                    + this.connectionModel.getDBHostName() + ":"
                    + this.connectionModel.getDBPort() + "/"
                    + this.connectionModel.getDBServiceName();
        } else {
            url = "jdbc:oracle:thin:@"
                    + this.connectionModel.getDBHostName() + ":"
                    + this.connectionModel.getDBPort() + ":"
                    + this.connectionModel.getDBSid();
        }
        connection = DriverManager.getConnection(url, this.connectionModel.getUsername(), this.connectionModel.getPassword());
        return connection;
    }

    @Override
    public void success(String sourcePath, String destName) {
        this.successFiles.put(sourcePath, destName);
    }

    @Override
    public void failure(String errorMsg) {
        this.failedCollections.add(errorMsg);
    }

    @Override
    public void done(ExtractResult res) {
        // Failures are logged at INFO between ERROR banners, and each banner appears only when
        // there is at least one failure.
        if (!failedCollections.isEmpty()) {
            this.log(LEVEL.ERROR, "*******************Following Collections failed in this extraction***********************");
        }
        failedCollections.forEach(k -> this.log(LEVEL.INFO, k));
        if (!failedCollections.isEmpty()) {
            this.log(LEVEL.ERROR, "*****************************************************************************************");
        }
        if (!successFiles.isEmpty()) {
            this.log(LEVEL.INFO, "*************************Following files created in this extraction***************************");
        }
        // Each created file is logged as its source path, an arrow and its destination name.
        successFiles.forEach((k, v) -> this.log(LEVEL.INFO, k + " --> " + v));
        if (!successFiles.isEmpty()) {
            this.log(LEVEL.INFO, "***********************************************************************************************");
        }
    }
}
