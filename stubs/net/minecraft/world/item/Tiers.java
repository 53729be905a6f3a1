// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.item;

/** Material tiers: uses, mining speed, attack damage bonus, level, enchantability. */
public enum Tiers implements Tier {
    WOOD(60, 2.0F, 0.0F, 0, 15),
    STONE(130, 4.0F, 1.0F, 1, 5),
    IRON(250, 6.0F, 2.0F, 2, 14),
    DIAMOND(1560, 8.0F, 3.0F, 3, 10),
    GOLD(32, 12.0F, 0.0F, 0, 22),
    NETHERITE(2030, 9.0F, 4.0F, 4, 15);

    private final int uses;
    private final float speed;
    private final float damage;
    private final int level;
    private final int enchantmentValue;

    Tiers(int uses, float speed, float damage, int level, int enchantmentValue) {
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
        this.level = level;
        this.enchantmentValue = enchantmentValue;
    }

    @Override
    public int m_6609_() { return uses; }

    @Override
    public float m_6624_() { return speed; }

    @Override
    public float m_6631_() { return damage; }

    @Override
    public int m_6604_() { return level; }

    @Override
    public int m_6601_() { return enchantmentValue; }
}
