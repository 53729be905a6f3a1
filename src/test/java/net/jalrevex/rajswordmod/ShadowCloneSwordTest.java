/*
 * Tests the Shadow Clone sword. Using it leaves a clone entity where the player stands and moves
 * nearby zombies' targeting onto the clone. It also applies an effect, a cooldown, wear, particles
 * and a sound, and the clone disappears after half the configured lifespan. Further tests cover
 * refusal during the cooldown and how the clone renderer picks a skin from the client's player
 * info. host() loads a new host on each call, and clones() scans all entities in the session
 * level.
 */
package net.jalrevex.rajswordmod;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.UUID;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.multiplayer.PlayerInfo;
import net.minecraft.client.renderer.RecordingBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.resources.DefaultPlayerSkin;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.standin.Session;
import net.minecraftforge.standin.StandInHost;
import net.jalrevex.rajswordmod.world.config.ModCommonConfigs;
import net.jalrevex.rajswordmod.world.entity.ModEntities;
import net.jalrevex.rajswordmod.world.entity.custom.CloneEntity;
import net.jalrevex.rajswordmod.world.item.ModItems;

import org.junit.jupiter.api.Test;

class ShadowCloneSwordTest {
    private static StandInHost host() {
        return StandInHost.load("net.jalrevex.rajswordmod", Dist.CLIENT);
    }

    private static List<CloneEntity> clones(Session s) {
        return s.level.getAllEntities().stream().filter(CloneEntity.class::isInstance).map(CloneEntity.class::cast).toList();
    }

    @Test
    void useLeavesADecoyCloneForHalfTheLifespan() {
        Session s = host().newSession();
        // The player is placed at (2.5, 0, 1), and the last two arguments, 45 and 10, are the
        // values the clone's m_146908_ and m_146909_ must copy.
        s.player.m_7678_(2.5, 0, 1, 45.0F, 10.0F);
        ItemStack sword = s.hold(ModItems.SHADOW_CLONE_SWORD.get());
        // From the player, a is about 4.7 blocks away, b about 36.7 (22.5 by 29), idle about 2 and
        // far 59 along z.
        Zombie a = s.spawn(EntityType.ZOMBIE, 5, 0, 5), b = s.spawn(EntityType.ZOMBIE, -20, 0, 30);
        Zombie idle = s.spawn(EntityType.ZOMBIE, 3, 0, 3), far = s.spawn(EntityType.ZOMBIE, 2.5, 0, 60);
        a.m_6710_(s.player);
        b.m_6710_(s.player);
        far.m_6710_(s.player);

        s.player.useItem(InteractionHand.MAIN_HAND);

        CloneEntity clone = clones(s).get(0);
        assertEquals(s.player.m_20182_(), clone.m_20182_());
        assertEquals(45.0F, clone.m_146908_());
        assertEquals(10.0F, clone.m_146909_());
        assertEquals(s.player.m_20148_(), clone.getPlayerUUID());
        // a and b switch to the clone, so the reach covers at least 36.7 blocks, while far at 59
        // keeps the player; idle shows that a zombie without a target is not given one.
        assertSame(clone, a.m_5448_());
        assertSame(clone, b.m_5448_());
        assertNull(idle.m_5448_());
        assertSame(s.player, far.m_5448_());
        int lifespan = ModCommonConfigs.SHADOW_CLONE_LIFESPAN.get();
        // The effect MobEffects.f_19609_ lasts the whole lifespan, even though the clone lasts
        // only half of it.
        assertEquals(lifespan, s.player.m_21124_(MobEffects.f_19609_).m_19557_());
        assertEquals((int) ModCommonConfigs.DARK_DECEIVER_COOLDOWN.get(), s.player.m_36335_().getRemaining(sword.m_41720_()));
        assertEquals(20, sword.m_41773_());
        assertEquals(20, s.level.particles.stream().filter(p -> p.options() == ParticleTypes.f_123762_).count());
        assertTrue(s.level.sounds.stream().anyMatch(p -> p.sound() == SoundEvents.f_11937_));

        // With a lifespan of 200, for example, the clone is alive after 99 ticks and gone after
        // 100.
        s.tick(lifespan / 2 - 1);
        assertTrue(clone.m_6084_());
        s.tick();
        assertFalse(clone.m_6084_());
        assertTrue(clones(s).isEmpty());
    }

    @Test
    void useIsRefusedWhileCoolingDownAndEachUseWearsTheSword() {
        Session s = host().newSession();
        ItemStack sword = s.hold(ModItems.SHADOW_CLONE_SWORD.get());
        s.player.useItem(InteractionHand.MAIN_HAND);
        // One tick short of the cooldown, the use returns PASS; the empty clone list also requires
        // the first clone to have expired within those ticks.
        s.tick(ModCommonConfigs.DARK_DECEIVER_COOLDOWN.get() - 1);

        assertEquals(InteractionResult.PASS, s.player.useItem(InteractionHand.MAIN_HAND));
        assertTrue(clones(s).isEmpty());
        s.tick();
        s.player.useItem(InteractionHand.MAIN_HAND);
        // Each accepted use adds 20 to m_41773_, so two uses give 40.
        assertEquals(40, sword.m_41773_());
    }

    @Test
    void cloneWearsItsPlayersSkinOrTheDefault() {
        StandInHost host = host();
        Session s = host.newSession();
        // The renderer and the session share one host, and the clone is created in the client's
        // level f_91073_.
        EntityRenderer<CloneEntity> renderer = host.createRenderer(ModEntities.CLONE_ENTITY.get());
        CloneEntity clone = new CloneEntity(ModEntities.CLONE_ENTITY.get(), s.client.f_91073_);
        UUID known = UUID.randomUUID(), unknown = UUID.randomUUID();
        ResourceLocation skin = new ResourceLocation("test", "textures/known.png");
        // Only the known UUID gets a player info entry, and that entry carries a custom skin.
        s.client.m_91403_().addPlayerInfo(new PlayerInfo(known, "Known", skin));

        clone.setPlayerUUID(known);
        assertEquals(skin, renderer.m_5478_(clone));
        RecordingBufferSource buffers = new RecordingBufferSource();
        // Rendering must write vertices into the buffer for the skin's render type, not just
        // report the texture.
        renderer.m_7392_(clone, 0.0F, 0.0F, new PoseStack(), buffers, 0);
        assertFalse(buffers.vertices(RenderType.m_110458_(skin)).isEmpty());

        clone.setPlayerUUID(unknown);
        // A UUID with no player info falls back to the default skin derived from that UUID.
        assertEquals(DefaultPlayerSkin.m_118627_(unknown), renderer.m_5478_(clone));
    }
}
