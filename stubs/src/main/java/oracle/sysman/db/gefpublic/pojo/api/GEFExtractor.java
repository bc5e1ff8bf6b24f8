/*
 * Stand-in for the extraction framework's extractor API, which is not available here. It holds
 * only the calls this project makes.
 */
package oracle.sysman.db.gefpublic.pojo.api;

/**
 * An extraction that the framework hands a helper and then runs.
 */
public interface GEFExtractor {

    void setGEFHelper(GEFHelper gefHelper);

    void runExtract();
}
