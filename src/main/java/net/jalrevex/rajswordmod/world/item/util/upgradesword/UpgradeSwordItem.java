/*
 * Base sword item whose upgrade state lives in an item capability supplied by
 * UpgradeCapabilityProvider. Static helpers read and change that state, and they return defaults
 * when the capability is absent. canUpgrade checks the level of the shared upgradeEnchant.
 * getShareTag copies the capability's data, its flag and, when upgraded, the UpgradeSwordTimer
 * value into the shared tag, and readShareTag restores them in the same order.
 */
package net.jalrevex.rajswordmod.world.item.util.upgradesword;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tier;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.jalrevex.rajswordmod.SwordMod;
import net.jalrevex.rajswordmod.world.item.util.ModCapabilities;
import net.jalrevex.rajswordmod.world.item.util.bloodsword.IBloodSwordData;

import org.jetbrains.annotations.Nullable;

public abstract class UpgradeSwordItem extends SwordItem {
    /**
     * Shared by every subclass through static access; canUpgrade and getUpgradeEnchantment read
     * whatever is assigned here.
     */
    public static Enchantment upgradeEnchant;

    public static final String SWORD_UUID_TAG = "SwordUUID";
    public UpgradeSwordItem(Tier pTier, int pAttackDamageModifier, float pAttackSpeedModifier, Item.Properties pProperties) {
        super(pTier, pAttackDamageModifier, pAttackSpeedModifier, pProperties);
    }
    /**
     * Gives a stack a random UUID string under SWORD_UUID_TAG on the first call and returns the
     * stored string afterwards, so later calls on that stack agree.
     */
    public static String getSwordUUID(ItemStack stack) {
        CompoundTag nbt = stack.m_41784_();
        if (!nbt.m_128441_(SWORD_UUID_TAG)) {
            String uniqueID = UUID.randomUUID().toString();
            nbt.m_128359_(SWORD_UUID_TAG, uniqueID);
            stack.m_41751_(nbt);
        }
        return nbt.m_128461_(SWORD_UUID_TAG);
    }
    @Nullable
    @Override
    public ICapabilityProvider initCapabilities(ItemStack stack, @Nullable CompoundTag nbt) {
        // Each stack gets its own provider, which backs the capability lookups below.
        return new UpgradeCapabilityProvider();
    }
    public static boolean canUpgrade(ItemStack stack) {
        int enchantmentLevel = EnchantmentHelper.m_44843_(upgradeEnchant, stack);
        // Any enchantment level other than zero allows upgrading.
        return enchantmentLevel != 0;
    }
    public static void setUpgradeData(ItemStack stack,int data) {
        stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(cap ->{
            cap.setData(data);
        });
    }
    public static int getUpgradeData(ItemStack stack) {
        // Stacks without the capability read as 0.
        return stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY)
                .map(IUpgradeSwordData::getData).orElse(0);
    }
    public static boolean isUpgraded(ItemStack stack) {
        return stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY)
                .map(IUpgradeSwordData::isUpgraded).orElse(false);
    }
    public static void setUpgraded(ItemStack stack,boolean data) {}
    public static Enchantment getUpgradeEnchantment() {
        return upgradeEnchant;
    }
    public static void addUpgradeAmount(ItemStack stack,int amount) {
        // Read, then write: a value of 5 plus 3 stores 8. Without the capability the write is
        // skipped and nothing changes.
        int currentAmount = getUpgradeData(stack);
        setUpgradeData(stack,currentAmount + amount);
    }
    public void tryUpgradeLogic(ItemStack stack,ServerPlayer player) {}
    /**
     * Clears the upgraded flag on the upgrade capability. On the blood capability it also clears
     * the flag and the stored damage. Each part runs only if that capability is present.
     */
    public void resetUpgradeState(ItemStack stack){
        stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(cap -> {
            cap.setUpgraded(false);
            SwordMod.LOGGER.info("downgraded");
        });
        stack.getCapability(ModCapabilities.BLOOD_DATA_CAPABILITY).ifPresent(cap -> {
            cap.setUpgraded(false);
            cap.clearStoredDamage();
        });
    }
    @Override
    public CompoundTag getShareTag(ItemStack stack) {
        CompoundTag nbt = super.getShareTag(stack);

        // A null tag from the superclass is replaced so the capability data still has a tag to go
        // into.
        if (nbt == null) {
            nbt = new CompoundTag();
        }

        // The lambda needs an effectively final reference to the tag.
        final CompoundTag finalNbt = nbt;
        stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(cap -> {
            CompoundTag capTag = new CompoundTag();
            cap.writeToNBT(capTag);
            finalNbt.m_128365_("upgrade_data", capTag);
            finalNbt.m_128379_("isUpgraded",cap.isUpgraded());
            // The timer key is written only for upgraded stacks, which matches the check in
            // readShareTag.
            if (cap.isUpgraded()) {
                finalNbt.m_128405_("timer",UpgradeSwordTimer.getUpgradeTimer(stack));
            }
        });
        return nbt;
    }
    @Override
    public void readShareTag(ItemStack stack, @Nullable CompoundTag nbt) {
        super.readShareTag(stack, nbt);
        // Nothing is restored unless upgrade_data is present.
        if (nbt != null && nbt.m_128441_("upgrade_data")) {
            stack.getCapability(ModCapabilities.UPGRADE_DATA_CAPABILITY).ifPresent(upgradeCap -> {
                upgradeCap.readFromNBT(nbt.m_128469_("upgrade_data"));
                if(nbt.m_128441_("isUpgraded")){
                    upgradeCap.setUpgraded(nbt.m_128471_("isUpgraded"));
                }
                // The flag is set before this check, so a freshly synced upgraded state also
                // restores its timer.
                if(upgradeCap.isUpgraded() && nbt.m_128441_("timer")){
                    UpgradeSwordTimer.setUpgradeTimer(stack,nbt.m_128451_("timer"));
                }
            });
        }
    }
}
