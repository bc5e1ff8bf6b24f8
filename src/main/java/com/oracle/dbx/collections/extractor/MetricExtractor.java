/*
 * Drives one extraction run for a single target. runExtract() starts logging from the GEF helper
 * and opens the source connection. It then loads or rebuilds the cached target model, passes it to
 * the subclass's runExtract(connection, targetModel), and saves the target metadata. Subclasses
 * call runExtract(metric) for each metric, which writes gzip CSV through outputWriter() to a path
 * from the object-store name builder, then reports the data file and a metadata file to the
 * helper. setGEFHelper must come first, because every path, GUID and name is read from the helper.
 */
package com.oracle.dbx.collections.extractor;

import com.oracle.dbx.collections.CollectionConstants;
import com.oracle.dbx.collections.Logger;
import com.oracle.dbx.collections.collector.Collector;
import com.oracle.dbx.collections.exception.MissingDataException;
import com.oracle.dbx.collections.exception.UntimedCollectionException;
import com.oracle.dbx.collections.metrics.Metric;
import com.oracle.dbx.collections.model.TargetMetadata;
import com.oracle.dbx.collections.model.TargetModel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.JDBCType;
import java.sql.SQLException;
import java.time.Instant;
import java.time.temporal.ChronoField;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.zip.GZIPOutputStream;

import oracle.sysman.db.gefpublic.pojo.api.GEFExtractor;
import oracle.sysman.db.gefpublic.pojo.api.GEFHelper;
import oracle.sysman.etl.objectstore.EMDatasetInfo;
import oracle.sysman.etl.objectstore.EMDatasetInfoBuilder;
import oracle.sysman.etl.objectstore.EMObjectNameBuilder;
import oracle.sysman.etl.objectstore.EMObjectStoreInvalidArgumentException;
import oracle.sysman.etl.objectstore.EM_OBJECTSTORE_CONSUMER;

public abstract class MetricExtractor<T extends TargetModel, M extends Metric, C extends Collector> implements GEFExtractor {
    /**
     * Relative path; getTargetModelFileName joins it under the helper's root directory.
     */
    String targetModelFileName = "opsi_internals/opsi_targetModel.bin";
    private GEFHelper gefHelper;
    private boolean ostFormat;
    /**
     * Lazily filled by getTargetMetadata and kept for the life of this extractor;
     * updateTargetMetadata serializes whatever this field holds, so it must be loaded before a
     * save.
     */
    private TargetMetadata<T, M> targetMetadata;

    public GEFHelper getGEFHelper() {
        return gefHelper;
    }

    public void setGEFHelper(GEFHelper gefHelper) {
        this.gefHelper = gefHelper;
    }

    @Override
    public void runExtract() {
        // Logging is initialized from the current helper before any log call in this run.
        Logger.init(getGEFHelper());

        try {
            Connection connection = getGEFHelper().getSourceConnection();
            T targetModel = getTargetModel(connection);
            Logger.getInstance().debug("Extractor Running for "+targetModel);
            // Only SQLException is caught here, so an unchecked exception from the subclass skips
            // the metadata save below.
            runExtract(connection, targetModel);
            // Saves the cached metadata again after extraction, in addition to the save
            // getTargetModel makes when it rebuilds a model.
            updateTargetMetadata();
        } catch (SQLException throwables) {
            Logger.getInstance().logExceptionTrace(throwables);
        }
    }

    public abstract void runExtract(Connection connection, T targetModel);

    /**
     * Called by getTargetModel only when no cached model exists for the helper's target name and
     * type, or the cached one is stale.
     */
    abstract T createTargetModel(Connection connection);

    /**
     * Exceptions decide the outcome. An untimed collection is logged at info and skipped, missing
     * data or an unsupported operation is logged as an error without telling the helper, and any
     * other exception is traced and reported through failure. success is signalled only when
     * performCollection returns normally.
     */
    public void runExtract(M metric) {
        try {
            Logger.getInstance().info(String.format("-------->> Extraction Started for metric:%s, version" +
                    " : %s, minSupportedVersion: %s , supportedTargetType: %s <<-------", metric.getCollectionName(),
                    metric.getMetricVersion(),
                    metric.getMinSupportedVersion(),
                    metric.getSupportedTargetTypes().toString()));

            String objectStoreFileName = getObjectStoreFileName(metric);

            // With ostFormat true the local file mirrors the full object-store path under the root
            // directory; with it false only the generated file name is placed directly under the
            // root directory.
            String sourceFileName = getGEFHelper().getRootDir() + File.separator + (isOstFormat() ? objectStoreFileName : getLocalFileName(metric));
            // The metric is given the helper's last extract time and the writer it must use to
            // emit its CSV text.
            metric.performCollection(sourceFileName, getGEFHelper().getLastExtractTime(), outputWriter());
            Logger.getInstance().debug(metric.getCollectionName() + " Extraction Completed Successfully");

            signalSuccessfulCollection(metric, sourceFileName, objectStoreFileName);
            Logger.getInstance().info("Extraction Complete and data file created for : " + metric.getCollectionName());
        } catch (UntimedCollectionException ute) {
            Logger.getInstance().info(ute.getMessage());
        } catch (MissingDataException | UnsupportedOperationException mde) {
            Logger.getInstance().error(mde);
        } catch (Exception exec) {
            Logger.getInstance().logExceptionTrace(exec);
            getGEFHelper().failure(exec.getLocalizedMessage());
        }
    }


