/*
 * Runs RunCollectionCLI through picocli in-process and captures everything it prints; the other
 * end-to-end tests use it as their runner. Its own tests cover the SQL masking self-check and
 * three failures: an unknown extractor, a missing required option, and a port with nothing
 * listening.
 */
package com.oracle.dbx.collections;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import picocli.CommandLine;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class RunCollectionCLITest {

    @TempDir
    Path location;

    /**
     * The exit code of the last run.
     */
    static int exitCode;

    /**
     * Runs the command line as main does, without System.exit, and returns what it printed.
     */
    static String run(String... args) {
        // Both streams go into one buffer so errors and normal output appear interleaved in the
        // returned text; the originals are kept so they can be restored.
        PrintStream out = System.out, err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(printed, true);
        System.setOut(capture);
        System.setErr(capture);
        try {
            // picocli's execute returns the exit code instead of exiting the JVM and prints
            // exceptions and usage errors itself, so failures end up in the captured text.
            exitCode = new CommandLine(new RunCollectionCLI()).execute(args);
        } finally {
            // The streams are restored in finally, so a run that throws does not leave later tests
            // printing into this buffer.
            System.setOut(out);
            System.setErr(err);
        }
        return printed.toString();
    }

    @Test
    void sqlMaskingSamplesAllPass() {
        String printed = run("-host", "localhost", "-port", "1521", "-userName", "u", "-password", "p",
                "-location", location.toString(), "testSqlMasking");
        assertTrue(printed.contains("All Statements passed Successfully"), printed);
    }

    @Test
    void unknownExtractorMissingOptionAndUnreachableDatabaseAreReported() throws Exception {
        String unknown = run("-host", "localhost", "-port", "1521", "-userName", "u", "-password", "p",
                "-location", location.toString(), "NoSuchExtractor");
        assertTrue(unknown.contains("UnsupportedOperationException: Unsupported Extractor"), unknown);
        assertEquals(1, exitCode);

        // Without -host, picocli rejects the arguments before any extractor runs and prints the
        // usage text; exitCode is not checked in this case.
        String missingHost = run("-port", "1521", "-userName", "u", "-password", "p", "-location", location.toString());
        assertTrue(missingHost.contains("Missing required option: '-host=<DBHostName>'") && missingHost.contains("Usage:"), missingHost);

        // freePort returns a port that was just released, so the connection is refused and the run
        // ends with the error summary and exit code 1.
        String unreachable = run("-host", "localhost", "-port", Integer.toString(StandInDatabase.freePort()), "-sid", "ORCL", "-userName", "u",
                "-password", "p", "-location", location.toString(), "SQLWHMetricExtractor");
        assertTrue(unreachable.contains("Connection refused") && unreachable.trim().endsWith("Extraction had errors. Kindly check the logs for more details"), unreachable);
        assertEquals(1, exitCode);
    }
}
