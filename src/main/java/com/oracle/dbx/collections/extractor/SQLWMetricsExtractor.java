/*
 * For one database target, builds a SQL warehouse collector from the target's metric map and a
 * saved set of state strings. It runs the bucket, text and plan metrics in that order through the
 * base runExtract(metric), then saves the collector's updated state set to a file named by the
 * target GUID. The targetModel field must be set before any state file path is built.
 */
package com.oracle.dbx.collections.extractor;

import com.oracle.dbx.collections.CollectionConstants;
import com.oracle.dbx.collections.Logger;
import com.oracle.dbx.collections.collector.SqlWHCollector;
import com.oracle.dbx.collections.metrics.Sqlwh.SqlBucketMetric;
import com.oracle.dbx.collections.metrics.Sqlwh.SqlPlanMetric;
import com.oracle.dbx.collections.metrics.Sqlwh.SqlTextMetric;
import com.oracle.dbx.collections.metrics.Sqlwh.SqlWHMetric;
import com.oracle.dbx.collections.model.DBTargetModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class SQLWMetricsExtractor extends DBMetricExtractor<SqlWHMetric, SqlWHCollector> {

    /**
     * %s is filled with the target GUID, giving one state file per target.
     */
    String stateFileName = "opsi_internals/opsi_statemanagement_%s.bin";
    /**
     * Set at the start of extractMetricForTarget and read by getStateSetFileName.
     */
    private DBTargetModel targetModel;


    @Override
    void extractMetricForTarget(Connection connection, DBTargetModel targetModel) {
        Logger.getInstance().info("SQLWHMetricExtractor Started");
        try {
            // Must come before getCollector, because reading the state file builds its path from
            // this field.
            this.targetModel = targetModel;

            SqlWHCollector collector = getCollector(connection, targetModel);
            // runExtract(metric) catches exceptions itself, so a failing metric does not stop the
            // ones after it.
            getCollectionSequence(collector).forEach(metric -> super.runExtract(metric));
            // State is saved only after all three metrics have run.
            saveStateCacheIntoFile(collector);
        } catch (IOException | ClassNotFoundException ex) {
            Logger.getInstance().error("Failed to Update the Cache  Error : ", ex);

        }

    }

    /**
     * A missing file yields an empty set, but a file that exists and cannot be read or
     * deserialized throws to the caller.
     */
    private Set<String> fetchStateSetFromFile() throws IOException, ClassNotFoundException {
        //Read the state from file if it exists, otherwise start with an empty state.
        if (new File(getStateSetFileName()).exists()) {

            Logger.getInstance().debug("Reading State File " + getStateSetFileName());
             try (FileInputStream fileInputStream = new FileInputStream(getStateSetFileName());
                 ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);) {
                return (LinkedHashSet<String>) objectInputStream.readObject();
            }
        }
        Logger.getInstance().debug("Creating new State ");
        return new LinkedHashSet<>();
    }

    private void saveStateCacheIntoFile(SqlWHCollector collector) throws IOException {

        // The cast assumes the collector returns a LinkedHashSet; its insertion order lets
        // trimming keep the most recent entries.
        LinkedHashSet<String> stateCache = (LinkedHashSet<String>) collector.getStateManagementProperties();
        if (stateCache.size() > CollectionConstants.stateFileEntrySize) {
            Logger.getInstance().debug("Removing old Entries since file Max Limit of 10000");
            // Keeps the last stateFileEntrySize entries in insertion order. With a limit of L and
            // L+3 entries, the sublist runs from 3 to L+3, dropping the three oldest.
            stateCache = new LinkedHashSet<>(new ArrayList<String>(stateCache).subList(stateCache.size() - CollectionConstants.stateFileEntrySize, stateCache.size()));
        }


        File stateFile = new File(getStateSetFileName());
        boolean fileExist = stateFile.exists();

        //Check if state file is already created if not create it.
        if (!fileExist) {
            // mkdir creates only one directory level; if a deeper level is missing, createNewFile
            // throws and the caller logs the IOException.
            if (stateFile.getParentFile().mkdir())
                Logger.getInstance().debug("Folder created " + stateFile.getParentFile().getName());

            fileExist = stateFile.createNewFile();
        }

        //If the file exists, write the state into it
        if (fileExist) {

            // The file is overwritten, not appended, so it always holds only the trimmed set.
            try (FileOutputStream fileOut = new FileOutputStream(getStateSetFileName());
                 ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOut)) {
                objectOutputStream.writeObject(stateCache);
            }
        }

        Logger.getInstance().info("Saved " + stateCache.size() + " entries to file " + stateFile.getAbsolutePath());

    }




    private SqlWHCollector getCollector(Connection connection, DBTargetModel targetModel) throws IOException, ClassNotFoundException {
        return new SqlWHCollector(connection, targetModel, getMetricMap(targetModel), fetchStateSetFromFile());
    }

    private String getStateSetFileName() {
         return getGEFHelper().getRootDir() + File.separator + String.format(stateFileName, targetModel.getTargetGuid());
    }

    private List<SqlWHMetric> getCollectionSequence(SqlWHCollector collector) {
        // All three metrics share one collector, which carries the state set that is saved
        // afterwards.
        return Stream.of(new SqlBucketMetric(collector), new SqlTextMetric(collector), new SqlPlanMetric(collector)).collect(Collectors.toList());
    }

}