    /**
     * The data file is registered with the helper before the metadata file is written; an
     * exception from either step propagates to runExtract(metric), which reports a failure.
     */
    protected final void signalSuccessfulCollection(M metric, String sourceFileName, String objectStoreFileName) throws EMObjectStoreInvalidArgumentException, IOException {
        Logger.getInstance().info(String.format("Setting success for %s, with locations %s -> %s ", metric.getCollectionName(), sourceFileName, objectStoreFileName));
        getGEFHelper().success(sourceFileName, objectStoreFileName);
        writeMetricMetadata(metric);
    }

    private void writeMetricMetadata(M metric) throws EMObjectStoreInvalidArgumentException, IOException {
        // The metadata id joins collection name and target GUID, so collection X on target G gives
        // "X-G".
        String uuid = String.format("%s-%s", metric.getCollectionName(), getGEFHelper().getTargetGuid());
        writeMetadataFileToDisk(metric, gefHelper.getRootDir(), uuid);
    }

    private void writeMetadataFileToDisk(M metric, String localStorageRootDir, String metadataFileUuid) throws EMObjectStoreInvalidArgumentException, IOException {
        EMObjectNameBuilder builder = getEMObjectNameBuilder(metric);
        // The same builder supplies both the local metadata file and its object name, so both
        // describe the same dataset as the data file.
        String localFileLocation = builder.writeMetadata(Paths.get(localStorageRootDir), metadataFileUuid).toString();
        String objectStoreLocation = builder.generateMetadataObjectName().getPath().toString();

        Logger.getInstance().info("Writing Metadata File : " + localFileLocation + " -> " + objectStoreLocation);
        getGEFHelper().success(localFileLocation, objectStoreLocation);
    }

    String getObjectStoreFileName(M metric) throws EMObjectStoreInvalidArgumentException {
        return getEMObjectNameBuilder(metric).generateObjectName().getPath().toString();
    }

    String getLocalFileName(M metric) throws EMObjectStoreInvalidArgumentException {
        return getEMObjectNameBuilder(metric).generateObjectName().getFileName().toString();
    }

    /**
     * A new builder is made on every call, so the object name, local name and metadata come from
     * identical dataset settings: the metric's name, version and columns plus the helper's target
     * type, GUID and EM id, collected hourly.
     */
    private EMObjectNameBuilder getEMObjectNameBuilder(M metric) throws EMObjectStoreInvalidArgumentException {
        List<String> columnNames = new ArrayList<>(metric.getMetricColumnsWithTargetColumns().keySet());
        List<JDBCType> columnTypes = new ArrayList<>(metric.getMetricColumnsWithTargetColumns().values());

        EMDatasetInfo info = new EMDatasetInfoBuilder()
                .withDatasetName(metric.getCollectionName())
                .withDatasetVersion(metric.getMetricVersion())
                .withTargetType(gefHelper.getTargetType())
                .withTargetGuids(Collections.singleton(gefHelper.getTargetGuid()))
                .withColumnNames(columnNames)
                .withColumnTypes(columnTypes)
                .withCollectionFrequency(ChronoField.HOUR_OF_DAY)
                .withConsumer(EM_OBJECTSTORE_CONSUMER.OPSI)
                .withEmid(gefHelper.getEMId())
                .build();

        // File names start with the shared prefix followed by the collection name, under the
        // "emobjectstore" root with an empty namespace.
        EMObjectNameBuilder builder = new EMObjectNameBuilder(info)
                .withFilePrefix(CollectionConstants.objectStoreFileNamePrefix + metric.getCollectionName())
                .withRoot(Paths.get("emobjectstore"))
                .withNamespace("")
                .withFileSuffix(CollectionConstants.objectStoreFileNameSuffix).withTargetGuid(gefHelper.getTargetGuid());
        return builder;
    }

    /**
     * Each call opens the file in append mode with a fresh GZIP stream, so repeated writes to one
     * path add separate gzip members rather than replacing earlier data. Failures become
     * RuntimeException, which runExtract(metric) catches and reports as a failure.
     */
    BiConsumer<String, String> outputWriter() {
        return (filePath, dataInCSV) -> {

            Logger.getInstance().info("Writing metric data at " + filePath);
                File file = new File(filePath);

                // The parent directories are created only when missing; if they can neither be
                // found nor created, nothing is written and the call throws.
                if (file.getParentFile().exists() || file.getParentFile().mkdirs()) {

                    try (FileOutputStream fileOutputStream = new FileOutputStream(filePath, true);
                         GZIPOutputStream gzipOutputStream = new GZIPOutputStream(fileOutputStream);
                         Writer writer = new OutputStreamWriter(gzipOutputStream, Charset.defaultCharset());) {
                        writer.write(dataInCSV);
                        writer.flush();
                        gzipOutputStream.flush();
                        // finish writes the gzip trailer before the try block closes the streams.
                        gzipOutputStream.finish();
                    } catch (IOException e) {
                        Logger.getInstance().error(e);
                        throw new RuntimeException(e);
                    }

                } else {
                    throw new RuntimeException("Unable to create directory structure at given location");
                }

        };
    }

