/*
 * Collects every translation key the mod's code produces and checks that each one is defined in
 * the English language file, then checks that every texture the Gaia projectile renderer returns
 * exists on the classpath. Item keys come from each mod item's name and tooltips in four states:
 * plain, enchanted, holding a large upgrade count, and after an upgrade attempt. Further keys come
 * from mob effects, mod enchantments, entity types, the awaken key and the holy damage message.
 * Tooltip collection toggles the static Screen shift flag and always sets it back to released.
 */
package net.jalrevex.rajswordmod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.standin.Session;
import net.minecraftforge.standin.StandInHost;
import net.jalrevex.rajswordmod.client.KeyBinding;
import net.jalrevex.rajswordmod.client.entity.GaiaProjectileRenderer;
import net.jalrevex.rajswordmod.world.damage.DamageSources;
import net.jalrevex.rajswordmod.world.entity.ModEntities;
import net.jalrevex.rajswordmod.world.entity.custom.GaiaProjectileEntity;
import net.jalrevex.rajswordmod.world.item.ModItems;
import net.jalrevex.rajswordmod.world.item.custom.BloodGorgerSwordItem;
import net.jalrevex.rajswordmod.world.item.custom.GaiaBladeItem;
import net.jalrevex.rajswordmod.world.item.util.upgradesword.UpgradeSwordItem;

import org.junit.jupiter.api.Test;

class ResourcesTest {
    /**
     * Keeps only the values whose registry key is in the rajswordmod namespace; the caller passes
     * in the key lookup of the registry being filtered.
     */
    private static <T> List<T> modEntries(Iterable<T> values, java.util.function.Function<T, ResourceLocation> key) {
        List<T> found = new ArrayList<>();
        values.forEach(v -> { if (key.apply(v).getNamespace().equals("rajswordmod")) found.add(v); });
        return found;
    }

    private static void addTooltipKeys(Item item, ItemStack stack, Session session, Set<String> used) {
        used.add(item.m_7626_(stack).getKey());
        // Each tooltip is built twice, once with shift up and once with it held, so keys that
        // appear in only one variant are still collected.
        for (boolean shift : new boolean[]{false, true}) {
            List<Component> tooltip = new ArrayList<>();
            Screen.setShiftDown(shift);
            item.m_7373_(stack, session.level, tooltip, TooltipFlag.NORMAL);
            tooltip.forEach(line -> used.add(line.getKey()));
        }
        // Leaves shift released after the loop, because the flag is static and would otherwise
        // affect later tooltip calls.
        Screen.setShiftDown(false);
    }

    @Test
    void everyKeyTheCodeBuildsIsTranslatedAndEveryProjectileTextureExists() throws Exception {
        Session session = StandInHost.load("net.jalrevex.rajswordmod", Dist.CLIENT).newSession();
        session.player.setCreative(true);
        Set<String> used = new TreeSet<>();
        for (Item item : modEntries(ForgeRegistries.ITEMS.getValues(), ForgeRegistries.ITEMS::getKey)) {
            // If a mod item is not an UpgradeSwordItem, this cast fails the test with a
            // ClassCastException, since every item must support tryUpgradeLogic below.
            UpgradeSwordItem sword = (UpgradeSwordItem) item;
            ItemStack stack = new ItemStack(item);
            addTooltipKeys(item, stack, session, used);
            // getUpgradeEnchantment is called through reflection with a null receiver, so each
            // item class must expose it as a public static method; the enchantment it returns is
            // applied at level 1.
            stack.m_41663_((Enchantment) item.getClass().getMethod("getUpgradeEnchantment").invoke(null), 1);
            addTooltipKeys(item, stack, session, used);
            // The count is set through both classes so the stack carries it in whichever form the
            // item reads; the test relies on 1_000_000 being at least every configured amount.
            UpgradeSwordItem.setUpgradeData(stack, 1_000_000);
            BloodGorgerSwordItem.setUpgradeData(stack, 1_000_000);
            addTooltipKeys(item, stack, session, used);
            sword.tryUpgradeLogic(stack, session.player);
            addTooltipKeys(item, stack, session, used);
        }
        // Unlike items and enchantments, effects and entity types are not filtered by namespace,
        // so keys outside rajswordmod are checked as well.
        ForgeRegistries.MOB_EFFECTS.getValues().forEach(effect -> used.add(effect.m_19481_()));
        modEntries(ForgeRegistries.ENCHANTMENTS.getValues(), ForgeRegistries.ENCHANTMENTS::getKey).forEach(e -> used.add(e.m_44704_()));
        ForgeRegistries.ENTITY_TYPES.getValues().forEach(type -> used.add(type.m_20675_()));
        used.add(KeyBinding.AWAKEN_KEY.m_90860_());
        used.add(KeyBinding.AWAKEN_KEY.m_90858_());
        // The death message key is the msgId of the DamageSources.HOLY entry, resolved through the
        // level's registries, with death.attack. in front.
        used.add("death.attack." + session.level.m_9598_().m_175515_(Registries.f_268580_).m_246971_(DamageSources.HOLY).get().msgId());

        Set<String> translated = new TreeSet<>();
        // Keys are found with a regex instead of a JSON parser: any double-quoted string followed
        // by optional spaces and a colon counts as a key.
        Matcher key = Pattern.compile("\"([^\"]+)\"\\s*:").matcher(read("assets/rajswordmod/lang/en_us.json"));
        while (key.find()) translated.add(key.group(1));
        // Removing the translated keys leaves only the missing ones, and comparing against an
        // empty set makes a failure print them in sorted TreeSet order.
        used.removeAll(translated);
        assertEquals(Set.of(), used);

        GaiaProjectileRenderer renderer = (GaiaProjectileRenderer) StandInHost.load("net.jalrevex.rajswordmod", Dist.CLIENT)
                .createRenderer(ModEntities.GAIA_PROJECTILE.get());
        ItemStack blade = new ItemStack(ModItems.GAIA_SWORD.get());
        // Pass 0 uses a plain Gaia sword; pass 1 uses a fresh sword that the end of pass 0 marks
        // as upgraded.
        for (int awakened = 0; awakened < 2; awakened++) {
            GaiaProjectileEntity projectile = new GaiaProjectileEntity(session.level, session.player, blade, 2.0F);
            // Steps the entity's f_19797_ field through 0 to 15 and checks the renderer's texture
            // at each value.
            for (projectile.f_19797_ = 0; projectile.f_19797_ < 16; projectile.f_19797_++) {
                ResourceLocation texture = renderer.m_5478_(projectile);
                // Looks the texture up as assets/<namespace>/<path> on the test classpath, and the
                // failure message names the missing texture.
                assertNotNull(ResourcesTest.class.getClassLoader().getResource("assets/" + texture.getNamespace() + "/" + texture.getPath()), texture.toString());
            }
            blade = new ItemStack(ModItems.GAIA_SWORD.get());
            GaiaBladeItem.setUpgraded(blade, true);
        }
    }

    /**
     * Reads a classpath resource as UTF-8 text; if the resource is absent the stream is null and
     * the read throws a NullPointerException.
     */
    private static String read(String path) throws IOException {
        try (InputStream in = ResourcesTest.class.getClassLoader().getResourceAsStream(path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
