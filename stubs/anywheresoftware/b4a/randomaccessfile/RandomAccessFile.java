// Stand-in for the runtime's RandomAccessFile: a real file; objects are stored as a 4-byte length, a flag byte (1 = deflated) and the Java-serialized object.
package anywheresoftware.b4a.randomaccessfile;

import java.io.*;
import java.nio.ByteBuffer;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

public class RandomAccessFile {
    public long CurrentPosition;
    private java.io.RandomAccessFile raf;

    public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
        raf = new java.io.RandomAccessFile(new File(dir, fileName), readOnly ? "r" : "rw");
        CurrentPosition = 0;
    }

    public void WriteObject(Object obj, boolean compress, long position) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        // Java serialization here: an object that is not Serializable throws
        // NotSerializableException, unlike the runtime's WriteObject, which writes lists, maps,
        // arrays and simple types in its own format.
        try (ObjectOutputStream o = new ObjectOutputStream(compress ? new DeflaterOutputStream(b) : b)) {
            o.writeObject(obj);
        }
        raf.seek(position);
        raf.writeInt(b.size());
        raf.writeByte(compress ? 1 : 0);
        raf.write(b.toByteArray());
        CurrentPosition = raf.getFilePointer();
    }

    public int ReadBytes(byte[] buffer, int startOffset, int length, long position) throws IOException {
        raf.seek(position);
        int n = raf.read(buffer, startOffset, length);
        CurrentPosition = position + Math.max(n, 0);
        return n;
    }

    public void Close() throws IOException {
        raf.close();
    }

    /** Reads back what WriteObject wrote, from the bytes of the file. */
    public static Object decode(byte[] data) throws IOException, ClassNotFoundException {
        ByteBuffer h = ByteBuffer.wrap(data);
        int len = h.getInt();
        InputStream p = new ByteArrayInputStream(data, 5, len);
        try (ObjectInputStream o = new ObjectInputStream(h.get() == 1 ? new InflaterInputStream(p) : p)) {
            return o.readObject();
        }
    }
}