    /**
     * Returns the cached copy once loaded. A missing file and an unreadable or undeserializable
     * file both yield a new empty TargetMetadata, so read errors never reach the caller.
     */
    public TargetMetadata<T, M> getTargetMetadata() {
        if (targetMetadata != null) return targetMetadata;

        File targetFile = new File(getTargetModelFileName());

        //Check if target map file Already exists if it does then read from it.
        if (!targetFile.exists()) {
            Logger.getInstance().debug("Creating new TargetMap ");
            targetMetadata = new TargetMetadata<>();
        } else {
            Logger.getInstance().debug("Reading Target File " + getTargetModelFileName());
            try (FileInputStream fileInputStream = new FileInputStream(getTargetModelFileName());
                 ObjectInputStream objectInputStream = new ObjectInputStream(fileInputStream);) {

                targetMetadata = (TargetMetadata<T, M>) objectInputStream.readObject();

            } catch (IOException | ClassNotFoundException e) {
                Logger.getInstance().error("Unable to Retrieve TargetModel from file ", e);
                targetMetadata = new TargetMetadata<>();
            }
        }

        Logger.getInstance().debug(String.format("%s TargetModel(s) retrieved from file ", targetMetadata.getTargetModelSize()));

        return targetMetadata;
    }

    /**
     * Writes the field as it stands; during runExtract it has already been loaded through
     * getTargetModel. mkdir creates only one directory level, so a deeper missing path makes
     * createNewFile throw, and that IOException is logged rather than rethrown.
     */
    private void updateTargetMetadata() {

        File targetMapFile = new File(getTargetModelFileName());
        boolean fileExist = targetMapFile.exists();
        try {
            //Check if target map file is already created if not create it.
            if (!fileExist) {
                if (targetMapFile.getParentFile().mkdir())
                    Logger.getInstance().debug("Folder created " + targetMapFile.getParentFile().getName());

                fileExist = targetMapFile.createNewFile();
            }

            //If the file exists, write the target metadata into it
            if (fileExist) {
                // FileOutputStream without append replaces the previous serialized metadata
                // completely.
                try (FileOutputStream fileOut = new FileOutputStream(getTargetModelFileName());
                     ObjectOutputStream objectOutputStream = new ObjectOutputStream(fileOut)) {
                    objectOutputStream.writeObject(targetMetadata);
                }
            }
            Logger.getInstance().info("TargetModel Map Saved at " + targetMapFile.getAbsolutePath());
        } catch (IOException e) {
            Logger.getInstance().error("Unable to Save TargetModel into file ", e);
        }
    }

    private String getTargetModelFileName() {
        // For a root directory "/r" on a '/' separator this gives
        // "/r/opsi_internals/opsi_targetModel.bin".
        return getGEFHelper().getRootDir() + File.separator + targetModelFileName;
    }

    protected final T getTargetModel(Connection connection) {
        TargetMetadata<T, M> tm = getTargetMetadata();

        // A model is rebuilt when none is cached for this name and type, or when its creation time
        // is more than targetModelStaleDays days ago; with a limit of N days, a model made N+1
        // days ago is replaced.
        if (!tm.containsTarget(getGEFHelper().getTargetName(), getGEFHelper().getTargetType()) ||
                tm.getTargetModel(getGEFHelper().getTargetName(), getGEFHelper().getTargetType())
                        .getCreationTime().isBefore(Instant.now().minus(CollectionConstants.targetModelStaleDays, ChronoUnit.DAYS))) {

            T target = createTargetModel(connection);
            tm.addTargetModel(target);
            // Saved at once so the new model is persisted even if the later extraction throws
            // before runExtract's own save.
            updateTargetMetadata();


        }
        return tm.getTargetModel(getGEFHelper().getTargetName(), getGEFHelper().getTargetType());

    }

    HashMap<String, HashMap<String, Object>> getMetricMap(T targetModel) {
        // The per-target metric map comes from the cached metadata, which is loaded on first use
        // if needed.
        return getTargetMetadata().getMetricMap(targetModel);
    }


    public boolean isOstFormat() {
        return ostFormat;
    }

    public void setOstFormat(boolean ostFormat) {
        this.ostFormat = ostFormat;
    }

    private String getTargetKey() {
        return getGEFHelper().getTargetName() + ":" + getGEFHelper().getTargetType();
    }
}
