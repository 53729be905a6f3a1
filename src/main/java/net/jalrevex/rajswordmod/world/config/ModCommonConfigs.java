/*
 * Defines the COMMON config as one ForgeConfigSpec built in the static initializer. Each push
 * opens a TOML section, each define adds a key with a default and a range, and each pop closes the
 * section before the next one. SPEC is built last, after every field is set. SwordMod registers
 * it, and the sword code reads each value with get once Forge has loaded the file. Forge replaces
 * a value outside its range with that key's default when it checks the file.
 */
package net.jalrevex.rajswordmod.world.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * The COMMON settings. Durations and cooldowns are in ticks, damages in half hearts, fractions in
 * 0..1. Each sword's damage and speed are added to the player's own as its attribute modifiers.
 */
public class ModCommonConfigs {
    /**
     * The order of push, define and pop calls below fixes each key's path, such as
     * knockback_sword.charge_time.
     */
    public static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.DoubleValue ANTI_ARMOR_SWORD_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue ANTI_ARMOR_SWORD_SPEED;
    public static final ForgeConfigSpec.IntValue ANTI_ARMOR_CHARGE_DURATION;
    public static final ForgeConfigSpec.IntValue ANTI_ARMOR_CHARGE_COOLDOWN;
    public static final ForgeConfigSpec.IntValue ANTI_ARMOR_CHARGE_DAMAGE;
    public static final ForgeConfigSpec.IntValue ANTI_ARMOR_EFFECT_DURATION;
    public static final ForgeConfigSpec.DoubleValue ANTI_ARMOR_EFFECT_REDUCTION;
    public static final ForgeConfigSpec.IntValue ANTI_ARMOR_UPGRADE_AMOUNT;
    public static final ForgeConfigSpec.IntValue ANTI_ARMOR_UPGRADE_TIME;
    public static final ForgeConfigSpec.DoubleValue ANTI_ARMOR_UPGRADE_BONUS_DAMAGE;

    public static final ForgeConfigSpec.DoubleValue BLOOD_GORGER_SWORD_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue BLOOD_GORGER_SWORD_SPEED;
    public static final ForgeConfigSpec.DoubleValue BLOOD_GORGER_LIFESTEAL_PERCENT;
    public static final ForgeConfigSpec.DoubleValue BLOOD_GORGER_STORED_HEALTH_MAX;
    public static final ForgeConfigSpec.IntValue BLOOD_GORGER_HEAL_SPEED;
    public static final ForgeConfigSpec.IntValue BLOOD_GORGER_UPGRADE_AMOUNT;
    public static final ForgeConfigSpec.IntValue BLOOD_GORGER_UPGRADE_TIME;
    public static final ForgeConfigSpec.DoubleValue BLOOD_GORGER_UPGRADE_BONUS_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue BLOOD_GORGER_UPGRADE_DAMAGE_STORED_PERCENTAGE;
    public static final ForgeConfigSpec.DoubleValue BLOOD_GORGER_UPGRADE_DAMAGE_TICK;

    public static final ForgeConfigSpec.DoubleValue GAIA_BLADE_SWORD_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue GAIA_BLADE_SWORD_SPEED;
    public static final ForgeConfigSpec.DoubleValue GAIA_BLADE_PROJECTILE_DAMAGE_PERCENTAGE;
    public static final ForgeConfigSpec.IntValue GAIA_BLADE_UPGRADE_AMOUNT;
    public static final ForgeConfigSpec.IntValue GAIA_BLADE_UPGRADE_TIME;
    public static final ForgeConfigSpec.DoubleValue GAIA_BLADE_UPGRADE_BONUS_DAMAGE;

    public static final ForgeConfigSpec.DoubleValue KNOCKBACK_SWORD_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue KNOCKBACK_SWORD_SPEED;
    public static final ForgeConfigSpec.IntValue KNOCKBACK_SWORD_CHARGE_TIME;
    public static final ForgeConfigSpec.IntValue KNOCKBACK_SWORD_COOLDOWN;
    public static final ForgeConfigSpec.IntValue KNOCKBACK_SWORD_UPGRADED_COOLDOWN;
    public static final ForgeConfigSpec.IntValue KNOCKBACK_SWORD_POWER;
    public static final ForgeConfigSpec.IntValue KNOCKBACK_SWORD_UPGRADE_AMOUNT;
    public static final ForgeConfigSpec.IntValue KNOCKBACK_SWORD_UPGRADE_TIME;
    public static final ForgeConfigSpec.DoubleValue KNOCKBACK_SWORD_UPGRADE_BONUS_DAMAGE;

