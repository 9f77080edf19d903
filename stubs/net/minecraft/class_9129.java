// Stand-in for Minecraft (network.RegistryByteBuf): a byte buffer that payloads are written to and read from.
package net.minecraft;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

public class class_9129 {
	private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
	private final DataOutputStream out = new DataOutputStream(bytes);
	/**
	 * Reads need flip first and see only the bytes written before it; the game's buffer reads
	 * straight after its writes.
	 */
	private DataInputStream in;

	/** Turns what was written into what is read next. */
	public class_9129 flip() {
		in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		return this;
	}

	public void writeBoolean(Boolean b) { io(() -> out.writeBoolean(b)); }
	public void writeInt(Integer i) { io(() -> out.writeInt(i)); }
	public void writeString(String s) { io(() -> out.writeUTF(s)); }
	public Boolean readBoolean() { return io(() -> in.readBoolean()); }
	public Integer readInt() { return io(() -> in.readInt()); }
	public String readString() { return io(() -> in.readUTF()); }

	private interface Is<T> { T run() throws IOException; }
	private interface Yap { void run() throws IOException; }

	private static <T> T io(Is<T> is) {
		try { return is.run(); } catch (IOException e) { throw new UncheckedIOException(e); }
	}

	private static void io(Yap is) {
		try { is.run(); } catch (IOException e) { throw new UncheckedIOException(e); }
	}
}
