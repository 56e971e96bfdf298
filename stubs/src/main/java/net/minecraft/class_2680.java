// Stand-in for Minecraft's block state: a block, or air (no block), and whether a block entity
// stands with it.
package net.minecraft;

public class class_2680 {
    public static final class_2680 AIR = new class_2680(null, false);

    private final class_2248 block;
    private final boolean hasBlockEntity;

    public class_2680(class_2248 block, boolean hasBlockEntity) {
        this.block = block;
        this.hasBlockEntity = hasBlockEntity;
    }

    public class_2248 method_26204() {
        return block;
    }

    public boolean method_26215() {
        return block == null;
    }

    public boolean method_31709() {
        return hasBlockEntity;
    }

    public class_265 method_26220(class_1937 world, class_2338 pos) {
        return block == null ? class_265.EMPTY : block.shape;
    }
}
