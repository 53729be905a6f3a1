/*
 * Draws a slash effect that is tied to an entity by id rather than to its own position. The
 * Provider passes the x speed argument, cast to int, as that id, so the spawner must encode the id
 * there. On each tick the entity is looked up again, and the particle calls m_107274_ once the
 * lookup fails or m_6084_ is false. Each frame m_5744_ calls makeSlashImage twice, and each call
 * draws one double-sided quad at the entity's interpolated position, one block higher. When the
 * entity is an AntiArmourAttackEntity, the quads are turned to follow its owner's look direction.
 */
package net.jalrevex.rajswordmod.client.particle.custom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.mojang.math.Axis;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.jalrevex.rajswordmod.world.entity.custom.AntiArmourAttackEntity;

import org.joml.Quaternionf;
import org.joml.Vector3f;

@OnlyIn(Dist.CLIENT)
public class AntiArmourAttackParticle extends TextureSheetParticle {
	/**
	 * The particle keeps this id instead of an entity reference and resolves it on every tick and
	 * render, so an entity that has despawned shows up as a null lookup.
	 */
	private final int attackEntityId;

	protected AntiArmourAttackParticle(ClientLevel pLevel, double x, double y, double z, SpriteSet spriteSet, int attackEntityId) {
		super(pLevel, x, y, z);
		this.m_108339_(spriteSet);
		this.attackEntityId = attackEntityId;
		//Like a glue, sticks to the entity
		this.f_107225_ = 9999;
		this.f_107663_ = 1F;
		// Zeroing all three velocity components does no harm, because drawing uses the entity's
		// position and never this particle's own.
		this.f_107215_ = 0.0D;
		this.f_107216_ = 0.0D;
		this.f_107217_ = 0.0D;
	}

	@Override
	public void m_5989_() {
		Entity entity = f_107208_.m_6815_(attackEntityId);
		// Ending the particle here is what normally bounds its life; the 9999 set in the
		// constructor only acts as a fallback.
		if (entity == null || !entity.m_6084_()) {
			m_107274_();
		} else {
			super.m_5989_();
		}
	}

