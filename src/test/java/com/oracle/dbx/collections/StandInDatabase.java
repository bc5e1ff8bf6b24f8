/*
 * Starts an H2 TCP server on a free port, with databases created on demand under the given folder,
 * and loads standin/oracle_dictionary.sql into it. Tests add activity with runScript or execute,
 * build RunCollectionCLI arguments with args, and read results with dataLines. close stops the
 * server, so callers open it in try-with-resources.
 */
package com.oracle.dbx.collections;

import org.h2.tools.RunScript;
import org.h2.tools.Server;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.GZIPInputStream;

/**
 * The stand-in database on a free local port, loaded with the dictionary script.
 */
public final class StandInDatabase implements AutoCloseable {

    private final Server server;
    private final String url;

    public StandInDatabase(Path baseDir) throws Exception {
        // freePort has already closed its socket, so the port is only probably still free when the
        // server binds it.
        int port = freePort();
        // -ifNotExists lets the first client connection create the database, and -baseDir keeps
        // its files in the caller's folder.
        server = Server.createTcpServer("-tcpPort", Integer.toString(port), "-ifNotExists", "-baseDir", baseDir.toString()).start();
        // The URL uses service ORCL, matching the -serviceName value that args passes.
        url = "jdbc:oracle:thin:@localhost:" + port + "/ORCL";
        runScript("standin/oracle_dictionary.sql");
    }

    /**
     * A local port that nothing listens on.
     */
    static int freePort() throws Exception {
        // Port 0 asks the system for any unused port; closing the socket on return leaves nothing
        // listening there.
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }

    public Connection connect() throws Exception {
        // Each call opens a new connection, and the caller must close it.
        return DriverManager.getConnection(url, "u", "p");
    }

    public void runScript(String resource) throws Exception {
        // The script is read from the test classpath; a missing resource fails here instead of
        // running as an empty script.
        try (Connection connection = connect();
             Reader script = new InputStreamReader(getClass().getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            RunScript.execute(connection, script);
        }
    }

    public void execute(String sql) throws Exception {
        try (Connection connection = connect();
             Statement statement = connection.createStatement()) {
            statement.execute(sql);
        }
    }

    /**
     * The command line that runs the extractor (none for the default) against this database.
     */
    String[] args(Path location, String... extractor) {
        // Fixed options come first and any extractor arguments last, so tests can put flags such
        // as -ostFormat before the extractor name.
        List<String> args = new ArrayList<>(Arrays.asList("-host", "localhost", "-port", Integer.toString(server.getPort()),
                "-serviceName", "ORCL", "-userName", "u", "-password", "p", "-location", location.toString()));
        args.addAll(Arrays.asList(extractor));
        return args.toArray(new String[0]);
    }

    /**
     * The lines of the metric's gzip CSV data file under the folder.
     */
    static List<String> dataLines(Path folder, String metric) throws Exception {
        Path file;
        try (Stream<Path> files = Files.walk(folder)) {
            // Files.walk also searches subfolders, which finds the -ostFormat layout. The first
            // file named OPSI-<metric>_...csv.gz is used, and NoSuchElementException is thrown if
            // there is none.
            file = files.filter(f -> f.getFileName().toString().matches("OPSI-" + metric + "_.*\\.csv\\.gz")).findFirst().orElseThrow();
        }
        // The file is read whole, so element 0 is always the CSV header.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(new GZIPInputStream(Files.newInputStream(file)), StandardCharsets.UTF_8))) {
            return reader.lines().collect(Collectors.toList());
        }
    }

    @Override
    public void close() {
        server.stop();
    }
}
