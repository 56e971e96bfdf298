// Stand-in for Fabric Loader: the mods are the fabric.mod.json files on the classpath, and the
// config dir is config/ under the working directory.
package net.fabricmc.loader.api;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static FabricLoader instance;

    private final List<JsonObject> mods = new ArrayList<>();

    private FabricLoader() {
        try {
            for (URL url : Collections.list(loader().getResources("fabric.mod.json"))) {
                try (Reader in = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(in).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized FabricLoader getInstance() {
        if (instance == null) instance = new FabricLoader();
        return instance;
    }

    public List<String> modIds() {
        return mods.stream().map(mod -> mod.get("id").getAsString()).toList();
    }

    public boolean isModLoaded(String id) {
        return modIds().contains(id);
    }

    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    /** Creates, in mod order, the classes that the mods list under this entrypoint key. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject declared = mod.getAsJsonObject("entrypoints");
            if (declared == null || !declared.has(key)) continue;
            for (JsonElement name : declared.getAsJsonArray(key)) {
                try {
                    // Each call makes a new instance for every listed name, whereas Fabric Loader
                    // creates each entrypoint once and reuses it. Only plain class-name strings
                    // are read here, not Fabric's object form with an adapter.
                    Class<?> cls = Class.forName(name.getAsString(), true, loader());
                    entrypoints.add(type.cast(cls.getDeclaredConstructor().newInstance()));
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException("Cannot create entrypoint " + name, e);
                }
            }
        }
        return entrypoints;
    }

    private static ClassLoader loader() {
        return Thread.currentThread().getContextClassLoader();
    }
}
