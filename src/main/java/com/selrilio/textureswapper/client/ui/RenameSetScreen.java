/*
 * Form for renaming one set folder, prefilled with its current name. Save sanitizes the new name,
 * finds a free folder name, moves the directory with Files.move and then reports the rename to
 * TextureSwapperSetManager.renameSelectedSet. Cancel and Save both end in method_25419, which only
 * runs the onDone callback, so the caller decides which screen follows.
 */
package com.selrilio.textureswapper.client.ui;

import com.selrilio.textureswapper.client.TextureSwapperSetManager;
import com.selrilio.textureswapper.client.TextureSwapperSetStore;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class RenameSetScreen extends class_437 {
    private final class_310 client;
    private final TextureSwapperSetStore.SetInfo set;
    /**
     * Runs on every exit, including after a failed rename.
     */
    private final Runnable onDone;
    private class_342 nameField;

    public RenameSetScreen(class_310 client, TextureSwapperSetStore.SetInfo set, Runnable onDone) {
        super(class_2561.method_43470("Rename Set"));
        this.client = client;
        this.set = set;
        this.onDone = onDone;
    }

    @Override
    protected void method_25426() {
        int w = 260;
        this.nameField = new class_342(this.field_22793, (this.field_22789 - w) / 2, this.field_22790 / 2 - 10, w, 20, class_2561.method_43470("Set name"));
        this.nameField.method_1880(64);
        this.nameField.method_1852(set.name());
        this.method_25429(this.nameField);
        this.method_48265(this.nameField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Save"), btn -> onSave())
                .method_46434(this.field_22789 / 2 - 130, this.field_22790 / 2 + 20, 128, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> method_25419())
                .method_46434(this.field_22789 / 2 + 2, this.field_22790 / 2 + 20, 128, 20)
                .method_46431());
    }

    @Override
    public void method_25419() {
        onDone.run();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Fill the whole screen with the menu background texture.
        class_437.method_57737(context, class_437.field_49511, 0, 0, 0.0F, 0.0F, this.field_22789, this.field_22790);

        context.method_27534(this.field_22793, class_2561.method_43470("Rename: " + set.name()), this.field_22789 / 2, this.field_22790 / 2 - 36, 0xAAAAAA);
        this.nameField.method_25394(context, mouseX, mouseY, delta);
        super.method_25394(context, mouseX, mouseY, delta);
    }

    private void onSave() {
        String newName = this.nameField.method_1882().trim();
        // Blank input keeps the old name. So does input that sanitizes to nothing, such as "!!!",
        // because newBase then falls back to set.name().
        if (newName.isBlank()) newName = set.name();

        try {
            Path root = TextureSwapperSetStore.rootDir(this.client);
            Path oldDir = root.resolve(set.name());

            // Sanitized as on create, so no separator or ".." moves the folder out of the root.
            String newBase = TextureSwapperSetStore.sanitizeName(newName);
            if (newBase.isEmpty()) newBase = set.name();

            String folderName = newBase;
            int suffix = 2;
            // The loop stops when it reaches the set's own name, so saving the current name adds
            // no suffix. For example, renaming "A" to "B" while "B" exists tries "B-2", then
            // "B-3".
            while (Files.exists(root.resolve(folderName)) && !folderName.equals(set.name())) {
                folderName = newBase + "-" + suffix;
                suffix++;
            }

            Path newDir = root.resolve(folderName);
            // When folderName equals the old name, source and target are the same file and
            // Files.move returns without moving anything.
            Files.move(oldDir, newDir);
            // The manager is told only after the move succeeds. A failed move skips this call and
            // leaves the selection under the old id.
            TextureSwapperSetManager.renameSelectedSet(set.name(), folderName);
        } catch (IOException e) {
            if (this.client.field_1724 != null) {
                this.client.field_1724.method_7353(class_2561.method_43470("TextureSwapper: rename failed (" + e.getMessage() + ")"), false);
            }
        }

        // Reached on success and on failure, so the caller's callback runs whenever Save is
        // pressed.
        method_25419();
    }
}
