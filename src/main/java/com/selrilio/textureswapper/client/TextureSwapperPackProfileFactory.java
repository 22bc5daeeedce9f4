/*
 * Builds the class_3288 profile that TextureSwapperClient's provider supplies, backed by the given
 * directory and labelled with fixed text.
 */
package com.selrilio.textureswapper.client;

import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.class_2561;
import net.minecraft.class_3259;
import net.minecraft.class_3264;
import net.minecraft.class_3288;
import net.minecraft.class_5352;
import net.minecraft.class_9224;
import net.minecraft.class_9225;

final class TextureSwapperPackProfileFactory {
    private TextureSwapperPackProfileFactory() {
    }

    /**
     * Passes a class_9224 carrying the id, a class_3259.class_8619 over packRootDir and a
     * class_9225 position to class_3288.method_45275. A null result becomes an
     * IllegalStateException, which escapes through the provider lambda that calls this.
     */
    static class_3288 createDynamicProfile(String id, Path packRootDir) {
        class_9224 info = new class_9224(id, class_2561.method_43470("TextureSwapper (dynamic)"), class_5352.field_25348, Optional.empty());
        class_3288.class_7680 factory = new class_3259.class_8619(packRootDir);
        class_9225 position = new class_9225(true, class_3288.class_3289.field_14280, true);
        class_3288 profile = class_3288.method_45275(info, factory, class_3264.field_14188, position);
        if (profile == null) {
            throw new IllegalStateException("Failed to create TextureSwapper dynamic resource pack profile");
        }
        return profile;
    }

}
