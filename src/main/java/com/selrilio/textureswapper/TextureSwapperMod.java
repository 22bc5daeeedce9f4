package com.selrilio.textureswapper;

import net.fabricmc.api.ModInitializer;

/**
 * Common (dist-agnostic) entry point.
 */
public final class TextureSwapperMod implements ModInitializer {
    /**
     * Shared mod id. The client pack id repeats this prefix as its own literal instead of using
     * this constant.
     */
    public static final String MOD_ID = "textureswapper";

    @Override
    public void onInitialize() {
        // Intentionally empty: client-only work is handled in TextureSwapperClient.
    }
}
