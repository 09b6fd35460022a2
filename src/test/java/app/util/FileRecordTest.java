/*
 * Checks that a FileRecord written to a file reads back equal, and that a truncated file fails
 * with an IOException rather than yielding a record.
 */
package app.util;

import static org.junit.Assert.*;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileRecordTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aWrittenRecordReadsBackEqual() throws IOException {
        File file = folder.newFile();
        FileRecord record = new FileRecord(3, 7, 1_700_000_000_000L, 123_456L);
        record.write(file);
        FileRecord read = FileRecord.read(file);
        // Equality and hashCode are both compared, so the record must match field for field.
        assertEquals(record, read);
        assertEquals(record.hashCode(), read.hashCode());
        // The expected 24 bytes equals 4 + 4 + 8 + 8, the full widths of the two ints and the two
        // longs.
        assertEquals(24, file.length());
    }

    @Test
    public void aShortFileIsAnIOException() throws IOException {
        File file = folder.newFile();
        new FileRecord(1, 2, 3L, 4L).write(file);
        // Cutting the file to its first 20 of 24 bytes leaves the last value incomplete.
        Files.write(file.toPath(), Arrays.copyOf(Files.readAllBytes(file.toPath()), 20));
        assertThrows(IOException.class, () -> FileRecord.read(file));
    }
}
