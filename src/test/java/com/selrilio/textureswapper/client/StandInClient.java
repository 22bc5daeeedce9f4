package com.selrilio.textureswapper.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.Callable;

import net.fabricmc.loader.launch.ClientLauncher;
import net.minecraft.class_310;

/**
 * Boots the mod once a test run in a temporary game directory, as the start command does, and acts
 * out a player's lines on it.
 */
final class StandInClient {
    static final Path GAME_DIR;
    static final class_310 CLIENT;
    /**
     * What the client printed while it booted.
     */
    static final String BOOT;

    static {
        try {
            GAME_DIR = Files.createTempDirectory("textureswapper");
            class_310[] booted = new class_310[1];
            BOOT = printed(() -> booted[0] = ClientLauncher.boot(GAME_DIR));
            CLIENT = booted[0];
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private StandInClient() {
    }

    /**
     * Starts a test with no sets, no selection and no screen.
     */
    static void reset() throws IOException {
        Path root = TextureSwapperSetStore.rootDir(CLIENT);
        if (Files.exists(root)) {
            TextureSwapperSetStore.deleteRecursively(root);
        }
        TextureSwapperSetManager.clearForcedSet();
        CLIENT.method_1507(null);
    }

    /**
     * Makes a set with one asset file, named after the set.
     */
    static void set(String name) throws IOException {
        Path file = TextureSwapperSetStore.setDir(CLIENT, TextureSwapperSetStore.createSet(CLIENT, name).name()).resolve("assets/" + name + ".png");
        Files.createDirectories(file.getParent());
        Files.writeString(file, name);
    }

    static List<String> sets() {
        return TextureSwapperSetStore.listSets(CLIENT).stream().map(TextureSwapperSetStore.SetInfo::name).toList();
    }

    static Path activePack() {
        return GAME_DIR.resolve("textureswapper_activepack");
    }

    /**
     * Acts out the lines and returns what the client printed.
     */
    static String act(String... lines) throws Exception {
        return printed(() -> {
            for (String line : lines) {
                CLIENT.act(line);
            }
            return null;
        });
    }

    /**
     * The last screen drawn in what the client printed.
     */
    static String lastScreen(String printed) {
        return printed.substring(printed.lastIndexOf("== "));
    }

    private static String printed(Callable<?> work) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
        try {
            work.call();
        } finally {
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }
}
