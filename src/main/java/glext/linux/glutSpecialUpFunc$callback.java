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
public class glutSpecialUpFunc$callback {

    glutSpecialUpFunc$callback() {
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

    private static final MethodHandle UP$MH = glext_h.upcallHandle(glutSpecialUpFunc$callback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(glutSpecialUpFunc$callback.Function fi, Arena arena) {
        // The receiver is bound to fi, so native callers pass only three ints. Each call allocates
        // a new stub that is freed with arena.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * Created once at class load; funcPtr chooses the target on each call.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*func)(int arg0, int arg1, int arg2)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int arg0, int arg1, int arg2) {
        try {
            // Argument and return types must match DOWN$MH exactly for invokeExact.
            DOWN$MH.invokeExact(funcPtr, arg0, arg1, arg2);
        } catch (Throwable ex$) {
            // Any Throwable, for example from a NULL funcPtr, becomes an unchecked AssertionError.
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
