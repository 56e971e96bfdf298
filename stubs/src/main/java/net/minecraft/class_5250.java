// Stand-in for Minecraft's mutable text. A translatable part resolves from the
// assets/<mod id>/lang/en_us.json files of the loaded mods, or shows its key where none has it.
package net.minecraft;

import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.loader.api.FabricLoader;

public class class_5250 implements class_2561 {
    private static Map<String, String> translations;

    private final String literal;
    private final String key;
    private final List<class_2561> siblings = new ArrayList<>();
    public class_124 formatting;

    class_5250(String literal, String key) {
        this.literal = literal;
        this.key = key;
    }

    public class_5250 method_27692(class_124 formatting) {
        this.formatting = formatting;
        return this;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder out = new StringBuilder(literal != null ? literal : translations().getOrDefault(key, key));
        for (class_2561 sibling : siblings) out.append(sibling.getString());
        return out.toString();
    }

    /**
     * Reads only the en_us files, once, and keeps them for good, while Minecraft takes its
     * translations from the selected language.
     */
    private static synchronized Map<String, String> translations() {
        if (translations != null) return translations;
        translations = new HashMap<>();
        for (String id : FabricLoader.getInstance().modIds()) {
            String path = "assets/" + id + "/lang/en_us.json";
            try (InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(path)) {
                if (in == null) continue;
                JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject()
                        .entrySet().forEach(e -> translations.put(e.getKey(), e.getValue().getAsString()));
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return translations;
    }
}
