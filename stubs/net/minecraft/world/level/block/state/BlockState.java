// Stand-in of Minecraft 1.20.1 / Forge 47 (see README, stubs/): written for this mod, not the game's code.
package net.minecraft.world.level.block.state;

public class BlockState extends BlockBehaviour.BlockStateBase {
    /** The only state of an empty world. */
    public static final BlockState AIR = new BlockState(true);

    public BlockState(boolean air) {
        super(air);
    }
}
