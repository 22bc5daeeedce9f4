// Stand-in for the game's DirectoryResourcePack (class_3259): a pack served from a folder.
package net.minecraft;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Stream;

public final class class_3259 {
    private final Path root;

    private class_3259(Path root) {
        this.root = root;
    }

    boolean hasMetadata() {
        return Files.isRegularFile(this.root.resolve("pack.mcmeta"));
    }

    /**
     * The files it serves, as sorted paths relative to its folder; a folder that can't be read
     * serves none.
     */
    List<String> files() {
        try (Stream<Path> paths = Files.walk(this.root)) {
            return paths.filter(Files::isRegularFile)
                    .map(path -> this.root.relativize(path).toString().replace('\\', '/'))
                    .sorted()
                    .toList();
        } catch (IOException e) {
            return List.of();
        }
    }

    /**
     * DirectoryBackedFactory: opens the folder as a pack.
     */
    public static final class class_8619 implements class_3288.class_7680 {
        private final Path root;

        public class_8619(Path root) {
            this.root = root;
        }

        @Override
        public class_3259 open(class_9224 info) {
            return new class_3259(this.root);
        }
    }
}
