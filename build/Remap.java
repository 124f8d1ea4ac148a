import java.io.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * The Kotlin Android Extensions plugin on the registry is built for the embeddable compiler, whose
 * IntelliJ classes are relocated under org.jetbrains.kotlin. kotlin-maven-plugin runs the plain
 * compiler, so this moves those references back: java -cp asm.jar:asm-commons.jar Remap.java in out
 */
public class Remap {
    public static void main(String[] args) throws IOException {
        String from = "org/jetbrains/kotlin/com/intellij/";
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                return name.startsWith(from) ? "com/intellij/" + name.substring(from.length()) : name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]));
             ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                byte[] data = in.readAllBytes();
                if (entry.getName().endsWith(".class")) {
                    ClassWriter writer = new ClassWriter(0);
                    new ClassReader(data).accept(new ClassRemapper(writer, remapper), 0);
                    data = writer.toByteArray();
                }
                out.putNextEntry(new ZipEntry(entry.getName()));
                out.write(data);
                out.closeEntry();
            }
        }
    }
}
