/*
 * Browses the sets on disk one at a time, with Prev and Next moving an index through the list from
 * TextureSwapperSetStore.listSets. Load, Open, Rename and Delete act on the entry at that index.
 * Load forces the set through TextureSwapperSetManager and rebuilds the active pack, and Open
 * passes the set's folder URI to class_156.method_668().method_673. Rename swaps to
 * RenameSetScreen and returns through a callback, while Delete removes the folder and clears the
 * forced set if it was the selected one. Each change to the folders is followed by re-reading the
 * list and clamping the index.
 */
package com.selrilio.textureswapper.client.ui;

import com.selrilio.textureswapper.client.TextureSwapperSetManager;
import com.selrilio.textureswapper.client.TextureSwapperSetStore;

import java.io.IOException;
import java.util.List;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class EditSetsScreen extends class_437 {
    private final class_310 client;

    /**
     * Starts empty so that current() and rendering see no sets before the list is first read.
     * reloadSets replaces the whole list.
     */
    private List<TextureSwapperSetStore.SetInfo> sets = List.of();
    /**
     * Held within 0 to size-1 while sets is non-empty. As a field, it keeps its value when
     * method_25426 runs again.
     */
    private int index = 0;

    private class_4185 label;

    public EditSetsScreen(class_310 client) {
        super(class_2561.method_43470("TextureSwapper - Edit Sets"));
        this.client = client;
    }

    @Override
    protected void method_25426() {
        // Runs on every init, so the list is re-read each time the screen is set up.
        reloadSets();

        int centerX = this.field_22789 / 2;
        int rowY = this.field_22790 / 2 + 10;

        this.label = class_4185.method_46430(class_2561.method_43470(""), b -> {
            // non-interactable label; we keep a button for easy font/center render.
        }).method_46434(centerX - 120, this.field_22790 / 2 - 6, 240, 20).method_46431();
        this.label.field_22763 = false;
        this.method_37063(label);
        // Called again here because the call inside reloadSets above may run while label is still
        // null, in which case it sets nothing.
        updateLabel();

        // Prev and Next wrap around at the ends through changeSelection.
        this.method_37063(class_4185.method_46430(class_2561.method_43470("< Prev"), b -> changeSelection(-1))
                .method_46434(centerX - 160, rowY, 70, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Next >"), b -> changeSelection(1))
                .method_46434(centerX + 90, rowY, 70, 20)
                .method_46431());

        int rowY2 = rowY + 26;

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Load"), b -> onLoad())
                .method_46434(centerX - 160, rowY2, 70, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Open"), b -> onOpen())
                .method_46434(centerX - 80, rowY2, 70, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Rename"), b -> onRename())
                .method_46434(centerX + 10, rowY2, 80, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Delete"), b -> onDelete())
                .method_46434(centerX + 100, rowY2, 70, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Close"), b -> method_25419())
                .method_46434(centerX - 40, this.field_22790 - 30, 80, 20)
                .method_46431());
    }

    /**
     * Clamps index to the new list. If the list shrinks from 5 sets to 3 while index is 4, index
     * becomes 2, and an empty list resets it to 0.
     */
    private void reloadSets() {
        this.sets = TextureSwapperSetStore.listSets(this.client);
        if (this.sets.isEmpty()) {
            this.index = 0;
        } else if (this.index >= this.sets.size()) {
            this.index = this.sets.size() - 1;
        } else if (this.index < 0) {
            this.index = 0;
        }
        updateLabel();
    }

    private void updateLabel() {
        if (this.sets.isEmpty()) {
            if (this.label != null) {
                this.label.method_25355(class_2561.method_43470("No sets - use /textureswapper create"));
            }
            return;
        }
        TextureSwapperSetStore.SetInfo set = current();
        if (this.label != null && set != null) {
            // Shown counting from 1, so index 0 of 3 sets reads "name  [1 / 3]".
            this.label.method_25355(class_2561.method_43470(set.name() + "  [" + (index + 1) + " / " + this.sets.size() + "]"));
        }
    }

    private void changeSelection(int delta) {
        if (this.sets.isEmpty()) return;
        // floorMod keeps the result non-negative. With 4 sets, Prev from index 0 gives (0 - 1) mod
        // 4 = 3, and Next from 3 gives 0.
        this.index = Math.floorMod(this.index + delta, this.sets.size());
        updateLabel();
    }

    private TextureSwapperSetStore.SetInfo current() {
        // Returns null when the list is empty or index is out of range, and every action returns
        // early on null.
        if (this.sets.isEmpty() || index < 0 || index >= this.sets.size()) return null;
        return this.sets.get(index);
    }

    private void onLoad() {
        TextureSwapperSetStore.SetInfo set = current();
        if (set == null) return;

        // "Load": select this set as active and immediately materialize it into the dynamic pack.
        TextureSwapperSetManager.forceLoadSet(set.name());
        // The order matches the reload command: selection first, then materializeActivePack, then
        // method_1521.
        TextureSwapperSetManager.materializeActivePack(this.client);
        this.client.method_1521();

        if (this.client.field_1724 != null) {
            this.client.field_1724.method_7353(class_2561.method_43470("TextureSwapper: loaded set " + set.name()), false);
        }
    }

    private void onOpen() {
        TextureSwapperSetStore.SetInfo set = current();
        if (set == null) return;
        class_156.method_668().method_673(TextureSwapperSetStore.setDir(this.client, set.name()).toUri());
    }

    private void onRename() {
        TextureSwapperSetStore.SetInfo set = current();
        if (set == null) return;
        // The callback re-reads the list before passing this screen back to method_1507.
        // RenameSetScreen runs it on both Save and Cancel, so the list never keeps the old folder
        // name.
        this.client.method_1507(new RenameSetScreen(this.client, set, () -> {
            reloadSets();
            this.client.method_1507(this);
        }));
    }

    private void onDelete() {
        TextureSwapperSetStore.SetInfo set = current();
        if (set == null) return;

        try {
            TextureSwapperSetStore.deleteSet(this.client, set.name());
            // if it was active, clear forcing
            if (TextureSwapperSetManager.getSelectedSetId().equals(set.name())) {
                TextureSwapperSetManager.clearForcedSet();
            }
        } catch (IOException e) {
            if (this.client.field_1724 != null) {
                this.client.field_1724.method_7353(class_2561.method_43470("TextureSwapper: delete failed (" + e.getMessage() + ")"), false);
            }
        }

        reloadSets();
    }

    @Override
    public void method_25419() {
        this.client.method_1507(null);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Fill the whole screen with the menu background texture.
        class_437.method_57737(context, class_437.field_49511, 0, 0, 0.0F, 0.0F, this.field_22789, this.field_22790);

        int centerX = this.field_22789 / 2;
        int centerY = this.field_22790 / 2;
        context.method_27534(this.field_22793, this.field_22785, centerX, 20, 0xFFFFFF);

        // Reading set.name() relies on current() being non-null whenever sets is non-empty, which
        // the clamping in reloadSets and changeSelection maintains.
        if (this.sets.isEmpty()) {
            context.method_27534(this.field_22793, class_2561.method_43470("No sets yet. Use /textureswapper create"), centerX, centerY - 10, 0xAAAAAA);
        } else {
            TextureSwapperSetStore.SetInfo set = current();
            context.method_27534(this.field_22793, class_2561.method_43470("Selected set"), centerX, centerY - 24, 0xFFFFFF);
            context.method_27534(this.field_22793, class_2561.method_43470(set.name()), centerX, centerY - 10, 0x00FFAA);
            context.method_27534(this.field_22793, class_2561.method_43470("[" + (index + 1) + " / " + this.sets.size() + "]"), centerX, centerY + 4, 0xAAAAAA);
        }

        super.method_25394(context, mouseX, mouseY, delta);
    }
}
