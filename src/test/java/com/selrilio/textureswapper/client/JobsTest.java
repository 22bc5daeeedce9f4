package com.selrilio.textureswapper.client;

import static com.selrilio.textureswapper.client.StandInClient.CLIENT;
import static com.selrilio.textureswapper.client.StandInClient.act;
import static com.selrilio.textureswapper.client.StandInClient.activePack;
import static com.selrilio.textureswapper.client.StandInClient.lastScreen;
import static com.selrilio.textureswapper.client.StandInClient.set;
import static com.selrilio.textureswapper.client.StandInClient.sets;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrilio.textureswapper.client.ui.CreateSetScreen;
import com.selrilio.textureswapper.client.ui.EditSetsScreen;
import com.selrilio.textureswapper.mixin.ResourcePackManagerAccessor;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * One test for each thing a player does with the mod, played on the stand-in client.
 */
class JobsTest {
    @BeforeEach
    void reset() throws Exception {
        StandInClient.reset();
    }

    @Test
    void loadEnablesTheDynamicPack() {
        // The cast only works because boot added the accessor interface to the pack manager class,
        // and one provider entry is expected.
        assertEquals(1, ((ResourcePackManagerAccessor) CLIENT.method_1520()).textureswapper$getProviders().size());
        assertTrue(StandInClient.BOOT.contains("pack textureswapper:dynamic\n    pack.mcmeta"), StandInClient.BOOT);
    }

    @Test
    void joinSwapsInARandomSet() throws Exception {
        // With no sets, join selects "", so the active pack gets only pack.mcmeta and the chat
        // line ends right after "set: ".
        assertTrue(act("join").contains("pack.mcmeta\n[chat] TextureSwapper set: \n"));
        set("A");
        String printed = act("join");
        assertTrue(printed.contains("assets/A.png") && printed.contains("[chat] TextureSwapper set: A"), printed);
        // The set is really copied: the asset must exist in the active pack folder, not just
        // appear in the output.
        assertTrue(Files.isRegularFile(activePack().resolve("assets/A.png")));
    }

    @Test
    void createMakesTheSetAndOpensIt() throws Exception {
        act("join", "/tsr create");
        assertInstanceOf(CreateSetScreen.class, CLIENT.field_1755);
        // Two sets are made here: "My Set!" becomes My_Set, and a blank name becomes New_Set. The
        // last create is cancelled and adds nothing, as the two-entry list below shows.
        String printed = act("type My Set!", "click Create", "/textureswapper create", "type ", "click Create", "/tsr create", "click Cancel");
        assertEquals(List.of("My_Set", "New_Set"), sets());
        Path dir = TextureSwapperSetStore.setDir(CLIENT, "My_Set");
        assertTrue(Files.isRegularFile(dir.resolve("pack.mcmeta")) && Files.isRegularFile(dir.resolve("TEXTURESWAPPER_INSTRUCTIONS.txt")));
        assertTrue(printed.contains("[file browser] open " + dir.toUri()), printed);
        assertNull(CLIENT.field_1755);
    }

    @Test
    void editBrowsesAndWraps() throws Exception {
        assertTrue(act("join", "/tsr edit").contains("[No sets - use /textureswapper create] (inactive)"));
        set("A");
        set("b");
        set("C");
        // The order ignores case, so b sits between A and C, and positions are shown from 1.
        assertTrue(act("/tsr edit").contains("[A  [1 / 3]]"));
        // Prev from the first entry wraps to the last (3 / 3), and Next from the last wraps back
        // to 1 / 3.
        assertTrue(act("click < Prev").contains("[C  [3 / 3]]"));
        assertTrue(act("click Next >").contains("[A  [1 / 3]]"));
        act("click Close");
        assertNull(CLIENT.field_1755);
    }

    @Test
    void loadKeepsTheSetOnLaterJoins() throws Exception {
        set("A");
        set("B");
        act("join", "/tsr edit", "click Next >");
        String printed = act("click Load");
        assertTrue(printed.contains("assets/B.png") && printed.contains("[chat] TextureSwapper: loaded set B"), printed);
        // Each join would normally pick at random, but Load forced B, so no join may print set A.
        printed = act("join", "join", "join");
        assertTrue(printed.contains("set: B") && !printed.contains("set: A"), printed);
    }

    @Test
    void openShowsTheFolder() throws Exception {
        set("A");
        String printed = act("join", "/tsr edit", "click Open");
        assertTrue(printed.contains("[file browser] open " + TextureSwapperSetStore.setDir(CLIENT, "A").toUri()), printed);
    }

    @Test
    void renameMovesTheFolderAndReturns() throws Exception {
        set("A");
        set("B");
        // Renaming A to B clashes with the existing B, so A becomes B-2, and Save returns to the
        // edit screen.
        act("join", "/tsr edit", "click Rename", "type B", "click Save");
        assertInstanceOf(EditSetsScreen.class, CLIENT.field_1755);
        // Cancel drops the typed Z, and the sorted list [B, B-2] shows B at 1 / 2.
        String printed = act("click Rename", "type Z", "click Cancel");
        assertEquals(List.of("B", "B-2"), sets());
        assertTrue(lastScreen(printed).contains("[B  [1 / 2]]"), printed);
    }

    @Test
    void deleteClearsTheActiveSet() throws Exception {
        set("A");
        set("B");
        // B is loaded and then deleted while loaded, so the selection is cleared to "" and the
        // index falls back to A at 1 / 1.
        String printed = act("join", "/tsr edit", "click Next >", "click Load", "click Delete");
        assertEquals(List.of("A"), sets());
        assertEquals("", TextureSwapperSetManager.getSelectedSetId());
        assertTrue(lastScreen(printed).contains("[A  [1 / 1]]"), printed);
    }

    @Test
    void reloadShowsEditsOnDisk() throws Exception {
        set("A");
        act("join");
        // The file is added to the set folder after the join, so it can only show up if reload
        // rebuilds the active pack.
        Files.writeString(TextureSwapperSetStore.setDir(CLIENT, "A").resolve("assets/new.png"), "new");
        String printed = act("/tsr reload");
        assertTrue(printed.contains("assets/new.png") && printed.contains("[chat] TextureSwapper: reloaded current set"), printed);
    }
}
