/*
 * Process-wide logger that forwards messages to a GEFHelper once init has supplied one;
 * getInstance throws until then, and later init calls are ignored. Each message is prefixed with
 * the date and the simple class and method name of the code that called info, debug or error,
 * found by fixed stack offsets. Every error path also raises a shared hasErrors flag, which
 * logCompletion reads to choose its closing message.
 */
package com.oracle.dbx.collections;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

import oracle.sysman.db.gefpublic.pojo.api.GEFHelper;

public class Logger {

    private static final Logger logger = new Logger();
    private static final String logFormat = "%s %s:%s -> %s";
    private static final MySecurityManager mySecurityManager = new MySecurityManager();
    /**
     * Set by every error overload and by logExceptionTrace and only reset in the constructor, so
     * once any error is logged, logCompletion reports errors for the rest of the process.
     */
    private boolean hasErrors;

    private GEFHelper gefHelper;
    // Default value would be DEBUG
    private GEFHelper.LEVEL loggingLevel = GEFHelper.LEVEL.DEBUG;

    private Logger() {
        this.hasErrors = false;
    }

    public static void init(GEFHelper helper) {
        if (logger.gefHelper == null) {
            logger.gefHelper = helper;
            logger.info("Logger Initialized");
        }
    }

    public static Logger getInstance() {
        if (logger.gefHelper == null) {
            throw new NullPointerException();
        }
        return Logger.logger;
    }

    public GEFHelper.LEVEL getLoggingLevel() {
        return loggingLevel;
    }

    public void setLoggingLevel(GEFHelper.LEVEL loggingLevel) {
        this.loggingLevel = loggingLevel;
        this.gefHelper.log(GEFHelper.LEVEL.INFO, "Log level set to " + loggingLevel);
    }

    public void info(String message) {
        log(GEFHelper.LEVEL.INFO, message);
    }

    public void debug(String message) {
        log(GEFHelper.LEVEL.DEBUG, message);
    }

    private void log(GEFHelper.LEVEL level, String message) {
        if (shouldLog(level)) {
            // The offsets assume the chain caller → info/debug/error → log. In getClassContext,
            // index 0 is MySecurityManager and index 4 is the caller. Thread.getStackTrace adds
            // its own frame at index 0, so the caller's method sits at index 5. Adding any wrapper
            // method in between shifts both offsets.
            message = String.format(logFormat, (new Date().toString()), this.getClassName(4), this.getMethodName(5), message);
            this.gefHelper.log(level, message);
        }
    }

    // Overloading them to automatically handle the error state
    public void error(Exception exception) {
        this.hasErrors = true;
        this.log(GEFHelper.LEVEL.ERROR, exception.getLocalizedMessage());
    }

    public void error(String message) {
        this.hasErrors = true;
        this.log(GEFHelper.LEVEL.ERROR, message);
    }

    public void error(String message, Throwable exception) {
        this.hasErrors = true;
        this.log(GEFHelper.LEVEL.ERROR, message + " : " + exception.getLocalizedMessage());
    }

    /**
     * Skips shouldLog and the date/class/method prefix, writing the whole printed stack trace
     * straight to the helper at ERROR level.
     */
    public void logExceptionTrace(Exception exception) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        exception.printStackTrace(pw);
        this.hasErrors = true;
        this.gefHelper.log(GEFHelper.LEVEL.ERROR, sw.toString());
    }

    String getClassName(int callDepth) {
        return mySecurityManager.getCallerClassName(callDepth);
    }

    String getMethodName(int callDepth) {
        return mySecurityManager.getCallerMethodName(callDepth);
    }

    /**
     * DEBUG lets every level through; otherwise only ERROR and the exact configured level pass.
     * For example, with INFO set, debug messages are dropped while info and error messages are
     * logged.
     */
    private boolean shouldLog(GEFHelper.LEVEL logLevel) {
        return this.loggingLevel.equals(GEFHelper.LEVEL.DEBUG) || logLevel.equals(GEFHelper.LEVEL.ERROR) || logLevel.equals(this.loggingLevel);
    }

    public boolean hasErrors() {
        return hasErrors;
    }

    public void logCompletion() {
        if (!hasErrors) {
            this.info("Extraction completed Successfully");
        } else {
            this.info("Extraction had errors. Kindly check the logs for more details");
        }
    }

    static class MySecurityManager extends SecurityManager {
        public String getCallerClassName(int callStackDepth) {
            return getClassContext()[callStackDepth].getSimpleName();
        }

        public String getCallerMethodName(int callStackDepth) {
            return Thread.currentThread().getStackTrace()[callStackDepth].getMethodName();
        }
    }
}
