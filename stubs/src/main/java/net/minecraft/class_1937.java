// Stand-in for Minecraft's world: holds the blocks and block entities that the host places, air
// elsewhere, and records every particle added to it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_1937 {
    /** A particle as it was added: the effect, its position and its velocity. */
    public record Particle(class_2394 effect, class_243 pos, class_243 velocity) {}

    public final List<Particle> particles = new ArrayList<>();
    private final Map<class_2338, class_2680> states = new HashMap<>();
    private final Map<class_2338, class_2586> blockEntities = new HashMap<>();
    private final int bottomY;
    private final int topY;

    public class_1937(int bottomY, int topY) {
        this.bottomY = bottomY;
        this.topY = topY;
    }

    /** Places a block, with its block entity or null. */
    public void setBlock(class_2338 pos, class_2248 block, class_2586 blockEntity) {
        states.put(pos.immutable(), new class_2680(block, blockEntity != null));
        blockEntities.put(pos.immutable(), blockEntity);
    }

    public class_2680 method_8320(class_2338 pos) {
        return states.getOrDefault(pos, class_2680.AIR);
    }

    public class_2586 method_8321(class_2338 pos) {
        return blockEntities.get(pos);
    }

    public int method_31607() {
        return bottomY;
    }

    public int method_31600() {
        return topY;
    }

    public void method_8406(class_2394 effect, double x, double y, double z, double vx, double vy, double vz) {
        particles.add(new Particle(effect, new class_243(x, y, z), new class_243(vx, vy, vz)));
    }
}
