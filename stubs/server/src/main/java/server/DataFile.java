package server;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the stand-in's seed data: one record per line, a record type followed by fields written
 * as name=value, all separated by " | ". Blank lines and lines starting with # are skipped.
 * Example: {@code app | minimumVersion=5.0 | updatePath=/web/store/app}
 */
public final class DataFile {

    /** One line of the data file. */
    public static final class Record {
        public final String type;
        public final Map<String, String> fields;
        public final int line;

        Record(String type, Map<String, String> fields, int line) {
            this.type = type;
            this.fields = fields;
            this.line = line;
        }

        /** The field's value; a missing field is an error in the data file. */
        public String get(String name) {
            String value = fields.get(name);
            if (value == null) {
                throw new IllegalArgumentException("data line " + line + " (" + type + "): no field " + name);
            }
            return value;
        }

        public int getInt(String name) {
            return Integer.parseInt(get(name));
        }
    }

    private DataFile() {
    }

    public static List<Record> read(File file) throws IOException {
        List<Record> records = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(
                new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            int lineNo = 0;
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                lineNo++;
                String trimmed = line.trim();
                if (trimmed.isEmpty() || trimmed.startsWith("#")) {
                    continue;
                }
                String[] parts = trimmed.split(" \\| ");
                Map<String, String> fields = new LinkedHashMap<>();
                for (int i = 1; i < parts.length; i++) {
                    int eq = parts[i].indexOf('=');
                    if (eq <= 0) {
                        throw new IOException(file + ":" + lineNo + ": expected name=value, got '" + parts[i] + "'");
                    }
                    fields.put(parts[i].substring(0, eq).trim(), parts[i].substring(eq + 1).trim());
                }
                records.add(new Record(parts[0].trim(), fields, lineNo));
            }
        }
        return records;
    }
}
