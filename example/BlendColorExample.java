import java.lang.foreign.Arena;
import java.lang.foreign.MemorySegment;

import glext.linux.PFNGLBLENDCOLORPROC;

/** Turns a lambda into a native glBlendColor pointer and calls it with the four colour values given. */
public class BlendColorExample {

    public static void main(String[] args) {
        float red = Float.parseFloat(args[0]);
        float green = Float.parseFloat(args[1]);
        float blue = Float.parseFloat(args[2]);
        float alpha = Float.parseFloat(args[3]);
        System.out.println("descriptor: " + PFNGLBLENDCOLORPROC.descriptor());
        try (Arena arena = Arena.ofConfined()) {
            MemorySegment funcPtr = PFNGLBLENDCOLORPROC.allocate((r, g, b, a) ->
                    System.out.println("the lambda received: red=" + r + " green=" + g + " blue=" + b + " alpha=" + a), arena);
            PFNGLBLENDCOLORPROC.invoke(funcPtr, red, green, blue, alpha);
        }
    }
}
