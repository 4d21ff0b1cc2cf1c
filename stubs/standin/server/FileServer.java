/*
 * Stand-in file server: the server side of the client's archive protocol, serving the files of
 * data/. Each archive is a folder data/<archive>; each group is a file data/<archive>/<group>
 * (a one-file group) or a folder data/<archive>/<group>/ of files named by their ids. The server
 * packs them into the containers and index tables that the client's archive code reads, bzip2
 * compressed with a served compression package.
 */
package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import org.apache.commons.compress.compressors.bzip2.BZip2CompressorOutputStream;

public class FileServer {

    static final int MASTER = 255;

    final File root;
    final PrintStream out;
    /** Containers by key (archive << 16 | group). */
    final Map<Integer, byte[]> containers = new TreeMap<>();

    public FileServer(File root, PrintStream out) throws IOException {
        this.root = root;
        this.out = out;
        pack();
    }

    /** Packs every archive of the data folder, its index, and the master index of all indexes. */
    void pack() throws IOException {
        File[] archives = root.listFiles(File::isDirectory);
        int archiveCount = 0;
        Map<Integer, byte[]> indexes = new TreeMap<>();
        for (File archive : archives == null ? new File[0] : archives) {
            int id = Integer.parseInt(archive.getName());
            indexes.put(id, packArchive(id, archive));
            archiveCount = Math.max(archiveCount, id + 1);
        }
        ByteArrayOutputStream master = new ByteArrayOutputStream();
        DataOutputStream table = new DataOutputStream(master);
        for (int id = 0; id < archiveCount; ++id) {
            byte[] index = indexes.get(id);
            table.writeInt(index == null ? 0 : crc(index));
            table.writeInt(index == null ? 0 : 1);
        }
        containers.put(MASTER << 16 | MASTER, container(master.toByteArray(), false));
    }

    byte[] packArchive(int archiveId, File archive) throws IOException {
        TreeMap<Integer, byte[]> groups = new TreeMap<>();
        TreeMap<Integer, int[]> fileIds = new TreeMap<>();
        for (File entry : archive.listFiles()) {
            int group = Integer.parseInt(entry.getName());
            if (entry.isDirectory()) {
                TreeMap<Integer, byte[]> files = new TreeMap<>();
                for (File file : entry.listFiles()) {
                    files.put(Integer.parseInt(file.getName()), Files.readAllBytes(file.toPath()));
                }
                ByteArrayOutputStream content = new ByteArrayOutputStream();
                ByteArrayOutputStream lengthBytes = new ByteArrayOutputStream();
                DataOutputStream lengthOut = new DataOutputStream(lengthBytes);
                for (byte[] file : files.values()) {
                    content.write(file);
                    lengthOut.writeInt(file.length);
                }
                if (files.size() > 1) {
                    // A one-file group is that file's bytes alone, as the client reads it.
                    content.write(lengthBytes.toByteArray());
                }
                groups.put(group, content.toByteArray());
                fileIds.put(group, files.keySet().stream().mapToInt(Integer::intValue).toArray());
            } else {
                groups.put(group, Files.readAllBytes(entry.toPath()));
                fileIds.put(group, new int[] {0});
            }
        }
        ByteArrayOutputStream index = new ByteArrayOutputStream();
        DataOutputStream table = new DataOutputStream(index);
        table.writeByte(6);
        table.writeInt(1);
        table.writeByte(0);
        table.writeShort(groups.size());
        int previous = 0;
        for (int group : groups.keySet()) {
            table.writeShort(group - previous);
            previous = group;
        }
        for (Map.Entry<Integer, byte[]> group : groups.entrySet()) {
            byte[] packed = container(group.getValue(), true);
            containers.put(archiveId << 16 | group.getKey(), packed);
            table.writeInt(crc(packed));
        }
        for (int group : groups.keySet()) {
            table.writeInt(1);
        }
        for (int[] files : fileIds.values()) {
            table.writeShort(files.length);
        }
        for (int[] files : fileIds.values()) {
            int previousFile = 0;
            for (int file : files) {
                table.writeShort(file - previousFile);
                previousFile = file;
            }
        }
        byte[] packedIndex = container(index.toByteArray(), true);
        containers.put(MASTER << 16 | archiveId, packedIndex);
        out.println("archive " + archiveId + ": " + groups.size() + " groups");
        return packedIndex;
    }

    /** A container: compression, length, the unpacked length when compressed, then the data. */
    static byte[] container(byte[] data, boolean compress) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        if (!compress) {
            out.writeByte(0);
            out.writeInt(data.length);
            out.write(data);
            return bytes.toByteArray();
        }
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        try (OutputStream bzip2 = new BZip2CompressorOutputStream(packed)) {
            bzip2.write(data);
        }
        out.writeByte(1);
        out.writeInt(packed.size());
        out.writeInt(data.length);
        out.write(packed.toByteArray());
        return bytes.toByteArray();
    }

    static int crc(byte[] data) {
        CRC32 crc = new CRC32();
        crc.update(data);
        return (int) crc.getValue();
    }

    /**
     * Serves one client's requests: four bytes each, an opcode (0 a request, 1 an urgent request,
     * 2 and 3 the client's state, 4 a new XOR key in the second byte) and a 24-bit key.
     */
    void serve(DataInputStream in, OutputStream socketOut) throws IOException {
        int xorKey = 0;
        while (true) {
            int opcode = in.readUnsignedByte();
            int key = in.readUnsignedByte() << 16 | in.readUnsignedShort();
            if (opcode == 4) {
                xorKey = key >> 16;
            } else if (opcode == 0 || opcode == 1) {
                byte[] container = containers.get(key);
                if (container == null) {
                    out.println("file request " + (key >> 16) + "/" + (key & 0xffff) + ": not found");
                    continue;
                }
                out.println("file request " + (key >> 16) + "/" + (key & 0xffff) + ": " + container.length + " bytes");
                socketOut.write(reply(key, container, xorKey));
                socketOut.flush();
            }
        }
    }

    /**
     * The reply: an 8-byte header (archive, group, compression, length) and the rest of the
     * container, cut in 512-byte blocks of which each but the first starts with a 0xFF marker;
     * every byte XORed with the key.
     */
    static byte[] reply(int key, byte[] container, int xorKey) {
        byte[] body = new byte[8 + container.length - 5];
        body[0] = (byte) (key >> 16);
        body[1] = (byte) (key >> 8);
        body[2] = (byte) key;
        System.arraycopy(container, 0, body, 3, 5);
        System.arraycopy(container, 5, body, 8, container.length - 5);
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        stream.write(body, 0, Math.min(512, body.length));
        for (int offset = 512; offset < body.length; offset += 511) {
            stream.write(0xff);
            stream.write(body, offset, Math.min(511, body.length - offset));
        }
        byte[] bytes = stream.toByteArray();
        for (int index = 0; index < bytes.length; ++index) {
            bytes[index] ^= xorKey;
        }
        return bytes;
    }
}