    public static final ForgeConfigSpec.DoubleValue SENTINEL_SWORD_DAMAGE;
    public static final ForgeConfigSpec.DoubleValue SENTINEL_SWORD_SPEED;
    public static final ForgeConfigSpec.IntValue SENTINEL_SWORD_CHARGE_TIME;
    public static final ForgeConfigSpec.IntValue SENTINEL_SWORD_UPGRADE_CHARGE_TIME;
    public static final ForgeConfigSpec.IntValue SENTINEL_SWORD_COOLDOWN;
    public static final ForgeConfigSpec.IntValue SENTINEL_SWORD_UPGRADE_COOLDOWN;
    public static final ForgeConfigSpec.IntValue SENTINEL_SWORD_UPGRADE_AMOUNT;
    public static final ForgeConfigSpec.IntValue SENTINEL_SWORD_UPGRADE_TIME;
    public static final ForgeConfigSpec.DoubleValue SENTINEL_SWORD_UPGRADE_BONUS_DAMAGE;

    public static final ForgeConfigSpec.IntValue DARK_DECEIVER_COOLDOWN;
    public static final ForgeConfigSpec.IntValue DARK_DECEIVER_UPGRADE_AMOUNT;
    public static final ForgeConfigSpec.IntValue DARK_DECEIVER_UPGRADE_TIME;
    public static final ForgeConfigSpec.IntValue SHADOW_CLONE_LIFESPAN;

    public static final ForgeConfigSpec.IntValue HOLY_FIRE_DAMAGE;
    public static final ForgeConfigSpec.IntValue MIN_HOLY_FIRE_DAMAGE;
    public static final ForgeConfigSpec.IntValue MAX_HOLY_FIRE_DAMAGE;

