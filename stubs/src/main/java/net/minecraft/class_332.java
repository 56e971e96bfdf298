// Stand-in for Minecraft's draw context: records each text drawn, where it lands on the screen
// after the matrix stack, and its colour.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import org.joml.Vector3f;

public class class_332 {
    public record Drawn(String text, float x, float y, int colour) {}

    public final List<Drawn> drawn = new ArrayList<>();
    private final class_4587 matrices = new class_4587();
    private final int width;
    private final int height;

    public class_332(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public class_4587 method_51448() {
        return matrices;
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int colour) {
        Vector3f at = matrices.peek().transformPosition(new Vector3f(x, y, 0.0f));
        drawn.add(new Drawn(text.getString(), at.x, at.y, colour));
    }
}
