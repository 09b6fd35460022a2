/*
 * Holds two ints and two longs and stores them as a fixed 24-byte binary file, reading them back
 * in the same order. Two records are equal when all four values match, so a record read from disk
 * can be compared with one built from current values.
 */
package app.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Objects;

public final class FileRecord {
    public final int major;
    public final int minor;
    public final long modifiedTime;
    public final long length;

    public FileRecord(int major, int minor, long modifiedTime, long length) {
        this.major = major;
        this.minor = minor;
        this.modifiedTime = modifiedTime;
        this.length = length;
    }

    /**
     * Reads major, minor, modifiedTime and length in that order; a file shorter than 24 bytes
     * makes readInt or readLong throw EOFException.
     */
    public static FileRecord read(File file) throws IOException {
        try (DataInputStream dataInputStream = new DataInputStream(new FileInputStream(file))) {
            return new FileRecord(
                    dataInputStream.readInt(), dataInputStream.readInt(),
                    dataInputStream.readLong(), dataInputStream.readLong());
        }
    }

    public final void write(File file) throws IOException {
        // The result of delete is ignored; the stream then creates the file and writes 4 + 4 + 8 +
        // 8 = 24 bytes in the order read expects.
        file.delete();
        try (DataOutputStream dataOutputStream = new DataOutputStream(new FileOutputStream(file))) {
            dataOutputStream.writeInt(this.major);
            dataOutputStream.writeInt(this.minor);
            dataOutputStream.writeLong(this.modifiedTime);
            dataOutputStream.writeLong(this.length);
        }
    }

    /**
     * All four fields take part here and in hashCode, so equal records always hash alike.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || !(obj instanceof FileRecord)) {
            return false;
        }
        FileRecord fileRecord = (FileRecord) obj;
        return this.minor == fileRecord.minor && this.modifiedTime == fileRecord.modifiedTime && this.major == fileRecord.major && this.length == fileRecord.length;
    }

    @Override
    public final int hashCode() {
        return Objects.hash(this.minor, this.modifiedTime, this.major, this.length);
    }
}
