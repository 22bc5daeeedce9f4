// Stand-in for Fabric Loader's client launcher: loads the mod on the classpath from its fabric.mod.json,
// applies its accessor mixins, runs its entrypoints and hands over to the stand-in client.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.invoke.MethodHandles;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.minecraft.class_310;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

public final class ClientLauncher {
    private static final String MIXIN = "Lorg/spongepowered/asm/mixin/Mixin;";
    private static final String ACCESSOR = "Lorg/spongepowered/asm/mixin/gen/Accessor;";

    private ClientLauncher() {
    }

    /**
     * Starts the client in --gameDir (default run) and acts out the lines read from standard input.
     */
    public static void main(String[] args) throws Exception {
        int at = Arrays.asList(args).indexOf("--gameDir");
        Path gameDir = Path.of(at >= 0 && at + 1 < args.length ? args[at + 1] : "run");
        boot(gameDir).run(new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8)));
    }

    /**
     * Applies the mod's accessors, creates the client in gameDir, runs the main then the client
     * entrypoints and does the first resource reload. Once a JVM, as a class is defined only once.
     */
    public static class_310 boot(Path gameDir) throws Exception {
        JsonObject mod = readJson("fabric.mod.json");
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            applyAccessors(readJson(config.getAsString()));
        }
        Files.createDirectories(gameDir);
        class_310 client = new class_310(gameDir.toFile());
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(name.getAsString())).onInitialize();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name.getAsString())).onInitializeClient();
        }
        client.method_1521();
        return client;
    }

    /**
     * The client runs every mixin of the config, common and client alike.
     */
    private static void applyAccessors(JsonObject config) throws IOException, ReflectiveOperationException {
        String pkg = config.get("package").getAsString();
        for (String side : List.of("mixins", "client")) {
            if (config.has(side)) {
                for (JsonElement name : config.getAsJsonArray(side)) {
                    applyAccessor((pkg + "." + name.getAsString()).replace('.', '/'));
                }
            }
        }
    }

    /**
     * Reads the @Mixin targets and the @Accessor getters of a mixin interface from its class file.
     */
    private static void applyAccessor(String mixin) throws IOException, ReflectiveOperationException {
        List<String> targets = new ArrayList<>();
        Map<String, String[]> getters = new LinkedHashMap<>();
        new ClassReader(bytes(mixin)).accept(new ClassVisitor(Opcodes.ASM9) {
            @Override
            public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                return !descriptor.equals(MIXIN) ? null : new AnnotationVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitArray(String name) {
                        // Only class targets in the @Mixin value array are read. String targets in
                        // its targets attribute are ignored here, unlike Mixin, which accepts
                        // both.
                        return !name.equals("value") ? null : new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String unnamed, Object target) {
                                targets.add(((Type) target).getInternalName());
                            }
                        };
                    }
                };
            }

            @Override
            public MethodVisitor visitMethod(int access, String method, String descriptor, String signature, String[] exceptions) {
                return new MethodVisitor(Opcodes.ASM9) {
                    @Override
                    public AnnotationVisitor visitAnnotation(String annotation, boolean visible) {
                        return !annotation.equals(ACCESSOR) ? null : new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String name, Object field) {
                                // Only an explicit @Accessor value names the field. A bare
                                // @Accessor adds no getter in this stub, whereas Mixin infers the
                                // field from a getX method name.
                                if (name.equals("value")) {
                                    getters.put(method, new String[] {descriptor, (String) field});
                                }
                            }
                        };
                    }
                };
            }
        }, ClassReader.SKIP_CODE);
        for (String target : targets) {
            define(target, mixin, getters);
        }
    }

    /**
     * Defines target with the mixin interface added and a getter of its field for each accessor,
     * beside the game's client class and before the game loads target itself.
     */
    private static void define(String target, String mixin, Map<String, String[]> getters) throws IOException, ReflectiveOperationException {
        ClassReader reader = new ClassReader(bytes(target));
        ClassWriter writer = new ClassWriter(reader, ClassWriter.COMPUTE_MAXS);
        Map<String, String> fields = new HashMap<>();
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                String[] all = Arrays.copyOf(interfaces, interfaces.length + 1);
                all[interfaces.length] = mixin;
                super.visit(version, access, name, signature, superName, all);
            }

            @Override
            public FieldVisitor visitField(int access, String name, String descriptor, String signature, Object value) {
                fields.put(name, descriptor);
                return super.visitField(access, name, descriptor, signature, value);
            }

            @Override
            public void visitEnd() {
                getters.forEach((method, getter) -> {
                    // Each accessor becomes a plain GETFIELD-and-return getter. Setter accessors
                    // and @Invoker methods get no code here, unlike Mixin.
                    MethodVisitor code = writer.visitMethod(Opcodes.ACC_PUBLIC, method, getter[0], null, null);
                    code.visitCode();
                    code.visitVarInsn(Opcodes.ALOAD, 0);
                    code.visitFieldInsn(Opcodes.GETFIELD, target, getter[1], fields.get(getter[1]));
                    code.visitInsn(Type.getReturnType(getter[0]).getOpcode(Opcodes.IRETURN));
                    code.visitMaxs(0, 0);
                    code.visitEnd();
                });
                super.visitEnd();
            }
        }, 0);
        // The changed class is defined directly in the game's package, not through a transforming
        // class loader as Mixin does. This fails with a LinkageError if target was already loaded,
        // which is why boot runs once per JVM.
        MethodHandles.privateLookupIn(class_310.class, MethodHandles.lookup()).defineClass(writer.toByteArray());
    }

    private static Object create(String className) throws ReflectiveOperationException {
        return Class.forName(className).getDeclaredConstructor().newInstance();
    }

    private static byte[] bytes(String internalName) throws IOException {
        try (InputStream in = ClientLauncher.class.getClassLoader().getResourceAsStream(internalName + ".class")) {
            return in.readAllBytes();
        }
    }

    private static JsonObject readJson(String resource) throws IOException {
        try (Reader in = new InputStreamReader(ClientLauncher.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
