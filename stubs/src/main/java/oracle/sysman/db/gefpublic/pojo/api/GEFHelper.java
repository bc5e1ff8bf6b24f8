/*
 * Stand-in for the extraction framework's helper API, which is not available here. It holds only
 * the calls this project makes; the project's GEFHelperImpl does the work.
 */
package oracle.sysman.db.gefpublic.pojo.api;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * What an extractor receives from the framework: the source, its identity, the output root, and
 * the calls that report logs, written files and failures.
 */
public interface GEFHelper {

    enum LEVEL {
        DEBUG, INFO, ERROR
    }

    /**
     * The outcome of an extraction, handed to done().
     */
    interface ExtractResult {
    }

    String getEMId();

    Connection getSourceConnection() throws SQLException;

    void log(LEVEL level, String message);

    String getRootDir();

    String getTargetName();

    String getTargetType();

    String getTargetGuid();

    Timestamp getLastExtractTime();

    void success(String sourcePath, String destName);

    void failure(String errorMsg);

    void done(ExtractResult res);
}
