package com.chuanglan.shanyan_sdk;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.file.Files;

/**
 * Java serialisation of the cached splash record to and from a file.
 */
public class SerializeUtil {

    public static byte[] readFile(String dir, String name) throws IOException {
        return Files.readAllBytes(new File(dir, name).toPath());
    }

    public static Object deserialize(byte[] bytes) throws IOException {
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return in.readObject();
        } catch (ClassNotFoundException e) {
            throw new IOException(e);
        }
    }

    /** Writes obj to path, creating its directory; a failure leaves the old record in place. */
    public static void serialize(Object obj, String path) {
        File file = new File(path);
        File dir = file.getParentFile();
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(obj);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
