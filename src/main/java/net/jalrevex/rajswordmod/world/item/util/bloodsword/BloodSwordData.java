/*
 * Holds the per-stack state behind the blood capability: a float value, an upgrade count and flag,
 * and running damage totals keyed by entity UUID. The map is changed in place by the add, remove
 * and clear methods, and is written to and read from NBT as a nested compound whose keys are UUID
 * strings.
 */
package net.jalrevex.rajswordmod.world.item.util.bloodsword;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;

public class BloodSwordData implements IBloodSwordData {
    private float data;
    private int upgradeData;
    private boolean upgraded;
    /**
     * Values add up per entity and can reach zero or below after removeStoredDamage, staying until
     * removeEmptyEntities runs.
     */
    private final Map<UUID, Float> storedDamage = new HashMap<>();

    @Override
    public float getData() {
        return data;
    }

    @Override
    public void setData(float data) {
        this.data = data;
    }

    @Override
    public int getUpgradeData() {
        return upgradeData;
    }

    @Override
    public void setUpgradeData(int data) {
        this.upgradeData = data;
    }

    @Override
    public boolean isUpgraded() {
        return upgraded;
    }

    @Override
    public void setUpgraded(boolean upgraded) {
        this.upgraded = upgraded;
    }

    @Override
    public void readFromNBT(CompoundTag tag) {
        // These keys must match the ones in writeToNBT; renaming one on either side loses that
        // value on the next load.
        data = tag.m_128457_("blood_data");
        upgradeData = tag.m_128451_("upgrade_amount");
        upgraded = tag.m_128471_("upgraded");
        // Cleared first so entries from before the load do not survive it, since the provider
        // reuses one object across loads.
        storedDamage.clear();
        CompoundTag stored = tag.m_128469_("stored_damage");
        for (String key : stored.m_128431_()) {
            // UUID.fromString throws on a key that is not a UUID string, so this compound should
            // hold only keys written by writeToNBT.
            storedDamage.put(UUID.fromString(key), stored.m_128457_(key));
        }
    }

    @Override
    public void writeToNBT(CompoundTag tag) {
        tag.m_128350_("blood_data", data);
        tag.m_128405_("upgrade_amount", upgradeData);
        tag.m_128379_("upgraded", upgraded);
        CompoundTag stored = new CompoundTag();
        storedDamage.forEach((uuid, damage) -> stored.m_128350_(uuid.toString(), damage));
        tag.m_128365_("stored_damage", stored);
    }

    @Override
    public void addStoredDamage(UUID entityId, float damage) {
        // Adds to an existing total: hits of 3.0 and 2.5 on one entity leave 5.5.
        storedDamage.merge(entityId, damage, Float::sum);
    }

    @Override
    public float getStoredDamage(UUID entityId) {
        // An entity with no entry reads as 0.0.
        return storedDamage.getOrDefault(entityId, 0.0F);
    }

    @Override
    public Map<UUID, Float> getStoredDamageMap() {
        // Returns the live map, not a copy; changes through it change the saved state.
        return storedDamage;
    }

    @Override
    public void clearStoredDamage() {
        storedDamage.clear();
    }

    @Override
    public void removeStoredDamage(UUID entityId, float amount) {
        // Only subtracts from an entity already present, so an absent UUID stays absent; 5.5 minus
        // 6 leaves -0.5 until removeEmptyEntities.
        storedDamage.computeIfPresent(entityId, (uuid, damage) -> damage - amount);
    }

    /**
     * Drops the entries that have nothing left to drain.
     */
    @Override
    public void removeEmptyEntities() {
        // Zero counts as empty: 5.5 minus 5.5 leaves 0.0, which is dropped.
        storedDamage.values().removeIf(damage -> damage <= 0.0F);
    }
}
