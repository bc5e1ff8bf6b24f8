package oracle.dbtools.app;

public class MaskLiterals {
    private final String sql;
    private MaskLiterals(String sql) { this.sql = sql; }
    public static MaskLiterals maskAndReturnMLObject(String sql, String mode, String type) { return new MaskLiterals(sql); }
    public String getSql() { return sql; }
}
