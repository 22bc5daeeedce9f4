package com.selrilio.textureswapper.client;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.class_310;

/**
 * Keeps the selected set in memory and builds the active pack folder that the dynamic pack serves.
 */
public final class TextureSwapperSetManager {
    /**
     * The selected set id, or "" when none is selected.
     */
    private static String selectedSetId = "";
    /**
     * Set by a load by hand, so later joins keep that set instead of picking at random.
     */
    private static boolean forced = false;

    private TextureSwapperSetManager() {
    }

    /**
     * Empties <runDirectory>/textureswapper_activepack, then copies the selected set into it. With
     * no set, or its folder gone, the folder still gets a pack.mcmeta, since the game refuses a pack
     * without one. IO errors are swallowed, as the callers catch nothing.
     */
    public static void materializeActivePack(class_310 client) {
        Path packDir = Path.of(client.field_1697.getAbsolutePath(), "textureswapper_activepack");
        Path setDir = TextureSwapperSetStore.setDir(client, selectedSetId);
        try {
            if (Files.exists(packDir)) {
                TextureSwapperSetStore.deleteRecursively(packDir);
            }
            Files.createDirectories(packDir);
            if (selectedSetId.isEmpty() || !Files.isDirectory(setDir)) {
                TextureSwapperSetStore.writePackMcmeta(packDir, "none");
                return;
            }
            TextureSwapperSetStore.ensurePackFilesExist(client, selectedSetId);
            List<Path> paths;
            try (Stream<Path> stream = Files.walk(setDir)) {
                paths = stream.toList();
            }
            // Walk order lists each directory before its contents, so parents exist before copies.
            for (Path path : paths) {
                Path target = packDir.resolve(setDir.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        } catch (IOException ignored) {
        }
    }

    /**
     * Picks a random set on join, "" with no sets, unless a set was loaded by hand.
     */
    public static void selectRandomSet() {
        if (!forced) {
            selectedSetId = TextureSwapperSetStore.pickRandomSetId(class_310.method_1551());
        }
    }

    /**
     * Selects setId and keeps it through later joins.
     */
    public static void forceLoadSet(String setId) {
        selectedSetId = setId;
        forced = true;
    }

    /**
     * Drops the forcing and the selection, so nothing names a deleted folder and rebuilds it.
     */
    public static void clearForcedSet() {
        forced = false;
        selectedSetId = "";
    }

    /**
     * Moves the selection, and any forcing, to the renamed folder, so a reload still finds it.
     */
    public static void renameSelectedSet(String oldId, String newId) {
        if (selectedSetId.equals(oldId)) {
            selectedSetId = newId;
        }
    }

    /**
     * Never null: "" when no set is selected.
     */
    public static String getSelectedSetId() {
        return selectedSetId;
    }
}
