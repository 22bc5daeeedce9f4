/*
 * Form for adding a set: a name field prefilled with "New Set", a Create button and a Cancel
 * button. Create calls TextureSwapperSetStore.createSet and then passes the new folder's URI to
 * class_156.method_668().method_673. Both buttons end in method_25419, which calls
 * client.method_1507(null), so the screen closes whether creation succeeds or fails.
 */
package com.selrilio.textureswapper.client.ui;

import com.selrilio.textureswapper.client.TextureSwapperSetStore;

import java.io.IOException;
import java.nio.file.Path;

import net.minecraft.class_156;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class CreateSetScreen extends class_437 {
    private final class_310 client;
    private class_342 nameField;

    public CreateSetScreen(class_310 client) {
        super(class_2561.method_43470("TextureSwapper - Create Set"));
        this.client = client;
    }

    @Override
    protected void method_25426() {
        // The field is 260 wide and centred. The two 128-wide buttons start 130 left of centre and
        // 2 right of it, so they line up with the field's edges and leave a 4-pixel gap.
        int w = 260;
        this.nameField = new class_342(this.field_22793, (this.field_22789 - w) / 2, this.field_22790 / 2 - 10, w, 20, class_2561.method_43470("Set name"));
        this.nameField.method_1880(64);
        this.nameField.method_1852("New Set");
        this.method_25429(this.nameField);
        this.method_48265(this.nameField);

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Create"), btn -> onCreate())
                .method_46434(this.field_22789 / 2 - 130, this.field_22790 / 2 + 20, 128, 20)
                .method_46431());

        this.method_37063(class_4185.method_46430(class_2561.method_43470("Cancel"), btn -> method_25419())
                .method_46434(this.field_22789 / 2 + 2, this.field_22790 / 2 + 20, 128, 20)
                .method_46431());
    }

    @Override
    public void method_25419() {
        this.client.method_1507(null);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Fill the whole screen with the menu background texture.
        class_437.method_57737(context, class_437.field_49511, 0, 0, 0.0F, 0.0F, this.field_22789, this.field_22790);

        // The text lines sit at -50, -38 and -26 from the vertical centre, above the field at -10,
        // so they keep clear of it at any window height.
        context.method_27534(this.field_22793, class_2561.method_43470("Create a new TextureSwapper set"), this.field_22789 / 2, this.field_22790 / 2 - 50, 0xFFFFFF);
        context.method_27534(this.field_22793, class_2561.method_43470("Put a normal resource pack structure in the folder."), this.field_22789 / 2, this.field_22790 / 2 - 38, 0xAAAAAA);
        context.method_27534(this.field_22793, class_2561.method_43470("Example: assets/minecraft/textures/block/..."), this.field_22789 / 2, this.field_22790 / 2 - 26, 0xAAAAAA);
        // The field was added with method_25429 rather than method_37063 like the buttons, and it
        // is drawn by this explicit call.
        this.nameField.method_25394(context, mouseX, mouseY, delta);

        super.method_25394(context, mouseX, mouseY, delta);
    }

    /**
     * Blank input falls back to "New Set". createSet still sanitizes the name and may add a
     * suffix, so the folder is opened from info.name(), not the typed text. On an IOException the
     * message is sent only if field_1724 exists, and the screen closes either way.
     */
    private void onCreate() {
        String name = this.nameField.method_1882().trim();
        if (name.isBlank()) {
            name = "New Set";
        }
        try {
            TextureSwapperSetStore.SetInfo info = TextureSwapperSetStore.createSet(this.client, name);
            Path folder = TextureSwapperSetStore.setDir(this.client, info.name());
            class_156.method_668().method_673(folder.toUri());
            method_25419();
        } catch (IOException e) {
            if (this.client.field_1724 != null) {
                this.client.field_1724.method_7353(class_2561.method_43470("TextureSwapper: failed to create set (" + e.getMessage() + ")"), false);
            }
            method_25419();
        }
    }
}
