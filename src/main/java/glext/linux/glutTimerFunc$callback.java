package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * {@snippet lang=c :
 * typedef void (*func)(int arg0)
 * }
 */
public class glutTimerFunc$callback {

    glutTimerFunc$callback() {
        // Should not be called directly
    }

    /**
     * The function descriptor of this upcall or downcall stub:
     * {@snippet lang=java :
     * FunctionDescriptor.ofVoid(
     *     glext_h.C_INT
     * );
     * }
     */
    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(
        glext_h.C_INT
    );

    /**
     * The descriptor of this upcall or downcall stub.
     */
    public static FunctionDescriptor descriptor() { return $DESC; }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(glutTimerFunc$callback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(glutTimerFunc$callback.Function fi, Arena arena) {
        // fi is bound as receiver, so the stub takes one int. Each call creates a new stub, valid
        // until arena is closed.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * The handle takes the target address as its first argument, supplied as funcPtr.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*func)(int arg0)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int arg0) {
        try {
            // The call site type (MemorySegment, int)void must equal DOWN$MH's type exactly.
            DOWN$MH.invokeExact(funcPtr, arg0);
        } catch (Throwable ex$) {
            // Checked failures, including a NULL funcPtr, become an unchecked AssertionError.
            throw new AssertionError("should not reach here", ex$);
        }
    }

    /**
     * {@snippet lang=c :
     * typedef void (*func)(int arg0)
     * }
     */
    public interface Function {

        void apply(int arg0);
    }
}
