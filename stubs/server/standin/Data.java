/*
 * Part of the stand-in server (see StandInServer): its data, read from the data folder. Each
 * NAME.tsv file is one table: '#' lines say what it holds, the first other line names the
 * columns (the JSON keys the app reads), each further line is one row. standin.properties holds
 * the settings.
 */
package standin;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

final class Data {

    private final Map<String, List<Map<String, String>>> tables = new LinkedHashMap<>();
    private final Properties settings = new Properties();

    static Data load(File folder) throws IOException {
        Data data = new Data();
        File[] files = folder.listFiles();
        if (files == null) {
            throw new IOException("No data folder " + folder.getAbsolutePath());
        }
        Arrays.sort(files);
        for (File file : files) {
            String name = file.getName();
            if (name.endsWith(".tsv")) {
                List<Map<String, String>> rows = Collections.synchronizedList(new ArrayList<>());
                String[] columns = null;
                for (String line : Files.readAllLines(file.toPath(), StandardCharsets.UTF_8)) {
                    if (line.startsWith("#") || line.isEmpty()) {
                        continue;
                    }
                    String[] cells = line.split("\t", -1);
                    if (columns == null) {
                        columns = cells;
                        continue;
                    }
                    Map<String, String> row = new LinkedHashMap<>();
                    for (int i = 0; i < columns.length; i++) {
                        row.put(columns[i], i < cells.length ? cells[i] : "");
                    }
                    rows.add(row);
                }
                data.tables.put(name.substring(0, name.length() - 4), rows);
            } else if (name.endsWith(".properties")) {
                try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
                    data.settings.load(in);
                }
            }
        }
        return data;
    }

    List<Map<String, String>> table(String name) {
        List<Map<String, String>> rows = tables.get(name);
        if (rows == null) {
            throw new IllegalArgumentException("No data table " + name);
        }
        return rows;
    }

    /** The rows whose column has this value. */
    List<Map<String, String>> rows(String table, String column, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> row : copy(table)) {
            if (value != null && value.equals(row.get(column))) {
                found.add(row);
            }
        }
        return found;
    }

    /** A snapshot of the table's rows, safe to walk while a test changes the table. */
    List<Map<String, String>> copy(String table) {
        List<Map<String, String>> rows = table(table);
        synchronized (rows) {
            return new ArrayList<>(rows);
        }
    }

    String setting(String name) {
        return settings.getProperty(name, "");
    }
}
