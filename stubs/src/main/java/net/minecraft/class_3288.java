// Stand-in for the game's ResourcePackProfile (class_3288): a pack's info and how to open it.
package net.minecraft;

public final class class_3288 {
    private final class_9224 info;
    private final class_7680 factory;

    private class_3288(class_9224 info, class_7680 factory) {
        this.info = info;
        this.factory = factory;
    }

    /**
     * createProfile: null when the pack has no pack.mcmeta, as the game refuses a pack without
     * metadata.
     */
    public static class_3288 method_45275(class_9224 info, class_7680 factory, class_3264 type, class_9225 position) {
        return factory.open(info).hasMetadata() ? new class_3288(info, factory) : null;
    }

    String id() {
        return this.info.id();
    }

    class_3259 open() {
        return this.factory.open(this.info);
    }

    /**
     * PackFactory: opens the pack's files.
     */
    public interface class_7680 {
        class_3259 open(class_9224 info);
    }

    /**
     * InsertionPosition.
     */
    public enum class_3289 {
        field_14280
    }
}
