// Stand-in for Minecraft's RegistryByteBuf (intermediary class_9129), for running the mod here.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class class_9129 {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private DataInputStream reader;

    public void writeString(String value) {
        try {
            new DataOutputStream(written).writeUTF(value);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String readString() {
        try {
            if (reader == null) {
                // Bytes written after the first read are never seen, unlike a Netty buffer.
                reader = new DataInputStream(new ByteArrayInputStream(written.toByteArray()));
            }
            return reader.readUTF();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
