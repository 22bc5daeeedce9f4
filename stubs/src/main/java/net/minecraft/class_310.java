// Stand-in for the game client (MinecraftClient, class_310) and its main loop: reads a player's actions
// as text lines and prints what the game would show.
package net.minecraft;

import com.mojang.brigadier.CommandDispatcher;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.ArrayDeque;
import java.util.Queue;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;

public final class class_310 {
    /**
     * The scaled window size that screens are laid out for.
     */
    private static final int WIDTH = 427;
    private static final int HEIGHT = 240;
    private static class_310 instance;

    /**
     * runDirectory.
     */
    public final File field_1697;
    /**
     * player: null until join.
     */
    public class_746 field_1724;
    /**
     * currentScreen.
     */
    public class_437 field_1755;
    private final class_3283 packManager = new class_3283();
    private final Queue<Runnable> tasks = new ArrayDeque<>();
    /**
     * Client commands arrive with the server's command tree, so there are none before a join.
     */
    private CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();

    public class_310(File runDirectory) {
        this.field_1697 = runDirectory;
        instance = this;
    }

    /**
     * getInstance.
     */
    public static class_310 method_1551() {
        return instance;
    }

    /**
     * getResourcePackManager.
     */
    public class_3283 method_1520() {
        return this.packManager;
    }

    /**
     * reloadResources: prints each enabled pack's id and the files it serves.
     */
    public void method_1521() {
        System.out.println("[resource reload]");
        for (class_3288 profile : this.packManager.enabledProfiles()) {
            System.out.println("  pack " + profile.id());
            profile.open().files().forEach(file -> System.out.println("    " + file));
        }
    }

    /**
     * Queues task for the next tick.
     */
    public void execute(Runnable task) {
        this.tasks.add(task);
    }

    /**
     * setScreen: initialises screen for the window; null closes the current one.
     */
    public void method_1507(class_437 screen) {
        this.field_1755 = screen;
        if (screen != null) {
            screen.method_25423(this, WIDTH, HEIGHT);
        }
    }

    /**
     * Runs the queued tasks, then the end-of-tick listeners.
     */
    public void tick() {
        for (Runnable task = this.tasks.poll(); task != null; task = this.tasks.poll()) {
            task.run();
        }
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    /**
     * Acts out one line a player action until quit or the end of input.
     */
    public void run(BufferedReader in) throws IOException {
        for (String line = in.readLine(); line != null && !line.trim().equals("quit"); line = in.readLine()) {
            act(line.trim());
        }
    }

    /**
     * One player action: a /command, join, click LABEL, type TEXT or esc; then one tick and the
     * open screen drawn.
     */
    public void act(String action) {
        System.out.println("> " + action);
        String[] words = action.split(" ", 2);
        String rest = words.length > 1 ? words[1] : "";
        if (action.startsWith("/")) {
            chat(action.substring(1));
        } else if (action.equals("join")) {
            join();
        } else if (this.field_1755 != null && words[0].equals("click")) {
            this.field_1755.click(rest);
        } else if (this.field_1755 != null && words[0].equals("type")) {
            this.field_1755.type(rest);
        } else if (this.field_1755 != null && action.equals("esc")) {
            this.field_1755.method_25419();
        } else {
            System.out.println("can't do: " + action);
        }
        tick();
        if (this.field_1755 != null) {
            System.out.println("== " + this.field_1755.title() + " ==");
            this.field_1755.method_25394(new class_332(), 0, 0, 0.0F);
        }
    }

    /**
     * Runs a command typed in the chat screen, which closes after it as when Enter is pressed.
     */
    private void chat(String command) {
        method_1507(new class_408());
        try {
            this.dispatcher.execute(command);
        } catch (IllegalArgumentException e) {
            System.out.println("[chat] " + e.getMessage());
        }
        method_1507(null);
    }

    /**
     * Joins a world: the player appears, the commands are registered anew and JOIN fires.
     */
    private void join() {
        this.field_1724 = new class_746();
        this.dispatcher = new CommandDispatcher<>();
        ClientCommandRegistrationCallback.EVENT.invoker().register(this.dispatcher, null);
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(null, null, this);
    }
}
