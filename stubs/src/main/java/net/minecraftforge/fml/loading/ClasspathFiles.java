// Stand-in host part: lists the files of the classpath entry (folder or jar) that holds a resource.
package net.minecraftforge.fml.loading;

import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public class ClasspathFiles {
    /** Every file path, relative to the entry's root, in the entry where resource (named name) lies. */
    public static List<String> list(URL resource, String name) {
        List<String> files = new ArrayList<>();
        try {
            if (resource.getProtocol().equals("jar")) {
                URL jarUrl = ((JarURLConnection) resource.openConnection()).getJarFileURL();
                try (JarFile jar = new JarFile(Path.of(jarUrl.toURI()).toFile())) {
                    jar.stream().forEach(e -> files.add(e.getName()));
                }
            } else {
                Path root = Path.of(resource.toURI());
                for (int i = name.split("/").length; i > 0; i--) root = root.getParent();
                Path base = root;
                try (Stream<Path> walk = Files.walk(base)) {
                    walk.forEach(p -> files.add(base.relativize(p).toString().replace('\\', '/')));
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Cannot list the classpath entry of " + resource, e);
        }
        return files;
    }
}
