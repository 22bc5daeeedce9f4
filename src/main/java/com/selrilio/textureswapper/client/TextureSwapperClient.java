/*
 * Wires the client side together at startup: it sets up UiQueue, builds the active pack from the
 * current selection, adds a resource pack provider for the dynamic pack id and registers the
 * /textureswapper and /tsr commands. On each JOIN event, a random set is selected, the active pack
 * is rebuilt and method_1521 is called. After that, the chosen set id is sent through
 * field_1724.method_7353 when field_1724 is not null. The reload command repeats the rebuild and
 * method_1521 steps without changing the selection. The create and edit commands hand their
 * screens to UiQueue. The selection held by TextureSwapperSetManager is the state these paths
 * share.
 */
package com.selrilio.textureswapper.client;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.selrilio.textureswapper.client.ui.CreateSetScreen;
import com.selrilio.textureswapper.client.ui.EditSetsScreen;
import com.selrilio.textureswapper.client.ui.UiQueue;
import com.selrilio.textureswapper.mixin.ResourcePackManagerAccessor;

import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3283;
import net.minecraft.class_746;

/**
 * Client-only entry point.
 */
public final class TextureSwapperClient implements ClientModInitializer {
    /**
     * The provider registration and the method_49427 call below both use this id, so they must
     * stay equal for the call to name the profile the provider supplies.
     */
    private static final String DYNAMIC_PACK_ID = "textureswapper:dynamic";

    @Override
    public void onInitializeClient() {
        class_310 client = class_310.method_1551();

        // Safe to init here (client is running)
        UiQueue.init();

        // Build active pack content for current/default selection.
        TextureSwapperSetManager.materializeActivePack(client);
        registerDynamicPack(client);
        registerClientCommands();

        // When we actually join a world/server, pick a random set and (re)hotswap.
        ClientPlayConnectionEvents.JOIN.register((handler, sender, clientInstance) -> {
            // The selection changes before materializing, so the pack is rebuilt from the newly
            // picked set. getSelectedSetId is read afterwards, so the message names that same set.
            TextureSwapperSetManager.selectRandomSet();
            TextureSwapperSetManager.materializeActivePack(clientInstance);
            clientInstance.method_1521();
            String setId = TextureSwapperSetManager.getSelectedSetId();
            // The pack has already been rebuilt by this point, so a null field_1724 only skips the
            // message.
            if (clientInstance.field_1724 != null) {
                clientInstance.field_1724.method_7353(class_2561.method_43470("TextureSwapper set: " + setId), false);
            }
        });
    }

    /**
     * Appends a provider to the pack manager's provider list through the mixin accessor. Each time
     * the provider is invoked it builds a fresh dynamic profile rooted at
     * textureswapper_activepack under the directory from field_1697.
     */
    private static void registerDynamicPack(class_310 client) {
        class_3283 packManager = client.method_1520();
        ((ResourcePackManagerAccessor) packManager).textureswapper$getProviders()
                .add(profileAdder -> profileAdder.accept(TextureSwapperPackProfileFactory.createDynamicProfile(
                        DYNAMIC_PACK_ID,
                        Path.of(client.field_1697.getAbsolutePath(), "textureswapper_activepack")
                )));
        // This runs only after the provider is in the list, followed by method_49427 with the same
        // id. Swapping the order with the add above would run both before the dynamic provider
        // exists.
        packManager.method_14445();
        packManager.method_49427(DYNAMIC_PACK_ID);
    }

    private static void registerClientCommands() {
        // The create, edit and reload nodes are built once and attached to both roots, so
        // /textureswapper and /tsr accept the same subcommands with the same behaviour.
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            LiteralArgumentBuilder<FabricClientCommandSource> root = ClientCommandManager.literal("textureswapper");
            LiteralArgumentBuilder<FabricClientCommandSource> alias = ClientCommandManager.literal("tsr");

            LiteralArgumentBuilder<FabricClientCommandSource> create = ClientCommandManager.literal("create")
                    .executes(ctx -> {
                        class_310 client = class_310.method_1551();
                        // The screen is not set here. It is queued in UiQueue, whose end-of-tick
                        // handler sets it once the current screen is no longer a class_408. A
                        // second request before then replaces the first.
                        client.execute(() -> UiQueue.openNextTick(client, new CreateSetScreen(client)));
                        return Command.SINGLE_SUCCESS;
                    });

            LiteralArgumentBuilder<FabricClientCommandSource> edit = ClientCommandManager.literal("edit")
                    .executes(ctx -> {
                        class_310 client = class_310.method_1551();
                        client.execute(() -> UiQueue.openNextTick(client, new EditSetsScreen(client)));
                        return Command.SINGLE_SUCCESS;
                    });

            LiteralArgumentBuilder<FabricClientCommandSource> reload = ClientCommandManager.literal("reload")
                    .executes(ctx -> {
                        class_310 client = class_310.method_1551();
                        // Runs on the client's executor. It rebuilds from the current selection
                        // and then calls method_1521, which is the JOIN handler's sequence minus
                        // selectRandomSet.
                        client.execute(() -> {
                            TextureSwapperSetManager.materializeActivePack(client);
                            client.method_1521();
                            class_746 player = client.field_1724;
                            if (player != null) {
                                player.method_7353(class_2561.method_43470("TextureSwapper: reloaded current set"), false);
                            }
                        });
                        // Success is returned as soon as the task is queued, so an exception
                        // inside the queued task does not change the command's result.
                        return Command.SINGLE_SUCCESS;
                    });

            root.then(create);
            root.then(edit);
            root.then(reload);

            alias.then(create);
            alias.then(edit);
            alias.then(reload);

            dispatcher.register(root);
            dispatcher.register(alias);
        });
    }
}
