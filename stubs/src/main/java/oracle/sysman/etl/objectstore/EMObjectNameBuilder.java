/*
 * Stand-in for the object store library's object naming and metadata writing, which is not
 * available here.
 */
package oracle.sysman.etl.objectstore;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Names a dataset's objects as root/[namespace/]consumer/dataset/version/targetGuid/file, where
 * the file is the prefix, a UTC timestamp and the suffix.
 */
public class EMObjectNameBuilder {
    private static final DateTimeFormatter TIMESTAMP = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'");
    private static final String METADATA_SUFFIX = ".metadata.json";

    private final EMDatasetInfo info;
    private String filePrefix = "";
    private Path root = Paths.get("");
    private String namespace = "";
    private String fileSuffix = "";
    private String targetGuid;

    public EMObjectNameBuilder(EMDatasetInfo info) {
        this.info = info;
    }

    public EMObjectNameBuilder withFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
        return this;
    }

    public EMObjectNameBuilder withRoot(Path root) {
        this.root = root;
        return this;
    }

    public EMObjectNameBuilder withNamespace(String namespace) {
        this.namespace = namespace;
        return this;
    }

    public EMObjectNameBuilder withFileSuffix(String fileSuffix) {
        this.fileSuffix = fileSuffix;
        return this;
    }

    public EMObjectNameBuilder withTargetGuid(String targetGuid) {
        this.targetGuid = targetGuid;
        return this;
    }

    /**
     * @throws EMObjectStoreInvalidArgumentException when no target GUID is set
     */
    public EMObjectName generateObjectName() throws EMObjectStoreInvalidArgumentException {
        return objectName(fileSuffix);
    }

    public EMObjectName generateMetadataObjectName() throws EMObjectStoreInvalidArgumentException {
        return objectName(METADATA_SUFFIX);
    }

    /**
     * Writes the dataset description as JSON to dir/uuid.metadata.json.
     *
     * @return the path of the written file
     */
    public Path writeMetadata(Path dir, String uuid) throws EMObjectStoreInvalidArgumentException, IOException {
        folder();
        Map<String, Object> metadata = new LinkedHashMap<>();
        metadata.put("datasetName", info.datasetName);
        metadata.put("datasetVersion", info.datasetVersion);
        metadata.put("targetType", info.targetType);
        metadata.put("targetGuids", info.targetGuids);
        Map<String, String> columns = new LinkedHashMap<>();
        for (int i = 0; i < info.columnNames.size(); i++) {
            columns.put(info.columnNames.get(i), info.columnTypes.get(i).getName());
        }
        metadata.put("columns", columns);
        metadata.put("collectionFrequency", info.collectionFrequency == null ? null : info.collectionFrequency.name());
        metadata.put("consumer", info.consumer);
        metadata.put("emid", info.emid);
        Files.createDirectories(dir);
        Path file = dir.resolve(uuid + METADATA_SUFFIX);
        new ObjectMapper().enable(SerializationFeature.INDENT_OUTPUT).writeValue(file.toFile(), metadata);
        return file;
    }

    private Path folder() throws EMObjectStoreInvalidArgumentException {
        if (targetGuid == null || targetGuid.isEmpty()) {
            throw new EMObjectStoreInvalidArgumentException("Target GUID is missing");
        }
        Path folder = namespace == null || namespace.isEmpty() ? root : root.resolve(namespace);
        return folder.resolve(String.valueOf(info.consumer)).resolve(info.datasetName)
                .resolve(String.valueOf(info.datasetVersion)).resolve(targetGuid);
    }

    private EMObjectName objectName(String suffix) throws EMObjectStoreInvalidArgumentException {
        String timestamp = ZonedDateTime.now(ZoneOffset.UTC).format(TIMESTAMP);
        return new EMObjectName(folder().resolve(filePrefix + "_" + timestamp + suffix));
    }

    /**
     * A generated object name: its whole path and its last part.
     */
    public static class EMObjectName {
        private final Path path;

        EMObjectName(Path path) {
            this.path = path;
        }

        public Path getPath() {
            return path;
        }

        public Path getFileName() {
            return path.getFileName();
        }
    }
}
