/*
 * Stand-in for the SQL literal masking library, which is not available here. It holds only the
 * calls this project makes, and replaces each literal of a SQL text by a numbered placeholder.
 */
package oracle.dbtools.app;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Masks string and number literals in SQL text. Names, quoted names, binds and comments are kept.
 * In a PL/SQL block only the literals inside its SQL statements and IF, ELSIF and WHILE conditions
 * are masked. A plain statement that ends in ; with balanced parentheses is kept as it is.
 */
public class MaskLiterals {

    private static final Set<String> SQL_STARTS = new HashSet<>(Arrays.asList("SELECT", "INSERT", "UPDATE", "DELETE", "MERGE", "WITH"));
    private static final Set<String> CONDITION_STARTS = new HashSet<>(Arrays.asList("IF", "ELSIF", "WHILE"));
    private static final Set<String> CONDITION_ENDS = new HashSet<>(Arrays.asList("THEN", "LOOP"));

    /**
     * Where literals are masked: everywhere, nowhere until a statement or condition starts, or up
     * to the end of the current statement or condition.
     */
    private enum Scope {
        ALL, NONE, STATEMENT, CONDITION
    }

    private final String sql;

    private MaskLiterals(String sql) {
        this.sql = sql;
    }

    /**
     * @param mode        which literals to mask; every literal is masked
     * @param literalName the placeholder's name after MASK_, for example "literal" gives
     *                    :MASK_LITERAL1
     */
    public static MaskLiterals maskAndReturnMLObject(String sql, String mode, String literalName) {
        return new MaskLiterals(new Masker(sql, ":MASK_" + literalName.toUpperCase(Locale.ROOT)).mask());
    }

    public String getSql() {
        return sql;
    }

    /**
     * One pass over the text that copies it token by token, replacing the literals to be masked.
     */
    private static class Masker {
        private final String text;
        private final String placeholder;
        private final StringBuilder out = new StringBuilder();
        private int pos;
        private int count;
        private int depth;

        Masker(String text, String placeholder) {
            this.text = text;
            this.placeholder = placeholder;
        }

        String mask() {
            String firstWord = firstWord();
            boolean block = "DECLARE".equals(firstWord) || "BEGIN".equals(firstWord);
            Scope scope = block ? Scope.NONE : Scope.ALL;
            String previousWord = "";
            while (pos < text.length()) {
                char c = text.charAt(pos);
                int start = pos;
                if (text.startsWith("--", pos)) {
                    skipTo("\n", false);
                } else if (text.startsWith("/*", pos)) {
                    skipTo("*/", true);
                } else if (c == '"') {
                    skipTo("\"", true);
                } else if (c == '\'') {
                    skipString();
                    literal(start, scope != Scope.NONE);
                    continue;
                } else if (Character.isDigit(c)) {
                    skipNumber();
                    literal(start, scope != Scope.NONE);
                    continue;
                } else if (c == ':' && pos + 1 < text.length() && isNameChar(text.charAt(pos + 1))) {
                    pos++;
                    skipName();
                } else if (Character.isLetter(c)) {
                    skipName();
                    String word = text.substring(start, pos).toUpperCase(Locale.ROOT);
                    if (scope == Scope.NONE && SQL_STARTS.contains(word)) {
                        scope = Scope.STATEMENT;
                    } else if (scope == Scope.NONE && CONDITION_STARTS.contains(word) && !"END".equals(previousWord)) {
                        scope = Scope.CONDITION;
                    } else if (scope == Scope.CONDITION && CONDITION_ENDS.contains(word)) {
                        scope = Scope.NONE;
                    }
                    previousWord = word;
                } else {
                    pos++;
                    if (c == '(') {
                        depth++;
                    } else if (c == ')') {
                        depth--;
                    } else if (c == ';' && scope == Scope.STATEMENT) {
                        scope = Scope.NONE;
                    }
                }
                out.append(text, start, pos);
            }
            if (!block && text.trim().endsWith(";") && depth == 0) {
                return text;
            }
            return out.toString();
        }

        private void literal(int start, boolean masked) {
            if (masked) {
                out.append(placeholder).append(++count).append(' ');
            } else {
                out.append(text, start, pos);
            }
        }

        private String firstWord() {
            int start = 0;
            while (start < text.length() && !Character.isLetter(text.charAt(start))) {
                start++;
            }
            int end = start;
            while (end < text.length() && isNameChar(text.charAt(end))) {
                end++;
            }
            return text.substring(start, end).toUpperCase(Locale.ROOT);
        }

        private static boolean isNameChar(char c) {
            return Character.isLetterOrDigit(c) || c == '_' || c == '$' || c == '#';
        }

        private void skipName() {
            while (pos < text.length() && isNameChar(text.charAt(pos))) {
                pos++;
            }
        }

        private void skipNumber() {
            while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
                pos++;
            }
            if (pos + 1 < text.length() && text.charAt(pos) == '.' && Character.isDigit(text.charAt(pos + 1))) {
                pos++;
                while (pos < text.length() && Character.isDigit(text.charAt(pos))) {
                    pos++;
                }
            }
        }

        /**
         * A string runs to its closing quote; two quotes inside it are one quote. A string left
         * open runs to the end of the text.
         */
        private void skipString() {
            pos++;
            while (pos < text.length()) {
                if (text.charAt(pos) == '\'') {
                    if (pos + 1 < text.length() && text.charAt(pos + 1) == '\'') {
                        pos += 2;
                        continue;
                    }
                    pos++;
                    return;
                }
                pos++;
            }
        }

        /**
         * Moves past the next end mark, or to the end of the text when there is none. A line
         * comment keeps its line end for the next token.
         */
        private void skipTo(String end, boolean include) {
            int found = text.indexOf(end, pos + 1);
            pos = found < 0 ? text.length() : found + (include ? end.length() : 0);
        }
    }
}
