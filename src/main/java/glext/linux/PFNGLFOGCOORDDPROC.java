package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Binds a void C function pointer with one GLdouble parameter.
 */
public class PFNGLFOGCOORDDPROC {
    PFNGLFOGCOORDDPROC(){
        // Should not be called directly
    }

    /**
     * {@snippet lang=c :
     * void (*)(GLdouble)
     * }
     */
    public static interface Function {
        void apply(double coord);
    }

    /**
     * Declared before UP_MH and DOWN_MH, which read it while the class initializes.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_DOUBLE
    );

    /**
     * The function descriptor of this function pointer
     */
    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // An exception escaping fi inside the upcall terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    /**
     * Invokes the function pointer {@code funcPtr}, with given parameters
     */
    public static void invoke(MemorySegment funcPtr,double coord) {
        try {
            // A NULL funcPtr is rejected before the call and surfaces as the AssertionError below.
            DOWN_MH.invokeExact(funcPtr, coord);
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }
}