    static {
        // Keys in this section have paths like anti_armour_sword.charge_duration.
        BUILDER.push("anti_armour_sword");
        // The damage minimum is 0, so a sword can add nothing but never take damage away.
        ANTI_ARMOR_SWORD_DAMAGE = BUILDER.comment("Attack damage added by the sword").defineInRange("damage", 7.0, 0.0, 1000.0);
        // Speed can go as low as -4.0. Added to the vanilla base attack speed of 4.0, the default
        // -2.4 gives 1.6 swings a second, and -4.0 would bring the rate to 0.
        ANTI_ARMOR_SWORD_SPEED = BUILDER.comment("Attack speed added by the sword").defineInRange("speed", -2.4, -4.0, 100.0);
        // The minimum is 1, so zero is refused. The maximum of 72000 ticks is one hour at 20 ticks
        // a second.
        ANTI_ARMOR_CHARGE_DURATION = BUILDER.comment("Ticks of holding to reach full charge").defineInRange("charge_duration", 40, 1, 72000);
        ANTI_ARMOR_CHARGE_COOLDOWN = BUILDER.comment("Cooldown after each release").defineInRange("charge_cooldown", 60, 0, 72000);
        ANTI_ARMOR_CHARGE_DAMAGE = BUILDER.comment("Dash damage at full charge").defineInRange("charge_damage", 10, 0, 1000);
        ANTI_ARMOR_EFFECT_DURATION = BUILDER.comment("Duration of the anti-armour effect and of stolen armour").defineInRange("effect_duration", 200, 1, 72000);
        // The cap of 0.33 keeps three levels at 0.99 at most, below the whole armour value. With
        // the default 0.1, level three takes 30 percent.
        ANTI_ARMOR_EFFECT_REDUCTION = BUILDER.comment("Armour fraction taken per effect level; three levels must stay below 1").defineInRange("effect_reduction", 0.1, 0.0, 0.33);
        ANTI_ARMOR_UPGRADE_AMOUNT = BUILDER.comment("Full-charge hits needed to awaken").defineInRange("upgrade_amount", 20, 0, 100000);
        // Upgrade times accept up to 720000 ticks, ten hours at 20 ticks a second. The default
        // 1200 is one minute.
        ANTI_ARMOR_UPGRADE_TIME = BUILDER.comment("Ticks the awakening lasts").defineInRange("upgrade_time", 1200, 1, 720000);
        ANTI_ARMOR_UPGRADE_BONUS_DAMAGE = BUILDER.comment("Extra damage while awakened").defineInRange("upgrade_bonus_damage", 3.0, 0.0, 1000.0);
        BUILDER.pop();

        BUILDER.push("blood_gorger");
        BLOOD_GORGER_SWORD_DAMAGE = BUILDER.comment("Attack damage added by the sword").defineInRange("damage", 6.0, 0.0, 1000.0);
        BLOOD_GORGER_SWORD_SPEED = BUILDER.comment("Attack speed added by the sword").defineInRange("speed", -2.4, -4.0, 100.0);
        // With the default 0.1, a hit of 6 stores 0.6 health, so filling the default cap of 20
        // takes 34 such hits.
        BLOOD_GORGER_LIFESTEAL_PERCENT = BUILDER.comment("Fraction of dealt damage stored as health").defineInRange("lifesteal_percent", 0.1, 0.0, 1.0);
        BLOOD_GORGER_STORED_HEALTH_MAX = BUILDER.comment("Most health the sword can store").defineInRange("stored_health_max", 20.0, 0.0, 1000.0);
        // The default of 10 ticks gives two pulses a second. The default 100 pulses for awakening
        // then take 1000 ticks, which is 50 seconds of use.
        BLOOD_GORGER_HEAL_SPEED = BUILDER.comment("Ticks between healing pulses while in use").defineInRange("heal_speed", 10, 1, 72000);
        BLOOD_GORGER_UPGRADE_AMOUNT = BUILDER.comment("Healing pulses needed to awaken").defineInRange("upgrade_amount", 100, 0, 100000);
        BLOOD_GORGER_UPGRADE_TIME = BUILDER.comment("Ticks the awakening lasts").defineInRange("upgrade_time", 600, 1, 720000);
        BLOOD_GORGER_UPGRADE_BONUS_DAMAGE = BUILDER.comment("Extra damage while awakened").defineInRange("upgrade_bonus_damage", 3.0, 0.0, 1000.0);
        // This fraction may go up to 10.0, ten times the damage dealt, while lifesteal stops at
        // 1.0. At the default 0.5, a hit of 6 stores 3 against the victim.
        BLOOD_GORGER_UPGRADE_DAMAGE_STORED_PERCENTAGE = BUILDER.comment("Fraction of dealt damage stored against the victim while awakened").defineInRange("upgrade_damage_stored_percentage", 0.5, 0.0, 10.0);
        // At the default of 3.0 per pulse, the 3 stored above drain in one pulse, and 9 stored
        // would take three pulses.
        BLOOD_GORGER_UPGRADE_DAMAGE_TICK = BUILDER.comment("Most stored damage drained into a victim per pulse").defineInRange("upgrade_damage_tick", 3.0, 0.0, 1000.0);
        BUILDER.pop();

        BUILDER.push("gaia_blade");
        GAIA_BLADE_SWORD_DAMAGE = BUILDER.comment("Attack damage added by the sword").defineInRange("damage", 6.0, 0.0, 1000.0);
        GAIA_BLADE_SWORD_SPEED = BUILDER.comment("Attack speed added by the sword").defineInRange("speed", -2.4, -4.0, 100.0);
        // The fraction may reach 10.0, ten times the blade's damage. The default 0.5 is half.
        GAIA_BLADE_PROJECTILE_DAMAGE_PERCENTAGE = BUILDER.comment("Projectile damage as a fraction of the blade's").defineInRange("projectile_damage_percentage", 0.5, 0.0, 10.0);
        GAIA_BLADE_UPGRADE_AMOUNT = BUILDER.comment("Projectile hits needed to awaken").defineInRange("upgrade_amount", 20, 0, 100000);
        GAIA_BLADE_UPGRADE_TIME = BUILDER.comment("Ticks the awakening lasts").defineInRange("upgrade_time", 600, 1, 720000);
        GAIA_BLADE_UPGRADE_BONUS_DAMAGE = BUILDER.comment("Extra damage while awakened").defineInRange("upgrade_bonus_damage", 3.0, 0.0, 1000.0);
        BUILDER.pop();

        BUILDER.push("knockback_sword");
        KNOCKBACK_SWORD_DAMAGE = BUILDER.comment("Attack damage added by the sword").defineInRange("damage", 5.0, 0.0, 1000.0);
        KNOCKBACK_SWORD_SPEED = BUILDER.comment("Attack speed added by the sword").defineInRange("speed", -2.8, -4.0, 100.0);
        // The lowest value allowed is 3, where the other charge times allow 1. With the default
        // 30, the 31-tick hold in ExampleSession goes past full charge.
        KNOCKBACK_SWORD_CHARGE_TIME = BUILDER.comment("Ticks of holding to reach the third stage").defineInRange("charge_time", 30, 3, 72000);
        KNOCKBACK_SWORD_COOLDOWN = BUILDER.comment("Cooldown after each release").defineInRange("cooldown", 60, 0, 72000);
        // While awakened, the default cooldown drops from 60 to 30 ticks, from three seconds to
        // one and a half.
        KNOCKBACK_SWORD_UPGRADED_COOLDOWN = BUILDER.comment("Cooldown after each release while awakened").defineInRange("upgraded_cooldown", 30, 0, 72000);
        // The value is a percent: the default 100 uses the enchantment's full share, 250 would be
        // two and a half times, and the cap of 1000 is ten times.
        KNOCKBACK_SWORD_POWER = BUILDER.comment("Share of the Knockback enchantment in the launch, in percent").defineInRange("power", 100, 0, 1000);
        KNOCKBACK_SWORD_UPGRADE_AMOUNT = BUILDER.comment("Entities launched needed to awaken").defineInRange("upgrade_amount", 30, 0, 100000);
        KNOCKBACK_SWORD_UPGRADE_TIME = BUILDER.comment("Ticks the awakening lasts").defineInRange("upgrade_time", 600, 1, 720000);
        KNOCKBACK_SWORD_UPGRADE_BONUS_DAMAGE = BUILDER.comment("Extra damage while awakened").defineInRange("upgrade_bonus_damage", 3.0, 0.0, 1000.0);
        BUILDER.pop();

        BUILDER.push("sentinel_sword");
        SENTINEL_SWORD_DAMAGE = BUILDER.comment("Attack damage added by the sword").defineInRange("damage", 6.0, 0.0, 1000.0);
        SENTINEL_SWORD_SPEED = BUILDER.comment("Attack speed added by the sword").defineInRange("speed", -2.6, -4.0, 100.0);
        SENTINEL_SWORD_CHARGE_TIME = BUILDER.comment("Longest block").defineInRange("charge_time", 60, 1, 72000);
        // While awakened, the longest block grows from 60 to 100 ticks, which is three seconds to
        // five.
        SENTINEL_SWORD_UPGRADE_CHARGE_TIME = BUILDER.comment("Longest block while awakened").defineInRange("upgrade_charge_time", 100, 1, 72000);
        SENTINEL_SWORD_COOLDOWN = BUILDER.comment("Cooldown after a block").defineInRange("cooldown", 100, 0, 72000);
        // While awakened, the cooldown falls from 100 to 60 ticks, five seconds to three.
        SENTINEL_SWORD_UPGRADE_COOLDOWN = BUILDER.comment("Cooldown after a block while awakened").defineInRange("upgrade_cooldown", 60, 0, 72000);
        // This is counted in blocked damage rather than uses, with a cap of 1000000. The default
        // 50 half hearts is 25 hearts blocked.
        SENTINEL_SWORD_UPGRADE_AMOUNT = BUILDER.comment("Damage to block before awakening").defineInRange("upgrade_amount", 50, 0, 1000000);
        SENTINEL_SWORD_UPGRADE_TIME = BUILDER.comment("Ticks the awakening lasts").defineInRange("upgrade_time", 1200, 1, 720000);
        SENTINEL_SWORD_UPGRADE_BONUS_DAMAGE = BUILDER.comment("Extra damage while awakened").defineInRange("upgrade_bonus_damage", 3.0, 0.0, 1000.0);
        BUILDER.pop();

        BUILDER.push("shadow_clone_sword");
        // At the default 200 ticks, a clone can be made once every 10 seconds.
        DARK_DECEIVER_COOLDOWN = BUILDER.comment("Cooldown after making a clone").defineInRange("cooldown", 200, 0, 72000);
        DARK_DECEIVER_UPGRADE_AMOUNT = BUILDER.comment("Progress needed to awaken").defineInRange("upgrade_amount", 20, 0, 100000);
        DARK_DECEIVER_UPGRADE_TIME = BUILDER.comment("Ticks the awakening lasts").defineInRange("upgrade_time", 1200, 1, 720000);
        // The minimum of 2 keeps the clone's half at one tick or more. With the default 40,
        // invisibility lasts two seconds and the clone lasts 20 ticks.
        SHADOW_CLONE_LIFESPAN = BUILDER.comment("Ticks of invisibility; the clone lasts half of it").defineInRange("lifespan", 40, 2, 72000);
        BUILDER.pop();

        BUILDER.push("holy_fire");
        // The damage is a percent of maximum health, held between the two settings below. With the
        // defaults, 20 health gives 5, which stays as it is. 100 health gives 25, which is cut to
        // 10. 4 health gives 1, which is raised to 2.
        HOLY_FIRE_DAMAGE = BUILDER.comment("Damage every 10 ticks, in percent of the maximum health").defineInRange("damage", 25, 0, 100);
        MIN_HOLY_FIRE_DAMAGE = BUILDER.comment("Least damage every 10 ticks").defineInRange("min_damage", 2, 0, 1000);
        MAX_HOLY_FIRE_DAMAGE = BUILDER.comment("Most damage every 10 ticks").defineInRange("max_damage", 10, 0, 1000);
        BUILDER.pop();

        // SPEC is built after the last pop, so it holds every key defined above.
        SPEC = BUILDER.build();
    }
}
