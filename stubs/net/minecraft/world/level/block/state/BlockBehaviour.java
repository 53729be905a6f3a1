// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public abstract static class BlockStateBase {
        private final boolean air;

        protected BlockStateBase(boolean air) {
            this.air = air;
        }

        public boolean m_60795_() { return air; }
    }
}
