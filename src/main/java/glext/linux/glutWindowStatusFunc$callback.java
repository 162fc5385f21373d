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
public class glutWindowStatusFunc$callback {

    glutWindowStatusFunc$callback() {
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

    private static final MethodHandle UP$MH = glext_h.upcallHandle(glutWindowStatusFunc$callback.Function.class, "apply", $DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(glutWindowStatusFunc$callback.Function fi, Arena arena) {
        // With fi bound as receiver, the native stub receives one int. Each call returns a new
        // stub that lives only as long as arena.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    /**
     * No address is fixed; funcPtr provides the target on each invoke.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle($DESC);

    /**
     * {@snippet lang=c :
     * typedef void (*func)(int arg0)
     * }
     */
    public static void invoke(MemorySegment funcPtr,int arg0) {
        try {
            // The types must match DOWN$MH exactly, or invokeExact throws.
            DOWN$MH.invokeExact(funcPtr, arg0);
        } catch (Throwable ex$) {
            // Failures such as a NULL funcPtr surface as AssertionError, so callers need no throws
            // clause.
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
