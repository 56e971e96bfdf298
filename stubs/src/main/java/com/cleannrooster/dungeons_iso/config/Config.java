// Stand-in for dungeons_iso's config and the handler that holds it.
package com.cleannrooster.dungeons_iso.config;

public class Config {
    public static final Handler GSON = new Handler();

    public boolean clickToMove = true;

    public static class Handler {
        private final Config instance = new Config();

        public Config instance() {
            return instance;
        }
    }
}
