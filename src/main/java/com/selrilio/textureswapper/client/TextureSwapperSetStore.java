/*
 * Keeps texture sets as plain folders under <runDirectory>/textureswapper/sets, where each folder
 * name serves as the set id. Sets are listed by scanning that folder. Creating one sanitizes and
 * de-duplicates the name, then writes a pack.mcmeta and an instruction file. Deleting walks the
 * folder tree, and random picks come from the current listing. No index or cache is kept, so every
 * call reflects what is on disk at that moment, including folders added or changed by hand.
 */
package com.selrilio.textureswapper.client;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.Comparator;
import java.util.List;
import java.util.Random;
import java.util.stream.Stream;

import net.minecraft.class_310;

/**
 * Stores user-created "texture sets" on disk.
 *
 * Layout:
 *   <runDirectory>/textureswapper/sets/<SetId>/pack.mcmeta
 *   <runDirectory>/textureswapper/sets/<SetId>/assets/...
 */
public final class TextureSwapperSetStore {
    /**
     * Shared by every pickRandomSetId call and created without a seed, so picks vary between runs.
     */
    private static final Random RNG = new Random();

    private TextureSwapperSetStore() {
    }

    /**
     * Carries only the folder name, which callers pass back to setDir as the set id.
     */
    public record SetInfo(String name) {
    }

    public static Path rootDir(class_310 client) {
        return Path.of(client.field_1697.getAbsolutePath(), "textureswapper", "sets");
    }

    public static Path setDir(class_310 client, String setId) {
        // setId is resolved as given. Ids from listSets and createSet are single folder names.
        return rootDir(client).resolve(setId);
    }

    /**
     * A missing root, or an IOException while listing, gives an empty list instead of an error.
     * Only directories count, so loose files in the root are skipped. Sorting ignores case, so
     * "alpha", "Beta", "gamma" keep that order.
     */
    public static List<SetInfo> listSets(class_310 client) {
        Path root = rootDir(client);
        if (!Files.isDirectory(root)) {
            return List.of();
        }
        try (Stream<Path> stream = Files.list(root)) {
            return stream
                    .filter(Files::isDirectory)
                    .map(p -> p.getFileName().toString())
                    .map(SetInfo::new)
                    .sorted(Comparator.comparing(SetInfo::name, String.CASE_INSENSITIVE_ORDER))
                    .toList();
        } catch (IOException ignored) {
            return List.of();
        }
    }

    /**
     * For example, "My Set!" sanitizes to "My_Set". If that folder exists, the loop tries
     * "My_Set-2", then "My_Set-3", and so on until a name is free. Input that sanitizes to blank
     * is named "Set" instead.
     */
    public static SetInfo createSet(class_310 client, String rawName) throws IOException {
        Files.createDirectories(rootDir(client));
        String base = sanitizeName(rawName);
        if (base.isBlank()) {
            base = "Set";
        }
        String folderName = base;
        int suffix = 2;
        while (Files.exists(setDir(client, folderName))) {
            folderName = base + "-" + suffix;
            suffix++;
        }
        Path dir = setDir(client, folderName);
        Files.createDirectories(dir);
        // An IOException from either write propagates even though the folder has already been
        // created.
        writePackMcmeta(dir, folderName);
        writeInstructions(dir);
        return new SetInfo(folderName);
    }

    public static void deleteSet(class_310 client, String setId) throws IOException {
        Path dir = setDir(client, setId);
        // Deleting a set that isn't there is a no-op, not an error.
        if (!Files.exists(dir)) {
            return;
        }
        deleteRecursively(dir);
    }

    /**
     * Rewrites only the files that are missing and leaves existing ones untouched. Any IOException
     * is swallowed, so callers get no signal of failure.
     */
    public static void ensurePackFilesExist(class_310 client, String setId) {
        Path dir = setDir(client, setId);
        try {
            Files.createDirectories(dir);
            if (!Files.isRegularFile(dir.resolve("pack.mcmeta"))) {
                writePackMcmeta(dir, setId);
            }
            if (!Files.isRegularFile(dir.resolve("TEXTURESWAPPER_INSTRUCTIONS.txt"))) {
                writeInstructions(dir);
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Picks a random set name (without scanning resource packs).
     */
    static String pickRandomSetId(class_310 client) {
        // With no sets this returns an empty string instead of a name. Otherwise every set has an
        // equal chance: with three sets, nextInt(3) gives index 0, 1 or 2.
        List<SetInfo> sets = listSets(client);
        if (sets.isEmpty()) {
            return "";
        }
        return sets.get(RNG.nextInt(sets.size())).name();
    }

    /**
     * Backslashes and quotes are escaped before formatting, so a name such as a"b is written as
     * a\"b and the JSON stays well-formed.
     */
    static void writePackMcmeta(Path dir, String displayName) throws IOException {
        String json = """
                {
                  "pack": {
                    "pack_format": 32,
                    "description": "TextureSwapper set: %s"
                  }
                }
                """.formatted(escapeForMcmeta(displayName));
        Files.writeString(dir.resolve("pack.mcmeta"), json, StandardCharsets.UTF_8);
    }

    private static void writeInstructions(Path dir) throws IOException {
        String txt = """
                TextureSwapper - Set Instructions

                This folder is a NORMAL Minecraft resource pack root.

                Put files in the same structure as a resource pack, for example:
                  assets/minecraft/textures/block/grass_block_top.png

                Tips:
                - You can create folders/assets just like any resource pack.
                - After changing files, run /textureswapper reload (or rejoin) to see updates.
                - If you add multiple sets, TextureSwapper can random-pick one when you join a world/server.
                """;
        // The text block uses \n line breaks, which are replaced with the platform separator
        // before writing.
        Files.writeString(dir.resolve("TEXTURESWAPPER_INSTRUCTIONS.txt"), txt.replace("\n", System.lineSeparator()), StandardCharsets.UTF_8);
    }

    /**
     * Files are deleted as they are visited, and each directory only in postVisitDirectory after
     * its contents, because a non-empty directory cannot be removed. The first IOException ends
     * the walk and propagates, which can leave part of the tree behind.
     */
    static void deleteRecursively(Path root) throws IOException {
        Files.walkFileTree(root, new SimpleFileVisitor<>() {
            @Override
            public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
                Files.deleteIfExists(file);
                return FileVisitResult.CONTINUE;
            }

            @Override
            public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
                Files.deleteIfExists(dir);
                return FileVisitResult.CONTINUE;
            }
        });
    }

    private static String escapeForMcmeta(String s) {
        return s.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    /**
     * Keeps letters, digits, underscore, hyphen and space, trims again, then turns spaces into
     * underscores. For example, "  My Set/2! " becomes "My_Set2", and "a  b" becomes "a__b". Null
     * gives an empty string.
     */
    public static String sanitizeName(String raw) {
        String trimmed = raw == null ? "" : raw.trim();
        StringBuilder sb = new StringBuilder();
        for (char c : trimmed.toCharArray()) {
            if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == ' ') {
                sb.append(c);
            }
        }
        return sb.toString().trim().replace(' ', '_');
    }
}
