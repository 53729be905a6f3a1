/*
 * Declares the mod's four entity types in one deferred register under the rajswordmod namespace,
 * all in the MISC category and each built from its class's constructor reference. Each field is a
 * handle whose type is only built once register attaches the deferred register to an event bus, so
 * get on these handles must wait until registration has run.
 */
package net.jalrevex.rajswordmod.world.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;
import net.jalrevex.rajswordmod.world.entity.custom.AntiArmourAttackEntity;
import net.jalrevex.rajswordmod.world.entity.custom.CloneEntity;
import net.jalrevex.rajswordmod.world.entity.custom.DashProjectileEntity;
import net.jalrevex.rajswordmod.world.entity.custom.GaiaProjectileEntity;

public class ModEntities {
    /**
     * The registry names below become rajswordmod ids, and the same string is passed again to the
     * last builder call, so the two must be kept in step when renaming.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "rajswordmod");

    /**
     * The attack's box is what its hits are taken from, so it is sized to cover the space in front
     * of its owner.
     */
    public static final RegistryObject<EntityType<AntiArmourAttackEntity>> ANTI_ARMOUR_ATTACK_ENTITY =
            ENTITY_TYPES.register("anti_armour_attack_entity", () -> EntityType.Builder.<AntiArmourAttackEntity>m_20704_(AntiArmourAttackEntity::new, MobCategory.MISC)
                    .m_20699_(2.0F, 2.0F).m_20712_("anti_armour_attack_entity"));

    /**
     * The Gaia and dash projectiles are given the same 0.5 by 0.5 numbers, but separately, so
     * changing one leaves the other as it was.
     */
    public static final RegistryObject<EntityType<GaiaProjectileEntity>> GAIA_PROJECTILE =
            ENTITY_TYPES.register("gaia_projectile", () -> EntityType.Builder.<GaiaProjectileEntity>m_20704_(GaiaProjectileEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F).m_20712_("gaia_projectile"));

    public static final RegistryObject<EntityType<DashProjectileEntity>> DASH_PROJECTILE =
            ENTITY_TYPES.register("dash_projectile", () -> EntityType.Builder.<DashProjectileEntity>m_20704_(DashProjectileEntity::new, MobCategory.MISC)
                    .m_20699_(0.5F, 0.5F).m_20712_("dash_projectile"));

    /**
     * The clone is given 0.6 by 1.8, the only pair here whose two numbers differ.
     */
    public static final RegistryObject<EntityType<CloneEntity>> CLONE_ENTITY =
            ENTITY_TYPES.register("clone_entity", () -> EntityType.Builder.<CloneEntity>m_20704_(CloneEntity::new, MobCategory.MISC)
                    .m_20699_(0.6F, 1.8F).m_20712_("clone_entity"));

    /**
     * Call once with the mod's event bus before any handle above is read; until then the handles
     * hold no value.
     */
    public static void register(IEventBus eventBus) {
        ENTITY_TYPES.register(eventBus);
    }
}
