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
public class glutTabletMotionFunc$callback {

    glutTabletMotionFunc$callback() {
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
     * Created once at class load and reused by every stub from allocate.
     */
    private static final MethodHandle UP$MH = glext_h.upcallHandle(glutTabletMotionFunc$callback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(glutTabletMotionFunc$callback.Function fi, Arena arena) {
        // After binding fi, the stub takes just the two ints. Each call makes a new stub; calling
        // it after arena closes is invalid.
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
            // invokeExact accepts only (MemorySegment, int, int)void, so these types must track
            // $DESC.
            DOWN$MH.invokeExact(funcPtr, arg0, arg1);
        } catch (Throwable ex$) {
            // A NULL funcPtr or type mismatch is rethrown as AssertionError.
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
