/*
 * Checks the rules behind the player jobs on the same once-booted client: name sanitizing and
 * clash suffixes, rename and delete edge cases on the edit screen, the active pack when its set is
 * gone, and queued screens waiting for chat to close.
 */
package com.selrilio.textureswapper.client;

import static com.selrilio.textureswapper.client.StandInClient.CLIENT;
import static com.selrilio.textureswapper.client.StandInClient.act;
import static com.selrilio.textureswapper.client.StandInClient.activePack;
import static com.selrilio.textureswapper.client.StandInClient.set;
import static com.selrilio.textureswapper.client.StandInClient.sets;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrilio.textureswapper.client.ui.EditSetsScreen;
import com.selrilio.textureswapper.client.ui.UiQueue;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.class_408;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules and error paths that the player's actions rest on.
 */
class RulesTest {
    @BeforeEach
    void reset() throws Exception {
        StandInClient.reset();
    }

    @Test
    void setNamesAreSanitizedAndSuffixedOnAClash() throws Exception {
        assertEquals(List.of(), sets());
        // " My Set! " becomes My_Set, then "My Set" and "My_Set" clash and get My_Set-2 and
        // My_Set-3, and "!!!" keeps nothing usable and becomes Set.
        for (String name : new String[] {" My Set! ", "My Set", "My_Set", "!!!"}) {
            TextureSwapperSetStore.createSet(CLIENT, name);
        }
        // A loose file in the root is not listed as a set. alpha then sorts first, because the
        // order ignores case.
        Files.createFile(TextureSwapperSetStore.rootDir(CLIENT).resolve("loose.txt"));
        TextureSwapperSetStore.createSet(CLIENT, "alpha");
        assertEquals(List.of("alpha", "My_Set", "My_Set-2", "My_Set-3", "Set"), sets());
    }

    @Test
    void renameKeepsABlankNameAndSaysAFailure() throws Exception {
        set("A");
        act("join", "/tsr edit", "click Rename", "type ", "click Save");
        assertEquals(List.of("A"), sets());
        act("click Rename", "type x y", "click Save");
        assertEquals(List.of("x_y"), sets());
        act("click Rename", "type y");
        // The folder is deleted while the rename screen is open, so Save fails and the failure is
        // reported in chat.
        TextureSwapperSetStore.deleteSet(CLIENT, "x_y");
        String printed = act("click Save");
        assertTrue(printed.contains("[chat] TextureSwapper: rename failed ("), printed);
        assertEquals(List.of(), sets());
    }

    @Test
    void deletingTheLastSetKeepsTheIndexInRange() throws Exception {
        set("A");
        set("B");
        set("C");
        // Prev from A wraps to C. Deleting the last entry moves the index back to B at 2 / 2.
        String printed = act("join", "/tsr edit", "click < Prev", "click Delete");
        assertEquals(List.of("A", "B"), sets());
        assertTrue(StandInClient.lastScreen(printed).contains("[B  [2 / 2]]"), printed);
    }

    @Test
    void activePackDropsTheEarlierSetAndStaysValidWithNone() throws Exception {
        set("A");
        act("join");
        TextureSwapperSetStore.deleteSet(CLIENT, "A");
        String printed = act("/tsr reload");
        assertTrue(printed.contains("pack textureswapper:dynamic\n    pack.mcmeta\n[chat]"), printed);
        // The rebuilt active pack must hold pack.mcmeta and nothing else.
        assertEquals(List.of(activePack().resolve("pack.mcmeta")), Files.list(activePack()).toList());
    }

    @Test
    void queuedScreenWaitsForTheChatToClose() {
        CLIENT.method_1507(new class_408());
        UiQueue.openNextTick(CLIENT, new EditSetsScreen(CLIENT));
        // A tick while chat is open leaves the queued screen waiting, and the tick after chat
        // closes opens it.
        CLIENT.tick();
        assertInstanceOf(class_408.class, CLIENT.field_1755);
        CLIENT.method_1507(null);
        CLIENT.tick();
        assertInstanceOf(EditSetsScreen.class, CLIENT.field_1755);
    }
}
