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
public class glutSpaceballMotionFunc$callback {

    glutSpaceballMotionFunc$callback() {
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

    private static final MethodHandle UP$MH = glext_h.upcallHandle(glutSpaceballMotionFunc$callback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(glutSpaceballMotionFunc$callback.Function fi, Arena arena) {
        // Binding fi as the receiver leaves the three ints for native callers. Every call creates
        // a new stub, and it is freed when arena closes.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * No address is bound, so funcPtr is supplied as the leading argument.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*func)(int arg0, int arg1, int arg2)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int arg0, int arg1, int arg2) {
        try {
            // invokeExact requires exactly (MemorySegment, int, int, int)void; $DESC and these
            // arguments must stay in step.
            DOWN$MH.invokeExact(funcPtr, arg0, arg1, arg2);
        } catch (Throwable ex$) {
            // A NULL funcPtr or other failure is rethrown unchecked.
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
