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
public class glutReshapeFunc$callback {

    glutReshapeFunc$callback() {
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

    private static final MethodHandle UP$MH = glext_h.upcallHandle(glutReshapeFunc$callback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(glutReshapeFunc$callback.Function fi, Arena arena) {
        // The bound handle leaves the two int parameters for native callers. A new stub is made on
        // each call; it must not be called after arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * With no address given, the handle takes the target pointer as its first argument.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*func)(int arg0, int arg1)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int arg0, int arg1) {
        try {
            // invokeExact rejects any type other than (MemorySegment, int, int)void.
            DOWN$MH.invokeExact(funcPtr, arg0, arg1);
        } catch (Throwable ex$) {
            // Checked failures are rewrapped as AssertionError, including a NULL funcPtr.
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
