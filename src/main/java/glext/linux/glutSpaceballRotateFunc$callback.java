package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*func)(int arg0, int arg1, int arg2)
 * }
 */
public class glutSpaceballRotateFunc$callback {

    glutSpaceballRotateFunc$callback() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this upcall or downcall stub:
     * {@snippet lang=java :
     * FunctionDescriptor.ofVoid(
     *     glext_h.C_INT,
     *     glext_h.C_INT,
     *     glext_h.C_INT
     * );
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT
    );

    /**
     * The descriptor of this upcall or downcall stub.
     */
    public static FunctionDescriptor descriptor() { return $DESC; }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(glutSpaceballRotateFunc$callback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(glutSpaceballRotateFunc$callback.Function fi, Arena arena) {
        // fi becomes the bound receiver, so the native signature is just three ints. One new stub
        // per call, valid only while arena is open.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * The target is not fixed; funcPtr supplies it on every invoke call.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*func)(int arg0, int arg1, int arg2)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int arg0, int arg1, int arg2) {
        try {
            // The static types must equal DOWN$MH's type exactly; any drift from $DESC makes
            // invokeExact throw.
            DOWN$MH.invokeExact(funcPtr, arg0, arg1, arg2);
        } catch (Throwable ex$) {
            // Failures, including a NULL funcPtr, surface as AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*func)(int arg0, int arg1, int arg2)
     * }
     */
    public interface Function {

        void apply(int arg0, int arg1, int arg2);
    }
}
