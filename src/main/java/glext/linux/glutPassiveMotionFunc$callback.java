package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*func)(int arg0, int arg1)
 * }
 */
public class glutPassiveMotionFunc$callback {

    glutPassiveMotionFunc$callback() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this upcall or downcall stub:
     * {@snippet lang=java :
     * FunctionDescriptor.ofVoid(
     *     glext_h.C_INT,
     *     glext_h.C_INT
     * );
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The descriptor of this upcall or downcall stub.
     */
    public static FunctionDescriptor descriptor() { return $DESC; }

    /**
     * Built once when the class loads and shared by every stub allocate creates.
     */
    private static final MethodHandle UP$MH = glext_h.upcallHandle(glutPassiveMotionFunc$callback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(glutPassiveMotionFunc$callback.Function fi, Arena arena) {
        // bindTo(fi) fixes the receiver, so native code passes just the two ints. A fresh stub is
        // made per call and released with arena.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*func)(int arg0, int arg1)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int arg0, int arg1) {
        try {
            // The argument types must equal DOWN$MH's type exactly; changing $DESC alone would
            // make this throw.
            DOWN$MH.invokeExact(funcPtr, arg0, arg1);
        } catch (Throwable ex$) {
            // Failures, such as a NULL funcPtr, surface as an unchecked AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*func)(int arg0, int arg1)
     * }
     */
    public interface Function {

        void apply(int arg0, int arg1);
    }
}