	/**
	 * Draws one quad in its own local pose. imageRotation is in degrees and is added to the wobble
	 * angle for the last rotation, so the calls with 225 and 315 give two quads 90 degrees apart.
	 */
	public void makeSlashImage(VertexConsumer buffer, Camera camera, float pPartialTicks, int imageRotation) {

		Entity entity = this.f_107208_.m_6815_(attackEntityId);
		// The entity can disappear between a tick and a frame, so this check is repeated here and
		// the method draws nothing in that case.
		if (entity == null || !entity.m_6084_()) {

			return;
		}
		// Each axis blends the entity's previous value (f_19854_ and the like) with its current
		// one by pPartialTicks, so the slash moves smoothly between ticks.
		double x = Mth.m_14139_(pPartialTicks, entity.f_19854_, entity.m_20185_());
		double y = Mth.m_14139_(pPartialTicks, entity.f_19855_, entity.m_20186_());
		double z = Mth.m_14139_(pPartialTicks, entity.f_19856_, entity.m_20189_());

		Vec3 pos = camera.m_90583_();

		float renderX = (float) (x - pos.m_7096_());
		float renderY = (float) (y - pos.m_7098_());
		float renderZ = (float) (z - pos.m_7094_());

		// Pose stack setup
		PoseStack poseStack = new PoseStack();
		// Each call builds a new PoseStack, so the rotations from the 225 draw cannot carry over
		// into the 315 draw.
		poseStack.m_85836_();
		poseStack.m_252880_(renderX, renderY + 1F, renderZ);

		// Any other entity type gets a quad with no rotation, only the offset and the scale.
		if (entity instanceof AntiArmourAttackEntity) {
			Player player = ((AntiArmourAttackEntity) entity).getOwner();
			Vec3 lookDirection = player.m_20154_();
			Vector3f direction = new Vector3f((float) lookDirection.f_82479_, (float) lookDirection.f_82480_, (float) lookDirection.f_82481_).normalize();

			// lookAlong with world up gives a rotation into a view along direction. Inverting it
			// turns the quad's local axes to point along that direction instead.
			Quaternionf rotation = new Quaternionf().lookAlong(direction, new Vector3f(0, 1, 0)).invert();
			poseStack.m_252781_(rotation); // face along the owner's look direction

			// The wobble stays between -3 and 3 degrees. For example, with f_107224_ = 0 and a
			// partial tick of 0.5, sin(1.5) * 3 ≈ 2.99.
			float rotationAngle = ((float) Math.sin((this.f_107224_ + pPartialTicks) * 3) * 3);
			poseStack.m_252781_(Axis.f_252436_.m_252977_(90F));
			poseStack.m_252781_(Axis.f_252529_.m_252977_(imageRotation + rotationAngle));
		}

		float size = m_5902_(pPartialTicks);
		// The scale is applied evenly on all axes; m_5902_ returning 0 still leaves a factor of
		// 0.5.
		poseStack.m_85841_(size + 0.5F, size + 0.5F, size + 0.5F);

		TextureAtlasSprite sprite = this.f_108321_;
		float minU = sprite.m_118409_();
		float maxU = sprite.m_118410_();
		float minV = sprite.m_118411_();
		float maxV = sprite.m_118412_();
		int light = 15728880;
		// The half-width is 0.75 and the half-height is 0.75 * 2 / 3 = 0.5, so each quad is 1.5 by
		// 1.0 in local units before scaling.
		float scale = 0.75f;

		buffer.m_252986_(poseStack.m_85850_().m_252922_(), -scale, -(scale * 2 / 3), 0).m_7421_(minU, maxV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
		buffer.m_252986_(poseStack.m_85850_().m_252922_(), scale, -(scale * 2 / 3), 0).m_7421_(maxU, maxV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
		buffer.m_252986_(poseStack.m_85850_().m_252922_(), scale, scale * 2 / 3, 0).m_7421_(maxU, minV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
		buffer.m_252986_(poseStack.m_85850_().m_252922_(), -scale, scale * 2 / 3, 0).m_7421_(minU, minV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();

		// These lines repeat the same four corners in reverse order, so the quad shows a front
		// face from either side.
		buffer.m_252986_(poseStack.m_85850_().m_252922_(), -scale, scale * 2 / 3, 0).m_7421_(minU, minV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
		buffer.m_252986_(poseStack.m_85850_().m_252922_(), scale, scale * 2 / 3, 0).m_7421_(maxU, minV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
		buffer.m_252986_(poseStack.m_85850_().m_252922_(), scale, -(scale * 2 / 3), 0).m_7421_(maxU, maxV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
		buffer.m_252986_(poseStack.m_85850_().m_252922_(), -scale, -(scale * 2 / 3), 0).m_7421_(minU, maxV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();

		poseStack.m_85849_();
	}

	@Override
	public void m_5744_(VertexConsumer buffer, Camera camera, float pPartialTicks) {
		// The two calls overlap at the same point and form an X of two slashes.
		makeSlashImage(buffer, camera, pPartialTicks, 225);
		makeSlashImage(buffer, camera, pPartialTicks, 315);
	}

	@Override
	public boolean shouldCull() {
		return false;
	}

	@Override
	public ParticleRenderType m_7556_() {
		return ParticleRenderType.f_107431_;
	}

	@OnlyIn(Dist.CLIENT)
	public static class Provider implements ParticleProvider<SimpleParticleType> {

		private final SpriteSet sprites;

		public Provider(SpriteSet sprite) {
			sprites = sprite;
		}

		@Override
		public Particle m_6966_(SimpleParticleType type, ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
			// Only xSpeed is used, and it carries the entity id; ySpeed and zSpeed are ignored.
			return new AntiArmourAttackParticle(level, x, y, z, sprites, (int) xSpeed);
		}
	}
}
