/*
 * Holds the host name, service name, SID, port and login credentials needed to reach a database as
 * immutable strings, set once in the constructor and read through Lombok-generated getters.
 */
package com.oracle.dbx.collections.model;

import lombok.Getter;

@Getter
public class DBConnectionModel {
    private final String DBHostName;
    private final String DBServiceName;
    private final String DBSid;
    private final String DBPort;
    private final String username;
    private final String password;

    /**
     * Each argument is stored exactly as given, with no checks, so null or empty values pass
     * through; the port stays a string and is never parsed.
     */
    public DBConnectionModel(String dbHostName,
                             String dbServiceName,
                             String dbSid,
                             String dbPort,
                             String username,
                             String password) {
        this.DBHostName = dbHostName;
        this.DBServiceName = dbServiceName;
        this.DBSid = dbSid;
        this.DBPort = dbPort;
        this.username = username;
        this.password = password;
    }
}
