/*
 * Makes a deep copy by writing the object with Java serialization into a memory buffer and reading
 * it back. The source and everything it references must be Serializable. Any failure, including
 * closing the streams, is rethrown as a RuntimeException. A null source comes back as null.
 */
package cn.lorvatix.zhsq.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * 类的复制.
 */
public class BeanCloneUtil {
    /**
     * 序列化复制
     */
    public static <T> T cloneTo(T src) throws RuntimeException {
        ByteArrayOutputStream memoryBuffer = new ByteArrayOutputStream();
        ObjectOutputStream out = null;
        ObjectInputStream in = null;
        T dist = null;
        try {
            out = new ObjectOutputStream(memoryBuffer);
            out.writeObject(src);
            // Flushing before toByteArray puts every buffered byte into the array that is read
            // back.
            out.flush();
            in = new ObjectInputStream(new ByteArrayInputStream(memoryBuffer.toByteArray()));
            dist = (T) in.readObject();
        } catch (Exception e) {
            // Wraps checked failures such as NotSerializableException or ClassNotFoundException.
            throw new RuntimeException(e);
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    throw new RuntimeException(e);
                }
            }
        }
        return dist;
    }
}
