// Stand-in for Minecraft's Language: the en_us lang files under assets/*/lang/ on the classpath.
package net.minecraft.locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import net.minecraftforge.fml.loading.ClasspathFiles;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

public class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    private Language() {
        try {
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            for (URL assets : Collections.list(loader.getResources("assets"))) {
                for (String f : ClasspathFiles.list(assets, "assets")) {
                    if (f.matches("assets/[^/]+/lang/en_us\\.json")) read(loader.getResource(f));
                }
            }
        } catch (IOException e) {
            // Any unreadable lang file stops loading here, where Minecraft's client language
            // loader logs a warning and skips that file.
            throw new IllegalStateException("Cannot read the lang files", e);
        }
    }

    private void read(URL file) {
        try (Reader in = new InputStreamReader(file.openStream(), StandardCharsets.UTF_8)) {
            entries.putAll(new Gson().<Map<String, String>>fromJson(in, new TypeToken<Map<String, String>>() {}.getType()));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    /** The text for key, or null when no lang file has it. */
    public String get(String key) { return entries.get(key); }
}
