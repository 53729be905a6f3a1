/*
 * Draws a flat quad lying horizontally that widens and fades over ten ticks, sized from a radius
 * that the Provider takes from the y speed argument. Each tick advances the counter, then uses the
 * resulting progress to recompute f_107663_ and alpha. m_5744_ draws the quad in the horizontal
 * plane, not facing the camera, using UVs from the sprite that the set gives for the current
 * counter.
 */
package net.jalrevex.rajswordmod.client.particle.custom;

import com.mojang.blaze3d.vertex.VertexConsumer;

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
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class SentinelShockwaveParticle extends TextureSheetParticle {
	/**
	 * maxSize is the radius from the Provider. It drives growth on each tick (times 1.8) and the
	 * target size used when drawing.
	 */
	private final float maxSize;
	private final float initialSize = 0.5F;
	private final SpriteSet sprites;

	public SentinelShockwaveParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pExplosionRadius, SpriteSet pSprites) {
		super(pLevel, pX, pY, pZ, 0F, 0F, 0F);
		this.sprites = pSprites;
		this.f_107225_ = 10; // Short-lived effect
		this.maxSize = (float) pExplosionRadius; // Max size based on explosion radius
		this.f_107663_ = 0.1F; // Start small
		this.f_107230_ = 1.0f;
		m_108339_(pSprites);
	}

	@Override
	public void m_5989_() {
		f_107209_ = f_107212_;
		f_107210_ = f_107213_;
		f_107211_ = f_107214_;

		// With a limit of 10, the ticks that pass this check leave the counter at 1 through 10.
		// The next tick ends the particle.
		if (f_107224_++ >= f_107225_) {
			m_107274_();
			return;
		}

		// Handle animation if any
		m_108339_(sprites);

		// progress is computed after the increment, so it runs from 0.1 to 1.0. For example, with
		// maxSize 4, the first tick gives f_107663_ = 0.1 + 0.1 * 7.2 = 0.82 and alpha 0.9.
		float progress = (float) f_107224_ / f_107225_;
		this.f_107663_ = 0.1F + progress * (maxSize * 1.8f); // Scale to follow the explosion radius
		this.f_107230_ = 1.0f - progress; // Fade out over time
	}

	//Draws a flat horizontal quad instead of a camera-facing billboard
	@Override
	public void m_5744_(VertexConsumer pBuffer, Camera pRenderInfo, float pPartialTicks) {
		Vec3 vec3 = pRenderInfo.m_90583_();
		// The position blends the previous and current coordinates by pPartialTicks and is made
		// relative to the camera. Y is raised by 0.1 above the interpolated height.
		float renderX = (float) (Mth.m_14139_(pPartialTicks, this.f_107209_, this.f_107212_) - vec3.m_7096_());
		float renderY = (float) (Mth.m_14139_(pPartialTicks, this.f_107210_, this.f_107213_) - vec3.m_7098_()) + .1F;
		float renderZ = (float) (Mth.m_14139_(pPartialTicks, this.f_107211_, this.f_107214_) - vec3.m_7094_());
		float progress = (float) f_107224_ / f_107225_;
		// This blends f_107663_ toward progress * maxSize, without the 1.8 factor. For example,
		// with maxSize 4 and progress 0.5: 3.7 and 2.0 at a partial tick of 0.5 give 2.85, so the
		// half-size is 1.425.
		float currentSize = Mth.m_14179_(pPartialTicks, f_107663_, progress * maxSize);
		float size = currentSize * 0.5F;

		// The sprite is chosen from the set by counter and limit, separately from the f_108321_
		// that m_108339_ sets.
		TextureAtlasSprite textureatlassprite = this.sprites.m_5819_(this.f_107224_, this.f_107225_);
		float minU = textureatlassprite.m_118409_();
		float maxU = textureatlassprite.m_118410_();
		float minV = textureatlassprite.m_118411_();
		float maxV = textureatlassprite.m_118412_();

		// Calculate vertices for the quad
		float[][] vertices = {
				{-size, 0, -size},  // Bottom-left
				{-size, 0, size},   // Top-left
				{size, 0, size},    // Top-right
				{size, 0, -size}    // Bottom-right
		};

		// Rendering the quad with UV coordinates
		int light = m_6355_(pPartialTicks);
		// Every vertex shares renderY, which keeps the quad flat. The corners only shift X and Z
		// around the centre.
		pBuffer.m_5483_(renderX + vertices[0][0], renderY, renderZ + vertices[0][2]).m_7421_(maxU, maxV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
		pBuffer.m_5483_(renderX + vertices[1][0], renderY, renderZ + vertices[1][2]).m_7421_(maxU, minV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
		pBuffer.m_5483_(renderX + vertices[2][0], renderY, renderZ + vertices[2][2]).m_7421_(minU, minV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
		pBuffer.m_5483_(renderX + vertices[3][0], renderY, renderZ + vertices[3][2]).m_7421_(minU, maxV).m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_).m_85969_(light).m_5752_();
	}

	@Override
	public int m_6355_(float pPartialTick) {
		// Matches the constant light that the other particles here use.
		return 15728880;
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

		public Provider(SpriteSet pSprites) {
			this.sprites = pSprites;
		}

		@Override
		public Particle m_6966_(SimpleParticleType pType, ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed) {
			// pYSpeed carries the radius; the x and z speed values are ignored.
			return new SentinelShockwaveParticle(pLevel, pX, pY, pZ, pYSpeed, sprites);
		}
	}
}
