package com.selrilio.textureswapper.mixin;

import java.util.Set;

import net.minecraft.class_3283;
import net.minecraft.class_3285;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Exposes the pack manager's providers so the client can add the dynamic pack's provider.
 */
@Mixin(class_3283.class)
public interface ResourcePackManagerAccessor {
    /**
     * field_14227 is the providers set, which Fabric API makes mutable, so add works on it.
     */
    @Accessor("field_14227")
    Set<class_3285> textureswapper$getProviders();
}
