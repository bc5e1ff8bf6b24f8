/*
 * Stand-in for Oracle's JDBC driver, which is not available here. It accepts jdbc:oracle:thin:
 * URLs and hands the connection on to an H2 TCP server, in H2's Oracle compatibility mode, that
 * plays the database (see README, "Stand-in database").
 */
package oracle.jdbc.driver;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Maps jdbc:oracle:thin:@host:port/service and jdbc:oracle:thin:@host:port:sid to the H2 database
 * named by the service or SID on the H2 TCP server at host:port. User and password pass through.
 */
public class OracleDriver implements Driver {

    private static final String PREFIX = "jdbc:oracle:thin:@";
    /**
     * VALUE is a column of v$parameter that H2 would otherwise take for a keyword.
     */
    private static final String H2_SETTINGS = ";MODE=Oracle;NON_KEYWORDS=VALUE";

    private final Driver h2 = new org.h2.Driver();

    static {
        try {
            DriverManager.registerDriver(new OracleDriver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        return h2.connect(toH2Url(url), info);
    }

    /**
     * @throws SQLException when the URL names no host, port and service or SID
     */
    static String toH2Url(String url) throws SQLException {
        String address = url.substring(PREFIX.length());
        int portStart = address.indexOf(':');
        int nameStart = portStart < 0 ? -1 : address.indexOf(address.indexOf('/') > portStart ? '/' : ':', portStart + 1);
        if (portStart <= 0 || nameStart < 0 || nameStart == address.length() - 1) {
            throw new SQLException("Expected " + PREFIX + "host:port/service or " + PREFIX + "host:port:sid, got " + url);
        }
        return "jdbc:h2:tcp://" + address.substring(0, nameStart) + "/./" + address.substring(nameStart + 1) + H2_SETTINGS;
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith(PREFIX);
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 19;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }

    /**
     * SYS_EXTRACT_UTC: the UTC time of a time with time zone. Created in the database by the
     * dictionary script.
     */
    public static LocalDateTime sysExtractUtc(OffsetDateTime time) {
        return time == null ? null : time.withOffsetSameInstant(ZoneOffset.UTC).toLocalDateTime();
    }

    /**
     * SYS_CONTEXT: USERENV's CON_ID is the container id in v$database; other names have no value.
     * Created in the database by the dictionary script.
     */
    public static String sysContext(Connection connection, String namespace, String parameter) throws SQLException {
        if (!"USERENV".equalsIgnoreCase(namespace) || !"CON_ID".equalsIgnoreCase(parameter)) {
            return null;
        }
        try (PreparedStatement statement = connection.prepareStatement("select con_id from v$database");
             ResultSet result = statement.executeQuery()) {
            return result.next() ? result.getString(1) : null;
        }
    }
}
