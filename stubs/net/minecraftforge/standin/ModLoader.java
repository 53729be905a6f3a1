// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraftforge.standin;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.net.JarURLConnection;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.IModBusEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

/**
 * Host side: loads one mod the way Forge does. construct() finds the mod's compiled classes on the
 * class path, constructs its @Mod class with a new mod bus and registers its @Mod.EventBusSubscriber
 * classes; postRegistries() then lets its DeferredRegisters fill their entries.
 */
public final class ModLoader {
    private final Dist dist;
    private final EventBus modBus = new EventBus(IModBusEvent.class);
    private final Map<Class<?>, IEventBus> subscribers = new LinkedHashMap<>();
    private final List<Class<?>> skipped = new ArrayList<>();
    private Class<?> modClass;
    private Object mod;

    private ModLoader(Dist dist) { this.dist = dist; }

    public static ModLoader construct(String modPackage, Dist dist) {
        ModLoader loader = new ModLoader(dist);
        try {
            loader.load(modPackage);
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException("Cannot load the mod under " + modPackage, e);
        }
        return loader;
    }

    private void load(String modPackage) throws Exception {
        ClassLoader classLoader = Objects.requireNonNullElse(Thread.currentThread().getContextClassLoader(), ModLoader.class.getClassLoader());
        List<Class<?>> classes = new ArrayList<>();
        for (String path : listFiles(classLoader, modPackage.replace('.', '/'))) {
            if (path.endsWith(".class") && !path.endsWith("-info.class")) {
                classes.add(Class.forName(path.substring(0, path.length() - 6).replace('/', '.'), false, classLoader));
            }
        }
        List<Class<?>> mods = classes.stream().filter(c -> c.isAnnotationPresent(Mod.class)).toList();
        if (mods.size() != 1) throw new IllegalStateException("Expected one @Mod class under " + modPackage + ", found " + mods);
        modClass = mods.get(0);
        String modId = modClass.getAnnotation(Mod.class).value();

        FMLJavaModLoadingContext.setCurrent(modBus);
        try {
            mod = modClass.getDeclaredConstructor().newInstance();
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException r) throw r;
            if (e.getCause() instanceof Error err) throw err;
            throw e;
        }

        for (Class<?> c : classes) {
            Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (subscriber == null || !modId.equals(subscriber.modid().isEmpty() ? modId : subscriber.modid())) continue;
            if (!Arrays.asList(subscriber.value()).contains(dist)) {
                skipped.add(c);
                continue;
            }
            IEventBus bus = subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS;
            bus.register(c);
            subscribers.put(c, bus);
        }
    }

    /** Posts one RegisterEvent per registry on the mod bus. */
    public void postRegistries() {
        // Only these six registries get a RegisterEvent here, in this order. Forge posts one for
        // every registry, so entries a DeferredRegister holds for any other registry, such as
        // blocks, are never filled by this loader.
        for (var registry : List.of(ForgeRegistries.SOUND_EVENTS, ForgeRegistries.PARTICLE_TYPES, ForgeRegistries.MOB_EFFECTS,
                ForgeRegistries.ENCHANTMENTS, ForgeRegistries.ENTITY_TYPES, ForgeRegistries.ITEMS)) {
            modBus.post(new RegisterEvent(registry));
        }
    }

    public IEventBus modBus() { return modBus; }

    public Dist dist() { return dist; }

    public Class<?> modClass() { return modClass; }

    public Object mod() { return mod; }

    /** The @Mod.EventBusSubscriber classes registered, each with its bus. */
    public Map<Class<?>, IEventBus> subscribers() { return Collections.unmodifiableMap(subscribers); }

    /** The subscriber classes left out because their value() does not name this dist. */
    public List<Class<?>> skipped() { return Collections.unmodifiableList(skipped); }

    /** Paths of the files under folder, in directories and jars of the class path. */
    static SortedSet<String> listFiles(ClassLoader classLoader, String folder) throws IOException, URISyntaxException {
        SortedSet<String> names = new TreeSet<>();
        for (URL url : Collections.list(classLoader.getResources(folder))) {
            List<String> paths;
            if (url.getProtocol().equals("jar")) {
                JarURLConnection connection = (JarURLConnection) url.openConnection();
                connection.setUseCaches(false);
                try (JarFile jar = connection.getJarFile()) {
                    paths = jar.stream().map(entry -> entry.getName()).filter(name -> name.startsWith(folder + "/")).toList();
                }
            } else {
                Path dir = Path.of(url.toURI());
                try (Stream<Path> files = Files.walk(dir)) {
                    paths = files.map(p -> folder + "/" + dir.relativize(p).toString().replace('\\', '/')).toList();
                }
            }
            names.addAll(paths);
        }
        return names;
    }
}
